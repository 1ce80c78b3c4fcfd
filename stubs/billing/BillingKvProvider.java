package billing;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the wallet and payment components' key-value data providers (billing): the coin
 * balances ("com.nd.sdp.component.wallet:coin", "com.nd.sdp.component.payment:coin") answer 0 for
 * every key, and "com.nd.sdp.component.payment:support_payment_channel" answers, for a query key
 * {"source_component_id","payment_channel"}, the queried channel as the one option. Each read also
 * tells the key's observers of the answer. Only test code sets a balance (set).
 */
public class BillingKvProvider extends KvDataProviderBase {

    public static final String WALLET_COIN = "com.nd.sdp.component.wallet:coin";
    public static final String PAYMENT_COIN = "com.nd.sdp.component.payment:coin";
    public static final String PAYMENT_CHANNELS = "com.nd.sdp.component.payment:support_payment_channel";

    private final String mName;
    private final Map<String, String> mValues = new LinkedHashMap<>();

    BillingKvProvider(String name) {
        mName = name;
    }

    /**
     * Registers the three providers in the data center.
     */
    public static void register(IDataCenter dataCenter) {
        dataCenter.registerKvProvider(new BillingKvProvider(WALLET_COIN));
        dataCenter.registerKvProvider(new BillingKvProvider(PAYMENT_COIN));
        dataCenter.registerKvProvider(new BillingKvProvider(PAYMENT_CHANNELS));
    }

    @Override
    public String getProviderName() {
        return mName;
    }

    public synchronized void set(String key, String value) {
        mValues.put(key, value);
    }

    @Override
    public String getString(String key) {
        String value;
        synchronized (this) {
            value = mValues.get(key);
        }
        if (value == null) {
            value = PAYMENT_CHANNELS.equals(mName) ? options(key) : "0";
        }
        notifyChange(key, value);
        return value;
    }

    private static String options(String key) {
        try {
            String channel = new JSONObject(key).getString("payment_channel");
            return new JSONObject().put("options", new org.json.JSONArray()
                    .put(new JSONObject().put("channel", channel))).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
