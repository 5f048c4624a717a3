/*
 * Rebuilds a horizontal row of small coloured text tags, one per string, each time tags are set.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

import java.util.List;

/**
 * The special halls of a cinema (IMAX, 4D…), one small tag each.
 */
public class HallTypeView extends LinearLayout {

    public HallTypeView(Context context) {
        this(context, null);
    }

    public HallTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<String> tags) {
        // Clears the old tags first, so a null list leaves the row empty rather than stale.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // Horizontal padding is 3 dp in pixels, e.g. 6 px at density 2.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextColor(getResources().getColor(R.color.c1));
            view.setPadding(pad, 0, pad, 0);
            addView(view);
        }
    }
}
