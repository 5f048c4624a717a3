package com.prisaro.mcopsdk.security.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES of secrets sent to the gateway (card passwords).
 */
public class DESUtils {

    /**
     * DES/CBC/PKCS5Padding of the UTF-8 text, with the first 8 bytes of the key as key and IV,
     * as upper-case hex.
     */
    public static String encryptHexUseIV(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            byte[] keyBytes = new byte[8];
            byte[] given = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, keyBytes, 0, Math.min(8, given.length));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                    new IvParameterSpec(keyBytes));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
