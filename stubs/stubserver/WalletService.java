package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.security.MD5;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wallet and payment service (wallet_host). It is billing: it keeps each user's
 * payment password hash and tries for real (3 tries, then locked for 3 hours), but answers every
 * order payment as unpaid unless test code calls setPaymentsAccepted(true).
 * <ul>
 * <li>GET /v1/dynamic_key: a one-time key that signs the user's next call (sign = MD5 of the
 * fields and the key, as each call says).</li>
 * <li>POST /v1/payment_password/actions/check {uid, password, sign = uid+password}: {pass, lock,
 * remain_time (s), left_times}.</li>
 * <li>PUT /v1/payment_password {uid, sign, password, old_password}: sets the password; with an old
 * one (sign = uid+old+new) that must match.</li>
 * <li>PUT /v1/exempt_password {code, penny_pay_status, penny_curr_id, password, uid, sign =
 * uid+password+status+currId}: {result, desc}.</li>
 * <li>POST /v1/withdrawals[/emoney]?type= {cash_amount, withdraw_to, validate_name, password, ...,
 * sign = uid+amount(0.00)+type+name+account}: records the withdrawal request.</li>
 * <li>POST /v1/orders/{id}/pay {uid, order_id, password, sign = uid+order+password}: {result,
 * pass, lock, remain_time, left_times}.</li>
 * <li>POST /v1/pay_certificates {certificate, source_component_id}, header SysName ANDROID: makes
 * the order to pay, {order_id}.</li>
 * </ul>
 * Refusals: WALLET/DYNAMIC_KEY_REQUIRED, WALLET/SIGN_ERROR, WALLET/PASSWORD_NOT_SET,
 * WALLET/PASSWORD_ERROR, WALLET/ORDER_NOT_FOUND, PAYMENT/SYSNAME_REQUIRED.
 */
public class WalletService implements StubService {

    public static final String HOST = "host054.example";
    public static final int TRIES = 3;
    public static final long LOCK_SECONDS = 3 * 3600;
    private static final Pattern PAY = Pattern.compile("/v1/orders/([^/]+)/pay");
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static class Password {
        String hash;
        int left = TRIES;
        long lockedUntil;
    }

    private final Map<Long, String> mKeys = new LinkedHashMap<>();
    private final Map<Long, Password> mPasswords = new LinkedHashMap<>();
    private final Map<String, String> mExempt = new LinkedHashMap<>();
    private final List<Map<String, Object>> mWithdrawals = new ArrayList<>();
    /** order id -> "UNPAID" / "PAID" */
    private final Map<String, String> mOrders = new LinkedHashMap<>();
    private final Map<String, String> mCertificates = new LinkedHashMap<>();
    private boolean mPaymentsAccepted;

    /**
     * Test code only: whether order payments with the right password are accepted (paid).
     */
    public synchronized void setPaymentsAccepted(boolean accepted) {
        mPaymentsAccepted = accepted;
    }

    public synchronized void setPasswordHash(long uid, String hash) {
        password(uid).hash = hash;
    }

    public synchronized String passwordHash(long uid) {
        return password(uid).hash;
    }

    public synchronized void addOrder(String orderId) {
        mOrders.put(orderId, "UNPAID");
    }

    /**
     * UNPAID or PAID, or null for no such order.
     */
    public synchronized String orderStatus(String orderId) {
        return mOrders.get(orderId);
    }

    public synchronized String certificate(String orderId) {
        return mCertificates.get(orderId);
    }

