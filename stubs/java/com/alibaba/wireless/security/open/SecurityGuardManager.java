// Stand-in for the security guard SDK's com.alibaba.wireless.security.open.SecurityGuardManager
// (outside code). Its data encryption is AES-GCM under a random key made once per install and kept
// in the app's private preferences; the text form is Base64 of the nonce and the cipher text.
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityGuardManager {

    private static SecurityGuardManager instance;

    private final SecretKeySpec key;

    private SecurityGuardManager(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("security_guard", Context.MODE_PRIVATE);
        String stored = prefs.getString("data_key", null);
        byte[] bytes;
        if (stored == null) {
            bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            // The key sits in the app's own preferences, so clearing app data makes earlier cipher
            // texts fail to decrypt (SecException code 2), whereas the SDK keeps its keys in its
            // own secured storage.
            prefs.edit().putString("data_key", Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
        } else {
            bytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(bytes, "AES");
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SecurityGuardManager(context);
        }
        return instance;
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return new IDynamicDataEncryptComponent() {
            @Override
            public String dynamicEncrypt(String data) throws SecException {
                try {
                    byte[] nonce = new byte[12];
                    new SecureRandom().nextBytes(nonce);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
                    byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
                    return Base64.encodeToString(ByteBuffer.allocate(nonce.length + sealed.length)
                            .put(nonce).put(sealed).array(), Base64.NO_WRAP);
                } catch (Exception e) {
                    throw new SecException(String.valueOf(e), 1);
                }
            }

            @Override
            public String dynamicDecrypt(String data) throws SecException {
                try {
                    byte[] all = Base64.decode(data, Base64.NO_WRAP);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, 12));
                    return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    throw new SecException(String.valueOf(e), 2);
                }
            }
        };
    }
}
