/*
 * Shows and tracks one dialog at a time on an activity's UI thread: either an update prompt built
 * from UpdateInfo or a horizontal progress dialog. Each show method first calls dismissDialog to
 * close the current dialog. It then posts the new dialog's creation to the UI thread and skips it
 * if the activity is finishing. The dialog field holds whichever dialog was shown last;
 * updateProgress feeds it only while it is a ProgressDialog, and closes it otherwise.
 */
package com.quanonix.ticket.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.update.checkversion.model.UpdateInfo;
import com.quanonix.ticket.common.update.dialog.CustomAlertDialog;

import java.text.DecimalFormat;

public class UpdateDialogHelper {
    /**
     * Used both to post work to the UI thread and as the context for the dialogs and the inflated
     * layout.
     */
    private Activity activity;

    /**
     * Shared by both show methods, updateProgress and dismissDialog; it is null before anything is
     * shown and after a successful dismiss.
     */
    private AlertDialog dialog = null;

    public UpdateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same as showDialog with cancelable fixed to false.
     */
    public void showUpdateDialog(CharSequence title, UpdateInfo info, CharSequence positiveLabel, DialogInterface.OnClickListener positiveListener, CharSequence negativeLabel, DialogInterface.OnClickListener negativeListener) {

        showDialog(title, info, positiveLabel, positiveListener, negativeLabel, negativeListener, false);
    }

    public void showDialog(final CharSequence title, final UpdateInfo info, final CharSequence positiveLabel, final DialogInterface.OnClickListener positiveListener, final CharSequence negativeLabel, final DialogInterface.OnClickListener negativeListener, final Boolean cancelable) {
        // runOnUiThread runs at once on the UI thread and otherwise queues in order, so the old
        // dialog's dismissal always runs before the new dialog is built below.
        dismissDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because the activity may start finishing between
                // posting and running.
                if(!isActivityAlive()){
                    return;
                }
                // Wrapping the activity applies alert_dialog_theme to the dialog built from this
                // context.
                Context themedContext = new ContextThemeWrapper(activity, R.style.alert_dialog_theme);
                CustomAlertDialog.Builder dialogBuilder = new CustomAlertDialog.Builder(themedContext);

                if (title != null) {
                    dialogBuilder.setTitle(title);
                }

                dialogBuilder.setView(buildContentView(info));

                // A button is added only when its label is non-null; the listener itself may be
                // null.
                if (positiveLabel != null) {
                    dialogBuilder.setPositiveButton(positiveLabel, positiveListener);
                }

                if (negativeLabel != null) {
                    dialogBuilder.setNegativeButton(negativeLabel, negativeListener);
                }

                dialog = dialogBuilder.show();
                dialog.setCanceledOnTouchOutside(cancelable);
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Converts bytes to megabytes with at most one decimal, e.g. 1572864 gives " (1.5M)" and
     * 10485760 gives " (10M)"; zero or negative sizes give an empty suffix.
     */
    private String formatSizeSuffix(long size) {
        if (size <= 0) {
            return "";
        }

        DecimalFormat format = new DecimalFormat("0.#");
        return " (" + format.format(size / 1024.0f / 1024.0f) + "M)";
    }

    private View buildContentView(UpdateInfo info) {
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null);

        TextView descView = (TextView) content.findViewById(R.id.desc);
        // The description is rendered as HTML; a null or empty info.info falls back to a fixed
        // default message.
        descView.setText(!TextUtils.isEmpty(info.info) ? Html.fromHtml(info.info) : "有新版本可以更新啦");

        StringBuilder builder = new StringBuilder();
        // Built as prefix, then version, then the optional size suffix from formatSizeSuffix.
        builder.append("版本号：").append(info.version).append(formatSizeSuffix(info.size));
        TextView versionView = (TextView) content.findViewById(R.id.version);
        versionView.setText(builder.toString());

        return content;
    }

    private boolean isActivityAlive() {
        // A null activity counts as not alive, so the runnables that check this do nothing.
        return !(activity == null || activity.isFinishing());
    }

    public void showProgressDialog(final CharSequence message) {
        dismissDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    return;
                }
                // A max of 100 makes the progress value a percentage from 0 to 100.
                dialog = new ProgressDialog(activity);
                ((ProgressDialog) dialog).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("提示");
                ((ProgressDialog)dialog).setMax(100);
                dialog.show();
            }
        });
    }

    /**
     * The message shows the raw number; if the current dialog is not a progress dialog, it is
     * dismissed instead.
     */
    public void updateProgress(int progress) {
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(progress + "");
            ((ProgressDialog) dialog).setProgress(progress);
        } else {
            dismissDialog();
        }
    }

    public void dismissDialog() {
        // Returns early only when a dialog exists but is hidden; with a null dialog, the runnable
        // is still posted and does nothing.
        if (dialog != null && !dialog.isShowing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    // While the activity is finishing, the dialog is neither dismissed nor cleared
                    // from the field.
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
    }
}
