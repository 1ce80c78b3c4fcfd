/*
 * Keeps categories, packages, each user's favourite codes and each user's orders in
 * insertion-ordered maps, with at most one order per user and package, all read and changed under
 * the instance's lock. handle accepts only the listed hosts under the /v0.3/ root and prefers an
 * X-HTTP-Method-Override header to the request method. It answers the category, package list,
 * favourite, order and owner routes itself and passes any other path to handlePackage, which
 * matches a single package path. Ownership is worked out on each call: a free package counts as
 * owned by everyone, and any other package only once its order's status is paid. Listings are cut
 * by $offset and $limit but always report the full total, and order ids come from a counter that
 * reset sets back to 1.
 */
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the emotion mall server (hosts host023.example and im-emotion.*, root /v0.3): the
 * catalogue (categories, packages with their emotion codes and price), each user's favourite
 * emotions, orders and the ownership they give. A package's zip is built from the catalogue.
 * Buying is billing: an order stays unpaid unless test code calls setPaid.
 */
public class EmotionMallService implements StubService {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern PACKAGE = Pattern.compile("/v0\\.3/packages/([^/]+)(/emotions|/files/[^/]+|/actions/order)?");

    private static final class Pkg {
        String id;
        String name;
        String categoryId;
        int price;
        int version;
        List<String> codes;
    }

    private final Map<String, String> mCategories = new LinkedHashMap<>();
    private final Map<String, Pkg> mPackages = new LinkedHashMap<>();
    private final Map<String, Set<String>> mFavourites = new LinkedHashMap<>();
    /** uid -> package id -> order {order_id, pkg_id, status, channel} */
    private final Map<String, Map<String, Map<String, Object>>> mOrders = new LinkedHashMap<>();
    private int mNextOrder = 1;

    public synchronized void addCategory(String id, String name) {
        mCategories.put(id, name);
    }

    /**
     * Adds a package to the catalogue; a price of 0 makes it free.
     */
    public synchronized void addPackage(String id, String name, String categoryId, int price, int version, String... codes) {
        Pkg pkg = new Pkg();
        pkg.id = id;
        pkg.name = name;
        pkg.categoryId = categoryId;
        pkg.price = price;
        pkg.version = version;
        pkg.codes = Arrays.asList(codes);
        mPackages.put(id, pkg);
    }

    /**
     * Test code only: the user's order of the package becomes paid.
     */
    public synchronized void setPaid(String uid, String pkgId) {
        order(uid, pkgId).put("status", "paid");
    }

    public synchronized List<String> favourites(String uid) {
        return new ArrayList<>(favs(uid));
    }

