/*
 * Gives JavaScript an HTTP GET client. appendHeaders stores headers in a per-instance map, and
 * each later get copies all stored headers onto a new NetworkRequest for the given url, then
 * performs it with the network client. A 2xx response succeeds with a JSON object holding the
 * status code and the body text. Other statuses and request errors fail with a JSON error built by
 * ErrorMsg2Js. Headers persist across calls, so they must be set before get.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;

import com.nd.android.smartcan.network.NetworkClientManager;
import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.js.IJsNewInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.JsSdkError;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient implements IJsNewInstance {
    private static final String TAG = HttpClient.class.getSimpleName();
    public static final String MODULE_NAME = "sdp.httpclient";
    /**
     * Accumulates across appendHeaders calls; a repeated key overwrites the earlier value, and no
     * entries are removed in this class.
     */
    private Map<String, String> mHeader = new HashMap<String, String>();
    private String mResourceURI;
    /**
     * Obtained once per instance from NetworkClientManager when the object is built.
     */
    private NetworkClientOkImpl mNetworkClient = NetworkClientManager.instance().getNetworkClient(null);

    public HttpClient() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void setConstructParam(JSONObject paramJson) {
    }

    @JsMethod(sync=false)
    public void appendHeaders(INativeContext cxt, JSONObject paramJson) {
        if (paramJson != null) {
            for (Iterator it = paramJson.keys(); it.hasNext();) {
                // Keys become strings by concatenation, and values come from optString, so
                // non-string JSON values are stored as their text form.
                String key = it.next() + "";
                String value = paramJson.optString(key);
                // Empty keys are dropped without failing the call.
                if (!ClientResourceUtils.isEmptyString(key)) {
                    mHeader.put(key, value);
                }
            }
            cxt.success("");
        } else {
            // A null params object fails with code -4 and stores nothing.
            cxt.fail(ErrorMsg2Js(-4, cxt.getContext()));
        }
    }

    @JsMethod(sync=false)
    public void get(final INativeContext cxt, JSONObject paramJson) {
        Logger.d(TAG, "get is called");
        String url = "";
        if (paramJson != null) {
            url = paramJson.optString("url");
        }
        // A missing url arrives as an empty string from optString, and a null params object keeps
        // the initial empty string, so both cases fail with -8.
        if (url == null || url.isEmpty()) {
            Logger.d(TAG, "url is wrong");
            cxt.fail(ErrorMsg2Js(-8, cxt.getContext()));
            return;
        }
        final NetworkRequest networkRequest = NetworkRequest.url(url);
        // 接口类型，暂时都用GET
        networkRequest.method(0);
        Set<Map.Entry<String, String>> entrys = mHeader.entrySet();
        Iterator itor = entrys.iterator();
        while (itor.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) itor.next();
            networkRequest.addHeader(entry.getKey(), entry.getValue());
        }
        // Runs synchronously on the calling thread
        Runnable t1 = new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                try {
                    Logger.d(TAG, "performRequest");
                    HttpResponse resp = mNetworkClient.performRequest(networkRequest);
                    StatusLine statusLine = resp.getStatusLine();
                    int statusCode = statusLine.getStatusCode();
                    String result = ClientResourceUtils.readFromInputStream(resp);
                    Logger.d(TAG, "statusCode=" + statusCode + " result=" + result);
                    JSONObject resultJson = new JSONObject();
                    try {
                        resultJson.put("code", statusCode);
                        resultJson.put("data", result);
                    } catch (JSONException e) {
                        Logger.w(TAG, "JSON put操作出错 " + e.getMessage());
                    }
                    // Only 200 to 299 count as success; a 404, for example, is passed straight to
                    // ErrorMsg2Js as the error code, so the message comes from JsSdkError's lookup
                    // for that number.
                    if (statusCode >= 200 && statusCode <= 299) {
                        cxt.success(resultJson);
                    } else {
                        Logger.d(TAG, "failed...................");
                        cxt.fail(ErrorMsg2Js(statusCode, cxt.getContext()));
                    }
                } catch (PerformException e) {
                    Logger.w(TAG, "performRequest() 出错 " + e.getMessage());
                    cxt.fail(ErrorMsg2Js(-1, cxt.getContext()));
                }

            }
        };
        t1.run();

    }

    /**
     * Builds the error object sent to JavaScript from a module name, the code and message looked
     * up in JsSdkError for errorCode, and the current local time as yyyy-MM-dd HH:mm:ss. If a put
     * fails, the partly filled object is still returned.
     */
    static JSONObject ErrorMsg2Js(int errorCode, Context context) {

        JSONObject jsErrItem = new JSONObject();
        try {
            jsErrItem.put("module", "sdp.appfactory");
            jsErrItem.put("code", JsSdkError.getInstance(context).getCode(errorCode));
            Date curDate = new Date(System.currentTimeMillis());
            jsErrItem.put("time",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate));
            jsErrItem.put("message", JsSdkError.getInstance(context).getMessage(errorCode));

        } catch (JSONException e) {
            Logger.w(TAG, "JSON put操作出错 " + e.getMessage());
        }
        return jsErrItem;
    }

}
