/*
 * Turns text into the hex form of its SHA-256 digest, so two equal texts always give equal
 * strings.
 */
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes text the way the getHash entries are written: SHA-256, as 64 lower-case hex digits.
 */
public final class HashUtils {
    /**
     * Null for a null text.
     */
    public static String sha256Hex(String text) {
        if (text == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Encodes as UTF-8 so the hash does not depend on the device's default charset.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps the leading zero and gives two digits for negative bytes too: 10
                // gives "0a" and -1 gives "ff", so 32 digest bytes make 64 digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no checked handler.
            throw new IllegalStateException(e);
        }
    }
}
