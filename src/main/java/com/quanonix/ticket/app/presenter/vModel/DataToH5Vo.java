/*
 * Collects app context through setters only. The class has no getters, so outside code can read
 * the values only by reflection. Fields never set stay null.
 */
package com.quanonix.ticket.app.presenter.vModel;

/**
 * The app context packed for H5 pages: environment, client, city, cinema, activity.
 */
public class DataToH5Vo {
    /**
     * The private fields' names, including the lower-case ones such as locationid and cinemaid,
     * are what a reflective reader sees.
     */
    private String key;
    private String client;
    private String locationid;
    private String locationname;
    private String activityViewId;
    private String cinemaLinkId;
    private String cinemaid;
    private String cinemaname;
    private String goods;

    public void setKey(String key) {
        this.key = key;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setLocationid(String locationid) {
        this.locationid = locationid;
    }

    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }

    public void setActivityViewId(String activityViewId) {
        this.activityViewId = activityViewId;
    }

    public void setCinemaLinkId(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
    }

    public void setCinemaid(String cinemaid) {
        this.cinemaid = cinemaid;
    }

    public void setCinemaname(String cinemaname) {
        this.cinemaname = cinemaname;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }
}
