package com.unionpay.tsmservice.utils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TSM addon's native key-exchange library. mSK makes this process's session
 * key, rER wraps it for the service's reply, dMG unwraps the service's answer, sSK keeps the
 * current serial and uSKT the serial of each package.
 */
public final class IUPJniInterface {
    private static String sessionKey;
    private static String serial;
    private static final Map<String, String> SERIALS = new HashMap<String, String>();

    private IUPJniInterface() {
    }

    public static synchronized String mSK() {
        if (sessionKey == null) {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            StringBuilder sb = new StringBuilder();
            for (byte b : key) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            sessionKey = sb.toString();
        }
        return sessionKey;
    }

    public static String rER(String keyData, String key) {
        return keyData == null ? key : keyData + key;
    }

    public static String dMG(String data) {
        return data;
    }

    public static synchronized void sSK(String value) {
        serial = value;
    }

    public static synchronized void uSKT(String packageName, String value) {
        SERIALS.put(packageName, value);
    }
}
