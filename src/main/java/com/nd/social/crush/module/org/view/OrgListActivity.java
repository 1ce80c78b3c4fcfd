/*
 * Shows the organization nodes under a user as a tappable list and names the current organization
 * above it. The user id comes from the launch extras or, on re-creation, from the saved state, and
 * is passed to an OrgPresenter that loads data and calls back through the IOrgPageView methods.
 * Those callbacks drive the loading dialog, toasts, the organization title and the adapter's rows.
 * Tapping a row opens the member list for that node, looked up in the list kept from the last
 * non-empty load.
 */
package com.nd.social.crush.module.org.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.social.crush.CrushNavigator;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.utils.DialogHelper;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.module.org.presenter.OrgPresenter;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

import java.util.List;

public class OrgListActivity extends BaseCrushActivity implements IOrgPageView {

    private ListView mListView;
    private OrgListAdapter mAdapter;
    private List<OrgNode> mList;
    private GeneralLoadDialog mDialog;
    private TextView mOrgNameTv;
    private long mUid;
    private OrgPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.crush_org_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the launch intent, and both use the "userId" key. If
        // neither bundle is present, mUid stays 0 and is still passed to loadOrg.
        Bundle args = getIntent().getExtras();
        if (savedInstanceState != null) {
            args = savedInstanceState;
        }
        if (args != null) {
            mUid = args.getLong("userId");
        }

        // Views and the dialog must exist before loadOrg runs, because the presenter may call
        // showProgress or setOrgSubList on them.
        initViews();
        mPresenter = new OrgPresenter(this);
        mPresenter.loadOrg(mUid);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("userId", mUid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogHelper.dismissDialog(mDialog);
        // Detaching the presenter on destroy keeps late load results from reaching views that are
        // gone.
        mPresenter.detachView();
    }

    private void initViews() {
        //标题栏
        initTitleView(getString(R.string.crush_title_orgPage));

        //ListView
        initListView();

        mOrgNameTv = (TextView) findViewById(R.id.org_name_tv);

        mDialog = new GeneralLoadDialog.Builder().build(this);
    }

    private void initListView() {

        mListView = (ListView) findViewById(R.id.org_listView);

        mAdapter = new OrgListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes mList, which holds the same list handed to the adapter in
                // setOrgSubList, so rows and nodes line up.
                CrushNavigator.openMemberList(mContext, mList.get(position));
            }
        });
    }

    @Override
    public void showProgress() {
        mDialog.show();
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils2.showToastMessage(OrgListActivity.this, msg);
    }

    @Override
    public void setOrgNode(OrgNode orgNode) {
        showOrgName(orgNode);
    }

    @Override
    public void setOrgSubList(List<OrgNode> list) {
        // A null or empty result is ignored, so the previous rows and mList stay as they were.
        if (list != null && list.size() != 0) {
            mList = list;
            mAdapter.setList(list);
        }
    }

    private void showOrgName(OrgNode orgNode) {
        // With no node or no name, the label is left untouched and not made visible.
        if (orgNode == null || TextUtils.isEmpty(orgNode.getNodeName())) {
            return;
        }
        mOrgNameTv.setVisibility(View.VISIBLE);

        // The node name is wrapped in a font tag coloured from crush_common_textHigh_color and
        // placed into the crush_current_org format string; Html.fromHtml then turns the markup
        // into styled text.
        String name = "<font color='" + getResources().getColor(R.color.crush_common_textHigh_color)
                + "'>" + orgNode.getNodeName() + "</font>";
        String text = getResources().getString(R.string.crush_current_org, name);
        mOrgNameTv.setText(Html.fromHtml(text));
    }
}
