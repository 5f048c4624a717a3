/*
 * Shows a clear mark in the right compound-drawable slot while the field holds text, and clears
 * the field when a touch is released over that mark. A text watcher keeps the mark in step with
 * the text. The touch handler reads the same slot to decide whether the mark is showing.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;


/**
 * A text field with a delete mark at its end while it holds text; tapping the mark clears it.
 */
public class DeleteEditText extends EditText {

    private final Drawable deleteMark;

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteMark = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The mark is 16 dp in pixels, e.g. 32 px at density 2. Bounds must be set because
        // setCompoundDrawables draws each drawable at its own bounds.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        deleteMark.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showMark(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the mark for any text already given through layout attributes, since the watcher
        // sees only later changes.
        showMark(length() > 0);
    }

    private void showMark(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone starts at width minus right padding minus mark width, e.g. 300 - 10 - 32 =
        // 258, so x >= 258 clears. Returning true consumes the release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteMark.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
