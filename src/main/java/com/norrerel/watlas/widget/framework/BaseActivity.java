/*
 * Base activity that applies optional enter and exit animations, lets fragments take the back key
 * first, and implements IWatlasDialog by forwarding every alert and progress call to one lazily
 * built dialog. getDialog builds that dialog on first use, preferring the app's custom UI creator
 * from WatlasContext and falling back to WatlasDialogImpl; after that, the same instance serves
 * the activity. Subclasses override getEnterAnimation and getExitAnimation to return anim
 * resources.
 */
package com.norrerel.watlas.widget.framework;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.widget.framework.dialog.WatlasDialogImpl;

/**
 * Base of the framework's activities: page enter and exit animations, and the page's dialogs, made
 * by the app's custom UI creator when it offers one, else by WatlasDialogImpl.
 */
public class BaseActivity extends AppCompatActivity implements IWatlasDialog {
    /**
     * Stays null until the first dialog call, so activities that never show a dialog never build
     * one.
     */
    private IWatlasDialog dialog;

    /** Animation resource for the page coming in; 0 for the system default. */
    protected int getEnterAnimation() {
        return 0;
    }

    /** Animation resource for the page going out; 0 for the system default. */
    protected int getExitAnimation() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exit animation argument is 0, so only the incoming page animates when this activity
        // starts.
        if (getEnterAnimation() != 0) {
            overridePendingTransition(getEnterAnimation(), 0);
        }
    }

    /** Back goes first to the page's fragments that may take the back key; one that consumes it keeps the page. */
    @Override
    public void onBackPressed() {
        // Fragments are asked in the fragment manager's order; only added ones implementing
        // IKeyboardHookFeature are asked, and the first that returns true stops the search.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IKeyboardHookFeature && fragment.isAdded()
                    && ((IKeyboardHookFeature) fragment).onBackPressed()) {
                return;
            }
        }
        // No fragment consumed the key, so the default back handling runs.
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish because the override applies to the
        // transition that finish starts.
        super.finish();
        if (getExitAnimation() != 0) {
            // The page revealed underneath gets no animation; only this page's exit animates.
            overridePendingTransition(0, getExitAnimation());
        }
    }

    /**
     * A null WatlasContext, a missing creator, or a creator that returns null all lead to
     * WatlasDialogImpl, so the result is never null.
     */
    protected IWatlasDialog getDialog() {
        if (dialog == null) {
            WatlasContext context = WatlasContext.getInstance();
            if (context != null && context.getCustomUiCreator() != null) {
                dialog = context.getCustomUiCreator().createDialog(this);
            }
            if (dialog == null) {
                dialog = new WatlasDialogImpl(this);
            }
        }
        return dialog;
    }

    /**
     * Each IWatlasDialog method forwards its arguments unchanged to getDialog(), so the first call
     * of any of them creates the dialog, and its behaviour is the implementation's.
     */
    @Override
    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener) {
        getDialog().alert(title, message, positiveText, positiveListener, negativeText, negativeListener);
    }

    @Override
    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener, Boolean cancelOnTouchOutside,
                      View customView, boolean enable) {
        getDialog().alert(title, message, positiveText, positiveListener, negativeText, negativeListener,
                cancelOnTouchOutside, customView, enable);
    }

    /**
     * This variant takes a CharSequence message and an extra cancelable flag; both pass through as
     * given.
     */
    @Override
    public void alert(String title, CharSequence message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener, Boolean cancelOnTouchOutside,
                      View customView, boolean enable, boolean cancelable) {
        getDialog().alert(title, message, positiveText, positiveListener, negativeText, negativeListener,
                cancelOnTouchOutside, customView, enable, cancelable);
    }

    @Override
    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener, View customView) {
        getDialog().alert(title, message, positiveText, positiveListener, negativeText, negativeListener, customView);
    }

    @Override
    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                      String negativeText, DialogInterface.OnClickListener negativeListener, boolean enable) {
        getDialog().alert(title, message, positiveText, positiveListener, negativeText, negativeListener, enable);
    }

    /**
     * The progress overloads forward their cancel flags, listeners and indeterminate flags as
     * given and set no defaults here.
     */
    @Override
    public void showProgressDialog(boolean cancelable, CharSequence message) {
        getDialog().showProgressDialog(cancelable, message);
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        getDialog().showProgressDialog(message);
    }

    @Override
    public void showProgressDialog(CharSequence message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener, boolean indeterminate) {
        getDialog().showProgressDialog(message, cancelable, cancelListener, indeterminate);
    }

    @Override
    public void showProgressDialog(CharSequence message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener, boolean indeterminate,
                                   boolean minDuration) {
        getDialog().showProgressDialog(message, cancelable, cancelListener, indeterminate, minDuration);
    }

    /**
     * Forwarded to the implementation's own minimum-duration entry point, not translated into the
     * overload with a minDuration flag.
     */
    @Override
    public void showProgressDialogMinDur(CharSequence message, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener, boolean indeterminate) {
        getDialog().showProgressDialogMinDur(message, cancelable, cancelListener, indeterminate);
    }

    /**
     * delayMs goes to the implementation unchanged; any waiting and cancelling of the delayed
     * dialog happens there.
     */
    @Override
    public void showProgressDialogDelay(CharSequence message, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener, boolean indeterminate,
                                        boolean minDuration, long delayMs) {
        getDialog().showProgressDialogDelay(message, cancelable, cancelListener, indeterminate, minDuration, delayMs);
    }

    @Override
    public void showProgressDialogDelay(CharSequence message, boolean minDuration, long delayMs) {
        getDialog().showProgressDialogDelay(message, minDuration, delayMs);
    }

    /**
     * Goes to the same cached dialog as the show calls, so it acts on whatever they started.
     */
    @Override
    public void dismissProgressDialogDelay() {
        getDialog().dismissProgressDialogDelay();
    }

    @Override
    public void dismissProgressDialog() {
        getDialog().dismissProgressDialog();
    }

    /**
     * The light loading calls also share the one dialog instance with the alerts and progress
     * dialogs.
     */
    @Override
    public void showLightLoadingDialog(CharSequence message) {
        getDialog().showLightLoadingDialog(message);
    }

    @Override
    public void showLightLoadingDialogWithDelay(CharSequence message, boolean minDuration, long delayMs) {
        getDialog().showLightLoadingDialogWithDelay(message, minDuration, delayMs);
    }

    @Override
    public void showLightLoadingDialogWithDelay(CharSequence message, long delayMs) {
        getDialog().showLightLoadingDialogWithDelay(message, delayMs);
    }
}
