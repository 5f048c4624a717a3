package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading dialog's animated background; the dialog sets its drawable.
 */
public class WaveView extends View {
    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
