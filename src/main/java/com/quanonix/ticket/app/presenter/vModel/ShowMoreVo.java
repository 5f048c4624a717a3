package com.quanonix.ticket.app.presenter.vModel;

/**
 * The "show more" row at the end of a list section; the class name tells which section it opens.
 * The no-argument form ends a list that has nothing more.
 */
public class ShowMoreVo {
    private String showMoreClassType;
    public boolean showDivider;

    public ShowMoreVo() {
    }

    public ShowMoreVo(String showMoreClassType, boolean showDivider) {
        this.showMoreClassType = showMoreClassType;
        this.showDivider = showDivider;
    }

    public String getShowMoreClassType() {
        return showMoreClassType;
    }
}
