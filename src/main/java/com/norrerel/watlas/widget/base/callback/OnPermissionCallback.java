/*
 * Receives PermissionHelper's outcomes: per-permission calls for those held, needing explanation
 * or really declined, plus granted and declined batches and no-request-needed.
 */
package com.norrerel.watlas.widget.base.callback;

/**
 * Told how a permission request went.
 */
public interface OnPermissionCallback {
    void onPermissionPreGranted(String permissionName);

    void onPermissionGranted(String[] permissionName);

    void onPermissionNeedExplanation(String permissionName);

    void onPermissionReallyDeclined(String permissionName);

    void onNoPermissionNeeded();

    void onPermissionDeclined(String[] permissionName);
}
