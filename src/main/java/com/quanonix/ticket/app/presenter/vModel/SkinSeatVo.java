package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.SkinSeatMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.List;

/**
 * A film's seat skin: the images of sold and selected seats, valid between its start and end.
 */
public class SkinSeatVo extends BaseVo<SkinSeatMo> {

    public SkinSeatVo(SkinSeatMo mo) {
        super(mo);
    }

    public List<String> getSoldSeatImgs() {
        return mo != null ? mo.soldSeatImgs : null;
    }

    public List<String> getSoldLoversSeatImgs() {
        return mo != null ? mo.soldLoversSeatImgs : null;
    }

    public String getSelectedSeatImg() {
        return mo != null ? mo.selectedSeatImg : null;
    }

    public String getSelectedLoversSeatImg() {
        return mo != null ? mo.selectedLoversSeatImg : null;
    }

    /** Valid now: a start or end time of 0 (missing) sets no bound on that side. */
    public boolean isValid() {
        long curTime = System.currentTimeMillis();
        long startTime = mo != null ? StringUtil.parseLongOrZero(mo.startTime) : 0;
        long endTime = mo != null ? StringUtil.parseLongOrZero(mo.endTime) : 0;
        if (startTime > 0 && curTime < startTime) {
            return false;
        }
        return endTime <= 0 || curTime <= endTime;
    }

    /** The same skin: equal theme code and sub version. */
    public boolean compare(SkinSeatVo vo) {
        if (vo == null || mo == null || vo.mo == null) {
            return false;
        }
        return String.valueOf(mo.themeCode).equals(String.valueOf(vo.mo.themeCode))
                && String.valueOf(mo.subVersion).equals(String.valueOf(vo.mo.subVersion));
    }
}
