package com.quanonix.ticket.app.ui.viewfiller;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

/**
 * Keeps the cinemas that have a special hall of the chosen type; the ALL option keeps every
 * cinema.
 */
public class CinemaScreenFilter {

    /** The option that keeps every cinema; it is also the name shown for it. */
    public static final String CINEMA_SCREEN_ALL = "全部";
    /** The area option for cinemas that have no district. */
    public static final String CINEMA_SCREEN_OTHER = "其他";

    protected String condition = CINEMA_SCREEN_ALL;

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public boolean matches(CinemaVo cinema) {
        if (condition == null || CINEMA_SCREEN_ALL.equals(condition)) {
            return true;
        }
        List<String> tags = cinema.getTypeTagList();
        return tags != null && tags.contains(condition);
    }
}
