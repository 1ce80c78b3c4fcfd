/*
 * Forwards the list results of a CacheDao read to a JavaScript caller through INativeContext, in
 * the same way as the single-object listener. Cached and server lists are passed to notify as
 * List.toString text, and done reports success. onException reports failure as a JSON text holding
 * the exception message and the DAO's trace id.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import android.os.Handler;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.js.INativeContext;

import java.util.List;
import java.util.Map;

public class XListDataRetrieveListener implements IListDataRetrieveListener<String> {

    static final String TAG = XListDataRetrieveListener.class.getSimpleName();
    INativeContext mContext;
    private CacheDao mCacheDao;

    public XListDataRetrieveListener(INativeContext context, CacheDao cacheDao) {
        mContext = context;
        mCacheDao = cacheDao;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCacheDataRetrieve(List<String> models, Map<String, Object> global, boolean isExpire) {
        Logger.v(TAG, "onCacheDataRetrieve");
        mContext.notify(models.toString());
    }

    @Override
    public void onServerDataRetrieve(List<String> models, Map<String, Object> global) {
        Logger.v(TAG, "onServerDataRetrieve");
        mContext.notify(models.toString());
    }

    @Override
    public void done() {
        Logger.v(TAG, "done");
        mContext.success(ProtocolUtils.getSuccessMessage(true));
    }

    @Override
    public void onException(Exception ex) {
        Logger.v(TAG, "onException");
        mContext.fail("{\"result\":false,\"message\":\"" + ex.getMessage()+ "\",\"trace_id\":\"" + mCacheDao.getTraceId() + "\"}");
    }

    @Override
    public Handler getCallBackLooperHandler() {
        return null;
    }

}
