package com.nd.smartcan.appfactory.vm;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A page url, protocol://plugin/page?key=value#seq: the protocol is the scheme, the plugin the
 * component id, the page the path.
 */
public class PageUri {

    private final String mPageUrl;
    private String mProtocol;
    private String mPlugin;
    private String mPageName;
    private String mPageSeq;
    private final Map<String, String> mParam = new LinkedHashMap<>();

    public PageUri(String pageUrl) {
        mPageUrl = pageUrl;
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        int schemeEnd = pageUrl.indexOf("://");
        // A url with no "://", or one that starts with it, leaves protocol, plugin, page and
        // sequence null.
        if (schemeEnd <= 0) {
            return;
        }
        mProtocol = pageUrl.substring(0, schemeEnd);
        String rest = pageUrl.substring(schemeEnd + 3);
        // The sequence is cut off first, so a '?' after '#' belongs to the sequence, not to the
        // parameters.
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            mPageSeq = rest.substring(hash + 1);
            rest = rest.substring(0, hash);
        }
        int query = rest.indexOf('?');
        if (query >= 0) {
            // parseParam receives the text from '?' onward and finds the query there; the values
            // stay URL-encoded.
            mParam.putAll(ProtocolUtils.parseParam(rest.substring(query)));
            rest = rest.substring(0, query);
        }
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            mPlugin = rest.substring(0, slash);
            mPageName = rest.substring(slash + 1);
        } else {
            // With no slash, the whole rest is the plugin and the page is "".
            mPlugin = rest;
            mPageName = "";
        }
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public String getProtocol() {
        return mProtocol;
    }

    public String getPlugin() {
        return mPlugin;
    }

    public String getPageName() {
        return mPageName;
    }

    public String getPageSeq() {
        return mPageSeq;
    }

    /**
     * Returns the live map: changes made through it change this uri's parameters.
     */
    public Map<String, String> getParam() {
        return mParam;
    }

    public Map<String, String> getParamHaveURLDecoder() {
        // The result is a HashMap, so the url's parameter order is lost here.
        Map<String, String> decoded = new HashMap<>();
        for (Map.Entry<String, String> entry : mParam.entrySet()) {
            decoded.put(entry.getKey(), ProtocolUtils.UriDecode(entry.getValue()));
        }
        return decoded;
    }

    /**
     * The URL-decoded value of one parameter, or null when the url has none.
     */
    public String getParamHaveURLDecoder(String key) {
        String value = mParam.get(key);
        return value == null ? null : ProtocolUtils.UriDecode(value);
    }

    public void setParam(Map<String, String> param) {
        if (param != null) {
            mParam.putAll(param);
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mProtocol) && !TextUtils.isEmpty(mPlugin);
    }

    public URI getURI() {
        try {
            // Returns null when the url is null or is not a valid URI, such as one that holds a
            // space.
            return new URI(mPageUrl);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return mPageUrl;
    }
}
