package com.nd.android.mycontact.model;

import com.nd.android.mycontact.model.node.OrgNode2;

import java.util.ArrayList;
import java.util.List;

/**
 * The org tree from its root; the rows shown are the root and the children of every expanded
 * node, in tree order.
 */
public class OrgTree {

    private final OrgNode2 root;

    public OrgTree(OrgNode2 root) {
        this.root = root;
    }

    public List<OrgNode2> getVisibleNodes() {
        List<OrgNode2> rows = new ArrayList<>();
        addVisible(root, rows);
        return rows;
    }

    private static void addVisible(OrgNode2 node, List<OrgNode2> rows) {
        rows.add(node);
        if (node.isExpanded()) {
            for (OrgNode2 child : node.getChildren()) {
                addVisible(child, rows);
            }
        }
    }

    /**
     * The node's row, or -1 when it is not shown.
     */
    public int getPosition(OrgNode2 node) {
        return getVisibleNodes().indexOf(node);
    }

    /**
     * The department or user of that id among the loaded nodes, or null.
     */
    public OrgNode2 findNode(long id) {
        return find(root, id);
    }

    private static OrgNode2 find(OrgNode2 node, long id) {
        if (node.getId() == id) {
            return node;
        }
        for (OrgNode2 child : node.getChildren()) {
            OrgNode2 found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
