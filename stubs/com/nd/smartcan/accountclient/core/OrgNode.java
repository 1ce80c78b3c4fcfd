package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the account SDK's organisation node, read from the organisation service (stub
 * server): its parent, its sub-nodes and its users, a page at a time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgNode implements Serializable {

    static final String NODES = UCManager.USER_SERVICE + "/orgs/nodes/";

    @JsonProperty("node_id")
    private long nodeId;
    @JsonProperty("node_name")
    private String nodeName;
    @JsonProperty("parent_id")
    private long parentId;

    public long getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    /**
     * The node of that id.
     */
    public static OrgNode getOrgNode(long nodeId) throws DaoException {
        try {
            return new ClientResource(NODES + nodeId).get(OrgNode.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * The parent node, or null at the root.
     */
    public OrgNode getParentNode() throws DaoException {
        return parentId <= 0 ? null : getOrgNode(parentId);
    }

    /**
     * The sub-nodes from the offset, at most size of them (size -1: all).
     */
    public List<OrgNode> getSubOrgNodes(int size, int offset) throws DaoException {
        return items(NODES + nodeId + "/nodes?$offset=" + offset + "&$limit=" + size, OrgNode.class);
    }

    /**
     * The node's users from the offset (start), at most pageSize of them (-1: all).
     */
    public List<User> getUsers(int pageSize, int start) throws DaoException {
        return items(NODES + nodeId + "/users?$offset=" + start + "&$limit=" + pageSize, User.class);
    }

    static <T> List<T> items(String url, Class<T> type) throws DaoException {
        try {
            JsonNode items = new ClientResource(url).get(JsonNode.class).path("items");
            List<T> result = new ArrayList<>();
            for (JsonNode item : items) {
                result.add(ClientResourceUtils.stringToObj(item.toString(), type));
            }
            return result;
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
