package com.nd.module_emotionmall.cs.emotion;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;

import java.io.File;
import java.io.IOException;

/**
 * Reads unpacked emotion packages: each folder holds its description in package.json.
 */
public final class EmotionPackageUtil {

    public static final String DESCRIPTION = "package.json";

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private EmotionPackageUtil() {
    }

    public static boolean isUnzipped(String dir) {
        return new File(dir, DESCRIPTION).isFile();
    }

    /**
     * The package's description, or null when the folder has none that can be read.
     */
    public static PackageWrap readPackage(String dir) {
        try {
            return MAPPER.readValue(new File(dir, DESCRIPTION), PackageWrap.class);
        } catch (IOException e) {
            return null;
        }
    }
}
