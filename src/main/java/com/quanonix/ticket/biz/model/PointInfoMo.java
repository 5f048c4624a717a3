/*
 * Serializable points entry holding a title, an int value and a long createTime.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PointInfoMo extends BaseMo implements Serializable {
    public long createTime;
    public String title;
    public int value;
}
