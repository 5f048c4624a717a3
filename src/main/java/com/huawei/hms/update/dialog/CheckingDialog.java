package com.huawei.hms.update.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;


/**
 *
 * A checking dialog implementation is used for checking a new update. It
 * contains an indeterminate progress bar (without any progress indication).
 *
 */
public class CheckingDialog extends AbstractDialog {

    @Override
    public AlertDialog createDialog() {
        // This runs from show after the activity check. The theme is 0 (activity theme) or Holo
        // light.
        ProgressDialog dialog = new ProgressDialog(getActivity(), getThemeStyle());
        dialog.setMessage(com.huawei.hms.c.h.new_("hms_checking"));
        // show sets this again, and back presses still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
