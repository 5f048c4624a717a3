/*
 * Holds one cinema list entry: names, address, district, coordinates, flags, card settings,
 * identify rules and its nearest ScheduleMo showtimes.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CinemaMo extends BaseMo implements Serializable {
    public String activityTag;
    public String address;
    /**
     * beforeSoldTime is the only numeric field, a long; distance and coordinates stay Strings and
     * need parsing for arithmetic.
     */
    public long beforeSoldTime;
    public String cardFlag;
    public String cardLoginAndBindVerifyType;
    public String cardRights;
    public String cinemaLinkId;
    public String cinemaName;
    public String distance;
    public String district;
    public String favoriteFlag;
    public String filmVersion;
    public String goodsFlag;
    public List<String> identifyAuth;
    public String latitude;
    public String longitude;
    public List<ScheduleMo> nearestSchedules;
    public String phone;
    public String refundFlag;
    public String shortName;
    public String specialHallTags;
}
