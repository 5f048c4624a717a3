/*
 * Holds a full article: title, author, briefing, content, rule and slogans, a begin and end time,
 * images, and an h5Url beside a boolean useH5, with an int articleType.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ArticleMo extends BaseMo implements Serializable {
    public String articleFlag;
    public String articleId;
    public String articleImg;
    public String articleName;
    public int articleType;
    public String author;
    public String beginTime;
    public String briefing;
    public String content;
    public String endTime;
    public String h5Url;
    public String imgUrl;
    public String rule;
    public String slogans;
    public String title;
    public boolean useH5;
}
