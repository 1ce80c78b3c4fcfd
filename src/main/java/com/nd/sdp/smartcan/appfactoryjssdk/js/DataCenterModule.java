/*
 * Exposes two synchronous JavaScript calls that look up key-value and list data providers in the
 * app's data center by a filter name and return their names as a JSON string. The data center is
 * fetched in setConstructParam and kept in a field; checkParam and both lookups work from it.
 * Every outcome is returned as a string: either the name list or a standard error text for this
 * module built by getJsSdkErrorStr, with -1, -3 or -4 as the code.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DataCenterModule implements IJsNewInstance {
    private static final String TAG = DataCenterModule.class.getSimpleName();
    public static final String MODULE_NAME = "sdp.dataCenter";
    private static final String JSON_FILTERNAME = "filterName";
    /**
     * Stays null until setConstructParam runs; while it is null, every lookup returns the -1 error
     * through checkParam.
     */
    private IDataCenter dataCenter;

    public DataCenterModule() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setConstructParam(JSONObject paramJson) {
        // The incoming JSON is ignored; only the shared AppFactory data center is needed.
        dataCenter = AppFactory.instance().getDataCenter();

    }

    /**
     * Returns null when both the data center and the params are present, and an error text
     * otherwise. The params check runs second, so when both are missing the -3 code replaces -1.
     */
    private String  checkParam( JSONObject paramJson){
        String rtnVal =null;
        if(dataCenter==null){
            Logger.e(TAG,   "dataCenter is null，getKVProviderNames fail" );
            rtnVal = getJsSdkErrorStr(-1);
        }

        if(paramJson==null){
            Logger.e(TAG,  "param is null" );
            rtnVal = getJsSdkErrorStr(-3);
        }
        return rtnVal;

    }

    @JsMethod(sync=true)
    public String  getKVProviderNames( INativeContext context, JSONObject paramJson){
        String providerNames = null;
        String rtnVal =checkParam( paramJson);
        if(rtnVal!=null){
            return rtnVal;
        }
            // optString yields an empty string for a missing key, so an absent filterName lands in
            // the -4 branch just like an empty one.
            String filterName = paramJson.optString(JSON_FILTERNAME);
            if(TextUtils.isEmpty(filterName)){
                Logger.e(TAG,   "filterName is null ， getKVProviderNames fail" );
                return  getJsSdkErrorStr(-4);
            }
        try {
            List<IKvDataProvider> lIKvDataProviders  =dataCenter.queryKvProviderByFilter(filterName);
            // A null or empty provider list returns -4, while a list whose names are all empty
            // returns -1.
            if(lIKvDataProviders!=null && (!lIKvDataProviders.isEmpty())){
                List<String> providerName = new ArrayList<String>();
                // Providers with a null or empty name are skipped; for example, names "a", "" and
                // "b" give a JSON list of "a" and "b".
                for (IKvDataProvider item : lIKvDataProviders ){
                    String tempItem = item.getProviderName();
                    if(TextUtils.isEmpty(tempItem)){
                        Logger.e(TAG, "providerName is null" );
                        continue;
                    }
                    providerName.add(tempItem);
                }
                if(providerName.isEmpty()){
                    Logger.e(TAG,   "the providerName list has get is empty ,getKVProviderNames fail" );
                    providerNames =  getJsSdkErrorStr(-1);
                }else{
                    providerNames =JsonUtils.list2jsonStr(providerName);
                }
            }else{
                Logger.e(TAG,   "the list has get is empty  ， getKVProviderNames fail" );
                providerNames =getJsSdkErrorStr(-4);
            }
        }catch (Exception e) {
            Logger.e(TAG, " getKVProviderNames fail "+e.getMessage() );
            providerNames =getJsSdkErrorStr(-1);
        }

    return providerNames;
    }

    @JsMethod(sync=true)
    public String  getListProviderNames( INativeContext context, JSONObject paramJson){
        String providerNames = null;
        String rtnVal =checkParam( paramJson);
        if(rtnVal!=null){
            return rtnVal;
        }
        String filterName = paramJson.optString(JSON_FILTERNAME);
        if(TextUtils.isEmpty(filterName)){
            Logger.e(TAG,   "filterName is null ， getListProviderNames fail" );
            return getJsSdkErrorStr(-4);
        }
        try {
            // Follows the same flow as getKVProviderNames, applied to list providers, with the
            // same error codes.
            List<IListDataProvider> lIListDataProviders = dataCenter.queryListProviderByFilter(filterName);

            if(lIListDataProviders!=null && (!lIListDataProviders.isEmpty())){
                List<String> providerName = new ArrayList<String>();
                for (IListDataProvider item : lIListDataProviders ){
                    String tempItem = item.getProviderName();
                    if(TextUtils.isEmpty(tempItem)){
                        Logger.e(TAG, "providerName is empty" );
                        continue;
                    }
                    providerName.add(tempItem);
                }
                if(providerName.isEmpty()){
                    Logger.e(TAG,   "the list has get is empty  ， getListProviderNames fail" );
                    providerNames =getJsSdkErrorStr(-1);
                }else{
                    providerNames =JsonUtils.list2jsonStr(providerName);
                }
            }else{
                Logger.e(TAG,   "the list has get is empty， getListProviderNames fail" );
                providerNames =getJsSdkErrorStr(-4);
            }
        }catch (Exception e) {
            Logger.e(TAG,   "getListProviderNames fail "+e.getMessage()  );
            providerNames =getJsSdkErrorStr(-1);
        }

        return providerNames;
    }
    /**
     * 组装错误信息
     * @param errorCode
     * @return
     */
    private String getJsSdkErrorStr(int errorCode) {
        return  JsSdkError.getStdErrMsg(errorCode, MODULE_NAME).toString();
    }

}
