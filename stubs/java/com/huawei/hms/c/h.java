package com.huawei.hms.c;

import android.content.Context;

/**
 * Stand-in for the HMS SDK's resource helper: new_ gives the app's string resource of that name,
 * read through the context set, or the application's when none was set; null when there is none.
 */
public final class h {
    private static Context context;

    private h() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static String new_(String name) {
        Context ctx = context != null ? context : currentApplication();
        if (ctx == null) {
            return null;
        }
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id == 0 ? null : ctx.getString(id);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
