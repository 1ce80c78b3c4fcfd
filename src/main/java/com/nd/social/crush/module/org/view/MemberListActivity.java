/*
 * Lists the members of one org node in a pull-to-refresh grid and keeps their crush state in sync.
 * onAfterCreate reads userId, checkType and orgNode from saved state, or else from the intent. It
 * configures a MemberListPresenter with those values and builds the views; a delayed setRefreshing
 * then starts the first load. The presenter calls back setOrgNode, which redraws the org header,
 * and setMemberList, which fills the adapter and switches between refresh-only and
 * refresh-plus-load-more modes. EventBus events carrying a uid mark that member as crushed or not
 * crushed.
 */
package com.nd.social.crush.module.org.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.R;
import com.nd.social.crush.holder.UidHolderA;
import com.nd.social.crush.holder.UidHolderB;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.model.entity.MemberInfo;
import com.nd.social.crush.module.org.presenter.MemberListPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 成员列表页
 */
public class MemberListActivity extends BaseCrushActivity implements IMemberPageView{

    private PullToRefreshGridView mGridView;
    private LinearLayout mGridRootLv;
    private MemberListAdapter mAdapter;
    private MemberListPresenter mPresenter;

    private TextView mOrgNameTv;
    private Drawable mGridBgDrawable;

    private long mUid;
    private OrgNode mOrgNode;
    private OrgNode mParentOrgNode;
    private int mCheckType;

