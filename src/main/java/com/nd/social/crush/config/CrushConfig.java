package com.nd.social.crush.config;

/**
 * Crush settings.
 */
public class CrushConfig {

    /**
     * The organisation that users are read in.
     */
    public static final String USER_SCOPE = "uc.sdp.nd";
}
