package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in plumbing for the maker's servers: one request to the stub server, as a service sees it.
 */
public class StubExchange {

    private final HttpExchange mExchange;
    private final String mBody;
    private final byte[] mBodyBytes;
    private final Map<String, String> mQuery = new LinkedHashMap<>();
    private boolean mAnswered;

    StubExchange(HttpExchange exchange) throws IOException {
        mExchange = exchange;
        mBodyBytes = IOUtils.toByteArray(exchange.getRequestBody());
        mBody = new String(mBodyBytes, StandardCharsets.UTF_8);
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                mQuery.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    public String method() {
        return mExchange.getRequestMethod();
    }

    public String path() {
        return mExchange.getRequestURI().getPath();
    }

    /**
     * The host the app meant (see Redirect.HOST_HEADER), or "" when the request did not say.
     */
    public String host() {
        String host = header(Redirect.HOST_HEADER);
        return host == null ? "" : host;
    }

    public String query(String key) {
        return mQuery.get(key);
    }

    public Map<String, String> query() {
        return mQuery;
    }

    public String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    public String body() {
        return mBody;
    }

    /**
     * The request body as it was sent (binary uploads).
     */
    public byte[] bodyBytes() {
        return mBodyBytes;
    }

    public boolean answered() {
        return mAnswered;
    }

    public void respond(int status, String contentType, byte[] body) throws IOException {
        mAnswered = true;
        mExchange.getResponseHeaders().set("Content-Type", contentType);
        mExchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = mExchange.getResponseBody();
            out.write(body);
            out.close();
        }
        mExchange.close();
    }

    public void json(int status, String json) throws IOException {
        respond(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * An error in the shape the maker's servers use: {"code": ..., "message": ...}.
     */
    public void error(int status, String code, String message) throws IOException {
        json(status, "{\"code\":" + StubJson.quote(code) + ",\"message\":" + StubJson.quote(message) + "}");
    }
}
