/*
 * Describes one activity button: its action and targets, plus x, y, width and height, all Strings,
 * so numeric use needs parsing.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityButtonMo extends BaseMo implements Serializable {
    public String action;
    public String activityViewCode;
    public String activityViewType;
    public String cardRuleId;
    public String customUrl;
    public String filmUniqueId;
    public String height;
    public String width;
    public String x;
    public String y;
}
