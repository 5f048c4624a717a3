/*
 * Base view object for skin configurations: null-safe accessors over a skin model, a validity
 * window check against the device clock, and an identity comparison. Start and end times are
 * parsed from strings, and a value of 0 leaves that bound open.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.SkinBaseMo;
import com.quanonix.ticket.common.util.StringUtil;

public class SkinBaseVo extends BaseVo<SkinBaseMo>{

    public SkinBaseVo(SkinBaseMo mo) {
        super(mo);
    }

    public boolean isValid() {
        long curTime = System.currentTimeMillis();
        // Example: with start 1000 and end 2000, the skin is valid at 1500 and invalid at 500 or
        // 2500. An end of 0 removes the upper limit.
        if (getStartTime() > 0 && (curTime < getStartTime()))
            return false;
        if (getEndTime() > 0 && (curTime > getEndTime()))
            return false;

        return true;
    }

    public String getLeaseCode() {
        return mo != null ? mo.leaseCode : "";
    }

    public String getThemeCode() {
        return mo != null ? mo.themeCode : "";
    }

    public String getThemeName() {
        return mo != null ? mo.themeName : "";
    }

    public String getType() {
        return mo != null ? mo.type : "";
    }

    public String getStatus() {
        return mo != null ? mo.status : "";
    }

    public long getStartTime() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.startTime)) {
            return StringUtil.parseLongOrZero(mo.startTime);
        }

        return 0;
    }

    public long getEndTime() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.endTime)) {
            return StringUtil.parseLongOrZero(mo.endTime);
        }

        return 0;
    }

    public String getVersion() {
        return mo != null ? mo.version : "";
    }

    public String getSubVersion() {
        return mo != null ? mo.subVersion : "";
    }

    /**
     * Two skins match only when theme code and sub version are equal; version, lease code and the
     * time window are ignored. A null argument never matches.
     */
    public boolean compare(SkinBaseVo vo) {
        if (vo == null)
            return false;

        if (!this.getThemeCode().equals(vo.getThemeCode()))
            return false;

        if (!this.getSubVersion().equals(vo.getSubVersion()))
            return false;

        return true;
    }
}
