package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's red envelope (bonus) service, under /v1.0/api of its host: settings,
 * envelopes ("gathers") created by the signed-in user and paid through the wallet, their
 * receivers, the shares users grab (random split for LUCKY, the same amount each for NORMAL, each
 * user once), remains, recipients page by page, the user's sent and received lists and monthly
 * statistics. Requests that the client signs must carry the sign it computes (MD5 of the body and
 * the user id, or of the sorted parameters, the user id and the client's salt). An envelope is
 * funded once the wallet service (WalletService) holds a paid order made from its ticket (the pay
 * certificate); until then its remains and its shares answer as for an unknown envelope
 * (BON/GATHER_NOT_FOUND), so no share of unpaid money is handed out.
 */
public class RedEnvelopeService implements StubService {

    /**
     * The salt the client signs its queries with.
     */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    private static final Pattern PATH = Pattern.compile("/v1\\.0/api/(bonus_settings|gathers|bonuses|statistics)(?:/([^/]+)(?:/(remains|bonuses|receivers))?)?");
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private final Random mRandom = new Random();
    private final Map<String, Object> mSettings = new LinkedHashMap<>();
    private final Map<String, Gather> mGathers = new LinkedHashMap<>();

    private static final class Gather {
        String id;
        String ticket;
        String owner;
        String type;
        String remark;
        long total;
        long each;
        int count;
        String channel;
        Object extInfo;
        long created;
        long expireSeconds;
        final Map<String, List<Object>> receivers = new LinkedHashMap<>();
        final List<Bonus> bonuses = new ArrayList<>();

        long remaining() {
            long taken = 0;
            for (Bonus bonus : bonuses) {
                taken += bonus.amount;
            }
            return total - taken;
        }

        boolean finished() {
            return bonuses.size() >= count;
        }

        boolean expired() {
            return System.currentTimeMillis() >= created + expireSeconds * 1000L;
        }

        Bonus bonusOf(String uid) {
            for (Bonus bonus : bonuses) {
                if (bonus.uid.equals(uid)) {
                    return bonus;
                }
            }
            return null;
        }

        /**
         * The largest share of a finished lucky envelope (the first such when several are equal).
         */
        Bonus luckiest() {
            Bonus best = null;
            if ("LUCKY".equals(type) && finished()) {
                for (Bonus bonus : bonuses) {
                    if (best == null || bonus.amount > best.amount) {
                        best = bonus;
                    }
                }
            }
            return best;
        }
    }

    private static final class Bonus {
        String id;
        int ticketId;
        String uid;
        long amount;
        long created;
    }

    public RedEnvelopeService() {
        reset();
    }

    @Override
    public synchronized void reset() {
        mGathers.clear();
        mSettings.clear();
        mSettings.put("default_remark", "恭喜发财，大吉大利");
        mSettings.put("daily_amount_limit", 20000);
        mSettings.put("daily_count_limit", 100);
        mSettings.put("gather_amount_limit", 20000);
        mSettings.put("gather_count_limit", 100);
        mSettings.put("gather_expire", 86400);
        mSettings.put("bonus_amount_limit", 200);
    }

    /**
     * Changes one setting (see reset for the names and their starting values).
     */
    public synchronized void putSetting(String name, Object value) {
        mSettings.put(name, value);
    }

    /**
     * Creates an envelope as the user would (with the same checks), returning its id.
     */
    public synchronized String createGather(String uid, String type, long amount, int count, String remark) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("amount", amount);
        body.put("bonus_count", count);
        body.put("remark", remark);
        Object result = create(uid, body);
        if (result instanceof String[]) {
            throw new IllegalArgumentException(((String[]) result)[1]);
        }
        return ((Gather) result).id;
    }

    /**
     * The user grabs a share, as through POST .../bonuses; returns the amount, or the error code.
     */
    public Object grab(String gatherId, String uid) {
        WalletService wallet = StubServer.get().service(WalletService.class);
        Object result;
        synchronized (this) {
            result = grab(mGathers.get(gatherId), uid, wallet);
        }
        return result instanceof Bonus ? (Object) ((Bonus) result).amount : ((String[]) result)[1];
    }

    /**
     * Moves the envelope's creation back past its expiry.
     */
    public synchronized void expire(String gatherId) {
        Gather gather = mGathers.get(gatherId);
        gather.created -= gather.expireSeconds * 1000L + 1000L;
    }

    /**
     * The ids of the envelopes, oldest first.
     */
    public synchronized List<String> gatherIds() {
        return new ArrayList<>(mGathers.keySet());
    }

    /**
     * The envelope as the service holds it: its fields, the receivers posted for it and its shares.
     */
    public synchronized Map<String, Object> gather(String gatherId) {
        Gather gather = mGathers.get(gatherId);
        if (gather == null) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("owner", gather.owner);
        map.put("ticket", gather.ticket);
        map.put("type", gather.type);
        map.put("remark", gather.remark);
        map.put("amount", gather.total);
        map.put("bonus_count", gather.count);
        map.put("channel", gather.channel);
        map.put("ext_info", gather.extInfo);
        map.put("receivers", new LinkedHashMap<>(gather.receivers));
        List<Long> shares = new ArrayList<>();
        for (Bonus bonus : gather.bonuses) {
            shares.add(bonus.amount);
        }
        map.put("shares", shares);
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handle(StubExchange exchange) throws IOException {
        Matcher matcher = PATH.matcher(exchange.path());
        String host = exchange.host();
        if (!matcher.matches() || !(host.equals("host011.example") || host.startsWith("bonus"))) {
            return false;
        }
        String uid = exchange.header("X-Stub-Uid");
        String resource = matcher.group(1);
        String id = matcher.group(2);
        String sub = matcher.group(3);
        String method = exchange.method();
        // looked up outside this service's lock (the server's reset holds its own lock, then ours)
        WalletService wallet = StubServer.get().service(WalletService.class);
        Object answer;
        synchronized (this) {
            if ("bonus_settings".equals(resource) && id == null && "GET".equals(method)) {
                answer = new LinkedHashMap<>(mSettings);
            } else if ("statistics".equals(resource) && id == null && "GET".equals(method)) {
                answer = statistics(uid, exchange.query("stat_time"));
            } else if (("gathers".equals(resource) || "bonuses".equals(resource)) && id == null && "GET".equals(method)) {
                answer = list("gathers".equals(resource), uid, exchange);
            } else if ("gathers".equals(resource) && id == null && "POST".equals(method)) {
                answer = signedByBody(exchange, uid) ? create(uid, MAPPER.readValue(exchange.body(), Map.class))
                        : invalidSign();
                if (answer instanceof Gather) {
                    Map<String, Object> created = new LinkedHashMap<>();
                    created.put("gather_id", ((Gather) answer).id);
                    created.put("ticket", ((Gather) answer).ticket);
                    created.put("user_id", uid);
                    created.put("status", "CREATED");
                    answer = created;
                }
            } else if ("gathers".equals(resource) && id != null) {
                Gather gather = mGathers.get(id);
                if (gather == null) {
                    answer = new String[]{"404", "BON/GATHER_NOT_FOUND", "no red envelope " + id};
                } else if (sub == null && "GET".equals(method)) {
                    answer = signedByQuery(exchange, uid, id) ? detail(gather, uid) : invalidSign();
                } else if ("remains".equals(sub) && "GET".equals(method)) {
                    answer = signedByQuery(exchange, uid, id) ? remains(gather, uid, wallet) : invalidSign();
                } else if ("bonuses".equals(sub) && "GET".equals(method)) {
                    String ticket = exchange.query("ticket_id");
                    answer = (ticket == null ? signedByQuery(exchange, uid, id) : signedByQuery(exchange, uid, id, ticket))
                            ? bonuses(gather, ticket, exchange.query("$limit")) : invalidSign();
                } else if ("bonuses".equals(sub) && "POST".equals(method)) {
                    Map<String, Object> body = MAPPER.readValue(exchange.body(), Map.class);
                    String convId = String.valueOf(body.get("conv_id"));
                    answer = signedByQuery(exchange, uid, id, convId) ? open(gather, uid, wallet) : invalidSign();
                } else if ("receivers".equals(sub) && "POST".equals(method)) {
                    answer = signedByBody(exchange, uid) ? receivers(gather, uid, MAPPER.readValue(exchange.body(), Map.class))
                            : invalidSign();
                } else {
                    answer = null;
                }
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            return false;
        }
        if (answer instanceof String[]) {
            String[] error = (String[]) answer;
            exchange.error(Integer.parseInt(error[0]), error[1], error[2]);
        } else {
            exchange.json("POST".equals(method) ? 201 : 200, MAPPER.writeValueAsString(answer));
        }
        return true;
    }

    private static String[] invalidSign() {
        return new String[]{"403", "BON/INVALID_SIGN", "the sign does not match"};
    }

    private static String[] invalid(String message) {
        return new String[]{"400", "BON/INVALID_ARGUMENT", message};
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean signedByBody(StubExchange exchange, String uid) {
        return md5(exchange.body() + uid).equalsIgnoreCase(String.valueOf(exchange.header("sign")));
    }

    private static boolean signedByQuery(StubExchange exchange, String uid, String... params) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, params);
        list.add(uid);
        Collections.sort(list);
        StringBuilder builder = new StringBuilder();
        for (String param : list) {
            builder.append(param);
        }
        return md5(builder.append(SIGN_SALT).toString()).equalsIgnoreCase(String.valueOf(exchange.header("sign")));
    }

    private int setting(String name) {
        return ((Number) mSettings.get(name)).intValue();
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    private static String time(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    private static boolean sameDay(long a, long b) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return day.format(new Date(a)).equals(day.format(new Date(b)));
    }

    /**
     * A new envelope, or an error: the type, count and amounts must keep to the settings (for
     * NORMAL the amount is each share, for LUCKY the total, at least 1 a share).
     */
    private Object create(String uid, Map<String, Object> body) {
        String type = String.valueOf(body.get("type"));
        long amount = number(body.get("amount"));
        int count = (int) number(body.get("bonus_count"));
        if (!"LUCKY".equals(type) && !"NORMAL".equals(type)) {
            return invalid("unknown type " + type);
        }
        if (count <= 0 || amount <= 0) {
            return invalid("amount and bonus_count must be positive");
        }
        if (count > setting("gather_count_limit")) {
            return invalid("at most " + setting("gather_count_limit") + " shares");
        }
        long total = "NORMAL".equals(type) ? amount * count : amount;
        if (total > setting("gather_amount_limit")) {
            return invalid("at most " + setting("gather_amount_limit") + " an envelope");
        }
        if ("NORMAL".equals(type) ? amount > setting("bonus_amount_limit") : amount > (long) setting("bonus_amount_limit") * count) {
            return invalid("at most " + setting("bonus_amount_limit") + " a share");
        }
        if (total < count) {
            return invalid("at least 1 a share");
        }
        long now = System.currentTimeMillis();
        int today = 0;
        long todayAmount = 0;
        for (Gather gather : mGathers.values()) {
            if (gather.owner.equals(uid) && sameDay(gather.created, now)) {
                today++;
                todayAmount += gather.total;
            }
        }
        if (today >= setting("daily_count_limit") || todayAmount + total > setting("daily_amount_limit")) {
            return new String[]{"403", "BON/DAILY_LIMIT", "the daily limit is reached"};
        }
        Gather gather = new Gather();
        gather.id = UUID.randomUUID().toString();
        gather.ticket = "ticket-" + gather.id;
        gather.owner = uid;
        gather.type = type;
        gather.remark = body.get("remark") == null ? null : String.valueOf(body.get("remark"));
        gather.total = total;
        gather.each = "NORMAL".equals(type) ? amount : 0;
        gather.count = count;
        gather.channel = body.get("channel") == null ? null : String.valueOf(body.get("channel"));
        gather.extInfo = body.get("ext_info");
        gather.created = now;
        gather.expireSeconds = setting("gather_expire");
        mGathers.put(gather.id, gather);
        return gather;
    }

    /**
     * The people or groups the envelope is sent to; only its owner may post them.
     */
    @SuppressWarnings("unchecked")
    private Object receivers(Gather gather, String uid, Map<String, Object> body) {
        if (!gather.owner.equals(uid)) {
            return new String[]{"403", "BON/FORBIDDEN", "not your red envelope"};
        }
        boolean any = false;
        for (String key : new String[]{"user_ids", "gids", "conv_ids"}) {
            Object ids = body.get(key);
            if (ids instanceof List && !((List<Object>) ids).isEmpty()) {
                List<Object> list = gather.receivers.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    gather.receivers.put(key, list);
                }
                list.addAll((List<Object>) ids);
                any = true;
            }
        }
        if (!any) {
            return invalid("no receivers");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gather_id", gather.id);
        answer.putAll(gather.receivers);
        return answer;
    }

    /**
     * The envelope as this user sees it: RECEIVED once they have their share, else FINISHED when
     * none is left, EXPIRED past its time, CREATED while shares can be grabbed; not found while
     * unpaid.
     */
    private Object remains(Gather gather, String uid, WalletService wallet) {
        if (!wallet.certificatePaid(gather.ticket)) {
            return notPaid(gather);
        }
        String status = gather.bonusOf(uid) != null ? "RECEIVED" : gather.finished() ? "FINISHED"
                : gather.expired() ? "EXPIRED" : "CREATED";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("receive_count", gather.bonuses.size());
        answer.put("bonus_count", gather.count);
        answer.put("remark", gather.remark);
        answer.put("timeout", gather.expireSeconds);
        return answer;
    }

    private static String[] notPaid(Gather gather) {
        return new String[]{"404", "BON/GATHER_NOT_FOUND", "no red envelope " + gather.id};
    }

    private Object grab(Gather gather, String uid, WalletService wallet) {
        if (!wallet.certificatePaid(gather.ticket)) {
            return notPaid(gather);
        }
        if (gather.bonusOf(uid) != null) {
            return new String[]{"409", "BON/BONUS_ALREADY_RECEIVED", "already received"};
        }
        if (gather.finished()) {
            return new String[]{"403", "BON/BONUS_COUNT_LIMIT", "no share left"};
        }
        if (gather.expired()) {
            return new String[]{"403", "BON/GATHER_EXPIRED", "the red envelope has expired"};
        }
        long amount;
        int left = gather.count - gather.bonuses.size();
        long remaining = gather.remaining();
        if ("NORMAL".equals(gather.type)) {
            amount = gather.each;
        } else if (left == 1) {
            amount = remaining;
        } else {
            // at least 1 a share is kept for each share still to come; at most twice the average
            long max = Math.min(remaining - (left - 1), Math.max(1, 2 * remaining / left));
            amount = 1 + (long) (mRandom.nextDouble() * max);
            amount = Math.min(amount, max);
        }
        Bonus bonus = new Bonus();
        bonus.id = UUID.randomUUID().toString();
        bonus.ticketId = gather.bonuses.size() + 1;
        bonus.uid = uid;
        bonus.amount = amount;
        bonus.created = System.currentTimeMillis();
        gather.bonuses.add(bonus);
        return bonus;
    }

    private Object open(Gather gather, String uid, WalletService wallet) {
        Object result = grab(gather, uid, wallet);
        if (result instanceof String[]) {
            return result;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gather_id", gather.id);
        answer.put("amount", ((Bonus) result).amount);
        return answer;
    }

    private Map<String, Object> bonusJson(Gather gather, Bonus bonus) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", bonus.uid);
        map.put("amount", bonus.amount);
        map.put("ticket_id", bonus.ticketId);
        map.put("create_time", time(bonus.created));
        if (bonus == gather.luckiest()) {
            map.put("luck", "LUCKIEST");
        }
        return map;
    }

    private Object detail(Gather gather, String uid) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gather_id", gather.id);
        answer.put("type", gather.type);
        answer.put("user_id", gather.owner);
        answer.put("remark", gather.remark);
        answer.put("amount", gather.total);
        answer.put("bonus_count", gather.count);
        answer.put("receive_count", gather.bonuses.size());
        answer.put("amount_remain", gather.remaining());
        answer.put("status", gather.finished() ? "FINISHED" : gather.expired() ? "EXPIRED" : "CREATED");
        Bonus mine = gather.bonusOf(uid);
        if (mine != null) {
            answer.put("user_bonus", bonusJson(gather, mine));
        }
        return answer;
    }

    /**
     * The shares after the one with the ticket id (all when none is given), in the order they
     * were grabbed, at most limit (10 when not given).
     */
    private Object bonuses(Gather gather, String ticket, String limitText) {
        long after = ticket == null ? 0 : Long.parseLong(ticket);
        int limit = limitText == null ? 10 : Integer.parseInt(limitText);
        List<Object> items = new ArrayList<>();
        for (Bonus bonus : gather.bonuses) {
            if (bonus.ticketId > after && items.size() < limit) {
                items.add(bonusJson(gather, bonus));
            }
        }
        return Collections.singletonMap("items", items);
    }

    /**
     * The envelopes the user sent (sent) or the shares they received, created between begin_time
     * and end_time, newest first, from $offset, at most $limit (20 when not given).
     */
    private Object list(boolean sent, String uid, StubExchange exchange) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        long begin;
        long end;
        try {
            begin = format.parse(String.valueOf(exchange.query("begin_time"))).getTime();
            end = format.parse(String.valueOf(exchange.query("end_time"))).getTime();
        } catch (ParseException e) {
            return invalid("begin_time and end_time must read as " + TIME_FORMAT);
        }
        int offset = exchange.query("$offset") == null ? 0 : Integer.parseInt(exchange.query("$offset"));
        int limit = exchange.query("$limit") == null ? 20 : Integer.parseInt(exchange.query("$limit"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Gather gather : mGathers.values()) {
            if (sent && gather.owner.equals(uid) && gather.created >= begin && gather.created <= end) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("gather_id", gather.id);
                item.put("type", gather.type);
                item.put("remark", gather.remark);
                item.put("bonus_count", gather.count);
                item.put("receive_count", gather.bonuses.size());
                item.put("amount", gather.total);
                item.put("create_time", time(gather.created));
                all.add(0, item);
            }
            Bonus bonus = sent ? null : gather.bonusOf(uid);
            if (bonus != null && bonus.created >= begin && bonus.created <= end) {
                Map<String, Object> item = bonusJson(gather, bonus);
                item.remove("uid");
                item.remove("ticket_id");
                item.put("gather_id", gather.id);
                item.put("bonus_id", bonus.id);
                item.put("send_user_id", gather.owner);
                item.put("type", gather.type);
                all.add(0, item);
            }
        }
        List<Map<String, Object>> items = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        return Collections.singletonMap("items", new ArrayList<>(items));
    }

    /**
     * What the user sent and received in the month (yyyy-MM).
     */
    private Object statistics(String uid, String month) {
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            return invalid("stat_time must read as yyyy-MM");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        long sendAmount = 0;
        int sendCount = 0;
        long receiveAmount = 0;
        int receiveCount = 0;
        int luckiest = 0;
        for (Gather gather : mGathers.values()) {
            if (gather.owner.equals(uid) && month.equals(format.format(new Date(gather.created)))) {
                sendAmount += gather.total;
                sendCount++;
            }
            Bonus bonus = gather.bonusOf(uid);
            if (bonus != null && month.equals(format.format(new Date(bonus.created)))) {
                receiveAmount += bonus.amount;
                receiveCount++;
                if (bonus == gather.luckiest()) {
                    luckiest++;
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("receive_amount", receiveAmount);
        answer.put("receive_count", receiveCount);
        answer.put("luckiest_receive_count", luckiest);
        answer.put("send_amount", sendAmount);
        answer.put("send_count", sendCount);
        return answer;
    }
}
