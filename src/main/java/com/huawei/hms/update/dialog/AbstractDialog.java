package com.huawei.hms.update.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.huawei.hms.support.log.b_2;

/**
 * Abstract class for dialogs presented to the user by the update SDK.
 *
 */
public abstract class AbstractDialog {

    private DialogCallback mDialogCallback;

    private AlertDialog mAlertDialog;

    /**
     * Shows this dialog instance.
     *
     * @param dialogCallback to be notified of activity.
     */
    public void show(DialogCallback dialogCallback) {
        // Stored before the activity check because getActivity reads through this callback. If the
        // check fails, no dialog is created, so cancelDialog and dismissDialog do nothing.
        this.mDialogCallback = dialogCallback;
        if (getActivity() == null || getActivity().isFinishing()) {
            b_2.int_("AbstractDialog", "In show, The activity is null or finishing.");
            return;
        }
        // createDialog must return a non-null dialog, since it is used right away.
        mAlertDialog = createDialog();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Only cancellation is wired here. onDismiss is reached only when notifyDismissed is
        // called.
        mAlertDialog.setOnCancelListener(new DialogCancelListener(this));
        mAlertDialog.show();
    }

    /**
     * Cancel this dialog instance.
     */
    public void cancelDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.cancel();
        }
    }

    /**
     * Dismiss this dialog instance.
     */
    public void dismissDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Method called when a dialog has been cancelled.
     */
    protected void notifyCancelled() {
        if (mDialogCallback != null) {
            mDialogCallback.onCancel(this);
        }
    }

    /**
     * Method called when a dialog has been dismissed.
     */
    protected void notifyDismissed() {
        if (mDialogCallback != null) {
            mDialogCallback.onDismiss(this);
        }
    }

    /**
     * Returns the {@link Activity} registered with the {@link DialogCallback}.
     *
     * @return Activity
     */
    protected Activity getActivity() {
        return (mDialogCallback != null) ? mDialogCallback.getActivity() : null;
    }

    /**
     * Returns the theme style to be applied to the dialogs.
     *
     * @return theme style id
     */
    protected int getThemeStyle() {
        // Uses Holo light when the EMUI theme resource is missing (getIdentifier returns 0) or the
        // API level is below 16.
        if (findThemeId(getActivity()) == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return AlertDialog.THEME_HOLO_LIGHT;
        }
        // 0 leaves the theme to the activity (EMUI theme present)
        return 0;
    }

    /**
     * A null context yields 0, so getThemeStyle falls back to Holo light.
     */
    private static int findThemeId(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources()
            .getIdentifier("androidhwext:style/Theme.Emui", null, null);
    }

    /**
     * The class has to implement this method and provides an instance of the
     * dialog.
     *
     * @return AlertDialog which can be presented to the user.
     */
    protected abstract AlertDialog createDialog();

}
