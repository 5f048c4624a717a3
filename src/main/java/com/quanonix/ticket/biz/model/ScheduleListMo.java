/*
 * Serializable record bundling lists of CinemaFilmMo, ActivitySimpleMo and CinemaSpecialOfferMo
 * with a long beforeSoldTime and two String fields.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class ScheduleListMo extends BaseMo implements Serializable {
    public String accountCardFlag;
    public List<ActivitySimpleMo> activities;
    public long beforeSoldTime;
    public List<CinemaFilmMo> films;
    public String recommendCardInfo;
    public List<CinemaSpecialOfferMo> specialServices;
}
