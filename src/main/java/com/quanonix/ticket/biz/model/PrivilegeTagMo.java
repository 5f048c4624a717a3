/*
 * Serializable pair that holds a tag string and an activityId, with no behaviour.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class PrivilegeTagMo extends BaseMo implements Serializable {
    public String tag;
    public String activityId;
}
