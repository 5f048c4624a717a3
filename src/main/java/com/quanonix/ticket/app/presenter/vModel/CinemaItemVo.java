package com.quanonix.ticket.app.presenter.vModel;

/**
 * One row of a plain pick list (cinemas, tabs, presets): its text and whether it is checked.
 */
public class CinemaItemVo {
    public String title;
    public String cinemaName;
    public String key;
    public boolean checked;
    public boolean selected;
    public boolean hideDivider;

    public CinemaItemVo(String title, boolean checked) {
        this.title = title;
        this.cinemaName = title;
        this.key = title;
        this.checked = checked;
        this.selected = checked;
    }
}
