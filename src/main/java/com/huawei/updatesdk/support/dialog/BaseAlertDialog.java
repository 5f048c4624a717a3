package com.huawei.updatesdk.support.dialog;

import android.content.Context;

/**
 * Base of the update SDK's alert dialogs: the context, title and button text they show.
 */
abstract class BaseAlertDialog {
    protected final Context context;
    protected final String title;
    protected final CharSequence btnMsg;

    BaseAlertDialog(Context context, String title, CharSequence btnMsg) {
        this.context = context;
        this.title = title;
        this.btnMsg = btnMsg;
    }

    public abstract void doNothing();
}