    @Override
    protected int getLayoutId() {
        return R.layout.crush_member_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Saved state wins over the intent extras, so a recreated activity reuses the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null){
            bundle = savedInstanceState;
        }
        if (bundle != null){
            if (bundle.containsKey("userId")){
                mUid = bundle.getLong("userId");
            }
            if (bundle.containsKey("checkType")){
                mCheckType = bundle.getInt("checkType");
            }
            if (bundle.containsKey("orgNode")){
                mOrgNode = (OrgNode)bundle.getSerializable("orgNode");
            }
        }
        mPresenter = new MemberListPresenter(this);
        // If orgNode is absent from both bundles it stays null, and the presenter then looks it up
        // from userId.
        mPresenter.setUid(mUid).setNode(mOrgNode).setCheckType(mCheckType);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("userId", mUid);
        outState.putInt("checkType", mCheckType);
        // This saves whatever node setOrgNode last stored, which may be the one the presenter
        // looked up rather than the one passed in.
        outState.putSerializable("orgNode", mOrgNode);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mGridView!=null){
            mGridView.removeCallbacks(null);
            mGridView = null;
        }
        if (mGridBgDrawable != null){
            mGridBgDrawable = null;
        }
        // After this the presenter holds no view, so a member load still running finishes without
        // touching this screen.
        mPresenter.detachView();
    }

    private void initViews(){
        initTitleView(getString(R.string.crush_title_memberPage));
        mOrgNameTv = (TextView)findViewById(R.id.org_name_tv);
        initGridView();
        showOrgView();
    }

    private void initGridView(){
        mGridRootLv = (LinearLayout) findViewById(R.id.member_root_lv);
        mGridView = (PullToRefreshGridView)findViewById(R.id.member_gridView);
        mAdapter = new MemberListAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.getLoadingLayoutProxy().setReleaseLabel(mContext.getResources().getText(R.string.crush_list_pull_more));
        // Starts in pull-from-start mode, so load-more is unavailable until setMemberList receives
        // a non-empty list.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPresenter.loadMembers(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPresenter.loadMembers(false);
            }
        });

        // 延后1秒触发下拉刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // mGridView is nulled in onDestroy, so the refresh is skipped if the activity is
                // destroyed within the delay.
                if (mGridView!=null){
                    // In this library setRefreshing also invokes the refresh listener, so the
                    // first load is a refresh.
                    mGridView.setRefreshing();
                }
            }
        }, 1000);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils2.showToastMessage(this, msg);
    }

    @Override
    public void hideListRefresh() {
        // The presenter calls this on both success and failure.
        mGridView.onRefreshComplete();
    }

    @Override
    public void setOrgNode(OrgNode orgNode, OrgNode parentOrgNode) {
        mOrgNode = orgNode;
        mParentOrgNode = parentOrgNode;
        showOrgView();
    }

    @Override
    public void setMemberList(List<MemberInfo> list) {
        if (mGridView != null) {
            if (list != null && list.size() > 0){
                // The background drawable is loaded once and reused; it is only applied when there
                // are members.
                if (mGridBgDrawable == null){
                    mGridBgDrawable = getResources().getDrawable(R.drawable.crush_org_list_bg);
                }
                mGridView.setMode(PullToRefreshBase.Mode.BOTH);
                mGridRootLv.setBackgroundDrawable(mGridBgDrawable);
            }else {
                // A null or empty list turns pull-up off again and sets a fully transparent
                // background.
                mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mGridRootLv.setBackgroundColor(Color.parseColor("#00000000"));
            }
            mAdapter.setList(list);
        }
    }

    private void showOrgView(){
        String parentNodeName = null;
        String curNodeName = null;
        StringBuilder builder = new StringBuilder();
        if (mParentOrgNode != null){
            if (!TextUtils.isEmpty(mParentOrgNode.getNodeName())){
                parentNodeName = mParentOrgNode.getNodeName();
            }else {
                // A node with an empty name is shown by its id; for example, id 42 becomes "42".
                parentNodeName = "" + mParentOrgNode.getNodeId();
            }
        }
        if (mOrgNode != null){
            if (!TextUtils.isEmpty(mOrgNode.getNodeName())){
                curNodeName = mOrgNode.getNodeName();
            }else {
                curNodeName = "" + mOrgNode.getNodeId();
            }
        }
        // Only checkType 1 and 3 build header text. With 1 the header shows just the current node;
        // with 3 it shows parent-current, such as "Sales-East". Any other value leaves the header
        // as it was.
        if (!TextUtils.isEmpty(parentNodeName) || !TextUtils.isEmpty(curNodeName)){
            if (mCheckType == 1 && !TextUtils.isEmpty(curNodeName)){
                builder.append(curNodeName);
            }
            if (mCheckType == 3){
                if (!TextUtils.isEmpty(parentNodeName)){
                    builder.append(parentNodeName).append("-");
                }
                if (!TextUtils.isEmpty(curNodeName)){
                    builder.append(curNodeName);
                }
            }
            // When the built text is empty, the header keeps its previous visibility and text.
            if (!TextUtils.isEmpty(builder.toString())){
                mOrgNameTv.setVisibility(View.VISIBLE);
                // The name is wrapped in a font tag carrying the highlight color, then inserted
                // into the crush_current_org string and rendered by Html.fromHtml.
                String name = "<font color='" + getResources().getColor(R.color.crush_common_textHigh_color) + "'>" + builder.toString() + "</font>";
                String res = getResources().getString(R.string.crush_current_org, name);
                mOrgNameTv.setText(Html.fromHtml(res));
            }
        }
    }

    /**
     * 搓水订阅事件：对某用户进行搓水了
     * @param holderB
     */
    public void onEventMainThread(UidHolderB holderB){
        // Skips events that arrive before the grid is built or after onDestroy.
        if (mGridView == null || mAdapter == null){
            return;
        }
        List<MemberInfo> list = mAdapter.getList();
        if (list == null || list.size() == 0){
            return;
        }

        long uid = holderB.getUid();

        int count = list.size();
        int pos = -1;
        MemberInfo data;
        // Only the first member with this uid is updated, and the grid is redrawn only if one was
        // found.
        for (int i = 0; i < count; i++){
            data = list.get(i);
            if (data.getUid() == uid){
                data.setCrushed(true);
                pos = i;
                break;
            }
        }
        if (pos != -1){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 搓水订阅事件：对某用户进行取消搓水了
     * @param holderA
     */
    public void onEventMainThread(UidHolderA holderA){
        if (mGridView == null || mAdapter == null){
            return;
        }
        List<MemberInfo> list = mAdapter.getList();
        if (list == null || list.size() == 0){
            return;
        }

        long uid = holderA.getUid();

        int count = list.size();
        int pos = -1;
        MemberInfo data;
        for (int i = 0; i < count; i++){
            data = list.get(i);
            if (data.getUid() == uid){
                // Clears the flag, so on redraw the matching cell's button is re-enabled with the
                // crush label.
                data.setCrushed(false);
                pos = i;
                break;
            }
        }
        if (pos != -1){
            mAdapter.notifyDataSetChanged();
        }
    }

}
