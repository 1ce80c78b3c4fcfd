package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's report service: POST /v0.1/report/cost?userId={uid} stores one app
 * start-time record (a JSON object) for the user; GET of the same path lists the user's records.
 */
public class ReportService implements StubService {

    private static final String PATH = "/v0.1/report/cost";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, List<Map<String, Object>>> mRecords = new LinkedHashMap<>();

    public synchronized List<Map<String, Object>> records(String userId) {
        List<Map<String, Object>> records = mRecords.get(userId);
        return records == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(records);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handle(StubExchange exchange) throws IOException {
        if (!PATH.equals(exchange.path())) {
            return false;
        }
        String userId = exchange.query("userId");
        if (userId == null || !userId.matches("\\d+")) {
            exchange.error(400, "REPORT/INVALID_USER", "userId must be a user id: " + userId);
            return true;
        }
        if ("GET".equals(exchange.method())) {
            exchange.json(200, MAPPER.writeValueAsString(records(userId)));
            return true;
        }
        Map<String, Object> record;
        try {
            record = MAPPER.readValue(exchange.body(), Map.class);
        } catch (Exception e) {
            exchange.error(400, "REPORT/INVALID_RECORD", "the record must be a JSON object");
            return true;
        }
        synchronized (this) {
            List<Map<String, Object>> records = mRecords.get(userId);
            if (records == null) {
                records = new ArrayList<>();
                mRecords.put(userId, records);
            }
            records.add(record);
        }
        exchange.json(201, MAPPER.writeValueAsString(record));
        return true;
    }

    @Override
    public synchronized void reset() {
        mRecords.clear();
    }
}
