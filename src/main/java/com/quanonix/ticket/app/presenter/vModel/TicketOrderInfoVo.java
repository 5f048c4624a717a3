/*
 * Presents a TicketOrderMo on order and payment screens. The constructor formats the service fee
 * and the ticket cost once into public strings and turns a result of "0" into null, so hasFee and
 * hasCost report false for zero amounts. Many getters fall back to "" or 0 when the order or a
 * field is missing, but some read the order directly and need it non-null. There are two ticket
 * counts: getTicketCount reads the order, while getTicketCountForPayInfo returns whatever a caller
 * passed to setTicketCount.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class TicketOrderInfoVo implements Serializable {
    private TicketOrderMo ticketOrderMo;
    private int ticketCount;
    public String fee;
    public String cost;

    public TicketOrderInfoVo(TicketOrderMo ticketOrderMo) {
        this.ticketOrderMo = ticketOrderMo;
        // The constructor reads fields of ticketOrderMo, so the order passed in must not be null.
        fee = NumberFormatHelper.getInstance().formatAmountOrEmpty(ticketOrderMo.serviceFee);
        cost = NumberFormatHelper.getInstance().formatAmountOrEmpty(ticketOrderMo.ticketCost);
        // Only the exact string "0" is cleared; any other result is kept.
        if ("0".equals(fee)) fee = null;
        if ("0".equals(cost)) cost = null;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public String getFilmName() {
        return ticketOrderMo != null && !StringUtil.isNullOrEmpty(this.ticketOrderMo.filmName) ? this.ticketOrderMo.filmName : "";
    }

    /**
     * Returns the order's own count, or 0 without an order, whatever setTicketCount stored.
     */
    public Integer getTicketCount() {
        return ticketOrderMo != null ? this.ticketOrderMo.ticketCount : 0;
    }

    public Integer getTicketCountForPayInfo() {
        return this.ticketCount;
    }

    public String getSeatName() {
        return this.ticketOrderMo.seatNames;
    }

    public long getShowTime() {
        return this.ticketOrderMo.showDate;
    }

    /**
     * Duration is in minutes and is converted to milliseconds: with duration "120", 120*60*1000 =
     * 7,200,000 ms is added to showDate. A null or empty duration adds 0, but showDate is read
     * first, so an order is required.
     */
    public long getEndTime() {
        return this.ticketOrderMo.showDate +
                (this.ticketOrderMo != null && !StringUtil.isNullOrEmpty(this.ticketOrderMo.duration) ? Long.parseLong(this.ticketOrderMo.duration) * 60 * 1000 : 0);
    }

    public String getCinemaName() {
        return this.ticketOrderMo != null && !StringUtil.isNullOrEmpty(this.ticketOrderMo.cinemaName) ? this.ticketOrderMo.cinemaName : "";
    }

    public String getHallName() {
        return this.ticketOrderMo != null && !StringUtil.isNullOrEmpty(this.ticketOrderMo.hallName) ? this.ticketOrderMo.hallName : "";
    }

    /**
     * Joins the two names with two spaces, so cinema "A" and hall "3" give "A  3", and two empty
     * names give just the two spaces.
     */
    public String getCinemaHallName() {
        StringBuilder builder = new StringBuilder();
        builder.append(!StringUtil.isNullOrEmpty(getCinemaName()) ? getCinemaName() : "");
        builder.append("  ");
        builder.append(!StringUtil.isNullOrEmpty(getHallName()) ? getHallName() : "");
        return builder.toString();
    }

    public String getFilmLang() {
        return this.ticketOrderMo != null && !StringUtil.isNullOrEmpty(this.ticketOrderMo.filmLanguage) ? this.ticketOrderMo.filmLanguage : "";
    }

    public String getFilmVision() {
        return this.ticketOrderMo != null && !StringUtil.isNullOrEmpty(this.ticketOrderMo.filmVersion) ? this.ticketOrderMo.filmVersion : "";
    }

    /**
     * Language "EN" with version "3D" gives "(EN 3D)". With only one of them, that one alone is
     * put in brackets, and with neither the result is "".
     */
    public String getFilmlangAndVision() {
        if (!StringUtil.isNullOrEmpty(getFilmLang()) && !StringUtil.isNullOrEmpty(getFilmVision()))
            return "(" + getFilmLang() + " " + getFilmVision() + ")";
        if (!StringUtil.isNullOrEmpty(getFilmLang()))
            return "(" + getFilmLang() + ")";
        if (!StringUtil.isNullOrEmpty(getFilmVision()))
            return  "(" + getFilmVision() + ")";
        return "";
    }

    public String getTicketPrivilegePrice() {
        return this.ticketOrderMo.ticketPrivilegePrice;
    }

    public String getActivityTag() {
        return this.ticketOrderMo.activityTag;
    }

    /**
     * The tag is compared with two resource strings: the activity tag maps to the activity
     * description and the member-card tag to the member-card description. A null, empty or other
     * tag falls through to the no-privilege description.
     */
    public String getPrivilegeTagDesc() {
        if (this.ticketOrderMo != null && StringUtil.isNotEmpty(this.ticketOrderMo.privilegeTag)) {
            if (TicketApplication.getStr(R.string.activity_privilege_tag_type_desc).equals(this.ticketOrderMo.privilegeTag)) {
                return TicketApplication.getStr(R.string.ticket_type_activity_privilege_desc);
            } else if (TicketApplication.getStr(R.string.member_card_privilege_tag_type_desc).equals(this.ticketOrderMo.privilegeTag)) {
                return TicketApplication.getStr(R.string.ticket_type_member_card_privilege_desc);
            }
        }

        return TicketApplication.getStr(R.string.ticket_type_nothing_privilege_desc);
    }

    public String getPrivilegeTag() {
        return this.ticketOrderMo != null ? this.ticketOrderMo.privilegeTag : "";
    }

    /**
     * True for exactly the two tags that give getPrivilegeTagDesc a result other than the
     * no-privilege text.
     */
    public boolean hasPrivilege() {
        if (this.ticketOrderMo != null) {
            if (TicketApplication.getStr(R.string.activity_privilege_tag_type_desc).equals(this.ticketOrderMo.privilegeTag)) {
                return true;
            } else if (TicketApplication.getStr(R.string.member_card_privilege_tag_type_desc).equals(this.ticketOrderMo.privilegeTag)) {
                return true;
            }
        }

        return false;
    }

    public String getServiceFee() {
        return this.ticketOrderMo.serviceFee;
    }

    public String getOrderStatus() {
        return this.ticketOrderMo != null ? this.ticketOrderMo.orderStatus : "";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a fee set to null by the constructor counts
     * as no fee.
     */
    public boolean hasFee() {
        return !TextUtils.isEmpty(fee);
    }

    public boolean hasCost() {
        return !TextUtils.isEmpty(cost);
    }
}
