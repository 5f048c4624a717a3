package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * A long text (the film plot) shown collapsed to a few lines, with a button under it that expands
 * and collapses it. The button shows only when the text needs more lines than the collapsed ones;
 * its text colour follows the skin (setmButtonTextColor).
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;

    private final TextView mContentText;
    private final TextView mButton;
    private boolean mExpanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContentText = new TextView(context);
        mContentText.setTextColor(getResources().getColor(R.color.normal_text));
        mContentText.setMaxLines(COLLAPSED_LINES);
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mButton = new TextView(context);
        mButton.setText(R.string.plot_expand);
        mButton.setTextColor(getResources().getColor(R.color.skinThemeColor));
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(this);
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A new text starts collapsed. Whether the button is needed is known once the text is laid
     * out.
     */
    public void setText(CharSequence text) {
        mExpanded = false;
        mContentText.setMaxLines(COLLAPSED_LINES);
        mContentText.setText(text);
        mButton.setText(R.string.plot_expand);
        mContentText.post(new Runnable() {
            @Override
            public void run() {
                mButton.setVisibility(mContentText.getLineCount() > COLLAPSED_LINES || mExpanded ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return mContentText.getText();
    }

    public void setmButtonTextColor(int color) {
        mButton.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        mContentText.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mButton.setText(mExpanded ? R.string.plot_collapse : R.string.plot_expand);
    }
}
