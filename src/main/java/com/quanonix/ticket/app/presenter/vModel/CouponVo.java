/*
 * Presents one coupon record to views and checkout code, adding selection flags, a computed
 * discount, and a cinema and bound member card that callers set. The constructor parses the
 * record's remainPrice text into remainPriceLong, and setRemainPrice reparses it after each change
 * so the two stay in step. Password state goes to the bound member card when one is set and to a
 * local flag otherwise, and getPassIsUnExpired reads from the same place. clone builds a new
 * wrapper around the same CouponMo, so edits made to the record through either wrapper reach both.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class CouponVo implements Serializable {

    public static final int FAIL_HAS_NOT_CODE = 5001;

    public static final String COUPON_TYPE_TICKET = "VOUCHER_POLICY_FOR_TICKET";
    public static final String COUPON_TYPE_GOOD = "VOUCHER_POLICY_FOR_GOODS";
    public static final String COUPON_TYPE_TICKET_GOOD = "VOUCHER_POLICY_FOR_TICKET_AND_GOODS";

    public static final int DISCOUNTRARE = 1;
    public static final int DEDUCTION = 2;
    public static final int COMSUMMER = 3;

    private static final String BLANK_OUT = "BLANK_OUT";
    private static final String REDEEMED = "REDEEMED";
    private static final String NORMAL = "NORMAL";
    private static final String UNUSABLE = "UNUSABLE";

    /**
     * 72 * 60 * 60 = 259200, a count in seconds, compared directly with DateUtil.getRemainingSeconds.
     */
    private final long SEVENTY_TWO_HOUR = 72*60*60;

    /**
     * Shared, not copied: clone and any caller of getCouponMo work on this same record.
     */
    private CouponMo couponMo;

    //选中的优惠券VO
    public boolean selected = false;
    //不使用优惠券VO
    public boolean notUseCoupon = false;
    //页面不可用
    public boolean cantUseAnyMore = false;
    //可计算金额
    public Long discountPrice;

    private CinemaVo couponCinema;
    private String discountDescribe;
    private MemberCardVo bindMemberCardVo;
    private boolean illegalCoupon = false;
    private boolean passIsUnExpired = false;


    public CouponVo(CouponMo couponMo) {
        this.couponMo = couponMo;
        convertRemainPrice();
    }

    private void convertRemainPrice() {
        // With no record, nothing is parsed, and getRemainPrice then returns -1.
        if (couponMo != null) {
            couponMo.remainPriceLong = NumberFormatHelper.getInstance()
                    .parseLongOrNegative(couponMo.remainPrice);
        }
    }

    public String getCouponCode() {
        return couponMo != null && !StringUtil.isNullOrEmpty(couponMo.couponCode)?couponMo.couponCode:"";
    }

    public String getName() {
        return couponMo != null && !StringUtil.isNullOrEmpty(couponMo.name)?couponMo.name:"";
    }

    public String getUsePolicyDesc() {
        return couponMo != null && !StringUtil.isNullOrEmpty(couponMo.usePolicyDesc)?couponMo.usePolicyDesc:"";
    }

    public String getWarning(){
        // Wraps a non-empty warning in parentheses, so "x" becomes "(x)"; otherwise it yields an
        // empty string.
        return couponMo != null && !StringUtil.isNullOrEmpty(couponMo.warning)?"("+couponMo.warning+")":"";
    }

    public String getExpireTime() {
        return couponMo.expireTime;
    }

    public String getCouponType() {
        return couponMo.type;
    }

    public String getBindCardNumber() {
        return couponMo.bindCardNumber;
    }

    public MemberCardVo getBindMemberCardVo() {
        return bindMemberCardVo;
    }

    public void setBindMemberCardVo(MemberCardVo bindMemberCardVo) {
        this.bindMemberCardVo = bindMemberCardVo;
    }

    public void setPassIsUnExpired(boolean passIsUnExpired) {
        if (bindMemberCardVo != null) {
            // Setting the state on a bound card also marks that card to remember its password.
            bindMemberCardVo.setRememberPass(true);
            bindMemberCardVo.setPassIsUnExpired(passIsUnExpired);
        } else {
            // Without a card the state is kept locally; a card bound later takes over, because
            // getPassIsUnExpired reads the card whenever one is set.
            this.passIsUnExpired = passIsUnExpired;
        }
    }

    //绑定了会员卡时以会员卡的密码状态为准
    public boolean getPassIsUnExpired() {
        return bindMemberCardVo != null ? bindMemberCardVo.isPassIsUnExpired() : passIsUnExpired;
    }

    public void setCardPwd(String password) {
        // Writes into the shared CouponMo, so any clone built from this wrapper sees the same
        // password.
        this.couponMo.cardPwd = password;
        if (bindMemberCardVo != null) {
            bindMemberCardVo.setPassword(password);
        }
        // Setting a password marks it unexpired, on the card when one is bound.
        setPassIsUnExpired(true);
    }

    public String getCouponUseType() {
        if (couponMo != null && couponMo.voucherApplyPolicy != null) {
            return couponMo.voucherApplyPolicy.useType;
        } else {
            return "";
        }
    }

    public int getGoodCouponDiscountType() {
        if (couponMo != null && couponMo.voucherApplyPolicy != null
                && couponMo.voucherApplyPolicy.goodsPolicy != null) {
            try {
                // Any failure, such as a null or non-numeric policyKey, falls through to 0, and so
                // does a missing policy link.
                return Integer.valueOf(couponMo.voucherApplyPolicy.goodsPolicy.policyKey);
            } catch (Exception e) {
                //NO OP
            }
        }
        return 0;
    }

    public String getGoodCouponDiscount() {
        if (couponMo != null && couponMo.voucherApplyPolicy != null
                && couponMo.voucherApplyPolicy.goodsPolicy != null) {
            try {
                return couponMo.voucherApplyPolicy.goodsPolicy.policyValue;
            } catch (Exception e) {
                //NO OP
            }
        }
        return "";
    }


    public boolean isNearlyCantUse() {
        long expireTime; //过期时间
        try {
            // A null or unparsable expireTime becomes -1 and is passed unchanged to
            // getRemainingSeconds.
            expireTime = Long.parseLong(getExpireTime());
        } catch (Exception e) {
            expireTime = -1;
        }

        long remainTime = DateUtil.getRemainingSeconds(expireTime);

        // The threshold is inclusive: exactly 259200 seconds left still counts as nearly unusable.
        return remainTime <= SEVENTY_TWO_HOUR;
    }

    public String getSeqId() {
        return couponMo.seqId;
    }

    public boolean isBlankOut() {
        return couponMo != null ? BLANK_OUT.equals(couponMo.status) :false;
    }

    public boolean canUse() {
        return true;
    }

    public boolean isRedeemed() {
        return couponMo != null ? REDEEMED.equals(couponMo.status) :false;
    }

    public String getCouponCinemaName() {
        if (couponCinema != null) {
            return couponCinema.getName();
        } else {
            return "";
        }
    }

    public void setCouponCinema(CinemaVo vModel) {
        this.couponCinema = vModel;
    }

    public String getDiscountDescribe() {
        return discountDescribe;
    }

    public void setDiscountDescribe(String discountDescribe) {
        this.discountDescribe = discountDescribe;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Long getRemainPrice() {
        if (couponMo != null) {
            return couponMo.remainPriceLong;
        }
        return -1L;
    }
    public void setRemainPrice(String remainPrice) {
        if (couponMo != null) {
            couponMo.remainPrice = remainPrice;
        }
        // Reparsing after each set keeps remainPriceLong matching the new text.
        convertRemainPrice();
    }

    public CouponMo getCouponMo() {
        return couponMo;
    }

    public CinemaVo getCouponCinema() {
        return couponCinema;
    }

    public boolean isIllegalCoupon() {
        return illegalCoupon;
    }

    public void setIllegalCoupon(boolean illegalCoupon) {
        this.illegalCoupon = illegalCoupon;
    }

    @Override
    public CouponVo clone() {
        // The constructor reparses remainPrice into the shared record, and the listed fields are
        // then copied as they stand.
        CouponVo vo = new CouponVo(this.getCouponMo());
        vo.setCouponCinema(this.getCouponCinema());
        vo.setDiscountDescribe(this.getDiscountDescribe());
        vo.setDiscountPrice(this.getDiscountPrice());
        vo.selected = this.selected;
        vo.cantUseAnyMore = this.cantUseAnyMore;
        vo.notUseCoupon = this.notUseCoupon;
        vo.setIllegalCoupon(this.isIllegalCoupon());
        //不复制绑定的会员卡和密码状态
        return vo;
    }
}
