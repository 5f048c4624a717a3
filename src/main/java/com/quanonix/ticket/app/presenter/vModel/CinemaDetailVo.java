/*
 * Adapts a CinemaDetailMo for a cinema detail screen. The constructor converts specialServices
 * into cinemaSpecialOfferVoList once, skipping empty entries. Getters pass location, contact and
 * city fields through and turn "Y" flags into booleans. They also cap the stills at ten and fall
 * back to string resources for empty bulletin and refund texts. Those texts come as plain strings
 * or as Spanny text coloured t2.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.model.CinemaSpecialOfferMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaDetailVo extends BaseVo<CinemaDetailMo> implements Serializable {

    /**
     * Stays null when mo or mo.specialServices is empty. It is an empty list when every entry is
     * empty, so readers must handle both cases.
     */
    public List<CinemaSpecialOfferVo> cinemaSpecialOfferVoList;

    public CinemaDetailVo(CinemaDetailMo mo) {
        super(mo);

        // Built once at construction, so later changes to mo.specialServices are not reflected in
        // the list.
        initSpecialOffers();
    }

    private void initSpecialOffers() {
        if (AppUtils.getInstance().isEmpty(mo)) {
            return;
        }

        if (AppUtils.getInstance().isEmpty(mo.specialServices)) {
            return;
        }

        cinemaSpecialOfferVoList = new ArrayList<>();

        for (CinemaSpecialOfferMo cinemaSpecialOfferMo : mo.specialServices) {

            // Empty entries are skipped, so the list can be shorter than specialServices.
            if (AppUtils.getInstance().isEmpty(cinemaSpecialOfferMo)) {
                continue;
            }

            CinemaSpecialOfferVo cinemaSpecialOfferVo = new CinemaSpecialOfferVo(cinemaSpecialOfferMo);
            cinemaSpecialOfferVoList.add(cinemaSpecialOfferVo);
        }
    }

    public List<String> getAllStills() {
        return mo.pics;
    }

    public List<String> getStills() {

        // A null or empty list is returned as is, which is why the size check below is safe to
        // reach.
        if (AppUtils.getInstance().isEmpty(mo.pics)) {
            return mo.pics;
        }

//        如果长度超过10个则取前10个
        if (mo.pics.size() > 10) {
            // With 15 pics this returns indices 0 to 9. subList is a view backed by mo.pics, so
            // changes to mo.pics show through it.
            return mo.pics.subList(0, 10);
        }

        return mo.pics;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getCinemaName() {
        return mo.cinemaName;
    }

    /**
     * 经度
     */
    public String getLongitude() {
        return mo.longitude;
    }

    /**
     * 纬度
     */
    public String getLatitude() {
        return mo.latitude;
    }

    public String getAddress() {
        return mo.address;
    }

    public String getDistance() {
        return mo.distance;
    }

    public boolean isRefundable() {
        // Only the exact string "Y" counts as true; null, "N" and "y" all give false.
        return "Y".equals(mo.refundFlag);
    }

    public boolean isGoodable() {
        return "Y".equals(mo.goodsFlag);
    }

    public boolean isCardable() {
        return "Y".equals(mo.cardFlag);
    }

    public String getHallTypeTags() {
        return mo.specialHallTags;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public String getPhone() {
        return mo.phone;
    }

    public String getLogo() {
        return mo.logo;
    }

    public String getBulletinBoards() {
        // A null mo or empty text falls back to the no_announcement string, so the view always has
        // something to show.
        return mo != null && (!StringUtil.isNullOrEmpty(mo.bulletinBoards)) ? mo.bulletinBoards : TicketApplication.getStr(R.string.no_announcement);
    }

    /**
     * Makes the same choice as getBulletinBoards but returns styled text. Both branches use colour
     * t2, so only the text differs.
     */
    public Spanny getBulletinBoardsSpanny() {
        Spanny spannableString = new Spanny();
        if (mo != null && (!StringUtil.isNullOrEmpty(mo.bulletinBoards))) {
            spannableString.appendWithSpan(mo.bulletinBoards, ColorUtil.getColor(R.color.t2));
        }else {
            spannableString.appendWithSpan(TicketApplication.getStr(R.string.no_announcement), ColorUtil.getColor(R.color.t2));
        }
        return spannableString;
    }

    /**
     * Lets the view tell real bulletin text apart from the fallback that getBulletinBoards
     * returns.
     */
    public boolean getHasBulletinBoards() {
        return mo != null && (!StringUtil.isNullOrEmpty(mo.bulletinBoards));
    }

    public String getRefundTicketRule() {
        // A null mo or empty rule falls back to the not_support_refund string.
        return mo != null && (!StringUtil.isNullOrEmpty(mo.refundTicketRule)) ? mo.refundTicketRule : TicketApplication.getStr(R.string.not_support_refund);
    }

    /**
     * Styled counterpart of getRefundTicketRule, using the same fallback and colour t2 in both
     * branches.
     */
    public Spanny getRefundTicketRuleSpanny() {
        Spanny spannableString = new Spanny();
        if (mo != null && (!StringUtil.isNullOrEmpty(mo.refundTicketRule))) {
            spannableString.appendWithSpan(mo.refundTicketRule, ColorUtil.getColor(R.color.t2));
        }else {
            spannableString.appendWithSpan(TicketApplication.getStr(R.string.not_support_refund), ColorUtil.getColor(R.color.t2));
        }
        return spannableString;
    }

    public String getCityCode() {
        return mo.cityCode;
    }

    public String getCityName() {
        return mo.cityName;
    }
}
