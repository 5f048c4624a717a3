/*
 * Reads facts about the running app and installs a downloaded package. Every helper without a
 * Context reaches the application through app(), which looks it up by reflection on the
 * framework's ActivityThread and throws IllegalStateException when that lookup fails. Version
 * reads fall back to "" or 0 when the package manager can't find the app. getInstallId keeps its
 * id in a private SharedPreferences file, so getDevicePrint stays stable until the app's data is
 * cleared.
 */
package com.quanonix.ticket.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Facts about the installed app (version, debuggable flag, meta-data, install id, device print)
 * and installing a downloaded package.
 */
public final class ApkInstaller {
    /**
     * Name of the private preferences file that holds the install id under KEY_INSTALL_ID.
     */
    private static final String PREFS = "apk_installer";
    private static final String KEY_INSTALL_ID = "install_id";

    private ApkInstaller() {
    }

    /**
     * The running application, from the framework's current activity thread.
     */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Any meta-data type is turned into text, so an integer value comes back as e.g. "42";
            // a missing key or absent meta-data gives null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An id made on the first call after install and kept until the app's data is cleared.
     */
    public static synchronized String getInstallId() {
        // Synchronized so that two threads of one process can't each create and store a different
        // id. apply updates the in-memory preferences at once, so the next call reads the new id
        // even before the write reaches disk.
        SharedPreferences prefs = app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    /**
     * A hash of the device's Android id and model, sent with login requests to name the device.
     */
    public static String getDevicePrint(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The print also includes the manufacturer and the install id, so it changes after the
        // app's data is cleared; a null Android id enters as the text "null".
        String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + getInstallId();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // If hashing fails, the unhashed joined text is returned instead.
            return source;
        }
    }

    /**
     * The app's download folder: on external storage when there is one, else in the cache.
     */
    public static File getDownloadDir() {
        // getExternalFilesDir returns null when external storage isn't available; the cache folder
        // then takes its place.
        File dir = app().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(app().getCacheDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    public static void startActivity(Class<?> activityClass) {
        Intent intent = new Intent(app(), activityClass);
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // the task's current activities so the target becomes its only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app().startActivity(intent);
    }

    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
