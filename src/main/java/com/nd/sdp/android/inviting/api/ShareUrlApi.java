/*
 * Fetches a short URL for a shared link from the short_urls resource under the component's
 * serverNet property. The type and link go in as query values, and the answer is read into
 * ShareUrl.
 */
package com.nd.sdp.android.inviting.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.android.inviting.InvitingComponent;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The share-URL service at the component's serverNet: the short URL for a link shared one way
 * (wechat, message, qr_code).
 */
public class ShareUrlApi extends RestDao<ShareUrlApi.ShareUrl> {

    @Override
    protected String getResourceUri() {
        // If serverNet is "host", the resource is "host/short_urls". The property is read on every
        // call, so it comes from the map that onInit filled.
        return InvitingComponent.mPropertyMap.get("serverNet") + "/short_urls";
    }

    public ShareUrl requestShareUrl(String type, String url) throws DaoException, UnsupportedEncodingException {
        Map<String, Object> param = new HashMap<>();
        // Both values are URL-encoded as UTF-8 before they go into the map. UTF-8 is always
        // supported, so the declared encoding exception does not occur in practice.
        param.put("type", URLEncoder.encode(type, "UTF-8"));
        param.put("url", URLEncoder.encode(url, "UTF-8"));
        return get(param);
    }

    /**
     * Unknown fields in the answer are ignored, so only url is read and extra fields cause no
     * parse error.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ShareUrl {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
