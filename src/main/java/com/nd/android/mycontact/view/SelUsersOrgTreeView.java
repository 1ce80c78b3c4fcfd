/*
 * Shows an organization tree in one list and switches to a paged user-search list when a keyword
 * is entered, acting as the view side of an OrgTreePresenter. On first attach it inflates its
 * layout, wires the search list and asks a new presenter to load the tree. Presenter callbacks
 * such as onLoadTreeSucs, onSearchFinish and onExpandOrgNode then bind adapters, move the list and
 * toggle which list is visible. Search is refused until a successful load sets treeLoaded.
 * Selecting a whole node hands its direct users to the hosting SelNodesActivity.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.activity.SelNodesActivity;
import com.nd.android.mycontact.adapter.SearchAdapter;
import com.nd.android.mycontact.adapter.TreeAdapter;
import com.nd.android.mycontact.bean.UserItem;
import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.mycontact.model.OrgTree;
import com.nd.android.mycontact.model.node.OrgNode2;
import com.nd.android.mycontact.model.node.OrgUserNode;
import com.nd.android.mycontact.presenter.OrgTreePresenter;
import com.nd.android.mycontact.presenter.OrgTreePresenter.OrgTreeView;
import com.nd.android.mycontact.presenter.OrgTreePresenter.SearchResult;
import com.nd.android.mycontact.presenter.impl.TreePresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can replace the tree adapter, the search adapter and the presenter through the
 * protected factory methods createTreeAdapter, getSearchAdapter and getPresenter.
 */
public class SelUsersOrgTreeView extends RelativeLayout implements OrgTreeView {

    TreeAdapter treeAdapter;
    SearchAdapter searchAdapter;

    ListView treeList;
    private ListView searchList;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private TextView moreView;
    private View tipsView;

    private View errorLayout;
    private TextView errorText;
    private Button errorButton;

    /**
     * Cleared at the start of every loadData and set only in showTree, so searchUsers rejects
     * input while a load or reload is still running.
     */
    boolean treeLoaded;
    protected OrgTreePresenter presenter;

    /**
     * Last keyword sent to the presenter, kept so later page requests can repeat the same search.
     */
    String keyword;
    /**
     * Zero-based page to request next; onKeywordChanged resets it to 0, and showSearchResults
     * advances it only when a page comes back full.
     */
    int pageIndex;
    int pageSize = 20;

    /**
     * Given to the load-failure error panel so its button runs loadData again.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    private AdapterView.OnItemClickListener searchItemListener = new SearchItemClickListener(this);

    public SelUsersOrgTreeView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SelUsersOrgTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelUsersOrgTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null refreshLayout marks a view that was never set up, so attaching again after a
        // detach does not inflate the layout twice or reload the tree. initViews must run first
        // because setupSearchList and loadData use the views it finds.
        if (refreshLayout == null) {
            initViews();
            setupSearchList();
            loadData();
        }
    }

    private void initViews() {
        Context context = getContext();
        View.inflate(context, R.layout.org_tree_view, this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        // Offsets the refresh spinner by the action bar height so the spinner is not hidden under
        // the bar.
        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material));
        refreshLayout.setColorSchemeResources(R.color.color14);
        // Pull-to-refresh is turned off, so the layout only serves as a spinner driven by
        // setRefreshing.
        refreshLayout.setEnabled(false);
        tipsView = findViewById(R.id.tv_tips);
        tipsView.setVisibility(GONE);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_search);
        treeList = (ListView) findViewById(R.id.id_tree);
        errorLayout = findViewById(R.id.err_layout);
        errorText = (TextView) findViewById(R.id.err_text_view);
        errorButton = (Button) findViewById(R.id.err_btn);
        // Footer that shows more search results; it is added below, before setupSearchList sets
        // the adapter, because ListView wants footers added before setAdapter on older platform
        // versions.
        moreView = new TextView(context);
        moreView.setGravity(Gravity.CENTER);
        moreView.setText(R.string.tree_more);
        moreView.setHeight(CommonUtil.dip2px(context, 40f));
        moreView.setOnClickListener(new MoreClickListener(this));
        searchList = (ListView) findViewById(R.id.id_search_tree);
        searchList.addFooterView(moreView);
    }

    protected TreeAdapter createTreeAdapter(OrgTree orgTree) {
        return new TreeAdapter(orgTree);
    }

    /**
     * The adapter is only created here; showTree attaches it to the list, so the list stays empty
     * until the tree is shown.
     */
    private void bindTreeAdapter(final OrgTree orgTree) {
        treeAdapter = createTreeAdapter(orgTree);
        treeList.setOnItemClickListener(new TreeItemClickListener(this, orgTree));
    }

