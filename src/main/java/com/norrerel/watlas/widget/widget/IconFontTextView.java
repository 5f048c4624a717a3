/*
 * A plain TextView subclass; its constructors only pass through to TextView, and no typeface is
 * set here.
 */
package com.norrerel.watlas.widget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows icon-font glyphs.
 */
public class IconFontTextView extends TextView {
    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
