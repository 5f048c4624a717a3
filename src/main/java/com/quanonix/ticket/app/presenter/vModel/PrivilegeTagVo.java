package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PrivilegeTagMo;

/**
 * A privilege tag of a schedule date, as one row of the privilege list.
 */
public class PrivilegeTagVo extends BaseVo<PrivilegeTagMo> {
    private boolean isLast;

    public PrivilegeTagVo(PrivilegeTagMo mo) {
        super(mo);
    }

    public String getTag() {
        return mo.tag;
    }

    public String getActivityId() {
        return mo.activityId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }
}
