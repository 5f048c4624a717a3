/*
 * Wraps an ActivityDetailMo together with the view code, name, type and title image address that
 * present it.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityInfoMo extends BaseMo implements Serializable {
    public ActivityDetailMo activityInfo;
    public String activityViewCode;
    public String activityViewName;
    public String activityViewType;
    public String finalTitleImgUrl;
}
