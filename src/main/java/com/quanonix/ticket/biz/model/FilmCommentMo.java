/*
 * Holds one film comment or reply: author fields, text, time, rating, like state and count,
 * ownership flags, and parent and sub-comment ids.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class FilmCommentMo extends BaseMo implements Serializable {
    public String accountMobile;
    public String accountName;
    public boolean canEdit;
    public String commentId;
    public String content;
    public String createTime;
    public String filmId;
    public String filmName;
    public String headImgUrl;
    public int likeCount;
    /**
     * likeStatus is an int and subCommentCount a String, while likeCount is an int; callers must
     * parse the count text.
     */
    public int likeStatus;
    public String messageType;
    public String nickname;
    public boolean owner;
    public String parentCommentId;
    public String rate;
    public String subCommentCount;
    public String subCommentId;
}
