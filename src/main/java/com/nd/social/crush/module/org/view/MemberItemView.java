/*
 * A grid cell that shows one member's portrait, display name and crush button, and serves as the
 * view for its own MemberItemPresenter. The adapter calls setData for each position. That binds
 * the member to the presenter, which starts the portrait load, and redraws the name and button.
 * The presenter later calls back setPhotoUrl, the progress and message methods, and
 * updateCrushStatus after a successful crush. Tapping the portrait opens that member's page;
 * tapping the button starts a crush and logs an analytics event.
 */
package com.nd.social.crush.module.org.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.social.crush.R;
import com.nd.social.crush.CrushAnalytics;
import com.nd.social.crush.CrushNavigator;
import com.nd.social.crush.CurrentUser;
import com.nd.social.crush.config.ImageCache;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.ItemProxy;
import com.nd.social.crush.module.org.presenter.MemberItemPresenter;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;
import com.nd.social.crush.widget.view.CustomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 *  成员Item
 */
public class MemberItemView extends LinearLayout implements ItemProxy<MemberInfo>, IMemberItemView{

    private CustomImageView mPhotoIv;
    private TextView mNameTv;
    private Button mCrushBtn;
    /**
     * Used only for the signed-in user's own portrait; it comes from
     * ImageCache.getDisplayOptionsNoCache.
     */
    private DisplayImageOptions mCurUserDisplayImageOptions;
    private DisplayImageOptions mDisplayImageOptions;

    private MemberItemPresenter mPresenter;
    /**
     * Set by setData. Both click handlers and showCrushBtnStatus read it, so setData must run
     * before any of them.
     */
    private MemberInfo mMemberInfo;
    /**
     * One load dialog per cell, shown while a crush request is in flight.
     */
    private GeneralLoadDialog mDialog;

    public MemberItemView(Context context) {
        this(context, null);
    }

    public MemberItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initDisplayImageOptions();
        // Created before inflation; the constructor only stores this view and the repository
        // singletons, so no widget is touched yet.
        mPresenter = new MemberItemPresenter(this);

        LayoutInflater.from(context).inflate(R.layout.crush_member_grid_item, this, true);
        mPhotoIv = (CustomImageView) findViewById(R.id.member_item_photo_iv);
        mNameTv = (TextView) findViewById(R.id.member_item_name_tv);
        mCrushBtn = (Button)findViewById(R.id.member_item_crush_btn);

        mDialog = new GeneralLoadDialog.Builder().build(context);

        mPhotoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrushNavigator.openOthersPage(getContext(), mMemberInfo.getUid());
            }
        });
        // 搓水
        mCrushBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.crush();
                CrushAnalytics.logUserListCrush(getContext());
            }
        });
    }

    private void initDisplayImageOptions(){
        mDisplayImageOptions = ImageCache.getDisplayOptions();
        mCurUserDisplayImageOptions = ImageCache.getDisplayOptionsNoCache();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(MemberInfo item, int pos, int total, Object data) {
        // A null item leaves the cell showing whatever member it held before.
        if (item == null) {
            return;
        }
        mMemberInfo = item;
        mPresenter.bind(item);
        showView();
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils2.showToastMessage(getContext(), msg);
    }

    @Override
    public void setPhotoUrl(long uid, String url) {
        showPhotoView(uid, url);
    }

    @Override
    public void updateCrushStatus() {
        showCrushBtnStatus();
    }

    private void showView(){
        // An empty display name leaves the previous text in place, which on a recycled cell is the
        // last member's name.
        String name = UserHelper.getUserDisplayName(mMemberInfo.getUser());
        if (!TextUtils.isEmpty(name)){
           mNameTv.setText(name);
        }

        showCrushBtnStatus();
    }

    /**
     * 显示照片
     * @param uid
     * @param url
     */
    private void showPhotoView(long uid, String url){
        // An empty URL leaves the current image untouched.
        if (!TextUtils.isEmpty(url)){
            long curUid = CurrentUser.getCurrentUid();
            // The signed-in user's portrait uses the no-cache options; every other uid uses the
            // cached ones.
            if (uid == curUid){
                ImageLoader.getInstance().displayImage(url, mPhotoIv, mCurUserDisplayImageOptions);
            }else {
                ImageLoader.getInstance().displayImage(url, mPhotoIv, mDisplayImageOptions);
            }
        }
    }

    private void showCrushBtnStatus(){
        // A crushed member gets a disabled button with the already-crushed label, so this cell
        // cannot send a second crush.
        if (mMemberInfo.isCrushed()){
            mCrushBtn.setEnabled(false);
            mCrushBtn.setText(R.string.crush_already_crushed);
        }else {
            mCrushBtn.setEnabled(true);
            mCrushBtn.setText(R.string.crush_to_crush_other_people);
        }
    }
}
