/*
 * Test key-value data provider that keeps string values in a map, named NAME and listed under the
 * filter balance, so the JS SDK can find and read it.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A key-value provider as a component registers one: balances by currency, filter "balance".
 */
public class CoinProvider extends KvDataProviderBase {

    public static final String NAME = "com.nd.test.wallet:coin";

    private final Map<String, String> mValues = new HashMap<>();

    @Override
    public String getProviderName() {
        return NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return Arrays.asList("balance");
    }

    @Override
    public String getString(String key) {
        return mValues.get(key);
    }

    /**
     * The value is stored before notifyChange, so an observer that reads getString back sees the
     * new value.
     */
    public void set(String key, String value) {
        mValues.put(key, value);
        notifyChange(key, value);
    }
}
