/*
 * Asks the input method manager to hide the soft keyboard of the window that holds a given view.
 */
package com.quanonix.ticket.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard that a field brought up.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the view's window, so the view must be attached; flags 0 hides
            // unconditionally.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
