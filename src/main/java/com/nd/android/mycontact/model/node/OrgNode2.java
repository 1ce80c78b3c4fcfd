/*
 * Wraps an account-side org node with its depth, its children and its fold and load flags. OrgTree
 * reads the expanded flag and children to decide which rows are shown. setChildren marks the node
 * as loaded.
 */
package com.nd.android.mycontact.model.node;

import com.nd.smartcan.accountclient.core.OrgNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the org tree: a department, whose children (sub-departments, then users) are loaded
 * when it is first expanded.
 */
public class OrgNode2 {

    /**
     * This is null for OrgUserNode, which overrides getId and getName so that it never reads it.
     */
    private final OrgNode orgNode;
    /**
     * The depth sets the row indent in TreeAdapter.
     */
    private final int level;
    /**
     * getChildren returns this same list, so callers see later changes to it.
     */
    private final List<OrgNode2> children = new ArrayList<>();
    /**
     * This flag is separate from the children list, so a department that loads with no children
     * still counts as loaded.
     */
    private boolean loaded;
    private boolean expanded;

    public OrgNode2(OrgNode orgNode, int level) {
        this.orgNode = orgNode;
        this.level = level;
    }

    public OrgNode getOrgNode() {
        return orgNode;
    }

    public long getId() {
        return orgNode.getNodeId();
    }

    public String getName() {
        return orgNode.getNodeName();
    }

    public int getLevel() {
        return level;
    }

    /**
     * Departments answer false; OrgUserNode overrides this to answer true.
     */
    public boolean isLeaf() {
        return false;
    }

    public List<OrgNode2> getChildren() {
        return children;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The nodes are copied into this node's own list, so later changes to the caller's list do not
     * reach it.
     */
    public void setChildren(List<OrgNode2> nodes) {
        children.clear();
        children.addAll(nodes);
        loaded = true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
