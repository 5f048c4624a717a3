/*
 * Implements the dialog interface on top of one Activity, building alerts with
 * WatlasAlertDialog.Builder and showing loading either through the DialogManager singleton or
 * through a LoadingDialog. Two pieces of state are shared: the dialog field holds the latest alert
 * or light loading dialog, and the handler holds pending delayed shows. Each instance show method
 * calls dismissProgressDialog first, directly or from its delayed runnable, so a new dialog
 * replaces the previous one. Any later show or dismiss also cancels a delayed show that has not
 * fired yet. Delays are clamped to 0..5000 ms before posting.
 */
package com.quanonix.ticket.app.base.watlas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;
import com.norrerel.watlas.widget.framework.dialog.LoadingDialog;
import com.norrerel.watlas.widget.framework.dialog.MinDurationLoadingDialog;
import com.norrerel.watlas.widget.framework.dialog.WatlasAlertDialog;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;

/**
 * 基于 Activity 的 IWatlasDialog 实现
 */
public class ActivityDialog implements IWatlasDialog {


    /**
     * Supplies the UI thread, the finishing check and the window context for every dialog except
     * the static item list.
     */
    private final Activity activity;

    /**
     * Lower bound in milliseconds for delayed shows; a delay of -100 is raised to 0 and runs on
     * the next handler turn.
     */
    private final long initialDelay = 0;
    /**
     * Upper bound in milliseconds; a requested delay of 8000 is cut to 5000.
     */
    private final long maxDelay = 5000;

    /**
     * Latest alert or light loading dialog, written only on the UI thread; dismissProgressDialog
     * dismisses it and resets it to null.
     */
    private AlertDialog dialog;
    /**
     * A no-arg Handler binds to the constructing thread's Looper, so construction must happen on a
     * thread that has one, normally the UI thread.
     */
    private Handler handler;

    public ActivityDialog(Activity activity) {
        this.activity = activity;
        handler = new Handler();
    }


    @Override
    public void alert(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveClickListener, final String negativeText, final DialogInterface.OnClickListener negativeClickListener) {
        // Uses cancelOnTouchOutside false, no custom view and ignoreHide false; the 9-argument
        // variant makes the alert back-cancelable.
        alert(title, message, positiveText, positiveClickListener, negativeText, negativeClickListener, false, null, false);
    }

    @Override
    public void alert(final String title, final String message, final String positiveText, final DialogInterface.OnClickListener positiveClickListener, final String negativeText, final DialogInterface.OnClickListener negativeClickListener, final Boolean cancelOnTouchOutside, final View view, final boolean ignoreHide) {
        // Runs before posting the build so the old dialog's dismissal is queued ahead of the new
        // assignment to dialog; in the other order the new alert could be the one dismissed.
        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the alert when the activity is finishing, so no window is added to a
                // closing activity.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The builder takes its look from the alert theme applied on top of the activity.
                ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.default_alert_dialog_theme);

