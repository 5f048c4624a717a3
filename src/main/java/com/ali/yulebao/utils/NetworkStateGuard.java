package com.ali.yulebao.utils;

import android.content.Context;

/**
 * Decides when a connectivity broadcast is not to be handed on: without a context the state
 * can't be read.
 */
class NetworkStateGuard {

    static boolean shouldSkip(Context context) {
        return context == null;
    }
}
