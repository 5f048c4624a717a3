package com.quanonix.ticket.app.presenter.vModel;

/**
 * One cinema filter option (a district or a hall type) and how many cinemas it matches.
 */
public class CinemaFilterItemVo {
    public String name;
    public Integer count;

    public CinemaFilterItemVo(String name, Integer count) {
        this.name = name;
        this.count = count;
    }

    /** What the cinema filter matches: the district or hall type name. */
    public String getCondition() {
        return name;
    }
}
