package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the maker's user info view service and the content service's downloads of its
 * images: per component a template of fields, per user the values of fields;
 * POST /v0.1/users/{component}/infos/actions/query answers each asked user's fields computed from
 * them (error_code 1 for a field the user has no value for); GET /v0.1/cs/sessions gives a new
 * content service session; GET /v0.1/download gives a known dentry (with a valid session) or a
 * known user's avatar as a small PNG, 403 for a session it did not give.
 */
public class UserInfoViewService implements StubService {

    private static final Pattern QUERY = Pattern.compile("/v0\\.1/users/([^/]+)/infos/actions/query");
    private static final Pattern AVATAR = Pattern.compile("/avatar/(\\d+)/.*");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, List<Map<String, Object>>> mTemplates = new HashMap<>();
    private final Map<Long, Map<String, String[]>> mValues = new HashMap<>();
    private final Set<String> mDentries = new HashSet<>();
    private final Set<Long> mAvatars = new HashSet<>();
    private final Set<String> mSessions = new HashSet<>();
    private final List<Map<String, Object>> mQueries = new ArrayList<>();
    private final List<String> mDownloads = new ArrayList<>();
    private int mNextSession = 1;

    /**
     * A field of a component's template: its id, type (NAME, AVATAR, TEXT, ...) and style.
     */
    public synchronized void putField(String component, String id, String type, String fontSize,
                                      int iconSize, String fgColor, String bgColor, String mask,
                                      boolean mono, boolean auto) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("id", id);
        field.put("type", type);
        field.put("font_size", fontSize);
        field.put("icon_size", iconSize);
        field.put("fg_color", fgColor);
        field.put("bg_color", bgColor);
        field.put("mask", mask);
        field.put("mono", mono);
        field.put("auto", auto);
        List<Map<String, Object>> template = mTemplates.get(component);
        if (template == null) {
            template = new ArrayList<>();
            mTemplates.put(component, template);
        }
        template.add(field);
    }

    /**
     * A user's value of a field: its text and/or its image (a dentry, then known to downloads).
     */
    public synchronized void putValue(long uid, String fieldId, String text, String dentryId) {
        Map<String, String[]> values = mValues.get(uid);
        if (values == null) {
            values = new HashMap<>();
            mValues.put(uid, values);
        }
        values.put(fieldId, new String[]{text, dentryId});
        if (dentryId != null) {
            mDentries.add(dentryId);
        }
    }

    public synchronized void putAvatar(long uid) {
        mAvatars.add(uid);
    }

    /**
     * The queries received: component, user_ids, ext_params, platform.
     */
    public synchronized List<Map<String, Object>> queries() {
        return new ArrayList<>(mQueries);
    }

    /**
     * The downloads answered: "what session status", what being the dentry id or the path.
     */
    public synchronized List<String> downloads() {
        return new ArrayList<>(mDownloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handle(StubExchange exchange) throws IOException {
        Matcher query = QUERY.matcher(exchange.path());
        if (query.matches() && "POST".equals(exchange.method())) {
            Map<String, Object> body = MAPPER.readValue(exchange.body(), Map.class);
            String answer = query(query.group(1), (List<Number>) body.get("user_ids"),
                    body.get("ext_params"), exchange.query("platform"));
            if (answer == null) {
                exchange.error(404, "USERINFO/TEMPLATE_COMPONENT_NOT_EXIST", "no template of " + query.group(1));
            } else {
                exchange.json(200, answer);
            }
            return true;
        }
        if ("/v0.1/cs/sessions".equals(exchange.path()) && "GET".equals(exchange.method())) {
            Map<String, Object> session = new LinkedHashMap<>();
            synchronized (this) {
                String id = "session-" + mNextSession++;
                mSessions.add(id);
                session.put("uid", Long.parseLong(exchange.header("X-Stub-Uid")));
                session.put("session", id);
                session.put("path", "/user-info-view");
            }
            exchange.json(200, MAPPER.writeValueAsString(session));
            return true;
        }
        if ("/v0.1/download".equals(exchange.path()) && "GET".equals(exchange.method())) {
            return download(exchange);
        }
        return false;
    }

    private synchronized String query(String component, List<Number> uids, Object ext, String platform)
            throws IOException {
        Map<String, Object> received = new LinkedHashMap<>();
        received.put("component", component);
        received.put("user_ids", uids);
        received.put("ext_params", ext);
        received.put("platform", platform);
        mQueries.add(received);
        List<Map<String, Object>> template = mTemplates.get(component);
        if (template == null) {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (Number uid : uids) {
            Map<String, String[]> values = mValues.get(uid.longValue());
            List<Object> infos = new ArrayList<>();
            for (Map<String, Object> field : template) {
                String[] value = values == null ? null : values.get(field.get("id"));
                Map<String, Object> filter = new LinkedHashMap<>(field);
                filter.remove("id");
                if (value != null) {
                    filter.put("text", value[0]);
                    filter.put("dentry_id", value[1]);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", field.get("id") + "-" + uid);
                info.put("error_code", value == null && needsValue((String) field.get("type")) ? 1 : 0);
                info.put("filter", filter);
                infos.add(info);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", uid.longValue());
            item.put("infos", infos);
            items.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        return MAPPER.writeValueAsString(answer);
    }

    /**
     * A name comes from the user's account and an avatar may be the account's avatar; the other
     * fields show nothing without a value.
     */
    private static boolean needsValue(String type) {
        return !"NAME".equals(type) && !"AVATAR".equals(type);
    }

    private boolean download(StubExchange exchange) throws IOException {
        String dentryId = exchange.query("dentryId");
        String path = exchange.query("path");
        String session = exchange.query("session");
        boolean known;
        boolean allowed;
        synchronized (this) {
            Matcher avatar = path == null ? null : AVATAR.matcher(path);
            if (dentryId != null) {
                known = mDentries.contains(dentryId);
                allowed = mSessions.contains(session);
            } else {
                known = avatar != null && avatar.matches() && mAvatars.contains(Long.parseLong(avatar.group(1)));
                allowed = true;
            }
            if (known) {
                mDownloads.add((dentryId != null ? dentryId : path) + " " + session + " " + (allowed ? 200 : 403));
            }
        }
        if (!known) {
            return false;
        }
        if (!allowed) {
            exchange.error(403, "CS/INVALID_SESSION", "session " + session + " is not valid");
        } else {
            exchange.respond(200, "image/png", png(dentryId != null ? dentryId.hashCode() : path.hashCode()));
        }
        return true;
    }

    /**
     * A 16x16 PNG of one colour.
     */
    static byte[] png(int rgb) throws IOException {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes("US-ASCII"));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    @Override
    public synchronized void reset() {
        mTemplates.clear();
        mValues.clear();
        mDentries.clear();
        mAvatars.clear();
        mSessions.clear();
        mQueries.clear();
        mDownloads.clear();
        mNextSession = 1;
    }
}
