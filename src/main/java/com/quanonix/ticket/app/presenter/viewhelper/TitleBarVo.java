/*
 * Holds observable title-bar state for data binding. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching BR id, so layouts bound to the @Bindable getters
 * refresh. The fields can be set in any order. The five-argument constructor fills only the two
 * labels, the title and the two side visibilities.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;

/**
 * Title bar state: left icon label and its visibility, right label and its visibility, the title.
 */
public class TitleBarVo extends BaseObservable implements CommonHeaderContract.View {
    private int leftVisibility;
    private String leftLabel;
    private int rightVisibility;
    private String rightLabel;
    private String title;
    /**
     * Stays 0 until setRightLabelColor is called, because neither constructor sets it.
     */
    private int rightLabelColor;
    /**
     * Like rightLabelColor, this starts at 0, and only setBottomDividerVisibility changes it.
     */
    private int bottomDividerVisibility;

    /**
     * Everything unset: labels null, visibilities 0 (VISIBLE); the caller sets each part.
     */
    public TitleBarVo() {
    }

    /**
     * Assigns the fields without calling notifyPropertyChanged, so bound views are not told of
     * these values; any later change must go through the setters.
     */
    public TitleBarVo(int leftVisibility, String leftLabel, int rightVisibility, String rightLabel, String title) {
        this.leftVisibility = leftVisibility;
        this.leftLabel = leftLabel;
        this.rightVisibility = rightVisibility;
        this.rightLabel = rightLabel;
        this.title = title;
    }

    @Bindable
    public String getLeftLabel() {
        return leftLabel;
    }

    public void setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
        // Without this call a bound view keeps showing the old label, because the binding reads
        // getLeftLabel again only when it is notified.
        notifyPropertyChanged(BR.leftLabel);
    }

    @Bindable
    public int getLeftVisibility() {
        return leftVisibility;
    }

    public void setLeftVisibility(int leftVisibility) {
        this.leftVisibility = leftVisibility;
        notifyPropertyChanged(BR.leftVisibility);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getRightLabel() {
        return rightLabel;
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
        notifyPropertyChanged(BR.rightLabel);
    }

    @Bindable
    public int getRightVisibility() {
        return rightVisibility;
    }

    public void setRightVisibility(int rightVisibility) {
        this.rightVisibility = rightVisibility;
        notifyPropertyChanged(BR.rightVisibility);
    }

    @Bindable
    public int getRightLabelColor() {
        return rightLabelColor;
    }

    public void setRightLabelColor(int rightLabelColor) {
        this.rightLabelColor = rightLabelColor;
        // The BR id comes from the @Bindable getter name (getRightLabelColor gives
        // rightLabelColor), so renaming one without the other stops the refresh.
        notifyPropertyChanged(BR.rightLabelColor);
    }

    @Bindable
    public int getBottomDividerVisibility() {
        return bottomDividerVisibility;
    }

    public void setBottomDividerVisibility(int bottomDividerVisibility) {
        this.bottomDividerVisibility = bottomDividerVisibility;
        notifyPropertyChanged(BR.bottomDividerVisibility);
    }
}
