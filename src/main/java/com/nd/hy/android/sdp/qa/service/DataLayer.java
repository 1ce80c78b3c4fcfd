package com.nd.hy.android.sdp.qa.service;

/**
 * The Q&A data layer: its services on the Q&A server (eqa_host), set up by the Q&A component.
 */
public class DataLayer {

    private static DataLayer sInstance;

    private final QaService mQaService;
    private final QaWebService mQaWebService;

    public DataLayer(String host) {
        QaClient client = new QaClient(host + "/v1");
        mQaService = new QaService(client);
        mQaWebService = new QaWebService(client);
    }

    public static synchronized void setInstance(DataLayer dataLayer) {
        sInstance = dataLayer;
    }

    public static synchronized DataLayer getInstance() {
        return sInstance;
    }

    public QaService getQaService() {
        return mQaService;
    }

    public QaWebService getQaWebService() {
        return mQaWebService;
    }
}
