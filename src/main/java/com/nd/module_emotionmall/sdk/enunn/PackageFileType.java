package com.nd.module_emotionmall.sdk.enunn;

/**
 * The files a package offers for download, by the name the server gives them.
 */
public enum PackageFileType {

    ZIP("zip");

    private final String value;

    PackageFileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
