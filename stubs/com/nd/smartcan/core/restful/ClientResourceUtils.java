package com.nd.smartcan.core.restful;

import com.nd.smartcan.commons.util.language.JsonUtils;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the REST SDK's helpers.
 */
public final class ClientResourceUtils {

    private ClientResourceUtils() {
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The JSON text as an object of the type; a ResourceException when it is not of that shape.
     */
    public static <T> T stringToObj(String json, Class<T> type) throws ResourceException {
        try {
            return JsonUtils.json2pojo(json, type);
        } catch (Exception e) {
            throw new ResourceException("unreadable answer for " + type.getName(), e);
        }
    }

    public static String readFromInputStream(HttpResponse response) {
        try {
            InputStream in = response.getEntity().getContent();
            String text = IOUtils.toString(in, StandardCharsets.UTF_8);
            in.close();
            return text;
        } catch (Exception e) {
            return null;
        }
    }
}
