/*
 * Holds one film as shown for a cinema, with its showtimes grouped by date in DateSchedulesMo
 * entries that list ScheduleMo items.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CinemaFilmMo extends BaseMo implements Serializable {
    public String activityTag;
    public String customRating;
    public List<DateSchedulesMo> dates;
    public String filmCensorRating;
    public String filmId;
    public String filmName;
    public String poster;
    public String rating;
}
