/*
 * Wraps a seat-area model for display, returning empty strings or zero when the model is null. The
 * caller sets areaSeatInfo and hasAearPrice after construction, and both change later results:
 * areaSeatInfo overrides the price text, and hasAearPrice decides whether the color id is shifted
 * or reset to "0". The color id in turn picks the drawable resource, which falls back to a
 * drawable named after the area id.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.prisaro.movie.seat.model.AreaInfoMo;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.StringUtil;

public class AreaInfoVo extends BaseVo<AreaInfoMo> {
    public static final String AREA_COMMON_ID = "0";

    private String areaSeatInfo;

    private boolean hasAearPrice;

    private String skinImgUrl;

    public AreaInfoVo(AreaInfoMo areaInfoMo) {
        super(areaInfoMo);
    }

    public String getAreaId() {
        return mo != null ? mo.areaId : "";
    }

    public String getAreaName() {

        return mo != null && !StringUtil.isNullOrEmpty(mo.areaName) ? mo.areaName : "";
    }

    public int getAreaPrice() {
        return mo != null ? mo.areaPrice : 0;
    }

    public String getAreaPriceStr() {
        // Order of choice: caller-supplied seat info first, then the price when it is positive,
        // then the area name. A zero price with no seat info yields the name, or "" without a
        // model.
        if (!StringUtil.isNullOrEmpty(areaSeatInfo))
            return areaSeatInfo;

        if (mo != null && mo.areaPrice > 0)
            return TicketApplication.getStr(R.string.money) + StringUtil.formatFenAsYuan(getAreaPrice());

        return getAreaNameText();
    }

    public long getAreaSettlePrice() {
        return mo != null ? mo.areaSettlePrice : 0l;
    }

    public String getAreaSettlePriceStr() {
        // The long settle price is cast to int before formatting; with no model the text is the
        // money prefix followed by "0".
        return TicketApplication.getStr(R.string.money) + (mo != null ? StringUtil
                .formatFenAsYuan((int) getAreaSettlePrice()) : "0");
    }

    public long getLowestPrice() {
        return mo != null ? mo.lowestPrice : 0l;
    }

    public String getLowestPriceStr() {
        return TicketApplication.getStr(R.string.money) + (mo != null ? StringUtil.formatFenAsYuan((int) getLowestPrice()) : "0");
    }

    public long getDisplayPrice() {
        return mo != null ? mo.displayPrice : 0l;
    }

    public String getDisplayPriceStr() {
        return TicketApplication.getStr(R.string.money) + (mo != null ? StringUtil.formatFenAsYuan((int) getDisplayPrice()) : "0");
    }

    public String getAreaColor() {
        return mo != null ? mo.areaColor : "";
    }

    public String getAreaColorId() {
        if (mo == null || StringUtil.isNullOrEmpty(mo.areaColorId)) {
            return "";
        }

        // The result is "0" whenever hasAearPrice is false or the id does not parse; otherwise the
        // id is raised by one, so "2" gives "3".
        int resId = 0;
        if (hasAearPrice) {
            try {
                resId = Integer.parseInt(mo.areaColorId) + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(resId);
    }

    public int getAreaDrawable() {
        // With a color id of "3" this looks up drawable seat_salable_3, while an empty id falls
        // back to a drawable named by the area id. Resources.getIdentifier returns 0 when no such
        // resource exists.
        return mo == null || StringUtil.isNullOrEmpty(getAreaColorId()) ? getDrawableById() : TicketApplication.getRes()
                .getIdentifier("seat_salable_" + getAreaColorId(), "drawable",
                        TicketApplication.getInstance().getPackageName());
    }

    public String getSkinImgUrl() {
        return skinImgUrl;
    }

    public void setSkinImgUrl(String skinImgUrl) {
        this.skinImgUrl = skinImgUrl;
    }

    private int getDrawableById() {
        return TicketApplication.getRes()
                .getIdentifier(getAreaId(), "drawable", TicketApplication.getInstance().getPackageName());
    }

    private String getAreaNameText() {
        return getAreaName();
    }

    public void setAreaSeatInfo(String areaSeatInfo) {
        this.areaSeatInfo = areaSeatInfo;
    }

    public void setHasAearPrice(boolean hasAearPrice) {
        this.hasAearPrice = hasAearPrice;
    }
}
