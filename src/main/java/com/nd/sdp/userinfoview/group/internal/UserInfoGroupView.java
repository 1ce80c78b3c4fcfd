/*
 * Hosts an optional insert view plus the particle views of a user info group, and sizes and
 * positions them itself. ready adds the particles to show as children and makes them visible,
 * hides the unused ones, and rebuilds mUserViewMap through ViewPresenter.listToMonoLineMap. That
 * map holds an avatar entry under key 0 and normal rows from key 1. onMeasure asks
 * ViewPresenter.calculateHeight for the height and for a table of view id to point, and onLayout
 * hands both, with mHeightInfo from the last measure, to a right-to-left or left-to-right
 * LayoutPresenter. Attaching and detaching register and unregister the view with the injected
 * GroupViewManager.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ent.EntUiUtil;
import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.R;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.util.UIVSUtil;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.Util;
import com.nd.sdp.userinfoview.single.internal.ViewIdGenerator;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Description：分块视图
 */
@SuppressLint("ViewConstructor")
public final class UserInfoGroupView extends ViewGroup implements IUserInfoGroupView {

    private static final String TAG = "UserInfoGroupView";

    /**
     * Injected in the constructor before its first log call.
     */
    @Inject
    ILog mILog;

    /**
     * Key 0 holds only the avatar particle; keys from 1 hold the rows of the other particles, in
     * the order they are laid out.
     */
    private final Map<Integer /* 行数 */, List<IParticle>> mUserViewMap;
    /**
     * Filled on every measure pass with the top-left point of each placed view, keyed by
     * View.getId() as ViewPresenter.calLineHeight stores them, not by child index.
     */
    private final Map<Integer /* Child序号 */, Point /* Child坐标 */> mPointMap;
    /**
     * Result of the last onMeasure, read by onLayout; it is null until the first measure pass.
     */
    private HeightInfo mHeightInfo;
    private View mInsertView;
    /**
     * Width actually used by the last measure, from mSettedWidth or from the width spec.
     */
    private int mLayoutWidth;
    /**
     * Width requested through the constructor or setWidth; 0 means none was requested.
     */
    private int mSettedWidth;

    /**
     * Static, so all instances and ViewPresenter share them; each constructor reloads them from
     * the dimension resources.
     */
    static int sMarginLeft;
    static int sMarginTop;

