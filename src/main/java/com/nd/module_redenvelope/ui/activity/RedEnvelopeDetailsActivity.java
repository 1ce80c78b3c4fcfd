/*
 * Shows one red envelope's details and its page-by-page list of received bonuses, and lets the
 * owner forward it to a contact or group. On create it opens the view, has the presenter load the
 * envelope, and gets results back through the DetailView callbacks: showDetail renders the header
 * row and decides whether the forward button or the tip shows, onBonusesLoaded appends a page, and
 * onUserLoaded/onUsersLoaded fill the user cache that the adapter reads. The bonuses list and
 * users cache are handed to the adapter at creation and are then filled only by this activity.
 * Paging runs through onLoadMore, which adds a loading row and asks for the bonuses after the last
 * ticket id held.
 */
package com.nd.module_redenvelope.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.module_redenvelope.R;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeDetail;
import com.nd.module_redenvelope.sdk.bean.RedEnvelopeUserBonuse;
import com.nd.module_redenvelope.sdk.enumConst.RedEnvelopeDetailStatus;
import com.nd.module_redenvelope.sdk.model.ResultGetUserBonnuses;
import com.nd.module_redenvelope.ui.adapter.AdapterListener;
import com.nd.module_redenvelope.ui.adapter.RedEnvelopeDetailsAdapter;
import com.nd.module_redenvelope.ui.detail.DetailContract;
import com.nd.module_redenvelope.ui.detail.DetailPresenter;
import com.nd.module_redenvelope.ui.util.NetworkUtils;
import com.nd.module_redenvelope.ui.util.RedEnvelopeOwnerChecker;
import com.nd.module_redenvelope.ui.util.StatusBarTinter;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeDetailsActivity extends RedEnvelopeBaseActivity implements View.OnClickListener, DetailContract.DetailView, AdapterListener {

    private static final String TAG = RedEnvelopeDetailsActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private RedEnvelopeDetailsAdapter adapter;
    private DetailContract.Presenter presenter;

    private String gatherId;
    private RedEnvelopeDetail detail;
    private List<RedEnvelopeUserBonuse> bonuses = new ArrayList<>();
    private LongSparseArray<User> users = new LongSparseArray<>();

    private View progressContainer;
    private View listContainer;
    private TextView tipView;
    private TextView forwardView;

    public RedEnvelopeDetailsActivity() {
        // Never true; keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP clears any activities above an existing instance of this page and
     * reuses that instance rather than stacking a second one; the gather id travels under the
     * "gather_id" extra that loadData reads.
     */
    public static void start(Context context, String gatherId) {
        final Intent intent = new Intent(context, RedEnvelopeDetailsActivity.class);
        intent.putExtra("gather_id", gatherId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setTitle, because the base class finds the toolbar
        // in setContentView and its setTitle writes only to that toolbar; with no toolbar the
        // title is dropped.
        setContentView(R.layout.redenvelope_activity_redpacket_details);
        setupStatusBar();
        setTitle(R.string.redenvelope_netdragon_redpacket);

        // Network not available.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.redenvelope_error_no_network), Toast.LENGTH_LONG).show();
            // With no network the page finishes before initViews and loadData, so presenter,
            // adapter and the views stay null; onDestroy relies on its null check for presenter.
            closePage();
        } else {
            initViews();
            loadData();
        }
    }

    @Override
    public void initTheme() {
        super.initTheme();
        // Applied after super.initTheme so this style takes precedence over whatever theme the
        // base set.
        setTheme(R.style.RedEnvelopeDetailsActivityStyle);
    }

    private void setupStatusBar() {
        // Only on API 19 exactly is the status bar made translucent and tinted with the toolbar
        // background colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setStatusBarColor(getResources().getColor(R.color.redenvelope_details_activity_toolbar_background_color));
            tinter.setTranslucent(true);
        }
    }

    private void initViews() {
        // Progress views.
        progressContainer = findView(R.id.layout_progress_container);
        listContainer = findView(R.id.layout_list_container);
        // View for list of bonuses.
        recyclerView = findView(R.id.rv_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // -- tip view, forward view
        tipView = findView(R.id.tv_tip);
        forwardView = findView(R.id.tv_forward);
        forwardView.setOnClickListener(this);
    }

    /**
     * Load red envelope data.
     */
    private void loadData() {
        gatherId = getIntent().getStringExtra("gather_id");
        // The presenter exists before the adapter and before loadRedEnvelope is called, since its
        // results come back through this activity's callbacks.
        presenter = new DetailPresenter(this);
        presenter.start();
        // 初始化适配器
        adapter = new RedEnvelopeDetailsAdapter(this, recyclerView, 1, bonuses, users);
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);
        // 显示加载状态
        progressContainer.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        // 加载红包
        presenter.loadRedEnvelope(gatherId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The presenter is null when onCreate finished early for lack of network.
        if (presenter != null) {
            presenter.destroy();
        }

        if (bonuses != null) {
            bonuses.clear();
        }

        if (users != null) {
            users.clear();
        }

        super.onDestroy();
    }

    /**
     * Notify insertion of first item.
     */
    private void notifyFirstItemInserted() {
        adapter.notifyItemInserted(0);
    }

    /**
     * When adding, the loading row's position is taken from the adapter's count after onLoadMore
     * has set hasMore; when removing, the last position is used, which is why onBonusesLoaded
     * calls this before clearing hasMore.
     */
    public void showLoadingItem(boolean isAdd){
        if (isAdd) {
            adapter.notifyItemInserted(adapter.getItemCount());
            // 滚动到最后一项
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
        }
    }

    public void setForwardVisible(boolean visible) {
        if (visible) {
            forwardView.setVisibility(View.VISIBLE);
        } else {
            forwardView.setVisibility(View.GONE);
        }
    }

    public void setTipVisible(boolean visible) {
        if (visible) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Users are keyed by uid, so a later load of the same uid replaces the earlier entry; null
     * users are skipped.
     */
    public void cacheUser(User user) {
        if (user != null) {
            users.put(user.getUid(), user);
        }
    }

    @Override
    public void showDetail(RedEnvelopeDetail detail) {
        // Hide progress and show content.
        progressContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        this.detail = detail;
        // Render first item.
        if (this.detail != null) {
            adapter.setDetail(detail);
            notifyFirstItemInserted();

            final int receivedCount = detail.getReceive_count();
            final int totalCount = detail.getBonus_count();
            final RedEnvelopeDetailStatus status = detail.getStatus();
            boolean forward = false;
            boolean tip = false;
            // Owner with bonuses left: forward if not expired, otherwise show tip.
            final boolean isOwner = RedEnvelopeOwnerChecker.isOwner(detail.getUser_id());
            // Forward and tip both start hidden and only the owner with bonuses left can see one:
            // with 3 of 5 received and the envelope not expired, forward shows; the same counts
            // but EXPIRED shows the tip instead; at 5 of 5 neither shows.
            if (isOwner && receivedCount < totalCount) {
                if (status == RedEnvelopeDetailStatus.EXPIRED) {
                    forward = false;
                    tip = true;
                } else {
                    forward = true;
                    tip = false;
                }
            }
            // Show or hide forward and tip.
            setForwardVisible(forward);
            setTipVisible(tip);
            // The owner's user record arrives in onUserLoaded, which caches it and redraws the
            // header row at position 0.
            presenter.loadOwner(detail.getUser_id());
        }
    }

    @Override
    public void onBonusesLoaded(ResultGetUserBonnuses items) {
        // 加载标志设为 false
        if (adapter.isHasMore()) {
            showLoadingItem(false);
            adapter.setHasMore(false);
        }

        if (items != null) {
            appendBonuses(items);
            // Users are looked up after appending, so rows for unknown users show first and are
            // redrawn when onUsersLoaded refreshes the whole list.
            fetchUnknownUsers(items);
        }
    }

    @Override
    public void onUserLoaded(User user) {
        if(user != null) {
            cacheUser(user);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onUsersLoaded(List<User> list) {
        if (list != null && !list.isEmpty()) {
            for (User user : list) {
                cacheUser(user);
            }
            // A full refresh is used because the loaded users can appear on any number of rows.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only uids that parse as long and are not yet in the cache are requested, all in one
     * loadUsers call; a uid that fails to parse is logged and skipped, and nothing is requested
     * when every user is already known.
     */
    private void fetchUnknownUsers(ResultGetUserBonnuses items) {
        // Collect uids whose information is unknown.
        List<Long> fetch = new ArrayList<>();
        List<RedEnvelopeUserBonuse> list = items.getItems();
        if (list != null && !list.isEmpty()) {
            for (RedEnvelopeUserBonuse bonuse : list) {
                try {
                    long uid = Long.valueOf(bonuse.getUid());
                    if (users.get(uid) == null) {
                        fetch.add(uid);
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Parse user id:" + bonuse.getUid() + " error.");
                }
            }
        } else {
            Log.i(TAG, "No user found.");
        }

        if (!fetch.isEmpty()) {
            Long[] array = fetch.toArray(new Long[]{});
            long[] uids = new long[array.length];
            // Convert Long[] to long[].
            for (int i = 0; i < array.length; i++) {
                uids[i] = array[i];
            }
            presenter.loadUsers(uids);
        }
    }

    public void appendBonuses(ResultGetUserBonnuses items) {
        // The insert position is taken before the new items are added: with one detail row and 10
        // bonuses held, a page of 5 is inserted at positions 11 to 15.
        int positionStart = adapter.getDetailCount() + bonuses.size();
        if (items != null) {
            List<RedEnvelopeUserBonuse> list = items.getItems();
            if (list != null) {
                for (RedEnvelopeUserBonuse bonuse : list) {
                    bonuses.add(bonuse);
                }
                // The adapter's bonus count is updated before notifying, so its item count already
                // includes the new range when the RecyclerView asks.
                adapter.setBonusCount(this.bonuses.size());
                adapter.notifyItemRangeInserted(positionStart, list.size());
            }
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        // 加载更多数据
        adapter.setHasMore(true);
        showLoadingItem(true);

        // An empty list sends -1 as the cursor; otherwise the last bonus's ticket id tells the
        // presenter where the next page starts.
        int lastId = - 1;
        final int size = bonuses.size();
        if (size > 0) {
            lastId = bonuses.get(size - 1).getTicket_id();
        }
        presenter.loadBonuses(gatherId, lastId);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_forward) {
            // The contact chooser page is opened with a callback object built on this activity,
            // and the chosen contact comes back through onActivityResult.
            AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.im/contact_choose_v2"), new RedEnvelopeDetailsCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 20 is handled; contactType 1 passes contactId as the
        // second argument of forwardRedpacket, contactType 2 as the third, and any other type or
        // an empty id is only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (data != null) {
                        final String contactId = data.getStringExtra("contactId");
                        final int contactType = data.getIntExtra("contactType", 0);
                        Log.d(TAG, "contactId = " + contactId + ", contactType = " + contactType);
                        if (contactType == 1 && !TextUtils.isEmpty(contactId)) {
                            // 转发给个人
                            presenter.forwardRedpacket(gatherId, contactId, "");
                        } else if (contactType == 2 && !TextUtils.isEmpty(contactId)) {
                            // 转发给群
                            presenter.forwardRedpacket(gatherId, "", contactId);
                        } else {
                            Log.d(TAG, "参数错误");
                        }
                    }
                    break;
            }
        }
    }
}
