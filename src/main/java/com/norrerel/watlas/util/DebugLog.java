/*
 * Writes a title and a bundle's entries as one debug line under the tag "watlas".
 */
package com.norrerel.watlas.util;

import android.os.Bundle;
import android.util.Log;

/**
 * Debug logging of a bundle's entries.
 */
public class DebugLog {
    private static final String TAG = "watlas";

    public static void log(Bundle bundle, String title) {
        // Example: title "args" and a bundle holding id=3 log "args: id=3"; a null bundle logs
        // just "args:".
        StringBuilder sb = new StringBuilder(String.valueOf(title)).append(':');
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        Log.d(TAG, sb.toString());
    }
}
