/*
 * Shows the user's crushes. Loading goes through CrushManagePresenter, which answers through the
 * ICrushManageView methods. The load dialog is shown before each presenter load and dismissed in
 * hideProgress. Registration on the event bus lasts from onAfterCreate to onDestroy, so UidHolderC
 * events can remove rows. The adapter shares its list with this screen: setCrushData replaces it
 * and the event handler edits it in place.
 */
package com.nd.social.crush.module.crush.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.social.crush.CrushNavigator;
import com.nd.social.crush.R;
import com.nd.social.crush.base.BaseCrushActivity;
import com.nd.social.crush.base.BaseListAdapter;
import com.nd.social.crush.holder.UidHolderC;
import com.nd.social.crush.model.entity.CrushMemberEntry;
import com.nd.social.crush.model.entity.CrushMgrData;
import com.nd.social.crush.module.ItemProxy;
import com.nd.social.crush.module.ItemViewFactory;
import com.nd.social.crush.module.crush.presenter.CrushManagePresenter;
import com.nd.social.crush.sdk.bean.CrushInfo;
import com.nd.social.crush.utils.DialogHelper;
import com.nd.social.crush.utils.ToastUtils2;
import com.nd.social.crush.widget.dialog.GeneralLoadDialog;

import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The user's crushes: today's count and who crushes the user, then the crush rows (cancel, or the
 * time left until that person may be crushed again), 15 a page with "more", and the rules.
 */
public class CrushManageActivity extends BaseCrushActivity implements ICrushManageView {

    /**
     * Also decides whether "more" shows: a list whose size is a nonzero multiple of 15 may have
     * further rows.
     */
    private static final int PAGE_SIZE = 15;

    private TextView mInfoTv;
    private TextView mMoreTv;
    private CrushListAdapter mAdapter;
    private CrushManagePresenter mPresenter;
    private GeneralLoadDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.crush_manage_activity;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus does not keep delivering to a
        // finished screen.
        EventBus.getDefault().register(this);
        initTitleView(getString(R.string.crush_title_managePage));
        mInfoTv = (TextView) findViewById(R.id.crush_info_tv);
        findViewById(R.id.crush_rule_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrushNavigator.openCrushRules(mContext);
            }
        });
        ListView listView = (ListView) findViewById(R.id.crush_listView);
        // The view is inflated with the ListView as parent but not attached (false), so it takes
        // the list's layout params. It is then added as the footer.
        mMoreTv = (TextView) getLayoutInflater().inflate(R.layout.crush_list_more, listView, false);
        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
                // The presenter's flag is false for the "more" click and true only for the first
                // load.
                mPresenter.loadCrushList(false);
            }
        });
        // The footer is added before setAdapter. Before KitKat, ListView accepted footers only
        // before an adapter was set.
        listView.addFooterView(mMoreTv);
        mAdapter = new CrushListAdapter(this);
        listView.setAdapter(mAdapter);
        // The dialog is built before the first load, because the "more" click and hideProgress
        // both use it.
        mDialog = new GeneralLoadDialog.Builder().build(this);
        mPresenter = new CrushManagePresenter(this);
        mDialog.show();
        mPresenter.loadCrushList(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        DialogHelper.dismissDialog(mDialog);
        // The presenter is detached before super.onDestroy, so the screen is released while its
        // state is still intact.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils2.showToastMessage(this, msg);
    }

    @Override
    public void setCrushData(CrushMgrData data) {
        CrushInfo info = data.getInfo();
        if (info != null) {
            // Format arguments are passed in this order: remaining today, the daily limit, then
            // how many crush the user.
            mInfoTv.setText(getString(R.string.crush_manage_info, info.getRemainCount(), info.getDayLimit(), info.getCrushedCount()));
        }
        List<CrushMemberEntry> list = data.getList();
        // Example: 15 or 30 rows show "more", while 0 or 16 rows hide it. A final page of exactly
        // 15 rows still shows it.
        mMoreTv.setVisibility(list != null && list.size() > 0 && list.size() % PAGE_SIZE == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setList(list);
    }

    /**
     * A row whose crush was taken back whole leaves the list.
     */
    public void onEventMainThread(UidHolderC holder) {
        // onEventMainThread runs on the main thread, so editing the adapter's list here does not
        // race getView. EventBus also delivers subclasses such as RemoveCrushItemEvent to this
        // method.
        List<CrushMemberEntry> list = mAdapter.getList();
        if (list != null) {
            // The iterator removes rows while scanning and avoids ConcurrentModificationException.
            // Every row with that uid is removed, not only the first.
            for (Iterator<CrushMemberEntry> it = list.iterator(); it.hasNext(); ) {
                if (it.next().getUid() == holder.getUid()) {
                    it.remove();
                }
            }
            // The adapter is refreshed even when nothing was removed.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so the adapter keeps no hidden reference to the activity; its context comes from the
     * base class.
     */
    private static class CrushListAdapter extends BaseListAdapter<CrushMemberEntry> {

        CrushListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemProxy<CrushMemberEntry> proxy;
            // A new row stores its proxy as the view's tag. Recycled views take the proxy back
            // from the tag instead of building a new one.
            if (convertView == null) {
                proxy = ItemViewFactory.createCrushView(mContext);
                convertView = proxy.getView();
                convertView.setTag(proxy);
            } else {
                proxy = (ItemProxy<CrushMemberEntry>) convertView.getTag();
            }
            // Position and total are passed so the row can tell where it sits in the list; extra
            // is null.
            proxy.setData(mList.get(position), position, getCount(), null);
            return convertView;
        }
    }
}