    protected SearchAdapter getSearchAdapter() {
        return new SearchAdapter(getContext());
    }

    private void setupSearchList() {
        searchAdapter = getSearchAdapter();
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(searchItemListener);
    }

    private void showError(String message, View.OnClickListener listener) {
        errorLayout.setVisibility(VISIBLE);
        errorText.setText(message);
        // A null listener means the error cannot be retried, so the button is hidden.
        if (listener == null)
            errorButton.setVisibility(GONE);
        else {
            errorButton.setVisibility(VISIBLE);
            errorButton.setText(R.string.tree_refresh);
            errorButton.setOnClickListener(listener);
        }
    }

    private void hideError() {
        errorLayout.setVisibility(GONE);
    }

    protected OrgTreePresenter getPresenter() {
        return new TreePresenterImpl(this);
    }

    final void loadData() {
        // Every load, including reloads after a sync, uses a new presenter from getPresenter.
        presenter = getPresenter();
        treeLoaded = false;
        refreshLayout.setRefreshing(true);
        hideError();
        presenter.loadTree();
    }

    private void reload() {
        loadData();
    }

    private void showTree() {
        treeList.setAdapter(treeAdapter);
        treeLoaded = true;
        refreshLayout.setRefreshing(false);
    }

    private void showLoadFailed() {
        refreshLayout.setRefreshing(false);
        showError(getContext().getString(R.string.tree_load_fail_text), retryListener);
    }

    /**
     * The spinner started here stays on until the presenter calls dismissProgress, onError or
     * onSynOrg.
     */
    void expandNode(OrgNode2 node, int position) {
        refreshLayout.setRefreshing(true);
        presenter.expandNode(node, position);
    }

    private void searchUsers(String keyword) {
        if (!treeLoaded)
            CommonUtil.showToast(getContext(), R.string.tree_load_not_finish_text);
        else
            doSearch(keyword, pageSize, pageIndex, false);
    }

    /**
     * Stores the keyword before the request so a later page request can reuse it; append tells the
     * presenter whether results add to the current list.
     */
    final void doSearch(String keyword, int pageSize, int pageIndex, boolean append) {
        progressBar.setVisibility(View.VISIBLE);
        this.keyword = keyword;
        presenter.search(keyword, pageSize, pageIndex, append);
    }

