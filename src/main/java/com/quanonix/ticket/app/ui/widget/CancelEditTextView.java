package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the coupon entry.
 */
public class CancelEditTextView extends EditText {

    public CancelEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text entered so far. */
    public String getEditText() {
        return getText() == null ? "" : getText().toString();
    }
}
