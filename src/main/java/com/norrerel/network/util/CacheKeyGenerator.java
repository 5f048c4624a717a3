/*
 * Hashes the request text with MD5 and writes each of the 16 digest bytes as two lowercase hex
 * digits, which gives a 32-character key.
 */
package com.norrerel.network.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache keys of HttpEngine: the MD5 (hex) of the request's JSON form.
 */
public class CacheKeyGenerator {

    public static String generate(String requestInfo) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(requestInfo).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the byte into an int from 0 to 255, so -1 prints as "ff" and 5 as
                // "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
