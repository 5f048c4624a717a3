/*
 * Holds one article summary with int comment and like counts; ArticlesMo pages these in its
 * articleDetails list.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ArticleExMo extends BaseMo implements Serializable {
    public int commentCount;
    public String id;
    public int likeCount;
    public String publishDate;
    public String title;
    public String titleImg;
    public String type;
}
