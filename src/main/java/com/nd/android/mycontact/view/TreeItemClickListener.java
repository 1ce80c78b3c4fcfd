/*
 * Routes a tap on the tree list: a user row selects that single user, and any other row asks the
 * view to open or fold that department.
 */
package com.nd.android.mycontact.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.android.mycontact.model.OrgTree;
import com.nd.android.mycontact.model.node.OrgNode2;
import com.nd.android.mycontact.model.node.OrgUserNode;

import java.util.Collections;

/**
 * A tree row, tapped: a department opens or folds, a user is selected.
 */
class TreeItemClickListener implements AdapterView.OnItemClickListener {

    private final SelUsersOrgTreeView view;
    private final OrgTree orgTree;

    TreeItemClickListener(SelUsersOrgTreeView view, OrgTree orgTree) {
        this.view = view;
        this.orgTree = orgTree;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The list position indexes the tree's visible nodes directly, so the adapter has to show
        // exactly getVisibleNodes, in that order, for a tap to reach the right node.
        OrgNode2 node = orgTree.getVisibleNodes().get(position);
        if (node instanceof OrgUserNode) {
            view.notifyUsersSelected(null, Collections.singletonList(((OrgUserNode) node).getUser()), true);
        } else {
            view.expandNode(node, position);
        }
    }
}
