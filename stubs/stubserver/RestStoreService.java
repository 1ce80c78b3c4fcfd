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
 * Stand-in for the maker's REST servers that web pages and widgets reach through the framework
 * (the JS REST DAO and HTTP client, widget data sources): JSON collections under
 * /v0.1/store/{collection}[/{id}]. GET of a collection gives {"items": [...], "count": n}, only the
 * items whose fields equal the query's pairs; POST adds an item (an "id" is given when it has
 * none), PUT replaces one, PATCH (or POST with X-HTTP-Method-Override: PATCH) merges fields into
 * one, DELETE removes one. Changes need a signed-in user (X-Stub-Uid).
 */
public class RestStoreService implements StubService {

    private static final Pattern PATH = Pattern.compile("/v0\\.1/store/([^/]+)(?:/([^/]+))?");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, Map<String, Map<String, Object>>> mCollections = new LinkedHashMap<>();
    private long mNextId = 1;

    /**
     * Adds or replaces an item, under its "id".
     */
    public synchronized void put(String collection, Map<String, Object> item) {
        items(collection).put(String.valueOf(item.get("id")), new LinkedHashMap<>(item));
    }

    public synchronized Map<String, Object> get(String collection, String id) {
        return items(collection).get(id);
    }

    private Map<String, Map<String, Object>> items(String collection) {
        Map<String, Map<String, Object>> items = mCollections.get(collection);
        if (items == null) {
            items = new LinkedHashMap<>();
            mCollections.put(collection, items);
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(StubExchange exchange) {
        try {
            return MAPPER.readValue(exchange.body(), Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        Matcher matcher = PATH.matcher(exchange.path());
        if (!matcher.matches()) {
            return false;
        }
        String method = exchange.method();
        if ("POST".equals(method) && "PATCH".equals(exchange.header("X-HTTP-Method-Override"))) {
            method = "PATCH";
        }
        String collection = matcher.group(1);
        String id = matcher.group(2);
        if (!"GET".equals(method) && exchange.header("X-Stub-Uid") == null) {
            exchange.error(401, "STORE/UNAUTHORIZED", "sign in to change " + collection);
            return true;
        }
        Map<String, Object> body = "GET".equals(method) || "DELETE".equals(method) ? null : body(exchange);
        if (body == null && ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method))) {
            exchange.error(400, "STORE/INVALID_BODY", "the body must be a JSON object");
            return true;
        }
        synchronized (this) {
            Map<String, Map<String, Object>> items = items(collection);
            if (id == null) {
                if ("GET".equals(method)) {
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> item : items.values()) {
                        boolean match = true;
                        for (Map.Entry<String, String> pair : exchange.query().entrySet()) {
                            match &= pair.getValue().equals(String.valueOf(item.get(pair.getKey())));
                        }
                        if (match) {
                            found.add(item);
                        }
                    }
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("items", found);
                    answer.put("count", found.size());
                    exchange.json(200, MAPPER.writeValueAsString(answer));
                } else if ("POST".equals(method)) {
                    if (body.get("id") == null) {
                        body.put("id", mNextId++);
                    }
                    items.put(String.valueOf(body.get("id")), body);
                    exchange.json(201, MAPPER.writeValueAsString(body));
                } else {
                    exchange.error(405, "STORE/METHOD_NOT_ALLOWED", method + " of a collection");
                }
                return true;
            }
            Map<String, Object> item = items.get(id);
            if (item == null) {
                exchange.error(404, "STORE/NOT_FOUND", "no " + collection + " " + id);
                return true;
            }
            if ("PUT".equals(method)) {
                body.put("id", item.get("id"));
                items.put(id, body);
                item = body;
            } else if ("PATCH".equals(method)) {
                body.put("id", item.get("id"));
                item.putAll(body);
            } else if ("DELETE".equals(method)) {
                items.remove(id);
            } else if (!"GET".equals(method)) {
                exchange.error(405, "STORE/METHOD_NOT_ALLOWED", method + " of an item");
                return true;
            }
            exchange.json(200, MAPPER.writeValueAsString(item));
        }
        return true;
    }

    @Override
    public synchronized void reset() {
        mCollections.clear();
        mNextId = 1;
    }
}
