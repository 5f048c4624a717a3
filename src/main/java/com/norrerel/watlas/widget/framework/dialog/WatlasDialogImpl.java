/*
 * Shows alert, loading and delayed loading dialogs for one Activity while keeping at most one
 * tracked dialog, held in the dialog field. Every show path first calls dismissProgressDialog,
 * which cancels pending delayed shows and closes whatever dialog is showing. It then builds the
 * new dialog inside a runOnUiThread runnable, so dismissal and creation reach the UI thread in
 * call order. Delayed variants clamp the delay to 0..5000 ms and post through a Handler; a newer
 * show or dismiss clears any post still waiting.
 */
package com.norrerel.watlas.widget.framework.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.norrerel.watlas.AppResources;
import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;

public class WatlasDialogImpl implements IWatlasDialog {

    /**
     * Owner of every dialog built here; it supplies the UI thread and the theme context.
     */
    private final Activity activity;

    /**
     * The single tracked dialog, whether an alert or a loading dialog; a new show overwrites it
     * after the previous one is dismissed. It is written and cleared only inside UI-thread
     * runnables.
     */
    private AlertDialog dialog;

    /**
     * Queue for delayed shows; removeCallbacksAndMessages(null) empties it, so only the latest
     * delayed request can still fire.
     */
    private Handler handler;

    /**
     * Delay bounds in milliseconds used by the delayed show methods; for example, a request of
     * 8000 becomes 5000 and -1 becomes 0.
     */
    private final long minDelay = 0;
    private final long maxDelay = 5*1000;

    public WatlasDialogImpl(Activity activity) {
        this.activity = activity;
        // The no-argument Handler binds to the Looper of the constructing thread, so the instance
        // must be created on a thread that has one, normally the UI thread.
        handler = new Handler();
    }

    /**
     * Alert without custom view or outside-touch cancel; it stays cancelable by back press because
     * the full overload always sets cancelable to true.
     */
    @Override
    public void alert(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener,
                      final String negativeText, final DialogInterface.OnClickListener negativeListener) {
        alert(title, message, positiveText, positiveListener, negativeText, negativeListener, false, null,false);
    }

