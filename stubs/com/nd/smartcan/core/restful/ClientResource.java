package com.nd.smartcan.core.restful;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.language.JsonUtils;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Redirect;

/**
 * Stand-in for the maker's REST client: one HTTP request to the url (sent to the stub server, see
 * stubserver.Redirect), with the signed-in user's id in the X-Stub-Uid header unless the option
 * "_maf_no_authorization" is true. A status of 400 or more raises a ResourceException holding the
 * server's error.
 */
public class ClientResource {

    public static final String UID_HEADER = "X-Stub-Uid";

    private final String mUrl;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private Map<String, Object> mOptions = new LinkedHashMap<>();
    private String mBody;
    private ParamsType mParamsType = ParamsType.JSON;
    private int mConnectionTimeout = 15000;
    private int mRetryAttempts;

    public ClientResource(String url) {
        mUrl = url;
    }

    /**
     * The certificate and protocol are ignored in this stub, so the connection is opened from the
     * redirected url alone, with no TLS settings of its own.
     */
    public ClientResource(String url, String certificate, String protocol) {
        this(url);
    }

    public String getUrl() {
        return mUrl;
    }

    public void addField(String body) {
        mBody = body;
    }

    /**
     * The object (a map, a list, a bean) sent as its JSON text.
     */
    public void addField(Object body) {
        try {
            mBody = JsonUtils.obj2json(body);
        } catch (Exception e) {
            throw new IllegalArgumentException("not JSON: " + body, e);
        }
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public void setCustomRequestHead(String name, String value) {
        mHeaders.put(name, value);
    }

    public void setOptions(Map<String, Object> options) {
        mOptions = options == null ? new LinkedHashMap<String, Object>() : options;
    }

    public void setParamsType(ParamsType paramsType) {
        mParamsType = paramsType;
    }

    /**
     * The delay is ignored in this stub, so a retry after a failure that got no answer starts at
     * once.
     */
    public void setRetryDelay(int millis) {
    }

    public void setRetryAttempts(int attempts) {
        mRetryAttempts = attempts;
    }

    public void setConnectionTimeout(int millis) {
        mConnectionTimeout = millis;
    }

    public String get() throws ResourceException {
        return request("GET");
    }

    public <T> T get(Class<T> type) throws ResourceException {
        return ClientResourceUtils.stringToObj(get(), type);
    }

    public String post() throws ResourceException {
        return request("POST");
    }

    public <T> T post(Class<T> type) throws ResourceException {
        return ClientResourceUtils.stringToObj(post(), type);
    }

    public String put() throws ResourceException {
        return request("PUT");
    }

    public <T> T put(Class<T> type) throws ResourceException {
        return ClientResourceUtils.stringToObj(put(), type);
    }

    public String patch() throws ResourceException {
        return request("PATCH");
    }

    public <T> T patch(Class<T> type) throws ResourceException {
        return ClientResourceUtils.stringToObj(patch(), type);
    }

    public String delete() throws ResourceException {
        return request("DELETE");
    }

    private String request(String method) throws ResourceException {
        ResourceException last = null;
        for (int attempt = 0; attempt <= mRetryAttempts; attempt++) {
            try {
                return send(method);
            } catch (ResourceException e) {
                if (e.getStatus() != 0) {
                    throw e;
                }
                last = e;
            }
        }
        throw last;
    }

    private String send(String method) throws ResourceException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Redirect.apply(mUrl)).openConnection();
            if ("PATCH".equals(method)) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
            } else {
                connection.setRequestMethod(method);
            }
            connection.setConnectTimeout(mConnectionTimeout);
            connection.setReadTimeout(mConnectionTimeout);
            connection.setRequestProperty(Redirect.HOST_HEADER, Redirect.hostOf(mUrl));
            if (!Boolean.TRUE.equals(mOptions.get("_maf_no_authorization"))) {
                connection.setRequestProperty(UID_HEADER, String.valueOf(UCManager.getInstance().getCurrentUserId()));
            }
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (mBody != null && !"GET".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", mParamsType == ParamsType.FORM
                        ? "application/x-www-form-urlencoded" : "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(mBody.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = read(in);
            if (status >= 400) {
                throw new ResourceException(status, method + " " + mUrl + " answered " + status + ": " + text, errorInfo(text));
            }
            return text;
        } catch (IOException e) {
            throw new ResourceException(method + " " + mUrl + " failed: " + e, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static ExtraErrorInfo errorInfo(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new ExtraErrorInfo(json.optString("code", null), json.optString("message", null));
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