    /**
     * Example with pageSize 20: a first search returning 20 users moves pageIndex from 0 to 1,
     * keeps the footer and replaces the data. A follow-up page of 7 users removes the footer and
     * appends. An empty first page clears the adapter, while an empty later page keeps what is
     * shown.
     */
    private void showSearchResults(List<User> result, boolean isMore) {
        List<UserItem> uItemList;
        if (result != null && result.size() > 0) {
            uItemList = toUserItems(result);
            // a full page means more results may follow
            if (uItemList.size() >= pageSize) {
                pageIndex++;
                // Checking the footer count stops moreView from being added a second time.
                if (searchList.getFooterViewsCount() <= 0)
                    searchList.addFooterView(moreView);
            } else {
                searchList.removeFooterView(moreView);
            }

            if (isMore) {
                searchAdapter.addData(uItemList);
            } else {
                searchAdapter.setData(uItemList);
            }
        } else {
            if (searchList.getFooterViewsCount() > 0) {
                searchList.removeFooterView(moreView);
            }
            if (!isMore) {
                searchAdapter.setData(null);
            }
        }
        // Results always take over the screen: the tree and its refresh layout are hidden even
        // when the result is empty.
        searchList.setVisibility(VISIBLE);
        treeList.setVisibility(GONE);
        refreshLayout.setVisibility(GONE);
        searchAdapter.notifyDataSetChanged();
        // The tips view is shown only when the adapter holds no rows after the update.
        if (searchAdapter.getCount() == 0) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    private void showTreeView() {
        searchList.setVisibility(GONE);
        treeList.setVisibility(VISIBLE);
        refreshLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
    }

    /**
     * Returns null for a null or empty list, so callers have to check the input before using the
     * result.
     */
    private List<UserItem> toUserItems(List<User> source) {
        List<UserItem> result = null;
        if (source != null && source.size() > 0) {
            result = new ArrayList<>();
            UserItem ui;
            for (User u : source) {
                ui = new UserItem();
                ui.user = u;
                result.add(ui);
            }
        }
        return result;
    }

    public void reset() {

    }

    public void onKeywordChanged(String keyword) {
        // Clearing the keyword only switches back to the tree; the search adapter keeps its old
        // rows and pageIndex is left unchanged.
        if (TextUtils.isEmpty(keyword)) {
            showTreeView();
        } else {
            pageIndex = 0;
            searchUsers(keyword);
        }
    }

    @Override
    public void onLoadTreeSucs(OrgTree orgTree) {
        bindTreeAdapter(orgTree);
        showTree();
    }

    @Override
    public void onLoadTreeFaild() {
        showLoadFailed();
    }

    @Override
    public void onSearchFinish(SearchResult result) {
        // The progress bar is hidden only after the results are drawn.
        showSearchResults(result.users, result.isMore);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSynOrg(boolean suc) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A successful organization sync rebuilds the whole tree through loadData; a failed sync
        // only stops the spinner.
        if (suc) {
            reload();
        }
    }

    @Override
    public void onError(Exception e) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Only the exception message is logged; the stack trace is not kept.
        Logger.e(SelUsersOrgTreeView.class, "Exception:" + e.getMessage());
    }

    @Override
    public void toast(int resId) {
        CommonUtil.showToast(getContext(), resId);
    }

    @Override
    public void dismissProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void dismissSearchProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExpandOrgNode(boolean success, OrgTree tree, OrgNode2 node) {
        // After a successful expansion the list is redrawn and scrolled to the expanded node, but
        // only if the tree reports a position of zero or more for it.
        if (success && node != null && tree != null) {
            int position = tree.getPosition(node);
            treeAdapter.notifyDataSetChanged();
            if (position >= 0) {
                treeList.setSelection(position);
            }
        }
    }

    /**
     * Only direct children that are OrgUserNode are collected, and sub-organizations are skipped.
     * A leaf node notifies nothing; a node with no user children still notifies with an empty
     * list.
     */
    public void collectUsers(OrgNode2 selNode, boolean isAdd) {
        if (!selNode.isLeaf()) {
            List<User> users = new ArrayList<>();
            for (OrgNode2 node : selNode.getChildren()) {
                if (node instanceof OrgUserNode) {
                    users.add(((OrgUserNode) node).getUser());
                }
            }
            notifyUsersSelected(selNode, users, isAdd);
        }
    }

    public void refreshAdapters() {
        if (treeAdapter != null) {
            treeAdapter.notifyDataSetChanged();
        }
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    public OrgNode2 findNodeById(long id) {
        // Returns null until a tree has loaded and the adapter holds it.
        return treeAdapter != null && treeAdapter.getOrgTree() != null ? treeAdapter.getOrgTree().findNode(id) : null;
    }

    protected void notifyUsersSelected(OrgNode2 oNode, List<User> users, boolean isAdd) {
        // The cast expects the unwrapped host activity to be a SelNodesActivity; any other host
        // throws ClassCastException.
        SelNodesActivity activity = (SelNodesActivity) StyleUtils.contextThemeWrapperToActivity(getContext());
        activity.onGetUserSuccess(oNode, users, isAdd);
    }
}
