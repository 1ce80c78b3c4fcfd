/*
 * Loads an organisation tree off the UI thread, hands it to the view, then grows it on demand.
 * loadTree walks from the current user's department up its parent chain to the topmost node. It
 * builds a level-0 root from that node, fills the root's first level and opens it. On success the
 * tree is stored in a field that later expand calls pass back to the view. expandNode toggles a
 * node that is already open or loaded, and otherwise fetches the node's children through the same
 * children helper before opening it. search runs a paged user search and reports each page to the
 * view.
 */
package com.nd.android.mycontact.presenter.impl;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.model.OrgTree;
import com.nd.android.mycontact.model.node.OrgNode2;
import com.nd.android.mycontact.model.node.OrgUserNode;
import com.nd.android.mycontact.presenter.OrgTreePresenter;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * The org tree of the signed-in user's organisation: its root (the top of the user's department's
 * parents) opened one level, nodes' children loaded on first expand, and the user search.
 */
public class TreePresenterImpl implements OrgTreePresenter {

    private final OrgTreeView view;
    /**
     * Null until loadTree succeeds; expandNode passes this field to the view as it stands, so an
     * expand that comes earlier reports a null tree.
     */
    private OrgTree tree;

    public TreePresenterImpl(OrgTreeView view) {
        this.view = view;
    }

    @Override
    public void loadTree() {
        new RequestCommand<OrgTree>() {
            @Override
            public OrgTree execute() throws Exception {
                OrgNode node = UCManager.getInstance().getCurrentUser().getUser().getOrgNode();
                // Follows parent links until none is left, so node ends as the top of the chain; a
                // department with no parent becomes the root itself.
                for (OrgNode parent = node.getParentNode(); parent != null; parent = parent.getParentNode()) {
                    node = parent;
                }
                OrgNode2 root = new OrgNode2(node, 0);
                root.setChildren(children(root));
                root.setExpanded(true);
                return new OrgTree(root);
            }
        }.post(new CommandCallback<OrgTree>() {
            @Override
            public void onSuccess(OrgTree result) {
                tree = result;
                view.onLoadTreeSucs(result);
            }

            @Override
            public void onFail(Exception e) {
                view.onError(e);
                view.onLoadTreeFaild();
            }
        });
    }

    @Override
    public void expandNode(final OrgNode2 node, int position) {
        // A node that is open or already loaded is only toggled, with no new request; only a
        // folded, unloaded node goes on to fetch its children.
        if (node.isExpanded() || node.isLoaded()) {
            node.setExpanded(!node.isExpanded());
            view.dismissProgress();
            view.onExpandOrgNode(true, tree, node);
            return;
        }
        new RequestCommand<List<OrgNode2>>() {
            @Override
            public List<OrgNode2> execute() throws Exception {
                return children(node);
            }
        }.post(new CommandCallback<List<OrgNode2>>() {
            @Override
            public void onSuccess(List<OrgNode2> result) {
                node.setChildren(result);
                node.setExpanded(true);
                view.dismissProgress();
                view.onExpandOrgNode(true, tree, node);
            }

            @Override
            public void onFail(Exception e) {
                view.onError(e);
                // Nothing on the node is changed on failure, and the view gets false as the first
                // argument of onExpandOrgNode.
                view.toast(R.string.tree_load_fail_text);
                view.onExpandOrgNode(false, tree, node);
            }
        });
    }

    /**
     * The node's sub-departments, then its users, one level below it.
     */
    private static List<OrgNode2> children(OrgNode2 node) throws Exception {
        List<OrgNode2> children = new ArrayList<>();
        // Sub-departments are added before users, so departments list above people. Each child is
        // one level deeper than its parent: the children of a level-2 node get level 3.
        for (OrgNode sub : node.getOrgNode().getSubOrgNodes(-1, 0)) {
            children.add(new OrgNode2(sub, node.getLevel() + 1));
        }
        for (User user : node.getOrgNode().getUsers(-1, 0)) {
            children.add(new OrgUserNode(user, node.getLevel() + 1));
        }
        return children;
    }

    @Override
    public void search(final String keyword, final int pageSize, final int pageIndex, final boolean append) {
        new RequestCommand<SearchResult>() {
            @Override
            public SearchResult execute() throws Exception {
                SearchResult result = new SearchResult();
                // The offset is the start of the page: pageIndex 2 with pageSize 20 asks for 20
                // users starting at 40.
                result.users = Organization.searchUser(keyword, pageIndex * pageSize, pageSize);
                // isMore is only the caller's append flag echoed back, not a sign that more
                // results exist.
                result.isMore = append;
                return result;
            }
        }.post(new CommandCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                view.onSearchFinish(result);
            }

            @Override
            public void onFail(Exception e) {
                // The search progress is dismissed here only on failure; the success path calls
                // onSearchFinish alone.
                view.dismissSearchProgress();
                view.onError(e);
                view.toast(R.string.tree_load_fail_text);
            }
        });
    }
}
