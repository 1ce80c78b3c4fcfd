package com.nd.smartcan.frame.js;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JS bridge SDK's error table: the standard error a JS module answers with,
 * {"code": code, "domain": module, "message": text}. The codes are the bridge's: -1 the call
 * failed, -3 no parameter, -4 a wrong parameter or no value, -8 a wrong url; any other code (an
 * HTTP status, for example) keeps its number.
 */
public final class JsSdkError {

    private static final JsSdkError INSTANCE = new JsSdkError();

    private JsSdkError() {
    }

    public static JsSdkError getInstance(Context context) {
        return INSTANCE;
    }

    public int getCode(int code) {
        return code;
    }

    public String getMessage(int code) {
        switch (code) {
            case -1:
                return "操作失败";
            case -3:
                return "参数为空";
            case -4:
                return "参数错误或数据不存在";
            case -8:
                return "url错误";
            default:
                return "请求失败，错误码 " + code;
        }
    }

    public static JSONObject getStdErrMsg(int code, String module) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", INSTANCE.getCode(code));
            error.put("domain", module);
            error.put("message", INSTANCE.getMessage(code));
        } catch (JSONException e) {
            // names and values are never null here
        }
        return error;
    }
}
