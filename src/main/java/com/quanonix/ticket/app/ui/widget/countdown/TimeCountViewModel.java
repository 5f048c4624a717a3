package com.quanonix.ticket.app.ui.widget.countdown;

import androidx.databinding.BaseObservable;

/**
 * What a countdown bar shows: whether it is visible, and the time left as text. Each change
 * rebinds the whole bar.
 */
public class TimeCountViewModel extends BaseObservable {

    private boolean visible;
    private String textCount;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChange();
    }

    public String getTextCount() {
        return textCount;
    }

    public void setTextCount(String textCount) {
        this.textCount = textCount;
        notifyChange();
    }
}
