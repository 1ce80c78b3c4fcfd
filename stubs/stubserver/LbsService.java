package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's reverse geocoding (GET /v3/geocode/regeo?location=lng,lat): the address of
 * the nearest known place within a kilometre, or "" when none is that near.
 */
public class LbsService implements StubService {

    private static final double NEAR_DEGREES = 0.01;

    private final List<double[]> mPlaces = new ArrayList<>();
    private final List<String> mAddresses = new ArrayList<>();

    public synchronized void putPlace(double latitude, double longitude, String address) {
        mPlaces.add(new double[]{latitude, longitude});
        mAddresses.add(address);
    }

    @Override
    public boolean handle(StubExchange exchange) throws IOException {
        if (!"/v3/geocode/regeo".equals(exchange.path())) {
            return false;
        }
        String[] location = String.valueOf(exchange.query("location")).split(",");
        double longitude = Double.parseDouble(location[0]);
        double latitude = Double.parseDouble(location[1]);
        String address = "";
        double best = NEAR_DEGREES;
        synchronized (this) {
            for (int i = 0; i < mPlaces.size(); i++) {
                double distance = Math.hypot(mPlaces.get(i)[0] - latitude, mPlaces.get(i)[1] - longitude);
                if (distance < best) {
                    best = distance;
                    address = mAddresses.get(i);
                }
            }
        }
        // The reply holds only status and formatted_address in this stub, unlike AMap's regeo,
        // whose response also carries info, infocode and an addressComponent object.
        exchange.json(200, "{\"status\":\"1\",\"regeocode\":{\"formatted_address\":" + StubJson.quote(address) + "}}");
        return true;
    }

    @Override
    public synchronized void reset() {
        mPlaces.clear();
        mAddresses.clear();
    }
}
