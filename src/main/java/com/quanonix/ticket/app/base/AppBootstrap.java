/*
 * Provides a static init hook that receives an Android Context; its body runs no statements.
 */
package com.quanonix.ticket.app.base;

import android.content.Context;

public class AppBootstrap {
    public static void init(Context context) {
    }
}
