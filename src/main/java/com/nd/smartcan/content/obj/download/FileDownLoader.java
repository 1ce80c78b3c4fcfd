/*
 * Opens content-service downloads as streams for the transfer engine. getStream replaces the
 * placeholder with the configured download base url, lets authorize add credentials (none here;
 * subclasses add a session or token), then open connects, applies request properties, checks the
 * status and wraps the body with its length. The static connect and check are shared with the
 * uploader.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.download.IFileDownloader;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.Redirect;

/**
 * Downloads a content-service url without credentials (public files). "${ContentDownBaseUrl}" in
 * the url is the ContentDownBaseUrl of the cscom service config.
 */
public class FileDownLoader implements IFileDownloader {

    public static final String DOWN_BASE_URL = "${ContentDownBaseUrl}";

    @Override
    public ContentLengthInputStream getStream(String url, Object extra, Map<String, Object> requestProperties) throws Exception {
        // Substitution happens before authorize, so credentials are appended to the final url.
        return open(authorize(url.replace(DOWN_BASE_URL, CsManager.getDownBaseUrl())), requestProperties);
    }

    /**
     * The url with this downloader's credentials added.
     */
    protected String authorize(String url) {
        // Adds nothing here; subclasses override it to append a session or token parameter.
        return url;
    }

    protected ContentLengthInputStream open(String url, Map<String, Object> requestProperties) throws IOException {
        HttpURLConnection connection = connect(url);
        if (requestProperties != null) {
            for (Map.Entry<String, Object> property : requestProperties.entrySet()) {
                // Values are sent in their String.valueOf form, so a null value is sent as "null".
                connection.setRequestProperty(property.getKey(), String.valueOf(property.getValue()));
            }
        }
        check(connection);
        // getContentLengthLong gives -1 when the server sends no length.
        return new ContentLengthInputStream(connection.getInputStream(), connection.getContentLengthLong());
    }

    /**
     * A connection to the url as the signed-in user (sent to the stub server, see Redirect).
     */
    public static HttpURLConnection connect(String url) throws IOException {
        // The connection goes to the url rewritten by Redirect.apply, while Redirect.hostOf of the
        // given url travels in Redirect.HOST_HEADER; connect and each read time out after 15
        // seconds.
        HttpURLConnection connection = (HttpURLConnection) new URL(Redirect.apply(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty(Redirect.HOST_HEADER, Redirect.hostOf(url));
        // The current user's id from UCManager is sent in the ClientResource.UID_HEADER header.
        connection.setRequestProperty(ClientResource.UID_HEADER, String.valueOf(UCManager.getInstance().getCurrentUserId()));
        return connection;
    }

    /**
     * Throws an IOException with the server's answer when the request failed.
     */
    public static void check(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // Only statuses of 400 and up count as failure. getResponseCode sends the request if it
        // has not been sent yet, and any error body is read as UTF-8 into the message, e.g. "HTTP
        // 404: not found".
        if (status >= 400) {
            InputStream error = connection.getErrorStream();
            String body = "";
            if (error != null) {
                body = IOUtils.toString(error, StandardCharsets.UTF_8);
                error.close();
            }
            throw new IOException("HTTP " + status + ": " + body);
        }
    }
}
