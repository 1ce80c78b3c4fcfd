package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's crush service (crush_api_host, host052.example), for the signed-in user
 * (X-Stub-Uid):
 * GET /v0.1/crushes/info (today's count, the daily limit, how many crush and are crushed),
 * GET /v0.1/crushes?$offset&$limit (the user's crushes, newest first: crushing, or cancelled and
 * counting down to the time the user may crush that person again), POST /v0.1/crushes/actions/check
 * {"uids"} (which of them the user crushes), POST /v0.1/crushes {"uid"} (crush: refused for
 * oneself, for a person crushed before or still in the recover time, and past the daily limit;
 * tells whether the crush is mutual), DELETE /v0.1/crushes/{uid} (cancel: a crush made today is
 * taken back whole and the day's count recovered; an older one leaves a recover time) and
 * GET /v0.1/crushes/rule (the rules, HTML).
 */
public class CrushService implements StubService {

    public static final String HOST = "host052.example";
    public static final int CODE_CANNOT_CRUSH_ITSELF = 1001;
    public static final int CODE_NEVER_CRUSH = 1002;
    public static final int CODE_CRUSHED_BEFORE = 1003;
    public static final int CODE_LIMITED = 1004;
    public static final String DEFAULT_RULE = "<p>每天最多可以对 3 位同事怦然心动，只有双方互相心动时才会告诉对方。</p>"
            + "<img data-src=\"rule-banner\"/>";

    private static final Pattern ONE = Pattern.compile("/v0\\.1/crushes/(\\d+)");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static class Crush {
        long from;
        long to;
        long at;
        long cancelledAt;
    }

    private final List<Crush> mCrushes = new ArrayList<>();
    private int mDayLimit = 3;
    private long mRecoverMillis = 7L * 24 * 3600 * 1000;
    private String mRule = DEFAULT_RULE;
    private long mNow;

    /**
     * Records that from crushed to at the time (millis).
     */
    public synchronized void crush(long from, long to, long at) {
        Crush crush = new Crush();
        crush.from = from;
        crush.to = to;
        crush.at = at;
        mCrushes.add(0, crush);
    }

    public synchronized void setDayLimit(int dayLimit) {
        mDayLimit = dayLimit;
    }

    /**
     * Fixes the time the service takes as now (0: the clock's), so that a test's day does not end
     * midway through it.
     */
    public synchronized void setNow(long now) {
        mNow = now;
    }

    private long now() {
        return mNow != 0 ? mNow : System.currentTimeMillis();
    }

    public synchronized void setRule(String rule) {
        mRule = rule;
    }

    /**
     * Whether from crushes to now.
     */
    public synchronized boolean isCrushing(long from, long to) {
        return find(from, to, false) != null;
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        String path = exchange.path();
        if (!HOST.equals(exchange.host()) || !path.startsWith("/v0.1/crushes")) {
            return false;
        }
        long uid = Long.parseLong(exchange.header("X-Stub-Uid"));
        String method = exchange.method();
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            Matcher one = ONE.matcher(path);
            if ("/v0.1/crushes/info".equals(path) && "GET".equals(method)) {
                int today = todayCount(uid);
                int crushing = 0;
                int crushedBy = 0;
                for (Crush crush : mCrushes) {
                    if (crush.cancelledAt == 0) {
                        crushing += crush.from == uid ? 1 : 0;
                        crushedBy += crush.to == uid ? 1 : 0;
                    }
                }
                answer.put("day_limit", mDayLimit);
                answer.put("today_count", today);
                answer.put("remain_count", Math.max(0, mDayLimit - today));
                answer.put("crushing_count", crushing);
                answer.put("crushed_count", crushedBy);
            } else if ("/v0.1/crushes/rule".equals(path) && "GET".equals(method)) {
                answer.put("content", mRule);
            } else if ("/v0.1/crushes".equals(path) && "GET".equals(method)) {
                List<Map<String, Object>> items = new ArrayList<>();
                long now = now();
                for (Crush crush : mCrushes) {
                    boolean recovering = crush.cancelledAt != 0 && crush.cancelledAt + mRecoverMillis > now;
                    if (crush.from == uid && (crush.cancelledAt == 0 || recovering)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("uid", crush.to);
                        item.put("status", crush.cancelledAt == 0 ? 1 : 2);
                        item.put("count_down", recovering ? (crush.cancelledAt + mRecoverMillis - now) / 1000 : 0);
                        items.add(item);
                    }
                }
                answer = OrgService.page(items, exchange);
            } else if ("/v0.1/crushes/actions/check".equals(path) && "POST".equals(method)) {
                List<Long> crushed = new ArrayList<>();
                for (JsonNode id : MAPPER.readTree(exchange.body()).path("uids")) {
                    if (find(uid, id.asLong(), false) != null) {
                        crushed.add(id.asLong());
                    }
                }
                answer.put("items", crushed);
            } else if ("/v0.1/crushes".equals(path) && "POST".equals(method)) {
                long target = MAPPER.readTree(exchange.body()).path("uid").asLong();
                answer.put("success", false);
                if (target == uid) {
                    answer.put("code", CODE_CANNOT_CRUSH_ITSELF);
                } else if (find(uid, target, true) != null) {
                    answer.put("code", CODE_CRUSHED_BEFORE);
                    answer.put("crushed_before", true);
                } else if (todayCount(uid) >= mDayLimit) {
                    answer.put("code", CODE_LIMITED);
                    answer.put("crush_limited", true);
                } else {
                    crush(uid, target, now());
                    answer.put("success", true);
                    answer.put("code", 0);
                    answer.put("mutual", find(target, uid, false) != null);
                }
            } else if (one.matches() && "DELETE".equals(method)) {
                Crush crush = find(uid, Long.parseLong(one.group(1)), false);
                answer.put("success", crush != null);
                if (crush == null) {
                    answer.put("code", CODE_NEVER_CRUSH);
                } else if (crush.at >= startOfToday()) {
                    mCrushes.remove(crush);
                    answer.put("code", 0);
                    answer.put("recover", true);
                    answer.put("count_down", 0);
                } else {
                    crush.cancelledAt = now();
                    answer.put("code", 0);
                    answer.put("recover", false);
                    answer.put("count_down", mRecoverMillis / 1000);
                }
            } else {
                return false;
            }
        }
        exchange.json(200, MAPPER.writeValueAsString(answer));
        return true;
    }

    /**
     * The crush of from on to that is in force, or (withRecovering) still in its recover time.
     */
    private Crush find(long from, long to, boolean withRecovering) {
        long now = now();
        for (Crush crush : mCrushes) {
            if (crush.from == from && crush.to == to
                    && (crush.cancelledAt == 0 || withRecovering && crush.cancelledAt + mRecoverMillis > now)) {
                return crush;
            }
        }
        return null;
    }

    private int todayCount(long uid) {
        int count = 0;
        long start = startOfToday();
        for (Crush crush : mCrushes) {
            count += crush.from == uid && crush.at >= start ? 1 : 0;
        }
        return count;
    }

    private long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public synchronized void reset() {
        mCrushes.clear();
        mDayLimit = 3;
        mRecoverMillis = 7L * 24 * 3600 * 1000;
        mRule = DEFAULT_RULE;
        mNow = 0;
    }
}
