package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's trade (billing) service: POST /v0.1/orders keeps the order (refused
 * when its amount is not positive) and answers {"order_id", "status"}. Billing answers "unpaid";
 * only test code may let it answer "paid" (setPaying).
 */
public class TradeService implements StubService {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final List<JsonNode> mOrders = new ArrayList<>();
    private boolean mPaying;

    /**
     * For tests only: whether orders get paid.
     */
    public synchronized void setPaying(boolean paying) {
        mPaying = paying;
    }

    public synchronized List<JsonNode> orders() {
        return new ArrayList<>(mOrders);
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        if (!"/v0.1/orders".equals(exchange.path()) || !"POST".equals(exchange.method())) {
            return false;
        }
        JsonNode order = MAPPER.readTree(exchange.body());
        if (order.path("pay").path("amount").asDouble() <= 0) {
            exchange.error(400, "TRADE/INVALID_AMOUNT", "金额必须大于 0");
            return true;
        }
        int id;
        boolean paid;
        synchronized (this) {
            mOrders.add(order);
            id = mOrders.size();
            paid = mPaying;
        }
        exchange.json(201, "{\"order_id\":\"" + id + "\",\"status\":\"" + (paid ? "paid" : "unpaid") + "\"}");
        return true;
    }

    @Override
    public synchronized void reset() {
        mOrders.clear();
        mPaying = false;
    }
}
