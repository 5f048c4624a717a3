/*
 * Combines an ActivityDetailMo with its view status and type, its background and title image
 * addresses, and its ActivityButtonMo entries.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class ActivityViewDetailMo extends BaseMo implements Serializable {
    public ActivityDetailMo activityInfo;
    public String activityViewStatus;
    public String activityViewType;
    public List<ActivityButtonMo> buttons;
    public String finalBgImgUrl;
    public String finalTitleImgUrl;
}
