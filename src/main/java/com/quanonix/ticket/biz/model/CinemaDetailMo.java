/*
 * Holds one cinema's detail view: address, city, coordinates, phone, flags, bulletin text,
 * pictures, refund rule, hall tags and special services.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CinemaDetailMo extends BaseMo implements Serializable {
    public String activityTag;
    public String address;
    public String bulletinBoards;
    public String cardFlag;
    public String cinemaLinkId;
    public String cinemaName;
    public String cityCode;
    public String cityName;
    public String distance;
    public String goodsFlag;
    /**
     * latitude, longitude and distance are all Strings, so any distance arithmetic must parse them
     * first.
     */
    public String latitude;
    public String logo;
    public String longitude;
    public String phone;
    public List<String> pics;
    public String refundFlag;
    public String refundTicketRule;
    public String specialHallTags;
    public List<CinemaSpecialOfferMo> specialServices;
}
