package com.huawei.hms.c;

import android.content.Context;

/**
 * Stand-in for the HMS SDK's resource helper: new_ gives the app's string resource of that name,
 * or null before a context is set or when there is none.
 */
public final class h {
    private static Context context;

    private h() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static String new_(String name) {
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
