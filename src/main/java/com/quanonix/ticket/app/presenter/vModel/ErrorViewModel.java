/*
 * Holds a message dialog's state in public fields filled by one of two constructors. The first
 * sets a title and a plain message and leaves cancelable true. The second sets a styled message
 * beside a plain one and sets cancelable explicitly, leaving title null.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.Spannable;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;

/**
 * Dialog state for a message with buttons: either a title and a message, or a styled message.
 */
public class ErrorViewModel {
    public String title;
    public String message;
    public Spannable spannableMessage;
    public String buttonText;
    public SwitchLayoutCallBack callback;
    /**
     * Stays true for the first constructor; only the second constructor or a direct write changes
     * it.
     */
    public boolean cancelable = true;

    public ErrorViewModel(String title, String message, String buttonText, SwitchLayoutCallBack callback) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;
    }

    public ErrorViewModel(Spannable spannableMessage, String message, String buttonText,
                          SwitchLayoutCallBack callback, boolean cancelable) {
        // With the first constructor this stays null, which is what tells the two forms apart.
        this.spannableMessage = spannableMessage;
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;
        this.cancelable = cancelable;
    }
}
