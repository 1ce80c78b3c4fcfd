package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's backpack service (flowers), for the signed-in user (X-Stub-Uid):
 * GET /v0.3/backpacks/items/{type} (the balance of an item), POST /v0.3/flowers/actions/send
 * ?item_type= {"items": [{"uid", "amount"}]} (sends from the balance, refused when it is short),
 * GET /v0.3/flowers/received?range= (per sender, the flowers received today (0), yesterday (1) or
 * in the last seven days (2)), GET /v0.3/flowers/valid_count?uid= (whether it is that user's
 * birthday, and how many more the user may receive today) and GET /v0.3/flowers/config (the daily
 * receive limits).
 */
public class BackpackService implements StubService {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final long DAY = 24L * 3600 * 1000;

    private static class Flowers {
        long from;
        long to;
        int amount;
        long at;
    }

    private final Map<String, Integer> mBalances = new LinkedHashMap<>();
    private final List<Flowers> mFlowers = new ArrayList<>();
    private final Set<Long> mBirthdays = new HashSet<>();
    private int mDayLimit;
    private int mDayLimitBirth;
    private long mNow;

    public synchronized void setBalance(long uid, int itemType, int amount) {
        mBalances.put(uid + "/" + itemType, amount);
    }

    public synchronized int balance(long uid, int itemType) {
        Integer amount = mBalances.get(uid + "/" + itemType);
        return amount == null ? 0 : amount;
    }

    /**
     * Records that from sent to the amount of flowers at the time (millis).
     */
    public synchronized void sent(long from, long to, int amount, long at) {
        Flowers flowers = new Flowers();
        flowers.from = from;
        flowers.to = to;
        flowers.amount = amount;
        flowers.at = at;
        mFlowers.add(flowers);
    }

    /**
     * How many flowers from sent to since the start of today.
     */
    public synchronized int sentToday(long from, long to) {
        int total = 0;
        long today = startOfDay(0);
        for (Flowers flowers : mFlowers) {
            total += flowers.from == from && flowers.to == to && flowers.at >= today ? flowers.amount : 0;
        }
        return total;
    }

    public synchronized void setBirthday(long uid) {
        mBirthdays.add(uid);
    }

    public synchronized void setDayLimits(int dayLimit, int dayLimitBirth) {
        mDayLimit = dayLimit;
        mDayLimitBirth = dayLimitBirth;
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

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        String path = exchange.path();
        if (!path.startsWith("/v0.3/backpacks/") && !path.startsWith("/v0.3/flowers/")) {
            return false;
        }
        long uid = Long.parseLong(exchange.header("X-Stub-Uid"));
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (this) {
            if (path.startsWith("/v0.3/backpacks/items/")) {
                answer.put("amount", balance(uid, Integer.parseInt(path.substring("/v0.3/backpacks/items/".length()))));
            } else if ("/v0.3/flowers/actions/send".equals(path) && "POST".equals(exchange.method())) {
                int itemType = Integer.parseInt(exchange.query("item_type"));
                JsonNode items = MAPPER.readTree(exchange.body()).path("items");
                int total = 0;
                for (JsonNode item : items) {
                    total += item.path("amount").asInt();
                }
                if (total <= 0 || total > balance(uid, itemType)) {
                    exchange.error(400, "BACKPACK/NOT_ENOUGH_ITEM", "balance " + balance(uid, itemType) + " is short of " + total);
                    return true;
                }
                setBalance(uid, itemType, balance(uid, itemType) - total);
                for (JsonNode item : items) {
                    sent(uid, item.path("uid").asLong(), item.path("amount").asInt(), now());
                }
                answer.put("sent", total);
            } else if ("/v0.3/flowers/received".equals(path)) {
                int range = Integer.parseInt(exchange.query("range"));
                long from = range == 2 ? startOfDay(-6) : startOfDay(-range);
                long to = range == 1 ? startOfDay(0) : Long.MAX_VALUE;
                Map<Long, Map<String, Object>> bySender = new LinkedHashMap<>();
                for (Flowers flowers : mFlowers) {
                    if (flowers.to == uid && flowers.at >= from && flowers.at < to) {
                        Map<String, Object> item = bySender.get(flowers.from);
                        if (item == null) {
                            item = new LinkedHashMap<>();
                            item.put("from_uid", String.valueOf(flowers.from));
                            item.put("mount", 0);
                            bySender.put(flowers.from, item);
                        }
                        item.put("mount", (Integer) item.get("mount") + flowers.amount);
                    }
                }
                answer = OrgService.page(new ArrayList<>(bySender.values()), exchange);
            } else if ("/v0.3/flowers/valid_count".equals(path)) {
                long target = Long.parseLong(exchange.query("uid"));
                boolean birth = mBirthdays.contains(target);
                int received = 0;
                long today = startOfDay(0);
                for (Flowers flowers : mFlowers) {
                    received += flowers.to == target && flowers.at >= today ? flowers.amount : 0;
                }
                int limit = birth ? mDayLimitBirth : mDayLimit;
                answer.put("birth", birth);
                answer.put("valid_count", limit > 0 ? Math.max(0, limit - received) : -1);
            } else if ("/v0.3/flowers/config".equals(path)) {
                answer.put("day_per_receive_count", mDayLimit);
                answer.put("day_per_receive_count_birth", mDayLimitBirth);
            } else {
                return false;
            }
        }
        exchange.json(200, MAPPER.writeValueAsString(answer));
        return true;
    }

    private long startOfDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + days * DAY;
    }

    @Override
    public synchronized void reset() {
        mBalances.clear();
        mFlowers.clear();
        mBirthdays.clear();
        mDayLimit = 0;
        mDayLimitBirth = 0;
        mNow = 0;
    }
}