                WatlasAlertDialog.Builder builder = new WatlasAlertDialog.Builder(context);
                // Each null argument leaves its part out; for example, a null negativeText gives a
                // one-button alert.
                if (title != null) {
                    builder.setTitle(title);
                }
                if (message != null) {
                    builder.setMessage(message);
                }
                if (positiveText != null) {
                    builder.setPositiveButton(positiveText, positiveClickListener);
                }
                if (negativeText != null) {
                    builder.setNegativeButton(negativeText, negativeClickListener);
                }
                if (view != null) {
                    builder.setView(view);
                }
                // ignoreHide goes to the builder unchanged; this class does not read it.
                builder.setFlagValue(ignoreHide);
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                // Unlike the 10-argument variant, this one always lets the back key cancel the
                // alert.
                dialog.setCancelable(true);
                dialog.show();
            }
        });
    }

    /**
     * Same build as the 9-argument variant, but takes a CharSequence message and passes cancelable
     * through instead of forcing true.
     */
    @Override
    public void alert(final String title, final CharSequence message, final String positiveText, final DialogInterface.OnClickListener positiveClickListener, final String negativeText, final DialogInterface.OnClickListener negativeClickListener, final Boolean cancelOnTouchOutside, final View view, final boolean ignoreHide, final boolean cancelable) {
        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.default_alert_dialog_theme);

                WatlasAlertDialog.Builder builder = new WatlasAlertDialog.Builder(context);
                if (title != null) {
                    builder.setTitle(title);
                }
                if (message != null) {
                    builder.setMessage(message);
                }
                if (positiveText != null) {
                    builder.setPositiveButton(positiveText, positiveClickListener);
                }
                if (negativeText != null) {
                    builder.setNegativeButton(negativeText, negativeClickListener);
                }
                if (view != null) {
                    builder.setView(view);
                }
                builder.setFlagValue(ignoreHide);
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                dialog.setCancelable(cancelable);
                dialog.show();
            }
        });
    }

    @Override
    public void alert(String title, String message,
                      String positiveText, DialogInterface.OnClickListener positiveClickListener,
                      String negativeText, DialogInterface.OnClickListener negativeClickListener, View view) {
        // Custom view variant; no outside-touch cancel and ignoreHide false.
        alert(title, message, positiveText, positiveClickListener, negativeText, negativeClickListener, false, view, false);
    }

    @Override
    public void alert(String title, String message,
                      String positiveText, DialogInterface.OnClickListener positiveClickListener,
                      String negativeText, DialogInterface.OnClickListener negativeClickListener, boolean interceptor) {
        // interceptor is forwarded as the ignoreHide flag.
        alert(title, message, positiveText, positiveClickListener, negativeText, negativeClickListener, false, null, interceptor);
    }


    @Override
    public void showProgressDialog(boolean cancelable, CharSequence message) {
        // Forwards indeterminate true, with no cancel listener.
        showProgressDialog(message, true, null, cancelable);
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        // Forwards indeterminate false and cancelable true.
        showProgressDialog(message, false, null, true);
    }

    @Override
    public void showProgressDialog(final CharSequence message, final boolean indeterminate, final DialogInterface.OnCancelListener cancelListener, final boolean cancelable) {
        dismissProgressDialog();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Loading goes through DialogManager, not the dialog field, so only the
                // dismissLoading call in dismissProgressDialog hides it.
                DialogManager.getInstance().showLoading(activity,"",false);
            }
        });
    }

    @Override
    public void showProgressDialog(CharSequence message, boolean indeterminate,
                                   DialogInterface.OnCancelListener cancelListener, boolean cancelable, boolean minDuration) {
        // Takes the plain path whatever minDuration is.
        showProgressDialog(message);
    }

    @Override
    public void showProgressDialogMinDur(final CharSequence message, final boolean indeterminate, final DialogInterface.OnCancelListener cancelListener, final boolean cancelable) {
        dismissProgressDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Same DialogManager loading as showProgressDialog, reached when minDuration is
                // true in the delayed variants.
                DialogManager.getInstance().showLoading(activity,"",false);
            }
        });
    }

    @Override
    public void showProgressDialogDelay(final CharSequence message, final boolean indeterminate, final DialogInterface.OnCancelListener cancelListener, final boolean cancelable, final boolean minDuration, long delay) {
        if (delay < initialDelay) {
            delay = initialDelay;
        }
        if (delay > maxDelay) {
            delay = maxDelay;
        }
        // Drops earlier pending shows, so repeated calls restart the timer: a call with 1000 ms
        // followed 200 ms later by one with 300 ms shows once, 500 ms after the first call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both branches dismiss first and then show DialogManager loading on the UI
                // thread.
                if (minDuration) {
                    showProgressDialogMinDur(message, indeterminate, cancelListener, cancelable);
                } else {
                    showProgressDialog(message, indeterminate, cancelListener, cancelable);
                }
            }
        }, delay);
    }

    @Override
    public void showProgressDialogDelay(final CharSequence message, final boolean minDuration, long delay) {
        if (delay < initialDelay) {
            delay = initialDelay;
        }
        if (delay > maxDelay) {
            delay = maxDelay;
        }
        handler.removeCallbacksAndMessages(null);
        // Same clamping and restart as the 6-argument variant, using indeterminate true, no
        // listener and cancelable true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (minDuration) {
                    showProgressDialogMinDur(message, true, null, true);
                } else {
                    showProgressDialog(message, true, null, true);
                }
            }
        }, delay);
    }

    @Override
    public void dismissProgressDialogDelay() {
        // Dismisses at once; there is no delay to wait for.
        dismissProgressDialog();
    }


    @Override
    public void dismissProgressDialog() {
        // Hides the DialogManager loading, then cancels pending posts, then closes the held
        // dialog.
        DialogManager.getInstance().dismissLoading();
        // Cancels a delayed show that has not fired, so a show delayed 1000 ms followed by a
        // dismiss at 300 ms never appears.
        handler.removeCallbacksAndMessages(null);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        // When the activity is finishing the reference is left in place rather
                        // than dismissed.
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showLightLoadingDialog(final CharSequence message) {
        dismissProgressDialog();
        handler.removeCallbacksAndMessages(null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Stored in dialog so that dismissProgressDialog and getDialog reach this loading
                // dialog as well.
                dialog = new LoadingDialog(activity, R.style.default_alert_dialog_theme_light);
                dialog.setMessage(message);
                ((LoadingDialog) dialog).setProgressVisible(true);
                dialog.setCancelable(true);
                dialog.show();
                ((LoadingDialog) dialog).setHolderBackground(null);
                // Both back key and outside touch close this loading dialog.
                dialog.setCanceledOnTouchOutside(true);
            }
        });
    }

    /**
     * Clamps the delay, cancels earlier pending shows, then on firing dismisses any current dialog
     * and builds a light loading dialog.
     */
    @Override
    public void showLightLoadingDialogWithDelay(final CharSequence message, final boolean indeterminate, long delay) {
        if (delay < initialDelay) {
            delay = initialDelay;
        }
        if (delay > maxDelay) {
            delay = maxDelay;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                handler.removeCallbacksAndMessages(null);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // indeterminate chooses the dialog class: true gives
                        // MinDurationLoadingDialog, false gives LoadingDialog, with the same light
                        // theme for both.
                        if (indeterminate) {
                            dialog = new MinDurationLoadingDialog(activity, R.style.default_alert_dialog_theme_light);
                        } else {
                            dialog = new LoadingDialog(activity, R.style.default_alert_dialog_theme_light);
                        }
                        dialog.setMessage(message);
                        ((LoadingDialog) dialog).setProgressVisible(true);
                        dialog.setCancelable(true);
                        dialog.show();
                        ((LoadingDialog) dialog).setHolderBackground(null);
                        dialog.setCanceledOnTouchOutside(true);
                    }
                });

            }
        }, delay);

    }

    /**
     * Delayed form of showLightLoadingDialog with the same 0..5000 ms clamp and timer restart.
     */
    @Override
    public void showLightLoadingDialogWithDelay(final CharSequence message, long delay) {
        if (delay < initialDelay) {
            delay = initialDelay;
        }
        if (delay > maxDelay) {
            delay = maxDelay;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLightLoadingDialog(message);
            }
        }, delay);
    }

    /**
     * Returns the held alert or light loading dialog, or null; DialogManager loading is never
     * returned here.
     */
    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Static helper with a plain builder on the given context; the list dialog is not stored in
     * dialog, so dismissProgressDialog does not close it.
     */
    public static void showItemsDialog(Context context, CharSequence[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }
}
