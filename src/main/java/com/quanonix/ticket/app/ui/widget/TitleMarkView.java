/*
 * Lays out a title and a mark in a vertically centred row, with the mark 4 dp to the right.
 * setType must come before setTitleAndMark, which is the only place the type is read. setStyle
 * recolours the mark at once. Each part hides when its text is empty, and type 1 hides the title
 * even when text is given.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * A title followed by a version mark (3D, IMAX…). Type 0 shows the title and the mark, type 1 the
 * mark alone; style 1 draws the mark in the theme colour, style 0 in the text colour.
 */
public class TitleMarkView extends LinearLayout {

    private final TextView title;
    private final TextView mark1;
    /**
     * Starts at 0, which shows the title. Every value other than 1 behaves the same.
     */
    private int type;

    public TitleMarkView(Context context) {
        this(context, null);
    }

    public TitleMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        mark1 = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.main_text));
        LayoutParams markParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin is 4 dp in pixels, e.g. 8 px at density 2.
        markParams.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
        addView(title);
        addView(mark1, markParams);
        setStyle(0);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStyle(int style) {
        // Any style other than 1 uses the normal text colour. The constructor applies style 0.
        mark1.setTextColor(getResources().getColor(style == 1 ? R.color.c1 : R.color.normal_text));
    }

    public void setMark1LayoutParams(LayoutParams params) {
        // New params replace the 4 dp left margin set in the constructor unless they carry one of
        // their own.
        mark1.setLayoutParams(params);
    }

    public void setTitleAndMark(String titleText, String mark) {
        title.setText(titleText);
        title.setVisibility(type == 1 || TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        mark1.setText(mark);
        mark1.setVisibility(TextUtils.isEmpty(mark) ? View.GONE : View.VISIBLE);
    }
}
