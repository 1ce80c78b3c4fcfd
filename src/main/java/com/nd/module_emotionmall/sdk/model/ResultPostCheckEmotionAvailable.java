package com.nd.module_emotionmall.sdk.model;

/**
 * Whether the user may use a package; error holds the server's reason when not.
 */
public class ResultPostCheckEmotionAvailable {

    public boolean available;
    public String pkgId;
    public String error;

    public ResultPostCheckEmotionAvailable() {
    }
}
