/*
 * Checks each wanted permission, reports those already held, and asks the system only for the
 * rest. The system's answer arrives through onRequestPermissionsResult, which the activity must
 * forward; it sorts the answer into granted and declined groups and keeps the declined ones in
 * pending. onActivityForResult asks again for pending when the activity returns with the same
 * request code. The activity itself receives every callback, which the generic bound of create
 * enforces.
 */
package com.norrerel.watlas.widget.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norrerel.watlas.widget.base.callback.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions for an activity that is its own OnPermissionCallback.
 */
public class PermissionHelper {
    /**
     * One code serves both the permission request and the settings return, so both forwarders must
     * pass it through unchanged.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    private final Activity activity;
    private final OnPermissionCallback callback;
    /**
     * Permissions still awaited or declined; null once a result has none declined.
     */
    private String[] pending;

    private PermissionHelper(Activity activity, OnPermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static <T extends Activity & OnPermissionCallback> PermissionHelper create(T activity) {
        return new PermissionHelper(activity, activity);
    }

    /**
     * For example, with CAMERA held and STORAGE missing, the callback gets
     * onPermissionPreGranted(CAMERA), and the system is asked only for STORAGE.
     */
    public void requestPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionPreGranted(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onNoPermissionNeeded();
            return;
        }
        // Stored before asking, so a return from settings before any result can still ask again.
        pending = missing.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, pending, REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> declined = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A result array shorter than the permissions array counts the unmatched permissions
            // as not granted.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                declined.add(permissions[i]);
                callback.onPermissionNeedExplanation(permissions[i]);
            } else {
                declined.add(permissions[i]);
                callback.onPermissionReallyDeclined(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionGranted(granted.toArray(new String[0]));
        }
        if (!declined.isEmpty()) {
            callback.onPermissionDeclined(declined.toArray(new String[0]));
        }
        // Only the declined ones are kept, so a later onActivityForResult asks just for those.
        pending = declined.isEmpty() ? null : declined.toArray(new String[0]);
    }

    /** Back from the system settings page: asks again for what is still missing. */
    public void onActivityForResult(int requestCode) {
        if (requestCode == REQUEST_PERMISSIONS && pending != null) {
            requestPermissions(pending);
        }
    }
}
