/*
 * Holds one message's id, type, title, content, image and publish date, all Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class MyMessageMo extends BaseMo implements Serializable {
    public String content;
    public String id;
    public String imgUrl;
    public String publishDate;
    public String title;
    public String type;
}
