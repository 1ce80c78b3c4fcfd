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
 * Stand-in for the maker's user service: users by id (GET /v0.93/users/{uid}) as putUser stored
 * them.
 */
public class UserService implements StubService {

    private static final Pattern USER = Pattern.compile("/v0\\.93/users/(\\d+)");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<Long, Map<String, Object>> mUsers = new LinkedHashMap<>();
    private final Map<Long, Integer> mGets = new LinkedHashMap<>();

    /**
     * How many times a user was read.
     */
    public synchronized int gets(long uid) {
        Integer n = mGets.get(uid);
        return n == null ? 0 : n;
    }

    /**
     * Adds or replaces a user.
     */
    public synchronized void putUser(long uid, String nickName, Map<String, Object> orgExInfo) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", uid);
        user.put("nick_name", nickName);
        user.put("user_name", nickName);
        user.put("org_exinfo", orgExInfo == null ? new LinkedHashMap<String, Object>() : orgExInfo);
        mUsers.put(uid, user);
    }

    /**
     * Every user, in the order added.
     */
    public synchronized List<Map<String, Object>> users() {
        return new ArrayList<>(mUsers.values());
    }

    /**
     * The user's nick name, or null for an unknown user.
     */
    public synchronized String nickName(long uid) {
        Map<String, Object> user = mUsers.get(uid);
        return user == null ? null : (String) user.get("nick_name");
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        Matcher matcher = USER.matcher(exchange.path());
        if (matcher.matches() && "GET".equals(exchange.method())) {
            long uid = Long.parseLong(matcher.group(1));
            Map<String, Object> user;
            synchronized (this) {
                mGets.put(uid, gets(uid) + 1);
                user = mUsers.get(uid);
            }
            if (user == null) {
                exchange.error(404, "UC/USER_NOT_FOUND", "no user " + matcher.group(1));
            } else {
                exchange.json(200, MAPPER.writeValueAsString(user));
            }
            return true;
        }
        return false;
    }

    @Override
    public synchronized void reset() {
        mUsers.clear();
        mGets.clear();
    }
}
