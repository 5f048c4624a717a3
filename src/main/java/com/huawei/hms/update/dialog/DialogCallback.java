package com.huawei.hms.update.dialog;

import android.app.Activity;

/**
 * Told when an update dialog is cancelled or dismissed; supplies the activity that shows it.
 */
public interface DialogCallback {
    void onCancel(AbstractDialog dialog);

    void onDismiss(AbstractDialog dialog);

    Activity getActivity();
}
