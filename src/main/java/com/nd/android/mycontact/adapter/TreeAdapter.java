/*
 * Turns an OrgTree into list rows. The row count and each item come from the tree's currently
 * shown nodes, so an expand or fold appears after notifyDataSetChanged. A department row that is
 * open offers "select all", which finds the enclosing SelUsersOrgTreeView by walking up the view
 * parents and hands it the department.
 */
package com.nd.android.mycontact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.model.OrgTree;
import com.nd.android.mycontact.model.node.OrgNode2;
import com.nd.android.mycontact.view.SelUsersOrgTreeView;

/**
 * The rows of the org tree: departments (with their fold state, and "select all" once open) and
 * users, indented by level.
 */
public class TreeAdapter extends BaseAdapter {

    private final OrgTree orgTree;

    public TreeAdapter(OrgTree orgTree) {
        this.orgTree = orgTree;
    }

    public OrgTree getOrgTree() {
        return orgTree;
    }

    @Override
    public int getCount() {
        // getVisibleNodes walks the tree and builds a new list on each call, so getCount and each
        // getItem walk it again.
        return orgTree.getVisibleNodes().size();
    }

    @Override
    public OrgNode2 getItem(int position) {
        return orgTree.getVisibleNodes().get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.org_tree_item, parent, false);
        }
        final OrgNode2 node = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tree_item_name);
        // Example: an open department "Dept" shows "- Dept", a folded one "+ Dept", and a user
        // shows only the name.
        name.setText((node.isLeaf() ? "" : node.isExpanded() ? "- " : "+ ") + node.getName());
        // The indent is in raw pixels: level 2 gives 80 px.
        name.setPadding(node.getLevel() * 40, 0, 0, 0);
        View selectAll = convertView.findViewById(R.id.tree_item_select_all);
        selectAll.setVisibility(!node.isLeaf() && node.isExpanded() ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind because a reused view may now show a different
        // node.
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The walk starts at the list and climbs the view parents; if no
                // SelUsersOrgTreeView is found, the click does nothing.
                for (View view = parent; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                    if (view instanceof SelUsersOrgTreeView) {
                        ((SelUsersOrgTreeView) view).collectUsers(node, true);
                        return;
                    }
                }
            }
        });
        return convertView;
    }
}
