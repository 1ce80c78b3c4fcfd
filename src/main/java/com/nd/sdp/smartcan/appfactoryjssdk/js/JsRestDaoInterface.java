/*
 * Exposes REST get, post, put, patch and delete calls to JavaScript under the entry name returned
 * by getEntryName. Each verb reads uri, param and, where used, id and data from the params, and
 * rejects a null params object or a blank uri with code 600. It then runs the request on a new
 * JSRestDao, passing options from getOption. A returned string is wrapped with code 200 by
 * returnString and passed to success. A DaoException is turned into an error object by
 * returnError, using the same DAO, and passed to fail.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.smartcan.appfactoryjssdk.dao.RestDaoUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsRestDaoInterface implements IJsModule {

    public JsRestDaoInterface() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Copies every entry of the params' "options" object into a map and adds
     * "_maf_no_authorization" as false when it is absent. For example, options {"a":1} give {a=1,
     * _maf_no_authorization=false}, while an explicit true is kept. A null params object or
     * missing options still yield the one default entry.
     */
    public static Map<String, Object> getOption(JSONObject paramJson) {
        Map<String, Object> map = new HashMap<String, Object>();

        if (paramJson != null) {
            JSONObject jsonOption = paramJson.optJSONObject("options");
            if (jsonOption != null) {
                for (Iterator<?> iterator = jsonOption.keys(); iterator.hasNext();) {
                    String key = ((String) iterator.next()).toString();
                    // opt keeps each JSON value's own type, so nested objects and numbers reach
                    // the DAO unconverted.
                    Object value = jsonOption.opt(key);

                    map.put(key, value);
                }
            }
        }

        if (!map.containsKey("_maf_no_authorization")) {
            map.put("_maf_no_authorization", false);
        }

        return map;
    }

    private static final String TAG = "JsRestDaoInterface";
    /**
     * Holds two names separated by a comma, which getEntryName returns as they stand.
     */
    private static final String MODULE_NAME = "Maf-RestDao,sdp.restDao";

    @JsMethod(sync = false)
    public void get(INativeContext context, JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(returnString(ERROR_CODE, "param is null"));
            return ;
        }

        String strUri = paramJson.optString("uri");
        String strObjID = paramJson.optString("id");   //rest uri后边的指定参数
        String strParam = paramJson.optString("param"); //指定查询参数。

        // isEmpty trims, so a uri made only of spaces is rejected, as is a missing one, which
        // optString gives as an empty string.
        if (isEmpty(strUri)) {
            Logger.w(TAG, "uri is null");
            context.fail(returnString(ERROR_CODE, "uri is null"));
            return ;
        }

        // A new DAO is made for each call, and on failure this same instance is handed to
        // returnError, so the error is built from the DAO that ran the request.
        JSRestDao dao = new JSRestDao();

        try {
            // A missing id or param arrives as an empty string from optString.
            String result = dao.get(strUri, strObjID, strParam, getOption(paramJson));
            context.success(returnString(SUCCESS_CODE, result));
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            context.fail(returnError(e, dao));
        }
    }

    @JsMethod(sync = false)
    public void post(INativeContext context, JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(returnString(ERROR_CODE, "param is null"));
            return ;
        }

        String strUri = paramJson.optString("uri");
        String strData = paramJson.optString("data");
        String strParam = paramJson.optString("param"); //指定查询参数。

        if (isEmpty(strUri)) {
            Logger.w(TAG, "uri is null");
            context.fail(returnString(ERROR_CODE, "uri is null"));
            return ;
        }

        JSRestDao dao = new JSRestDao();

        try {
            // The argument order differs from get: post takes param before data and has no id.
            String result = dao.post(strUri, strParam, strData, getOption(paramJson));
            context.success(returnString(SUCCESS_CODE, result));
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            context.fail(returnError(e, dao));
        }
    }

    @JsMethod(sync = false)
    public void put(INativeContext context, JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(returnString(ERROR_CODE, "param is null"));
            return ;
        }

        String strUri = paramJson.optString("uri");
        String strData = paramJson.optString("data");
        String strParam = paramJson.optString("param"); //指定查询参数。
        String strObjID = paramJson.optString("id");   //rest uri后边的指定参数

        if (isEmpty(strUri)) {
            Logger.w(TAG, "uri is null");
            context.fail(returnString(ERROR_CODE, "uri is null"));
            return ;
        }

        JSRestDao dao = new JSRestDao();

        try {
            // put and patch share one argument order: uri, id, param, data, options.
            String result = dao.put(strUri, strObjID, strParam, strData, getOption(paramJson));
            context.success(returnString(SUCCESS_CODE, result));
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            context.fail(returnError(e, dao));
        }
    }

    @JsMethod(sync = false)
    public void patch(INativeContext context, JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(returnString(ERROR_CODE, "param is null"));
            return ;
        }

        String strUri = paramJson.optString("uri");
        String strData = paramJson.optString("data");
        String strParam = paramJson.optString("param"); //指定查询参数。
        String strObjID = paramJson.optString("id");   //rest uri后边的指定参数

        if (isEmpty(strUri)) {
            Logger.w(TAG, "uri is null");
            context.fail(returnString(ERROR_CODE, "uri is null"));
            return ;
        }

        JSRestDao dao = new JSRestDao();

        try {
            String result = dao.patch(strUri, strObjID, strParam, strData, getOption(paramJson));
            context.success(returnString(SUCCESS_CODE, result));
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            context.fail(returnError(e, dao));
        }
    }

    @JsMethod(sync = false)
    public void delete(INativeContext context, JSONObject paramJson) {
        if (paramJson == null) {
            Logger.w(TAG, "param is null");
            context.fail(returnString(ERROR_CODE, "param is null"));
            return ;
        }

        String strUri = paramJson.optString("uri");
        String strObjID = paramJson.optString("id");   //rest uri后边的指定参数
        String strParam = paramJson.optString("param"); //指定查询参数。

        if (isEmpty(strUri)) {
            Logger.w(TAG, "uri is null");
            context.fail(returnString(ERROR_CODE, "uri is null"));
            return ;
        }

        JSRestDao dao = new JSRestDao();

        try {
            String result = dao.delete(strUri, strObjID, strParam, getOption(paramJson));
            context.success(returnString(SUCCESS_CODE, result));
        } catch (DaoException e) {
            Logger.e(TAG, e.getMessage());
            context.fail(returnError(e, dao));
        }
    }

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * 200 marks a DAO result passed to success; 600 marks the local validation failures for null
     * params or a blank uri.
     */
    private static final int SUCCESS_CODE = 200;
    private static final int ERROR_CODE = 600;

    private static final int ERROR_CODE_RESULT_NULL = 666;

    /**
     * Returns an empty JSONObject instead of failing when RestDaoUtils throws JSONException, so
     * success or fail still receives an object.
     */
    public JSONObject returnString(int errorCode, String msg) {
        JSONObject result = new JSONObject();

        try {
        	 result = RestDaoUtils.returnResult(errorCode, msg);
        } catch (JSONException e) {
        	Logger.e(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * Uses the same fallback as returnString: RestDaoUtils converts the DAO error, and a
     * JSONException leaves an empty object.
     */
    public static JSONObject returnError(DaoException e, JSRestDao dao) {
        JSONObject result = new JSONObject();

        try {
        	 result = RestDaoUtils.returnError(e, dao);
        } catch (JSONException e1) {
        	Logger.e(TAG, e1.getMessage());
        }

        return result;
    }

    /**
     * True for null or whitespace-only text; for example, "  " gives true and " a " gives false.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
