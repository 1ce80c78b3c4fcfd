/*
 * Keeps every file in one insertion-ordered map keyed by dentry id, and keeps each session or
 * token in a second map that points it at the service it grants. The seeding methods, handle and
 * reset all take the instance's lock. A lookup by path returns the first matching file in
 * insertion order, and it searches every service when no service name is given. putFile reuses a
 * file already at that path and overwrites its data and scope. A download copies the file's data
 * under the lock but builds its reply outside it.
 */
package stubserver;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's content service: files (dentries) of each service in memory.
 * GET /v0.1/download[/actions/direct]?dentryId=|path=[&serviceName=][&session=|&token=] answers a
 * file (from the Range "bytes=N-" offset with 206); a private file (scope 0) needs a session or
 * token granted for its service. POST /v0.1/upload?serviceName=&scope=&path=|dentryId=&session=|token=
 * stores the body as a new file at the path (or the file already there), or as the dentry's new
 * content, and answers the dentry.
 */
public class ContentService implements StubService {

    /**
     * One stored file.
     */
    public static final class StoredFile {
        public final UUID id;
        public final String service;
        public final String path;
        public byte[] data;
        public int scope;

        StoredFile(UUID id, String service, String path) {
            this.id = id;
            this.service = service;
            this.path = path;
        }
    }

    private final Map<UUID, StoredFile> mFiles = new LinkedHashMap<>();
    private final Map<String, String> mGrants = new HashMap<>();

    /**
     * Stores a file at the path of the service and returns its dentry id.
     */
    public synchronized UUID putFile(String serviceName, String path, byte[] data, boolean isPublic) {
        StoredFile file = fileAt(serviceName, path);
        if (file == null) {
            file = new StoredFile(UUID.randomUUID(), serviceName, path);
            mFiles.put(file.id, file);
        }
        file.data = data;
        file.scope = isPublic ? 1 : 0;
        return file.id;
    }

    public synchronized StoredFile file(UUID dentryId) {
        return mFiles.get(dentryId);
    }

    public synchronized StoredFile fileAt(String serviceName, String path) {
        for (StoredFile file : mFiles.values()) {
            if (file.path != null && file.path.equals(path) && (serviceName == null || file.service.equals(serviceName))) {
                return file;
            }
        }
        return null;
    }

    /**
     * A new session (also good as a token) that grants access to the service's files.
     */
    public synchronized String newSession(String serviceName) {
        String session = UUID.randomUUID().toString();
        mGrants.put(session, serviceName);
        return session;
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        String path = exchange.path();
        if (("/v0.1/download".equals(path) || "/v0.1/download/actions/direct".equals(path)) && "GET".equals(exchange.method())) {
            download(exchange);
            return true;
        }
        if ("/v0.1/upload".equals(path) && "POST".equals(exchange.method())) {
            upload(exchange);
            return true;
        }
        return false;
    }

    private synchronized boolean granted(StubExchange exchange, String serviceName) {
        String grant = exchange.query("session") != null ? exchange.query("session") : exchange.query("token");
        return grant != null && serviceName.equals(mGrants.get(grant));
    }

    private void download(StubExchange exchange) throws IOException {
        String serviceName = exchange.query("serviceName");
        StoredFile file;
        byte[] data;
        synchronized (this) {
            String dentryId = exchange.query("dentryId");
            file = dentryId != null ? mFiles.get(UUID.fromString(dentryId)) : fileAt(null, exchange.query("path"));
            if (file != null && serviceName != null && !serviceName.equals(file.service)) {
                file = null;
            }
            data = file == null ? null : file.data;
        }
        if (file == null) {
            exchange.error(404, "CS/DENTRY_NOT_FOUND", "no such file");
        } else if (file.scope == 0 && !granted(exchange, file.service)) {
            exchange.error(403, "CS/AUTH_DENIED", "a session of " + file.service + " is needed");
        } else {
            String range = exchange.header("Range");
            long from = range != null && range.startsWith("bytes=") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : 0;
            if (from >= data.length && from > 0) {
                exchange.error(416, "CS/RANGE_NOT_SATISFIABLE", range);
            } else {
                exchange.respond(from > 0 ? 206 : 200, "application/octet-stream", Arrays.copyOfRange(data, (int) from, data.length));
            }
        }
    }

    private void upload(StubExchange exchange) throws IOException {
        String serviceName = exchange.query("serviceName");
        String dentryId = exchange.query("dentryId");
        int scope = exchange.query("scope") == null ? 0 : Integer.parseInt(exchange.query("scope"));
        StoredFile file;
        synchronized (this) {
            if (serviceName == null || (dentryId == null && exchange.query("path") == null)) {
                exchange.error(400, "CS/INVALID_ARGUMENT", "serviceName and a path or dentryId are needed");
                return;
            }
            if (!granted(exchange, serviceName)) {
                exchange.error(403, "CS/AUTH_DENIED", "a session of " + serviceName + " is needed");
                return;
            }
            file = dentryId == null ? file(putFile(serviceName, exchange.query("path"), exchange.bodyBytes(), scope == 1))
                    : mFiles.get(UUID.fromString(dentryId));
            if (file == null || !file.service.equals(serviceName)) {
                exchange.error(404, "CS/DENTRY_NOT_FOUND", "no such file");
                return;
            }
            file.data = exchange.bodyBytes();
            file.scope = scope;
        }
        String name = file.path == null ? "" : file.path.substring(file.path.lastIndexOf('/') + 1);
        exchange.json(200, "{\"dentry_id\":" + StubJson.quote(file.id.toString()) + ",\"path\":" + StubJson.quote(file.path)
                + ",\"name\":" + StubJson.quote(name) + ",\"size\":" + file.data.length + ",\"md5\":" + StubJson.quote(md5(file.data))
                + ",\"scope\":" + file.scope + ",\"service_name\":" + StubJson.quote(file.service) + "}");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void reset() {
        mFiles.clear();
        mGrants.clear();
    }
}
