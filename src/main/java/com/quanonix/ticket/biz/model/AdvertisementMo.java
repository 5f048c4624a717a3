/*
 * Holds one advertisement: image and link addresses, target id, relevance type, activity type and
 * turn time, all Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AdvertisementMo extends BaseMo implements Serializable {
    public String activityType;
    public String bannerRelevanceType;
    public String imgUrl;
    public String linkUrl;
    public String targetId;
    public String turnTime;
}
