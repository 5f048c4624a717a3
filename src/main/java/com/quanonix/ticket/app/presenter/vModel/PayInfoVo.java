/*
 * Builds the payment-page view of a PayInfoMo: member cards, privilege options, pay tools, online
 * coupons, unactivated cards and summary prices. The constructor runs its loaders in a fixed
 * order. loadCards fills cards and a map from card number to list index. loadPrivileges uses that
 * map to attach the same MemberCardVo objects to each privilege. initPayTools and
 * initOriginalTotalPrice then read what those two built. Afterwards the getters parse the stored
 * price strings to longs, and coupon values are read straight from mo.preferCouponInfo, which
 * setPreferCouponInfo can replace.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.PreferCouponInfo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayInfoVo extends BaseVo<PayInfoMo> {
    private ArrayList<PrivilegeVo> privilegeVos;
    private ArrayList<MemberCardVo> cards;
    private ArrayList<MemberCardVo> pointCanUseCards;
    private ArrayList<OnlineCouponVo> onlineCouponVos;
    private ArrayList<OnlineCouponVo> usableOnlineCouponVos;
    private PayToolListVo payTools;
    private String voucherFlag;
    private String refundFlag;
    private String warningInfo;
    private String originalTotalPrice;
    private String privilegeTotalPrice;
    /**
     * Stays "0" unless preferCouponInfo supplies a non-empty value during construction or the
     * setter replaces it.
     */
    private String totalTicketPrivilegePrice = "0";//全部整单优惠 优惠券+项目+卖品
    private String totalGoodsPrivilegePrice = "0";//全部整单卖品优惠

    private MemberCardListVo initUnActivateCards;

    public PayInfoVo(PayInfoMo mo) {
        this(mo, null);
    }

    /**
     * The order matters: bindCardInfos looks cards up by index, so loadCards must run before
     * loadPrivileges. initPayTools needs both lists, and initOriginalTotalPrice needs
     * privilegeVos. cardMap lives only for this constructor, and orderGoodVOList is null when the
     * one-argument constructor is used.
     */
    public PayInfoVo(PayInfoMo mo, List<OrderGoodVO> orderGoodVOList) {
        super(mo);
        HashMap<String, Integer> cardMap = new HashMap<>();
        loadCards(cardMap);
        loadPrivileges(cardMap, orderGoodVOList);
        initPayTools();
        initOnlineCoupons();
        initOriginalTotalPrice();
        initUnActivateMemberCards();
        initTotalPrivilegePrices();
    }

    /**
     * 初始化 原价格 即未使用任何优惠券的 价格
     */
    public void initOriginalTotalPrice() {
        // Takes the price of the first privilege flagged isNotUsePrivilege; if none is flagged or
        // there are no privileges, originalTotalPrice stays null and getOriginalTotalPriceLong
        // returns 0.
        if (getPrivileges() != null && getPrivileges().size() > 0) {
            for (PrivilegeVo privilegeInfoVo : getPrivileges()) {
                if (privilegeInfoVo.isNotUsePrivilege()) {
                    originalTotalPrice = privilegeInfoVo.getPrivilegeTotalPrice();
                    return;
                }
            }
        }
    }

    private void loadCards(HashMap<String, Integer> cardMap) {
        // With no mo or no cards, cards stays null and cardMap stays empty, so bindCardInfos
        // attaches nothing to any privilege.
        if( mo == null || AppUtils.getInstance().isEmpty(mo.cards) ) return ;
        if (AppUtils.getInstance().isEmpty(cards)) {
            cards = new ArrayList<>();
        }else{
            cards.clear();
        }

        ArrayList<MemberCardVo> pointCards = new ArrayList<>();
        for (int i = 0; i < mo.cards.size(); i++) {
            // The stored index matches the card's position in cards, since cards was just emptied
            // and is filled in mo.cards order. With duplicate card numbers, the later index
            // overwrites the earlier one.
            cardMap.put(mo.cards.get(i).cardNumber, i);
            MemberCardVo cardVo = new MemberCardVo(mo.cards.get(i));
            cardVo.setRememberPass(true);
            cardVo.setPassIsUnExpired(true);
            cards.add( cardVo );
            if (cardVo.creditIsNotEmpty()) {
                pointCards.add(cardVo);
            }
        }

        // When no card has credit, pointCanUseCards stays null and canUsePointCanUseCard returns
        // false.
        if (!pointCards.isEmpty()) {
            pointCanUseCards = new ArrayList<>();
            // An empty MemberCardVo is always placed first, so two cards with credit give a list
            // of three entries.
            pointCanUseCards.add(new MemberCardVo());
            pointCanUseCards.addAll(pointCards);
        }
    }

    private void loadPrivileges(HashMap<String, Integer> cardMap, List<OrderGoodVO> orderGoodVOList) {
        if( mo == null || AppUtils.getInstance().isEmpty(mo.privileges) ) return ;
        if (AppUtils.getInstance().isEmpty(privilegeVos)) {
            privilegeVos = new ArrayList<>();
        }else{
            privilegeVos.clear();
        }

        // The last element of mo.privileges is built first and sits at index 0, and only it gets
        // setGoodInfo with true. For privileges [A, B, C], privilegeVos becomes [C, A, B].
        PrivilegeVo privilege = new PrivilegeVo( mo.privileges.get(mo.privileges.size() - 1));
        bindCardInfos(privilege, cardMap, mo.privileges.get(mo.privileges.size() - 1).cardInfos);
        privilege.initDetail();
        privilege.setGoodInfo(orderGoodVOList, true);
        privilegeVos.add(privilege);

        for (int i = 0; i < mo.privileges.size() - 1; i++) {
            // Each remaining privilege is built together with the last element, which is passed as
            // the second argument.
            PrivilegeVo privilegeInfo = new PrivilegeVo( mo.privileges.get( i )
                    , mo.privileges.get(mo.privileges.size() - 1));
            bindCardInfos(privilegeInfo, cardMap, mo.privileges.get(i).cardInfos);
            privilegeInfo.initDetail();
            privilegeInfo.setGoodInfo(orderGoodVOList);
            privilegeVos.add(privilegeInfo);
            // Takes the price of mo.privileges[0], which is list index 1. With a single privilege
            // the loop never runs, privilegeTotalPrice stays null and getPrivilegeTotalPrice
            // returns 0.
            if (i == 0) {
                privilegeTotalPrice = privilegeInfo.getPrivilegeTotalPrice();
            }
        }
    }

    private void initTotalPrivilegePrices() {
         if ( mo != null && mo.preferCouponInfo != null) {
            if (!StringUtil.isNullOrEmpty(mo.preferCouponInfo.totalTicketPrivilegePrice)) {
                totalTicketPrivilegePrice = mo.preferCouponInfo.totalTicketPrivilegePrice;
            }
            if (!StringUtil.isNullOrEmpty(mo.preferCouponInfo.totalGoodsPrivilegePrice)) {
                totalGoodsPrivilegePrice = mo.preferCouponInfo.totalGoodsPrivilegePrice;
            }
        }
    }

    private void bindCardInfos(PrivilegeVo privilege, HashMap<String, Integer> cardMap, List<MemberCardMo> cardInfos) {
        if (!AppUtils.getInstance().isEmpty(cardInfos)) {
            for (MemberCardMo card : cardInfos) {
                // Card numbers not found among the loaded cards are skipped. Matches add the same
                // instances held in cards, so the card state is shared between the two lists.
                if (cardMap.containsKey(card.cardNumber)) {
                    privilege.addCardInfos(cards.get(cardMap.get(card.cardNumber)));
                }
            }
        }
    }

    private void initPayTools() {
        // Passes the card infos of privilegeVos[0], the privilege built from the last mo element,
        // or null when there are no privileges.
        payTools = new PayToolListVo(mo.payTools, cards,
                AppUtils.getInstance().isEmpty(privilegeVos) ? null : privilegeVos.get(0).getCardInfos());
    }

    private void initOnlineCoupons() {
        if (mo != null && mo.preferCouponInfo != null &&
                !AppUtils.getInstance().isEmpty(mo.preferCouponInfo.preferCoupons)) {
            // With no prefer coupons both lists are left as they were, which after construction
            // means null, so hasUsableOnlineCoupons returns false.
            if (AppUtils.getInstance().isEmpty(onlineCouponVos)) {
                onlineCouponVos = new ArrayList<>();
            }else{
                onlineCouponVos.clear();
            }

            if (AppUtils.getInstance().isEmpty(usableOnlineCouponVos)) {
                usableOnlineCouponVos = new ArrayList<>();
            }else{
                usableOnlineCouponVos.clear();
            }

            for (OnlineCouponMo onlineCoupon : mo.preferCouponInfo.preferCoupons) {
                OnlineCouponVo onlineCouponVo = new OnlineCouponVo(onlineCoupon);
                onlineCouponVos.add(onlineCouponVo);
                // The usable list holds the same OnlineCouponVo instances as onlineCouponVos,
                // filtered by canUse.
                if( onlineCouponVo.canUse() ){
                    usableOnlineCouponVos.add(onlineCouponVo);
                }
            }
        }
    }

    public ArrayList<PrivilegeVo> getPrivileges() {
        return privilegeVos;
    }

    public ArrayList<MemberCardVo> getPointCanUseCards() {
        return pointCanUseCards;
    }

    public List<MemberCardVo> getCards() {
        return cards;
    }

    public PayToolListVo getPayToolListVo() {
        return payTools;
    }

    public String getWarningInfo() {
        return warningInfo;
    }

    public boolean isRefundable() {
        // Only the exact string "Y" counts, so null or "y" gives false.
        if ("Y".equals(mo.refundFlag)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canUseVou() {
        if ("Y".equals(mo.voucherFlag)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canUseOnlineCoupon(){
        // Depends only on the global flavor configuration, not on this order's data.
        return AppGlobals.flavorConfig.openOnlineCoupon();
    }

    public boolean canUsePointCanUseCard() {
        return !AppUtils.getInstance().isEmpty(pointCanUseCards);
    }

    public ArrayList<OnlineCouponVo> getOnlineCouponVos() {
        return onlineCouponVos;
    }

    public ArrayList<OnlineCouponVo> getUsableOnlineCouponVos() {
        return usableOnlineCouponVos;
    }

    public boolean hasUsableOnlineCoupons(){
        return usableOnlineCouponVos != null && usableOnlineCouponVos.size() > 0;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public long getOriginalTotalPriceLong() {
        // A null or empty string gives 0; other text goes through Long.parseLong, which throws
        // NumberFormatException if it is not a whole number.
        return !StringUtil.isNullOrEmpty(originalTotalPrice) ? Long.parseLong(originalTotalPrice) : 0;
    }

    public long getPrivilegeTotalPrice() {
        return !StringUtil.isNullOrEmpty(privilegeTotalPrice) ? Long.parseLong(privilegeTotalPrice) : 0;
    }

    public long getCouponPrivilegeTotalPrice() {
         long couponPrivilegeTotalPrice = 0L;
        if (mo != null && mo.preferCouponInfo != null
                && !StringUtil.isNullOrEmpty(mo.preferCouponInfo.privilegeTotalPrice)) {
            // Reads the coupon total live from preferCouponInfo, so it reflects any object set
            // through setPreferCouponInfo.
            couponPrivilegeTotalPrice = Long.parseLong(mo.preferCouponInfo.privilegeTotalPrice);
            // Negative totals are clamped, so "-300" yields 0.
            if (couponPrivilegeTotalPrice < 0){
                couponPrivilegeTotalPrice =  0;
            }
        }
        return couponPrivilegeTotalPrice;
    }

    public void setOnlineCouponVos(List<OnlineCouponVo> tempOnlineCouponVos) {
        // A null or empty argument leaves the current list untouched rather than clearing it.
        // usableOnlineCouponVos is never rebuilt here.
        if( tempOnlineCouponVos != null && tempOnlineCouponVos.size() > 0 ){
            if (onlineCouponVos == null) {
                onlineCouponVos = new ArrayList<>();
            }
            onlineCouponVos.clear();
            onlineCouponVos.addAll( tempOnlineCouponVos );
        }
    }

    public ArrayList<OnlineCouponVo> getSelectOnlineCoupons() {
        ArrayList<OnlineCouponVo> onlineCoupons =
                new ArrayList<OnlineCouponVo>();
        if (onlineCouponVos != null && onlineCouponVos.size() > 0 ) {
            for ( OnlineCouponVo onlineCouponVo : onlineCouponVos) {
                // Returns a new list of the coupons flagged isPrefer. It is empty, never null,
                // when nothing is selected.
                if (onlineCouponVo.isPrefer()) {
                    onlineCoupons.add(onlineCouponVo);
                }
            }
        }
        return onlineCoupons;
    }

    public void initUnActivateMemberCards(){
        // initUnActivateCards stays null when mo has no initCards.
        if( mo != null && !AppUtils.getInstance().isEmpty( mo.initCards ) ){
            initUnActivateCards = new MemberCardListVo(mo.initCards, true );
        }
    }

    public PreferCouponInfo getPreferCouponInfo() {
        if ( mo != null ) {
            return mo.preferCouponInfo;
        }
        return null;
    }

    public void setPreferCouponInfo(PreferCouponInfo preferCouponInfo) {
        // A null argument is ignored. Replacing the info does not rebuild the coupon lists or the
        // two total-privilege strings captured at construction.
        if ( mo != null && preferCouponInfo != null ) {
            mo.preferCouponInfo = preferCouponInfo;
        }
    }

    public String getTotalTicketPrivilegePrice() {
        return totalTicketPrivilegePrice;
    }

    public void setTotalTicketPrivilegePrice(String totalTicketPrivilegePrice) {
        this.totalTicketPrivilegePrice = totalTicketPrivilegePrice;
    }

    public String getTotalGoodsPrivilegePrice() {
        return totalGoodsPrivilegePrice;
    }

    public void setTotalGoodsPrivilegePrice(String totalGoodsPrivilegePrice) {
        this.totalGoodsPrivilegePrice = totalGoodsPrivilegePrice;
    }

    public MemberCardListVo getInitUnActivateCards() {
        return initUnActivateCards;
    }

    public boolean isCanUseCoupon() {
        return mo != null && mo.preferCouponInfo != null && mo.preferCouponInfo.canUseCoupon;
    }

    public String getWarning() {
        // Returns an empty string rather than null when mo, the coupon info or its warning is
        // missing.
        return mo != null && mo.preferCouponInfo != null && !StringUtil.isNullOrEmpty(mo.preferCouponInfo.warning) ?
                mo.preferCouponInfo.warning : "";
    }

    /**
     * 是否支持 移动卖品配送服务 即卖品订单是否存在 送货到家的选项
     * @return true : 开通此服务，false : 不支持此服务
     */
    public boolean isSupportMobileOrder(){
        // A null mo, or any flag other than exactly "Y", gives false.
        return mo!=null&& "Y".equals(mo.filfulFlag);
    }

    /**
     * 格式化过的日期，为空时返回空字符串
     */
    public String getExpectDate(){
        return mo != null && !StringUtil.isNullOrEmpty( mo.showExpectDate ) ? mo.showExpectDate : "";
    }
    /**
     * 格式化过的日期，为空时返回空字符串
     */
    public String getExpectHallDate(){
        return mo != null && !StringUtil.isNullOrEmpty( mo.showExpectHallDate ) ? mo.showExpectHallDate : "";
    }
}