    public synchronized Map<String, Object> orderOf(String uid, String pkgId) {
        Map<String, Map<String, Object>> orders = mOrders.get(uid);
        return orders == null ? null : orders.get(pkgId);
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        String host = exchange.host();
        if (!(host.equals("host023.example") || host.startsWith("im-emotion.")) || !exchange.path().startsWith("/v0.3/")) {
            return false;
        }
        String method = exchange.header("X-HTTP-Method-Override") != null ? exchange.header("X-HTTP-Method-Override") : exchange.method();
        String path = exchange.path();
        String uid = exchange.header("X-Stub-Uid");
        synchronized (this) {
            if ("GET".equals(method) && path.equals("/v0.3/categories")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map.Entry<String, String> c : mCategories.entrySet()) {
                    if (exchange.query("category_id") == null || exchange.query("category_id").equals(c.getKey())) {
                        items.add(map("category_id", c.getKey(), "name", c.getValue()));
                    }
                }
                exchange.json(200, page(exchange, items));
            } else if ("GET".equals(method) && path.equals("/v0.3/packages")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Pkg pkg : mPackages.values()) {
                    if (exchange.query("category_id") == null || exchange.query("category_id").equals(pkg.categoryId)) {
                        items.add(json(pkg));
                    }
                }
                exchange.json(200, page(exchange, items));
            } else if ("GET".equals(method) && path.equals("/v0.3/fav/emotions")) {
                exchange.json(200, page(exchange, new ArrayList<Object>(favs(uid))));
            } else if ("POST".equals(method) && path.equals("/v0.3/fav/emotions")) {
                Map<?, ?> body = MAPPER.readValue(exchange.body(), Map.class);
                Object code = body.get("code") != null ? body.get("code") : body.get("dentry_md5");
                if (code == null) {
                    exchange.error(400, "EMOTION/INVALID_ARGUMENT", "code or dentry_md5 is required");
                    return true;
                }
                favs(uid).add(code.toString());
                exchange.json(201, MAPPER.writeValueAsString(map("code", code)));
            } else if ("POST".equals(method) && path.equals("/v0.3/fav/emotions/actions/delete")) {
                favs(uid).removeAll((List<?>) MAPPER.readValue(exchange.body(), Map.class).get("codes"));
                exchange.json(200, "{}");
            } else if ("PATCH".equals(method) && path.equals("/v0.3/orders")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object id : (List<?>) MAPPER.readValue(exchange.body(), Map.class).get("pkg_ids")) {
                    Map<String, Object> order = orderOf(uid, id.toString());
                    if (order != null) {
                        items.add(order);
                    }
                }
                exchange.json(200, MAPPER.writeValueAsString(map("items", items)));
            } else if ("POST".equals(method) && path.equals("/v0.3/packages/owner")) {
                Map<String, Object> errors = new LinkedHashMap<>();
                for (Object id : (List<?>) MAPPER.readValue(exchange.body(), Map.class).get("pkg_ids")) {
                    Pkg pkg = mPackages.get(id.toString());
                    if (pkg == null) {
                        errors.put(id.toString(), "package not found");
                    } else if (!owns(uid, pkg)) {
                        errors.put(id.toString(), "package not purchased");
                    }
                }
                exchange.json(200, MAPPER.writeValueAsString(errors));
            } else {
                return handlePackage(exchange, method, uid);
            }
        }
        return true;
    }

    private boolean handlePackage(StubExchange exchange, String method, String uid) throws IOException {
        Matcher matcher = PACKAGE.matcher(exchange.path());
        if (!matcher.matches()) {
            return false;
        }
        Pkg pkg = mPackages.get(matcher.group(1));
        String part = matcher.group(2) == null ? "" : matcher.group(2);
        if (pkg == null) {
            exchange.error(404, "EMOTION/PACKAGE_NOT_FOUND", "no package " + matcher.group(1));
        } else if ("GET".equals(method) && part.isEmpty()) {
            exchange.json(200, MAPPER.writeValueAsString(json(pkg)));
        } else if ("GET".equals(method) && part.equals("/emotions")) {
            exchange.json(200, MAPPER.writeValueAsString(map("items", pkg.codes)));
        } else if ("GET".equals(method) && part.startsWith("/files/")) {
            if (!owns(uid, pkg)) {
                exchange.error(403, "EMOTION/NOT_PURCHASED", "package not purchased");
            } else {
                exchange.respond(200, "application/zip", zip(pkg));
            }
        } else if ("POST".equals(method) && part.equals("/actions/order")) {
            Map<?, ?> body = MAPPER.readValue(exchange.body(), Map.class);
            if (pkg.price == 0) {
                exchange.error(400, "EMOTION/PACKAGE_FREE", "package " + pkg.id + " is free");
            } else if (owns(uid, pkg)) {
                exchange.error(409, "EMOTION/ALREADY_PAID", "package " + pkg.id + " is paid");
            } else {
                Map<String, Object> order = order(uid, pkg.id);
                order.put("channel", body.get("channel"));
                String payParams = MAPPER.writeValueAsString(map("order_id", order.get("order_id"),
                        "amount", pkg.price, "channel", body.get("channel")));
                exchange.json(201, MAPPER.writeValueAsString(map("order_id", order.get("order_id"), "pay_params", payParams)));
            }
        } else {
            return false;
        }
        return true;
    }

    private Set<String> favs(String uid) {
        Set<String> favs = mFavourites.get(uid);
        if (favs == null) {
            favs = new LinkedHashSet<>();
            mFavourites.put(uid, favs);
        }
        return favs;
    }

    private Map<String, Object> order(String uid, String pkgId) {
        Map<String, Map<String, Object>> orders = mOrders.get(uid);
        if (orders == null) {
            orders = new LinkedHashMap<>();
            mOrders.put(uid, orders);
        }
        Map<String, Object> order = orders.get(pkgId);
        if (order == null) {
            order = map("order_id", "order-" + mNextOrder++, "pkg_id", pkgId, "status", "unpaid");
            orders.put(pkgId, order);
        }
        return order;
    }

    private boolean owns(String uid, Pkg pkg) {
        Map<String, Object> order = orderOf(uid, pkg.id);
        return pkg.price == 0 || (order != null && "paid".equals(order.get("status")));
    }

    private static Map<String, Object> json(Pkg pkg) {
        return map("pkg_id", pkg.id, "name", pkg.name, "category_id", pkg.categoryId, "price", pkg.price, "version", pkg.version);
    }

    private static String page(StubExchange exchange, List<?> all) throws IOException {
        int offset = exchange.query("$offset") == null ? 0 : Integer.parseInt(exchange.query("$offset"));
        int limit = exchange.query("$limit") == null ? all.size() : Integer.parseInt(exchange.query("$limit"));
        List<?> items = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        return MAPPER.writeValueAsString(map("items", items, "total", all.size()));
    }

    private static byte[] zip(Pkg pkg) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("package.json"));
        zip.write(MAPPER.writeValueAsBytes(map("pkg_id", pkg.id, "category_id", pkg.categoryId, "version", pkg.version)));
        for (String code : pkg.codes) {
            zip.putNextEntry(new ZipEntry(code + ".gif"));
            zip.write(("GIF89a " + code).getBytes(StandardCharsets.UTF_8));
        }
        zip.close();
        return bytes.toByteArray();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Override
    public synchronized void reset() {
        mCategories.clear();
        mPackages.clear();
        mFavourites.clear();
        mOrders.clear();
        mNextOrder = 1;
    }
}
