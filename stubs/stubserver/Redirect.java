package stubserver;

/**
 * Stand-in plumbing for the maker's servers: where HTTP leaves the app, a url is sent to the stub
 * server named by the system property "stub.server" (for example http://127.0.0.1:8080), path and
 * query kept. Without the property a url is left as it is.
 */
public final class Redirect {

    public static final String PROPERTY = "stub.server";
    /**
     * The request header that carries the host the app meant.
     */
    public static final String HOST_HEADER = "X-Stub-Host";

    private Redirect() {
    }

    public static String apply(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + rest;
    }

    /**
     * The host (and port) of the url the app meant, for HOST_HEADER.
     */
    public static String hostOf(String url) {
        if (url == null) {
            return "";
        }
        int scheme = url.indexOf("://");
        int start = scheme < 0 ? 0 : scheme + 3;
        int end = url.indexOf('/', start);
        return end < 0 ? url.substring(start) : url.substring(start, end);
    }
}
