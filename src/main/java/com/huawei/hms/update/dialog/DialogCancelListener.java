package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

/**
 * Instance of a dialog cancel listener which calls
 * {@link AbstractDialog#notifyCancelled()} when
 * {@link DialogCancelListener#onCancel(DialogInterface)} is triggered.
 *
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Cancelling by back press or cancelDialog reaches this owner's callback through
     * notifyCancelled.
     */
    final AbstractDialog mOwner;

    DialogCancelListener(AbstractDialog owner) {
        this.mOwner = owner;
    }

    /**
     * Called when any dialog is cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        mOwner.notifyCancelled();
    }
}
