package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The answers of the Maf-RestDao JS module: {"code": code, "data": the server's answer (parsed
 * when it is JSON)} on success, and for a failed request the HTTP status, the server's error
 * code and message, and the request's trace id.
 */
public final class RestDaoUtils {

    private RestDaoUtils() {
    }

    public static JSONObject returnResult(int code, String message) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("code", code);
        Object data = message;
        try {
            data = new JSONTokener(message).nextValue();
        } catch (JSONException | NullPointerException e) {
            // not JSON: kept as text
        }
        result.put("data", data instanceof JSONObject || data instanceof org.json.JSONArray ? data : message);
        return result;
    }

    public static JSONObject returnError(DaoException e, JSRestDao dao) throws JSONException {
        JSONObject result = new JSONObject();
        ExtraErrorInfo info = e.getExtraErrorInfo();
        result.put("code", e.getStatus());
        result.put("error_code", info == null ? null : info.getCode());
        result.put("message", info == null || info.getMessage() == null ? e.getMessage() : info.getMessage());
        result.put("trace_id", dao.getTraceId());
        return result;
    }
}
