/*
 * Declares the dialog operations that IWatlasCustomUiCreator.createDialog returns. The five alert
 * overloads all begin with a title, a message, and positive and negative button texts, each paired
 * with a DialogInterface.OnClickListener, then add optional trailing parameters. Progress and
 * light loading dialogs are shown through several overloads, some after a delay, and the two
 * dismiss methods close progress dialogs either immediately or after a delay.
 */
package com.norrerel.watlas.base.customui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Alerts and progress dialogs of a page.
 */
public interface IWatlasDialog {
    void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
               String negativeText, DialogInterface.OnClickListener negativeListener);

    /**
     * cancelOnTouchOutside is a boxed Boolean, so callers may pass null; the implementation
     * decides what null means.
     */
    void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
               String negativeText, DialogInterface.OnClickListener negativeListener, Boolean cancelOnTouchOutside,
               View customView, boolean enable);

    /**
     * This is the only alert that takes its message as a CharSequence, so styled text with spans
     * can be passed, and the only one with a separate cancelable flag.
     */
    void alert(String title, CharSequence message, String positiveText, DialogInterface.OnClickListener positiveListener,
               String negativeText, DialogInterface.OnClickListener negativeListener, Boolean cancelOnTouchOutside,
               View customView, boolean enable, boolean cancelable);

    void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
               String negativeText, DialogInterface.OnClickListener negativeListener, View customView);

    void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
               String negativeText, DialogInterface.OnClickListener negativeListener, boolean enable);

    void showProgressDialog(boolean cancelable, CharSequence message);

    void showProgressDialog(CharSequence message);

    void showProgressDialog(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                            boolean indeterminate);

    void showProgressDialog(CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                            boolean indeterminate, boolean minDuration);

    void showProgressDialogMinDur(CharSequence message, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener, boolean indeterminate);

    /**
     * The fullest delayed variant, with delayMs as a long count of milliseconds; the shorter delay
     * overloads take a subset of these parameters.
     */
    void showProgressDialogDelay(CharSequence message, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener, boolean indeterminate,
                                 boolean minDuration, long delayMs);

    void showProgressDialogDelay(CharSequence message, boolean minDuration, long delayMs);

    void dismissProgressDialogDelay();

    void dismissProgressDialog();

    void showLightLoadingDialog(CharSequence message);

    void showLightLoadingDialogWithDelay(CharSequence message, boolean minDuration, long delayMs);

    void showLightLoadingDialogWithDelay(CharSequence message, long delayMs);
}
