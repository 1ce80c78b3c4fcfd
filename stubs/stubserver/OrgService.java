package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's organisation service: nodes (GET /v0.93/orgs/nodes/{id}), their
 * sub-nodes (.../{id}/nodes) and their users (.../{id}/users), and a user search by name
 * (GET /v0.93/orgs/users/actions/search?name=), each list paged by $offset and $limit (-1: all).
 * A node's users are the user service's users whose org_exinfo names that node_id.
 */
public class OrgService implements StubService {

    private static final Pattern NODE = Pattern.compile("/v0\\.93/orgs/nodes/(\\d+)(/nodes|/users)?");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<Long, Map<String, Object>> mNodes = new LinkedHashMap<>();

    /**
     * Adds or replaces a node (parentId 0: a root).
     */
    public synchronized void putNode(long nodeId, String name, long parentId) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("node_id", nodeId);
        node.put("node_name", name);
        node.put("parent_id", parentId);
        mNodes.put(nodeId, node);
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        if (!"GET".equals(exchange.method())) {
            return false;
        }
        Matcher matcher = NODE.matcher(exchange.path());
        List<Object> items = new ArrayList<>();
        if (matcher.matches()) {
            long nodeId = Long.parseLong(matcher.group(1));
            synchronized (this) {
                Map<String, Object> node = mNodes.get(nodeId);
                if (node == null) {
                    exchange.error(404, "UC/ORG_NODE_NOT_FOUND", "no node " + nodeId);
                    return true;
                }
                if (matcher.group(2) == null) {
                    exchange.json(200, MAPPER.writeValueAsString(node));
                    return true;
                }
                if ("/nodes".equals(matcher.group(2))) {
                    for (Map<String, Object> sub : mNodes.values()) {
                        if (((Number) sub.get("parent_id")).longValue() == nodeId) {
                            items.add(sub);
                        }
                    }
                } else {
                    for (Map<String, Object> user : users()) {
                        Object userNode = ((Map<?, ?>) user.get("org_exinfo")).get("node_id");
                        if (userNode instanceof Number && ((Number) userNode).longValue() == nodeId) {
                            items.add(user);
                        }
                    }
                }
            }
        } else if ("/v0.93/orgs/users/actions/search".equals(exchange.path())) {
            String name = exchange.query("name") == null ? "" : exchange.query("name");
            for (Map<String, Object> user : users()) {
                if (String.valueOf(user.get("nick_name")).contains(name)) {
                    items.add(user);
                }
            }
        } else {
            return false;
        }
        exchange.json(200, MAPPER.writeValueAsString(page(items, exchange)));
        return true;
    }

    /**
     * {"items": the page of the list that $offset and $limit give, "count": the list's size}.
     */
    static Map<String, Object> page(List<?> all, StubExchange exchange) {
        int offset = exchange.query("$offset") == null ? 0 : Integer.parseInt(exchange.query("$offset"));
        int limit = exchange.query("$limit") == null ? -1 : Integer.parseInt(exchange.query("$limit"));
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = limit < 0 ? all.size() : Math.min(all.size(), from + limit);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("items", new ArrayList<>(all.subList(from, to)));
        page.put("count", all.size());
        return page;
    }

    private static List<Map<String, Object>> users() {
        return StubServer.get().service(UserService.class).users();
    }

    @Override
    public synchronized void reset() {
        mNodes.clear();
    }
}
