// Stand-in for ARouter's launcher: finds the activity of a path among the manifest's activities by
// their @Route annotation, and starts it with the postcard's extras.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, Class<?>> routes = new ConcurrentHashMap<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /**
     * Unlike ARouter, no interceptors run, so onInterrupt is never called, and no init is needed:
     * a null context falls back to the app found through ActivityThread.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Context from = context != null ? context : currentApplication();
        Class<?> target = from == null ? null : findRoute(from, postcard.getPath());
        if (target == null) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        if (from instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return null;
    }

    private Class<?> findRoute(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (routes.isEmpty()) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        try {
                            Class<?> clazz = Class.forName(activity.name, false, context.getClassLoader());
                            Route route = clazz.getAnnotation(Route.class);
                            if (route != null) {
                                routes.put(route.path(), clazz);
                            }
                        } catch (ClassNotFoundException | LinkageError e) {
                            // an activity the build does not hold has no route
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return routes.get(path);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
