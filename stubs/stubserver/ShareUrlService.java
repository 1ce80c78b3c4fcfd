package stubserver;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the inviting component's share-URL service (host of its serverNet): GET
 * {version}/short_urls?type=&url= gives {"url": short url} for the link shared that way, the same
 * short url for the same type and link; an empty link is refused (SHARE/INVALID_URL).
 */
public class ShareUrlService implements StubService {

    public static final String HOST = "host019.example";

    /** short url -> "type link" */
    private final Map<String, String> mTargets = new LinkedHashMap<>();

    /**
     * The type and link a short url stands for ("wechat https://..."), or null.
     */
    public synchronized String target(String shortUrl) {
        return mTargets.get(shortUrl);
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        if (!HOST.equals(exchange.host()) || !exchange.path().endsWith("/short_urls") || !"GET".equals(exchange.method())) {
            return false;
        }
        String type = exchange.query("type");
        String url = exchange.query("url");
        if (url == null || url.trim().isEmpty() || type == null || type.isEmpty()) {
            exchange.error(400, "SHARE/INVALID_URL", "type and url are required");
            return true;
        }
        String key = type + " " + url;
        String shortUrl;
        synchronized (this) {
            shortUrl = null;
            for (Map.Entry<String, String> entry : mTargets.entrySet()) {
                if (entry.getValue().equals(key)) {
                    shortUrl = entry.getKey();
                }
            }
            if (shortUrl == null) {
                shortUrl = "https://" + HOST + "/s/" + Integer.toString(mTargets.size() + 1, 36) + type.charAt(0);
                mTargets.put(shortUrl, key);
            }
        }
        exchange.json(200, "{\"url\":" + StubJson.quote(shortUrl) + "}");
        return true;
    }

    @Override
    public synchronized void reset() {
        mTargets.clear();
    }
}
