package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the REST SDK's helpers.
 */
public final class ClientResourceUtils {

    static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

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
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            throw new ResourceException("unreadable answer for " + type.getName(), e);
        }
    }

    public static String readFromInputStream(HttpResponse response) {
        try {
            InputStream in = response.getEntity().getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
