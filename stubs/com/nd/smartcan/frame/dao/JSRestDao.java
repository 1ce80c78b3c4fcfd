package com.nd.smartcan.frame.dao;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the data layer SDK's REST access for web pages: the request goes to uri[/id] with
 * the query param (a query string, or a JSON object of its pairs) and the body data, through the
 * REST client with the page's options; the answer's text is returned. Each request gets a trace
 * id, sent in the X-Trace-Id header.
 */
public class JSRestDao {

    private String mTraceId;

    public String getTraceId() {
        return mTraceId;
    }

    public String get(String uri, String id, String param, Map<String, Object> options) throws DaoException {
        return send("GET", uri, id, param, null, options);
    }

    public String post(String uri, String param, String data, Map<String, Object> options) throws DaoException {
        return send("POST", uri, null, param, data, options);
    }

    public String put(String uri, String id, String param, String data, Map<String, Object> options) throws DaoException {
        return send("PUT", uri, id, param, data, options);
    }

    public String patch(String uri, String id, String param, String data, Map<String, Object> options) throws DaoException {
        return send("PATCH", uri, id, param, data, options);
    }

    public String delete(String uri, String id, String param, Map<String, Object> options) throws DaoException {
        return send("DELETE", uri, id, param, null, options);
    }

    private static String query(String param) throws DaoException {
        if (TextUtils.isEmpty(param) || !param.trim().startsWith("{")) {
            return param;
        }
        try {
            JSONObject json = new JSONObject(param);
            StringBuilder sb = new StringBuilder();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(json.optString(key), "UTF-8"));
            }
            return sb.toString();
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new DaoException(0, "param is not a JSON object: " + param, null);
        }
    }

    private String send(String method, String uri, String id, String param, String data, Map<String, Object> options) throws DaoException {
        StringBuilder url = new StringBuilder(uri);
        if (!TextUtils.isEmpty(id)) {
            url.append(uri.endsWith("/") ? "" : "/").append(id);
        }
        String query = query(param);
        if (!TextUtils.isEmpty(query)) {
            url.append(uri.contains("?") ? '&' : '?').append(query);
        }
        mTraceId = UUID.randomUUID().toString();
        ClientResource resource = new ClientResource(url.toString());
        resource.setOptions(options);
        resource.addHeader("X-Trace-Id", mTraceId);
        if (data != null) {
            resource.addField(data);
        }
        try {
            switch (method) {
                case "POST":
                    return resource.post();
                case "PUT":
                    return resource.put();
                case "PATCH":
                    return resource.patch();
                case "DELETE":
                    return resource.delete();
                default:
                    return resource.get();
            }
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
