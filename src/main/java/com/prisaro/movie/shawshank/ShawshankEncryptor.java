package com.prisaro.movie.shawshank;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns cached text into its stored form and back.
 */
public interface ShawshankEncryptor {

    String encrypt(String value);

    String decrypt(String value);

    /**
     * Default stored form: the UTF-8 bytes XOR-ed with a fixed key, in Base64, so cached answers
     * are not kept as plain text. Null stays null; text that does not decode gives null.
     */
    class ShawshankDefaultEncryptor implements ShawshankEncryptor {
        private static final byte[] KEY = "shawshank".getBytes(StandardCharsets.UTF_8);
        private static final ShawshankDefaultEncryptor instance = new ShawshankDefaultEncryptor();

        public static ShawshankDefaultEncryptor getInstance() {
            return instance;
        }

        @Override
        public String encrypt(String value) {
            if (value == null) {
                return null;
            }
            return Base64.encodeToString(xor(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }

        @Override
        public String decrypt(String value) {
            if (value == null) {
                return null;
            }
            try {
                return new String(xor(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        private static byte[] xor(byte[] data) {
            byte[] out = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
            }
            return out;
        }
    }
}