    public UserInfoGroupView(Context context, View insertView, int viewWidth) {
        super(context);
        setId(ViewIdGenerator.generateViewId());
        // Injection must come before mILog is used below and before GroupViewManager is needed on
        // attach.
        UserInfoGroupDagger.instance.getUserInfoGroupCmp().inject(this);
        sMarginLeft = getResources().getDimensionPixelSize(R.dimen.user_info_view_group_margin_left);
        sMarginTop = getResources().getDimensionPixelSize(R.dimen.user_info_view_group_margin_top);
        mSettedWidth = viewWidth;
        // ViewGroups skip onDraw by default; this turns drawing on.
        setWillNotDraw(false);
        // setInsertView runs before the maps exist, which works because it uses neither map.
        setInsertView(insertView);
        mILog.d(TAG, "constructor viewId=" + getId());

        mUserViewMap = new HashMap<>();
        mPointMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        // UserInfoGroup不支持padding
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWidth(int width) {
        // An unchanged width needs no relayout.
        if (mSettedWidth == width) {
            return;
        }
        mSettedWidth = width;
        requestLayout();
    }

    @Inject
    GroupViewManager mGroupViewManager;

    private GroupViewManager.MyRequest mMyRequest;

    /**
     * 设置一个请求类
     * @param myRequest 请求类
     */
    public void setMyRequest(GroupViewManager.MyRequest myRequest) {
        this.mMyRequest = myRequest;
    }

    /**
     * 获取一个请求类
     * @return  请求类
     */
    public GroupViewManager.MyRequest getMyRequest() {
        return mMyRequest;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with UNSPECIFIED, so their measured sizes are their own preferred
        // sizes, which the row packing in calculateHeight reads.
        measureChildren(MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.UNSPECIFIED)
                , MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.UNSPECIFIED));
        // 如果没有设置宽度，UserInfoGroupView会占用全宽。
        if (mSettedWidth == 0) {
            // Example: with mSettedWidth 0 and a spec width of 1080 px the group is 1080 px wide;
            // after setWidth(600) it is 600 px whatever the spec says.
            mLayoutWidth = sizeWidth;
        } else {
            mLayoutWidth = mSettedWidth;
        }
        mHeightInfo = ViewPresenter.calculateHeight(mLayoutWidth, mPointMap, mUserViewMap, mInsertView);
        int layoutHeight = mHeightInfo.getHeight();
        // The height spec does not limit the result: the height is the taller of the avatar and
        // the stacked rows.
        setMeasuredDimension(mLayoutWidth, layoutHeight);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressLint("WrongConstant")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutDirection = 0;
        // getLayoutDirection exists only from API 17; below it the default 0 keeps the
        // left-to-right presenter.
        if (Build.VERSION.SDK_INT >= 17) {
            layoutDirection = getLayoutDirection();
        }
        LayoutPresenter layoutPresenter;
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            layoutPresenter = new LayoutPresenterRTL();
        } else {
            layoutPresenter = new LayoutPresenterLTR();
        }
        // Uses the points and HeightInfo from the preceding onMeasure; nothing is recomputed here.
        layoutPresenter.layoutByPoint(mInsertView, mUserViewMap, mPointMap, mHeightInfo, mLayoutWidth);
    }

    /**
     * 通知本次数据
     * @param info 数据列表，包括视图
     */
    public void setUserInfoList(List<IParticle> info) {
        // listToLine clears the map again and regroups the particles; requestLayout then triggers
        // the measure that turns the new rows into points.
        mUserViewMap.clear();
        listToLine(info);
        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // 与addView默认参数类型相关
        return new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInsertView(View insertViewIn) {

        View insertViewLocal = insertViewIn;
        // Only a different view is swapped in: the old one is removed from the children and the
        // new one added unless it is null or already has a parent.
        if (this.mInsertView != insertViewLocal) {
            removeView(this.mInsertView);
            this.mInsertView = insertViewLocal;
            safeAddView(this.mInsertView);
            postInvalidate();
        }
    }

    /**
     * 从点信息中获取所有的行
     * @param info 点信息
     */
    private void listToLine(List<IParticle> info) {
        mUserViewMap.clear();
        ViewPresenter.listToMonoLineMap(info, mUserViewMap);
    }

    /**
     * addView throws if the view already has a parent, so a view already attached here or
     * elsewhere is left where it is; null is ignored.
     */
    private void safeAddView(View view) {
        if (view == null || view.getParent() != null) {
            return;
        }
        addView(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        // Rows are dropped and the view unregistered before the framework detaches it;
        // onAttachedToWindow registers it again.
        mUserViewMap.clear();
        mGroupViewManager.remove(this);
        super.onDetachedFromWindow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mGroupViewManager.add(this);
    }

    /**
     * 展示与绑定对应Key的视图
     *
     * @param requestKey 请求Key
     * @param newList    可显示列表
     * @param unused     需要移除展示的视图列表
     */
    public void ready(IViewManagerG.IRequest requestKey, @NonNull List<IParticle> newList, @NonNull Collection<IParticle> unused) {

        mILog.d(TAG, "ready viewId=" + getId()
                + ", cmp=" + requestKey.getInfoKey().getComponent()
                + ", uid=" + requestKey.getInfoKey().getUid()
                + ", ext=" + UIVSUtil.flat(requestKey.getInfoKey().getExtraParams())
                + ", newList=" + Util.getViewIdString(newList)
                + ", unused=" + Util.getViewIdString(unused));

        // 将可显示部分添加到UserInfoGroupView中
        for (IParticle userInfoView : newList) {
            // Only views without a parent are added, so repeated calls with the same particles add
            // no duplicates; visibility is reset each time because an earlier call may have set it
            // to GONE.
            View view = userInfoView.getView();
            userInfoView.getView().setVisibility(VISIBLE);
            safeAddView(view);
        }

        for (IParticle userInfoView : unused) {
            // Unused particles remain children but are hidden with GONE.
            userInfoView.getView().setVisibility(GONE);
        }

        // 通知AvatarView与UserInfoGroup界面刷新
        setUserInfoList(newList);

    }
}
