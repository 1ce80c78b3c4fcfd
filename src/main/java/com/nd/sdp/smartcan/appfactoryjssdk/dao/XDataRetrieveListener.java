/*
 * Forwards the results of a single-object CacheDao read to a JavaScript caller through
 * INativeContext. Cached and server models are each passed to notify as their toString text, and
 * done reports success with ProtocolUtils' success message. onException reports failure as a JSON
 * text carrying the exception message and the DAO's trace id. Both fields are set once in the
 * constructor and shared by every callback.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import android.os.Handler;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.js.INativeContext;

public class XDataRetrieveListener implements IDataRetrieveListener {

    static final String TAG = XDataRetrieveListener.class.getSimpleName();
    private INativeContext mContext;
    private CacheDao mCacheDao;

    public XDataRetrieveListener(INativeContext context, CacheDao cacheDao) {
        mContext = context;
        mCacheDao = cacheDao;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCacheDataRetrieve(Object model, boolean isExpire) {
        Logger.v(TAG, "onCacheDataRetrieve");
        mContext.notify(model.toString());
    }

    @Override
    public void onServerDataRetrieve(Object model) {
        Logger.v(TAG, "onServerDataRetrieve");
        mContext.notify(model.toString());
    }

    @Override
    public void done() {
        Logger.v(TAG, "done");
        mContext.success(ProtocolUtils.getSuccessMessage(true));
    }

    @Override
    public void onException(Exception ex) {
        Logger.v(TAG, "onException");
        // The trace id is read from the DAO when the failure arrives, not when the listener is
        // built.
        mContext.fail("{\"result\":false,\"message\":\"" + ex.getMessage()+ "\",\"trace_id\":\"" + mCacheDao.getTraceId() + "\"}");
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }

}
