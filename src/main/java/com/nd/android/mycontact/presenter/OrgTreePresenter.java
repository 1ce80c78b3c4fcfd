package com.nd.android.mycontact.presenter;

import com.nd.android.mycontact.model.OrgTree;
import com.nd.android.mycontact.model.node.OrgNode2;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

/**
 * Loads the org tree, expands its nodes and searches users, for an OrgTreeView.
 */
public interface OrgTreePresenter {

    void loadTree();

    /**
     * Expands the node (loading its children the first time) or, when expanded, folds it.
     */
    void expandNode(OrgNode2 node, int position);

    void search(String keyword, int pageSize, int pageIndex, boolean append);

    interface OrgTreeView {
        void onLoadTreeSucs(OrgTree orgTree);

        void onLoadTreeFaild();

        void onSearchFinish(SearchResult result);

        void onSynOrg(boolean suc);

        void onError(Exception e);

        void toast(int resId);

        void dismissProgress();

        void dismissSearchProgress();

        void onExpandOrgNode(boolean success, OrgTree tree, OrgNode2 node);
    }

    /**
     * A page of found users; isMore when it adds to the pages shown before.
     */
    class SearchResult {
        public List<User> users;
        public boolean isMore;
    }
}
