package com.quanonix.ticket.app.presenter.contract;

import androidx.databinding.Observable;

/**
 * What the common title bar binds: a left icon label, a title, a right label and the divider.
 */
public interface CommonHeaderContract {

    interface View extends Observable {
        String getLeftLabel();

        void setLeftLabel(String leftLabel);

        int getLeftVisibility();

        void setLeftVisibility(int leftVisibility);

        String getTitle();

        void setTitle(String title);

        String getRightLabel();

        void setRightLabel(String rightLabel);

        int getRightVisibility();

        void setRightVisibility(int rightVisibility);

        int getRightLabelColor();

        void setRightLabelColor(int rightLabelColor);

        int getBottomDividerVisibility();

        void setBottomDividerVisibility(int bottomDividerVisibility);
    }
}
