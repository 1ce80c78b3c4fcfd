/*
 * Computes a file's MD5 digest by streaming it through MessageDigest in 8 KiB blocks and formats
 * it as 32 lower-case hex digits.
 */
package com.nd.smartcan.content.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of files, as the content service signs them: lower-case hex.
 */
public final class Md5 {

    private Md5() {
    }

    public static String getFileMD5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff turns a signed byte such as -1 into 255, printed "ff", and %02x
            // pads 10 to "0a", so each byte gives exactly two digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
