/*
 * Holds the session id, token id and login info in static fields shared by every caller. init
 * loads them once from the preferences, and each setter updates memory first and then, if init has
 * run, writes the change through with an asynchronous apply. Every method locks the class, so
 * reads and writes from different threads do not interleave.
 */
package com.prisaro.mcopsdk.xstate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state of the gateway client: session id, token id and the saved login info, kept in
 * the preferences "mcop_xstate" once init has been given a context.
 */
public class XState {
    private static final String PREFS = "mcop_xstate";
    private static final String KEY_SID = "sid";
    private static final String KEY_TID = "tid";
    private static final String KEY_LOGIN_INFO = "loginInfo";

    private static SharedPreferences prefs;
    private static String sessionId;
    private static String tokenId;
    private static String loginInfo;

    public static synchronized void init(Context context) {
        // A second init, or one without a context, keeps the values already in memory. It does not
        // reread the preferences.
        if (prefs != null || context == null) {
            return;
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sessionId = prefs.getString(KEY_SID, null);
        tokenId = prefs.getString(KEY_TID, null);
        loginInfo = prefs.getString(KEY_LOGIN_INFO, null);
    }

    public static synchronized String getSessionId() {
        return sessionId;
    }

    public static synchronized String getTokenId() {
        return tokenId;
    }

    public static synchronized String getLoginInfo() {
        return loginInfo;
    }

    public static synchronized void setSessionInfo(String sid, String tid) {
        sessionId = sid;
        tokenId = tid;
        // Before init, values live only in memory and are lost with the process.
        if (prefs != null) {
            prefs.edit().putString(KEY_SID, sid).putString(KEY_TID, tid).apply();
        }
    }

    public static synchronized void setLoginInfo(String info) {
        loginInfo = info;
        if (prefs != null) {
            prefs.edit().putString(KEY_LOGIN_INFO, info).apply();
        }
    }

    public static synchronized void clear() {
        sessionId = null;
        tokenId = null;
        loginInfo = null;
        if (prefs != null) {
            // Clears the whole preferences file, not only the three keys.
            prefs.edit().clear().apply();
        }
    }
}
