package com.nd.sdp.star.wallet.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The payment password as it leaves the device: the SHA-256 (lower-case hex) of uid + PIN.
 */
public class PasswordHasher {

    public static String hash(String uidAndPin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(uidAndPin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
