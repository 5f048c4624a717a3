/*
 * Serializable record for one schedule entry: hall, film language and version, times, prices and
 * privilege tags.
 */
package com.quanonix.ticket.biz.model;

import com.prisaro.movie.seat.model.AreaInfoMo;
import java.io.Serializable;
import java.util.List;

public class ScheduleMo extends BaseMo implements Serializable {
    public String activityTag;
    /**
     * Element type AreaInfoMo comes from the com.prisaro seat model package rather than this
     * package.
     */
    public List<AreaInfoMo> areaPrices;
    public String displayPrice;
    /**
     * duration, endTime and showTime are longs, while every price in this class is a String.
     */
    public long duration;
    public long endTime;
    public String filmLang;
    public String filmVersion;
    public String hallId;
    public String hallName;
    public String memberCardPrice;
    public List<PrivilegeTagSimpleMo> privilegeTags;
    public String scheduleId;
    public String scheduleKey;
    public long showTime;
    public String standardPrice;
}
