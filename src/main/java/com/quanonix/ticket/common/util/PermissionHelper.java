/*
 * Checks and requests runtime permissions, using the application context for checks and a passed
 * Activity for requests, dialogs and settings. requestPermissions asks for REQUIRED_PERMISSIONS
 * under REQUEST_CODE, and isAllGranted judges the grant array the system returns for such a
 * request. showPermissionDialog offers either finishing the activity with RESULT_QUIT or opening
 * this app's system settings page. Below Android M permissions are granted at install, so
 * hasAllPermissions and requestCameraPermission report success there without checking.
 */
package com.quanonix.ticket.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.R;

public class PermissionHelper {

    private static PermissionHelper instance;
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_NONE = 0;
    public static final int RESULT_QUIT = 1;
    /**
     * The package: scheme turns the package name into the URI the application details settings
     * screen needs to open this app's page.
     */
    private final static String PACKAGE_PREFIX = "package:";
    public final static String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    public final static String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context context;

    public static PermissionHelper create() {
        return new PermissionHelper();
    }

    public PermissionHelper() {
        context = TicketBaseApplication.getInstance().getApplicationContext();
    }

    public void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, REQUEST_CODE);
    }

    public boolean hasAllPermissions() {
        if (!needsRuntimePermission()) {
            return true;
        }
        // All four permissions must be granted; the first denied one returns false.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (isDenied(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据请求Code判断权限是否都成功
     */
    public boolean isAllGranted(@NonNull int[] grantResults) {
        // An empty grantResults, which the system delivers when a request is interrupted, counts
        // as not granted.
        boolean result = grantResults.length > 0;
        // Example: {GRANTED, DENIED} gives false, {GRANTED, GRANTED} gives true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                result = false;
                break;
            }
        }
        return result;
    }

    public boolean hasCameraFeature() {
        // FEATURE_CAMERA covers only a camera facing away from the screen, so a device with just a
        // front camera reports false.
        PackageManager pm = TicketBaseApplication.getInstance().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public boolean requestCameraPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // false means a request was just launched and the answer arrives later in the
            // activity's permission result under requestCode; true means the camera may be used
            // now.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
                return false;
            }
        }
        return true;
    }


    /**
     * With no arguments the loop never runs and the result is false.
     */
    public boolean isAnyDenied(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDenied(String permission) {
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED);
    }

    public boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void showPermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // setResult only reaches a caller that started this activity for a result.
                activity.setResult(RESULT_QUIT);
                activity.finish();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(activity);
            }
        });
        // Not cancelable, so back or an outside tap cannot dismiss it without choosing quit or
        // settings.
        builder.setCancelable(false);
        builder.show();
    }

    private void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_PREFIX + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