    /**
     * Whether an order made from the pay certificate is paid.
     */
    public synchronized boolean certificatePaid(String certificate) {
        for (Map.Entry<String, String> entry : mCertificates.entrySet()) {
            if (certificate.equals(entry.getValue()) && "PAID".equals(mOrders.get(entry.getKey()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The password-free status ("1" on) of the user's payment channel, or null.
     */
    public synchronized String exemptStatus(long uid, String code) {
        return mExempt.get(uid + " " + code);
    }

    public synchronized List<Map<String, Object>> withdrawals() {
        return new ArrayList<>(mWithdrawals);
    }

    private Password password(long uid) {
        Password password = mPasswords.get(uid);
        if (password == null) {
            password = new Password();
            mPasswords.put(uid, password);
        }
        return password;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handle(StubExchange exchange) throws IOException {
        if (!HOST.equals(exchange.host()) || !exchange.path().startsWith("/v1/")) {
            return false;
        }
        long uid = Long.parseLong(exchange.header("X-Stub-Uid"));
        String path = exchange.path().substring(4);
        String method = exchange.method();
        Map<String, Object> body = exchange.body().isEmpty() ? new LinkedHashMap<String, Object>()
                : MAPPER.readValue(exchange.body(), Map.class);
        Matcher pay = PAY.matcher(exchange.path());
        boolean isPay = pay.matches();
        synchronized (this) {
            boolean checksPassword = path.startsWith("withdrawals") || path.equals("exempt_password")
                    || path.equals("payment_password/actions/check") || isPay;
            if (checksPassword && password(uid).hash == null) {
                exchange.error(400, "WALLET/PASSWORD_NOT_SET", "未设置支付密码");
            } else if ("dynamic_key".equals(path) && "GET".equals(method)) {
                String key = UUID.randomUUID().toString().replace("-", "");
                mKeys.put(uid, key);
                exchange.json(200, "{\"key\":" + StubJson.quote(key) + "}");
            } else if ("pay_certificates".equals(path) && "POST".equals(method)) {
                if (!"ANDROID".equals(exchange.header("SysName"))) {
                    exchange.error(400, "PAYMENT/SYSNAME_REQUIRED", "SysName header required");
                    return true;
                }
                String orderId = "order" + (mOrders.size() + 1);
                addOrder(orderId);
                mCertificates.put(orderId, (String) body.get("certificate"));
                exchange.json(200, "{\"order_id\":" + StubJson.quote(orderId) + "}");
            } else if ("payment_password/actions/check".equals(path) && "POST".equals(method)) {
                if (signed(exchange, uid, body, s(body, "password"))) {
                    exchange.json(200, MAPPER.writeValueAsString(check(uid, s(body, "password"))));
                }
            } else if ("payment_password".equals(path) && "PUT".equals(method)) {
                setPassword(exchange, uid, body);
            } else if ("exempt_password".equals(path) && "PUT".equals(method)) {
                if (signed(exchange, uid, body, s(body, "password") + s(body, "penny_pay_status") + s(body, "penny_curr_id"))) {
                    Map<String, Object> result = new LinkedHashMap<>();
                    boolean pass = Boolean.TRUE.equals(check(uid, s(body, "password")).get("pass"));
                    if (pass) {
                        mExempt.put(uid + " " + s(body, "code"), s(body, "penny_pay_status"));
                    }
                    result.put("result", pass);
                    result.put("desc", pass ? "" : "支付密码错误");
                    exchange.json(200, MAPPER.writeValueAsString(result));
                }
            } else if (path.startsWith("withdrawals") && "POST".equals(method)) {
                String amount = new BigDecimal(String.valueOf(body.get("cash_amount"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
                if (signed(exchange, uid, body, amount + exchange.query("type") + s(body, "validate_name") + s(body, "withdraw_to"))) {
                    if (!Boolean.TRUE.equals(check(uid, s(body, "password")).get("pass"))) {
                        exchange.error(400, "WALLET/PASSWORD_ERROR", "支付密码错误");
                        return true;
                    }
                    body.remove("password");
                    body.remove("sign");
                    body.put("type", exchange.query("type"));
                    body.put("uid", uid);
                    mWithdrawals.add(body);
                    exchange.json(200, "{}");
                }
            } else if (isPay && "POST".equals(method)) {
                pay(exchange, uid, pay.group(1), body);
            } else {
                return false;
            }
        }
        return true;
    }

    private static String s(Map<String, Object> body, String key) {
        return String.valueOf(body.get(key));
    }

    /**
     * Whether the call carries sign = MD5(uid + fields + the user's dynamic key); answers the
     * refusal when not. The key is used up either way.
     */
    private boolean signed(StubExchange exchange, long uid, Map<String, Object> body, String fields) throws IOException {
        String key = mKeys.remove(uid);
        if (key == null) {
            exchange.error(400, "WALLET/DYNAMIC_KEY_REQUIRED", "请先获取动态密钥");
            return false;
        }
        if (!MD5.getMD5(uid + fields + key).equals(body.get("sign"))) {
            exchange.error(400, "WALLET/SIGN_ERROR", "签名错误");
            return false;
        }
        return true;
    }

    private Map<String, Object> check(long uid, String hash) {
        Password password = password(uid);
        Map<String, Object> result = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        if (password.lockedUntil > 0 && password.lockedUntil <= now) {
            password.lockedUntil = 0;
            password.left = TRIES;
        }
        if (password.lockedUntil > now) {
            result.put("pass", false);
            result.put("lock", true);
        } else if (password.hash != null && password.hash.equals(hash)) {
            password.left = TRIES;
            result.put("pass", true);
            result.put("lock", false);
        } else {
            password.left--;
            if (password.left == 0) {
                password.lockedUntil = now + LOCK_SECONDS * 1000;
            }
            result.put("pass", false);
            result.put("lock", password.left == 0);
        }
        result.put("remain_time", password.lockedUntil > now ? (password.lockedUntil - now + 999) / 1000 : 0);
        result.put("left_times", password.lockedUntil > now ? 0 : password.left);
        return result;
    }

    private void setPassword(StubExchange exchange, long uid, Map<String, Object> body) throws IOException {
        String old = body.get("old_password") == null ? "" : s(body, "old_password");
        if (!signed(exchange, uid, body, old.isEmpty() ? s(body, "password") : old + s(body, "password"))) {
            return;
        }
        Password password = password(uid);
        if (!old.isEmpty() && !old.equals(password.hash)) {
            exchange.error(400, "WALLET/PASSWORD_ERROR", "原支付密码错误");
            return;
        }
        password.hash = s(body, "password");
        password.left = TRIES;
        password.lockedUntil = 0;
        exchange.json(200, "{}");
    }

    private void pay(StubExchange exchange, long uid, String orderId, Map<String, Object> body) throws IOException {
        if (!mOrders.containsKey(orderId)) {
            exchange.error(404, "WALLET/ORDER_NOT_FOUND", "订单不存在");
            return;
        }
        if (!signed(exchange, uid, body, orderId + s(body, "password"))) {
            return;
        }
        Map<String, Object> result = check(uid, s(body, "password"));
        boolean paid = Boolean.TRUE.equals(result.get("pass")) && mPaymentsAccepted;
        if (paid) {
            mOrders.put(orderId, "PAID");
        }
        result.put("result", paid);
        exchange.json(200, MAPPER.writeValueAsString(result));
    }

    @Override
    public synchronized void reset() {
        mKeys.clear();
        mPasswords.clear();
        mExempt.clear();
        mWithdrawals.clear();
        mOrders.clear();
        mCertificates.clear();
        mPaymentsAccepted = false;
    }
}
