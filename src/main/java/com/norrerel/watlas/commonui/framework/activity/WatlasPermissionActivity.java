/*
 * Activity base that requests runtime permissions when it is created and routes the results
 * through a PermissionHelper to the OnPermissionCallback methods, which are empty hooks here.
 * Subclasses list their permissions by overriding getPermissions; a null or empty array skips the
 * request.
 */
package com.norrerel.watlas.commonui.framework.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrerel.watlas.widget.base.PermissionHelper;
import com.norrerel.watlas.widget.base.callback.OnPermissionCallback;

/**
 * 运行时权限获取。
 *
 */
public class WatlasPermissionActivity extends WatlasNoTitleNoEmptyActivity implements OnPermissionCallback {
    protected PermissionHelper permissionHelper;

    protected String[] getPermissions() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = PermissionHelper.create(this);
        // getPermissions is called up to three times here, so an override should return the same
        // array on each call.
        if (null != getPermissions() && getPermissions().length > 0) {
            permissionHelper.requestPermissions(getPermissions());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees the request code only after the base handling has passed the result on
        // to fragments.
        permissionHelper.onActivityForResult(requestCode);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This method is final, so every permission result goes through the helper, which reports
        // back through the callback methods below.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionPreGranted(@NonNull String permissionName) {
    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {

    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }
}
