package com.quanonix.ticket.app.ui.widget;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span of text; subclasses say what a tap does.
 */
public abstract class SpanClickListener extends ClickableSpan {

    @Override
    public abstract void onClick(View v);
}
