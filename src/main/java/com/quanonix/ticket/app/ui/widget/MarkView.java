/*
 * Builds two padded text views side by side, centred vertically. Each setter updates one view's
 * text and hides that view while its text is null or empty. Only the first view can be given its
 * own background.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-part label: a short mark on its own background (for example "卡"), then the text that it
 * stands for. A part with no text is hidden.
 */
public class MarkView extends LinearLayout {

    private final TextView mark1;
    private final TextView mark2;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mark1 = new TextView(context);
        mark2 = new TextView(context);
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        mark1.setPadding(pad, 0, pad, 0);
        mark2.setPadding(pad, 0, pad, 0);
        addView(mark1);
        addView(mark2);
        // Both parts start hidden until text is set, so an unused MarkView shows nothing.
        setMarkText1(null);
        setMarkText2(null);
    }

    public void setMarkText1(CharSequence text) {
        show(mark1, text);
    }

    public void setMarkText2(CharSequence text) {
        show(mark2, text);
    }

    public void setMarkLeftBackground(Drawable background) {
        mark1.setBackground(background);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // GONE rather than INVISIBLE, so an empty part leaves no gap or padding in the row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
