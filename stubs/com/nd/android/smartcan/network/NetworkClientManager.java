package com.nd.android.smartcan.network;

/**
 * Stand-in for the network SDK: hands out the app's HTTP client.
 */
public final class NetworkClientManager {

    private static final NetworkClientManager INSTANCE = new NetworkClientManager();

    private final NetworkClientOkImpl mClient = new NetworkClientOkImpl();

    private NetworkClientManager() {
    }

    public static NetworkClientManager instance() {
        return INSTANCE;
    }

    public NetworkClientOkImpl getNetworkClient(String name) {
        return mClient;
    }
}
