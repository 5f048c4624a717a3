package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn with the app's icon font (assets/iconfont.ttf), so that icon
 * code points show as icons. Without that font the text keeps the default typeface.
 */
public class IconfontTextView extends TextView {
    private static Typeface iconfont;

    public IconfontTextView(Context context) {
        this(context, null);
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = getIconfont(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface getIconfont(Context context) {
        if (iconfont == null) {
            try {
                iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                return null;
            }
        }
        return iconfont;
    }
}
