package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CouponMo;
import java.util.ArrayList;
import java.util.List;

/**
 * The cinema coupon codes of a coupon page: the full set shown, and the selection as it stood when
 * the set was built (sent back when the page is left without confirming).
 */
public class CouponsVo {

    private final ArrayList<CouponVo> couponVos = new ArrayList<>();
    private final ArrayList<CouponVo> selectedCoupons = new ArrayList<>();

    public CouponsVo(List<CouponMo> couponMos) {
        this(couponMos, null, null, null);
    }

    /** Each coupon of the cinema; a coupon bound to one of the cards gets that card. */
    public CouponsVo(List<CouponMo> couponMos, CinemaVo cinema, PrivilegeVo privilegeVo, List<MemberCardVo> cards) {
        if (couponMos == null) {
            return;
        }
        for (CouponMo couponMo : couponMos) {
            if (couponMo == null) {
                continue;
            }
            CouponVo couponVo = new CouponVo(couponMo);
            couponVo.setCouponCinema(cinema);
            if (cards != null && couponMo.bindCardNumber != null) {
                for (MemberCardVo card : cards) {
                    if (couponMo.bindCardNumber.equals(card.getCardNumber())) {
                        couponVo.setBindMemberCardVo(card);
                        break;
                    }
                }
            }
            couponVos.add(couponVo);
        }
    }

    /** The given coupons as they are; the unselected ones can't be used once the limit is reached. */
    public CouponsVo(List<CouponVo> coupons, CinemaVo cinema, PrivilegeVo privilegeVo, boolean limitReached, boolean partiallyCovered) {
        if (coupons == null) {
            return;
        }
        for (CouponVo couponVo : coupons) {
            prepare(couponVo, cinema, limitReached || partiallyCovered);
            couponVos.add(couponVo);
            selectedCoupons.add(couponVo.clone());
        }
    }

    private void prepare(CouponVo couponVo, CinemaVo cinema, boolean full) {
        if (couponVo.getCouponCinema() == null) {
            couponVo.setCouponCinema(cinema);
        }
        if (full && !couponVo.selected) {
            couponVo.cantUseAnyMore = true;
        }
    }

    public ArrayList<CouponVo> getCouponVos() {
        return couponVos;
    }

    /** The new coupons whose code the set doesn't hold yet (not added to it). */
    public List<CouponVo> getListNotInAllCoupons(List<CouponVo> coupons, CinemaVo cinema, PrivilegeVo privilegeVo, boolean limitReached, boolean partiallyCovered) {
        List<CouponVo> result = new ArrayList<>();
        if (coupons == null) {
            return result;
        }
        for (CouponVo couponVo : coupons) {
            boolean known = false;
            for (CouponVo held : couponVos) {
                if (held.getCouponCode().equals(couponVo.getCouponCode())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                prepare(couponVo, cinema, limitReached || partiallyCovered);
                result.add(couponVo);
            }
        }
        return result;
    }

    /** The coupons with the selection they had when the set was built. */
    public ArrayList<CouponVo> rollBackSelectList() {
        return selectedCoupons;
    }
}
