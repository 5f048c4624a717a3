/*
 * Wraps a flagged seat model for display: seat name, price and marketing tag. convertToSeatVo
 * turns a model list into view objects. For a lover seat whose partner's name contains "排", it
 * gives the seat a combined name that getSeatName then prefers over the model's own name. For a
 * lover seat with a partner, the shown price is the sum of both seats' display prices.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SeatVo extends BaseVo<FlagSeatMo> {
    /**
     * Set only by setLoverSeatName. While it is empty, getSeatName falls back to the model's seat
     * name, then to "".
     */
    private String loverSeatName;

    public SeatVo(FlagSeatMo mo) {
        super(mo);
    }

    public String getSeatName() {
        if (!StringUtil.isNullOrEmpty(loverSeatName)){
            return loverSeatName;
        }
        if (mo.seatMo != null && !StringUtil.isNullOrEmpty(mo.seatMo.name)){
            return mo.seatMo.name;
        }
        return "";
    }

    /**
     * 如果是情侣座，重置名字
     */
    public void setLoverSeatName(String firstSeatName) {
        if (mo!=null && mo.seatMo != null) {
            loverSeatName = mo.seatMo.name + "·" +firstSeatName;
        }
    }

    public String getSeatDisplayPrice() {
        if (mo == null) {
            return "";
        }
        if (mo.isLover() && mo.getLoverFlagSeatMo() != null) {
            // Adds the partner's display price so one entry shows the pair's total; the sum is
            // cast to int before formatting.
            return TicketApplication.getStr(R.string.money) + StringUtil.formatFenAsYuan((int) (mo.displayPrice + mo.getLoverFlagSeatMo().displayPrice));
        } else {
            return TicketApplication.getStr(R.string.money) + StringUtil.formatFenAsYuan((int) mo.displayPrice);
        }
    }

    /**
     * 获取座位营销标签
     */
    public String getSeatDisplayTag() {
        if (mo != null) {
            if (!TextUtils.isEmpty(mo.activityTag)) {
                return mo.activityTag;
            }
        }
        return "";
    }

    public boolean cardActivity() {
        if (mo != null) {
            if (!TextUtils.isEmpty(mo.activityTag)) {
                // Returns true only when the activity tag text equals the member card privilege
                // string.
                return mo.activityTag.equals(TicketApplication.getStr(R.string.member_card_privilege_tag_type_desc));

            }
        }
        return false;
    }
    /**
     * 是否显示座位营销标签
     */
    public boolean showSeatDisplayTag() {
        if (mo != null) {
            if (!TextUtils.isEmpty(mo.activityTag)) {
                return true;
            }
        }
        return false;
    }

    public static List<SeatVo> convertToSeatVo(List<FlagSeatMo> flagSeatMos) {
        List<SeatVo> seatVos = new ArrayList<>();
        if (!AppUtils.getInstance().isEmpty(flagSeatMos)) {
            for (FlagSeatMo flagSeatMo : flagSeatMos) {
                SeatVo seatVo = new SeatVo(flagSeatMo);
                seatVos.add(seatVo);
                if (flagSeatMo.isLover() && flagSeatMo.getLoverFlagSeatMo() != null
                        && flagSeatMo.getLoverFlagSeatMo().seatMo != null
                        && flagSeatMo.getLoverFlagSeatMo().seatMo.name != null) {
                    // Example: a partner named "5排8座" splits into "5" and "8座", so a seat named
                    // "5排7座" becomes "5排7座·8座". A partner name without "排" splits into one piece
                    // and leaves the name unchanged.
                    String[] strings = flagSeatMo.getLoverFlagSeatMo().seatMo.name.split("排");
                    if (strings.length > 1) {
                        seatVo.setLoverSeatName(strings[1]);
                    }
                }
            }
        }
        return seatVos;
    }

    public boolean isLover(){
        return mo != null ? mo.isLover() : false;
    }
}