    /**
     * Main alert builder: each null text, listener pair or view is simply left off the dialog, so
     * passing null for negativeText gives a single-button alert.
     */
    @Override
    public void alert(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener,
                      final String negativeText, final DialogInterface.OnClickListener negativeListener, final Boolean
                              cancelOnTouchOutside, final View customView, final boolean enable) {
        // Closing the current dialog first keeps a loading dialog from staying under the alert and
        // frees the dialog field for the new one.
        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Showing a dialog for a finishing Activity would fail, so the request is dropped
                // silently in that case.
                if (activity != null && !activity.isFinishing()) {
                    final Context context = new ContextThemeWrapper(activity, AppResources.style.default_alert_dialog_theme);

                    WatlasAlertDialog.Builder builder = new WatlasAlertDialog.Builder(context);
                    if (title != null) {
                        builder.setTitle(title);
                    }

                    if (message != null) {
                        builder.setMessage(message);
                    }

                    if (positiveText != null) {
                        builder.setPositiveButton(positiveText, positiveListener);
                    }

                    if (negativeText != null) {
                        builder.setNegativeButton(negativeText, negativeListener);
                    }

                    if (customView != null) {
                        builder.setView(customView);
                    }

                    // The enable flag is handed to the builder unchanged; its effect is defined by
                    // WatlasAlertDialog.
                    builder.setFlagValue(enable);

                    dialog = builder.create();
                    // cancelOnTouchOutside is a boxed Boolean and is unboxed here, so a null value
                    // throws on the UI thread instead of at the call site.
                    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Same as the basic alert but with a custom view placed in the dialog body.
     */
    @Override
    public void alert(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener,
                      final String negativeText, final DialogInterface.OnClickListener negativeListener, final View customView) {
        alert(title, message, positiveText, positiveListener, negativeText, negativeListener, false, customView,false);
    }

    /**
     * Basic alert that also forwards the enable flag to the builder.
     */
    @Override
    public void alert(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveListener,
                      final String negativeText, final DialogInterface.OnClickListener negativeListener,final boolean enable) {
        alert(title, message, positiveText, positiveListener, negativeText, negativeListener, false, null,enable);
    }

    /**
     * Like the nine-argument alert, but the message may be a styled CharSequence and the caller
     * chooses whether back press may cancel the dialog.
     */
    @Override
    public void alert(final String title, final CharSequence message, final String positiveText, final DialogInterface.OnClickListener positiveListener,
                      final String negativeText, final DialogInterface.OnClickListener negativeListener, final Boolean cancelOnTouchOutside, final View customView, final boolean enable, final boolean cancelable) {
        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (activity != null && !activity.isFinishing()) {
                    final Context context = new ContextThemeWrapper(activity, AppResources.style.default_alert_dialog_theme);

                    WatlasAlertDialog.Builder builder = new WatlasAlertDialog.Builder(context);
                    if (title != null) {
                        builder.setTitle(title);
                    }

                    if (message != null) {
                        builder.setMessage(message);
                    }

                    if (positiveText != null) {
                        builder.setPositiveButton(positiveText, positiveListener);
                    }

                    if (negativeText != null) {
                        builder.setNegativeButton(negativeText, negativeListener);
                    }

                    if (customView != null) {
                        builder.setView(customView);
                    }

                    builder.setFlagValue(enable);

                    dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                    dialog.setCancelable(cancelable);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Cancelable loading dialog with no cancel listener; indeterminate is passed on as the
     * progress-visibility flag.
     */
    @Override
    public void showProgressDialog(boolean indeterminate, CharSequence message) {
        showProgressDialog(message,true, null, indeterminate);
    }

    /**
     * Loading dialog that cannot be cancelled and always shows progress; the caller must dismiss
     * it with dismissProgressDialog.
     */
    @Override
    public void showProgressDialog(CharSequence message) {
        showProgressDialog(message,false, null, true);
    }


    /**
     * Defaults to the dark theme by passing true for darkTheme.
     */
    @Override
    public void showProgressDialog(final CharSequence message, final boolean cancelable,
                                   final DialogInterface.OnCancelListener cancelListener, final boolean indeterminate) {
        showProgressDialog(message,cancelable,cancelListener,indeterminate,true);
    }

    /**
     * Full loading-dialog builder; every shorter showProgressDialog overload ends here.
     */
    @Override
    public void showProgressDialog(final CharSequence message, final boolean cancelable,
                                   final DialogInterface.OnCancelListener cancelListener, final boolean indeterminate, final boolean darkTheme) {
        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {

                    // darkTheme picks the null-suffixed style, otherwise the light one.
                    int theme = darkTheme ? AppResources.style.default_alert_dialog_theme_null : AppResources.style.default_alert_dialog_theme_light;
                    dialog = new LoadingDialog(activity, theme);
                    dialog.setMessage(message);
                    ((LoadingDialog)dialog).setProgressVisible(indeterminate);
                    dialog.setCancelable(cancelable);
                    dialog.setOnCancelListener(cancelListener);
                    dialog.show();
                    // Applied after show, and tied to cancelable, so an uncancelable dialog also
                    // ignores outside touches.
                    dialog.setCanceledOnTouchOutside(cancelable);
                }
            }
        });
    }

    /**
     * Like showProgressDialog with the dark theme, but builds a MinDurationLoadingDialog whose
     * owner Activity is set, and outside touches never cancel it.
     */
    @Override
    public void showProgressDialogMinDur(final CharSequence message, final boolean cancelable,
                                         final DialogInterface.OnCancelListener cancelListener, final boolean indeterminate) {

        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (activity != null && !activity.isFinishing()) {

                    dialog = new MinDurationLoadingDialog(activity, AppResources.style.default_alert_dialog_theme_null);
                    dialog.setOwnerActivity(activity);
                    dialog.setMessage(message);
                    ((LoadingDialog) dialog).setProgressVisible(indeterminate);
                    dialog.setCancelable(cancelable);
                    dialog.setOnCancelListener(cancelListener);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);

                }
            }
        });
    }

    /**
     * Schedules a loading dialog after the clamped delay; minDuration chooses between the
     * minimum-duration and the plain dark variant.
     */
    @Override
    public void showProgressDialogDelay(final CharSequence message, final boolean cancelable,
                                        final DialogInterface.OnCancelListener cancelListener, final boolean indeterminate, final boolean minDuration,
                                        long delayMs) {

        // clamp the delay to [minDelay, maxDelay]
        if (delayMs < minDelay) {
            delayMs = minDelay;
        } else if (delayMs > maxDelay) {
            delayMs = maxDelay;
        }

        // Drops any earlier delayed show so two pending requests cannot both open dialogs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (minDuration) {
                    showProgressDialogMinDur(message, cancelable, cancelListener, indeterminate);
                } else {
                    showProgressDialog(message, cancelable, cancelListener, indeterminate);
                }
            }
        }, delayMs);
    }


    /**
     * Shorter delayed form: the dialog is cancelable, has no cancel listener and always shows
     * progress. It clamps with the same 0 to 5000 ms literals as minDelay and maxDelay.
     */
    @Override
    public void showProgressDialogDelay(final CharSequence message, final boolean minDuration,
                                        final long timeOut) {

        long delayMs = timeOut;
        if (delayMs < 0) {
            delayMs = 0;
        } else if (delayMs > 5 * 1000) {
            delayMs = 5 * 1000;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (minDuration) {
                    showProgressDialogMinDur(message, true, null, true);
                } else {
                    showProgressDialog(message, true, null, true);
                }
            }
        }, delayMs);

    }

    /**
     * Despite its name, dismisses at once by delegating to dismissProgressDialog.
     */
    @Override
    public void dismissProgressDialogDelay() {
        dismissProgressDialog();
    }

    /**
     * Also serves as the cancel path for delayed shows: clearing the handler first means a show
     * still waiting on its delay never appears.
     */
    @Override
    public void dismissProgressDialog() {
        handler.removeCallbacksAndMessages(null);
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The field is cleared only when the dialog was showing; a dialog that is
                    // already closed stays referenced until the next show replaces it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
        }
    }

    /**
     * Light-themed loading dialog with progress shown, cancelable by back press and by outside
     * touch.
     */
    @Override
    public void showLightLoadingDialog(final CharSequence message) {
        dismissProgressDialog();
        handler.removeCallbacksAndMessages(null);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (activity != null && !activity.isFinishing()) {

                    int theme = AppResources.style.default_alert_dialog_theme_light;
                    dialog = new LoadingDialog(activity, theme);
                    dialog.setMessage(message);
                    ((LoadingDialog) dialog).setProgressVisible(true);
                    dialog.setCancelable(true);

                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                }
            }
        });
    }

    /**
     * Delayed light loading dialog; minDuration selects MinDurationLoadingDialog, otherwise a
     * plain LoadingDialog, both cancelable by back press and outside touch.
     */
    @Override
    public void showLightLoadingDialogWithDelay(final CharSequence message, final boolean minDuration, long delayMs) {
        if (delayMs < minDelay) {
            delayMs = minDelay;
        } else if (delayMs > maxDelay) {
            delayMs = maxDelay;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs when the delay expires, so a dialog opened during the wait is closed before
                // this one is built.
                dismissProgressDialog();
                handler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !activity.isFinishing()) {
                            if (minDuration) {
                                dialog = new MinDurationLoadingDialog(activity,
                                        AppResources.style.default_alert_dialog_theme_light);
                                dialog.setOwnerActivity(activity);
                            } else {
                                dialog = new LoadingDialog(activity,
                                        AppResources.style.default_alert_dialog_theme_light);
                            }
                            dialog.setMessage(message);
                            ((LoadingDialog) dialog).setProgressVisible(true);
                            dialog.setCancelable(true);

                            dialog.show();
                            dialog.setCanceledOnTouchOutside(true);
                        }
                    }
                });
            }
        }, delayMs);
    }

    /**
     * Delayed version of showLightLoadingDialog with the same delay clamp; a dismiss during the
     * wait cancels it.
     */
    @Override
    public void showLightLoadingDialogWithDelay(final CharSequence message, long delayMs) {
        if (delayMs < minDelay) {
            delayMs = minDelay;
        } else if (delayMs > maxDelay) {
            delayMs = maxDelay;
        }
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLightLoadingDialog(message);
            }
        }, delayMs);
    }

    /**
     * Returns the tracked dialog, or null after a dismissal; right after a show call from another
     * thread it may still hold the previous value, because creation runs later on the UI thread.
     */
    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Static helper that shows a plain item-list dialog; it is not stored in the dialog field, so
     * dismissProgressDialog never closes it.
     */
    public static void showItemsDialog(Context context, CharSequence[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }

}
