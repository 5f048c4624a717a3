/*
 * Classifies member cards as points, count-based or normal from three different card-bearing
 * models. It formats privilege values according to that class and decides balance and recharge
 * outcomes for a payment amount. It also keeps, in preferences, a '|'-joined set of card ids that
 * need the password entered again: getReinputPswCards reads it, updateReinputPswCard changes it
 * and writes it back through saveReinputPswCards, and clearReinputPswCards empties it. That
 * preference key is the only state; the shared instance holds none.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderPayVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.Arrays;
import java.util.HashSet;

public class MemberCardHelper {
    private MemberCardHelper() {
    }

    /**
     * Holder class: the instance is created the first time getInstance touches it.
     */
    private static class InstanceHolder {
        private static MemberCardHelper instance = new MemberCardHelper();
    }

    public static MemberCardHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 根据MemberCardMo返回合适的upgradeCode
     */
    public int getCardUpgradeCode(MemberCardMo memberCardMo) {
        // The points policy is checked first, so a points card whose grade type is "T" still
        // yields POINT.
        if ("pointsconsume".equals(memberCardMo.upgradePolicyCd)) {
            return MemberCardVo.POINT;
        }
        if ("T".equals(memberCardMo.gradeType)) {// 次卡
            return MemberCardVo.COUNT;
        }
        return MemberCardVo.NORMAL_CARD;
    }


    /**
     * 根据MemberCardVo返回UpgradeCode
     */
    public int getCardVoUpgradeCode(MemberCardVo memberCardVo) {
        if ("pointsconsume".equals(memberCardVo.getUpgradePolicyCd())) {
            return MemberCardVo.POINT;
        }
        if ("T".equals(memberCardVo.getGradeType())) {// 次卡
            return MemberCardVo.COUNT;
        }
        return MemberCardVo.NORMAL_CARD;
    }

    /**
     * 根据OrderPayVo返回UpgradeCode
     */
    public int getOrderPayUpgradeCode(OrderPayVo orderPayVo) {
        if ("pointsconsume".equals(orderPayVo.getUpgradePolicyCd())) {
            return MemberCardVo.POINT;
        }
        if ("T".equals(orderPayVo.getCardGradeType())) {// 次卡
            return MemberCardVo.COUNT;
        }
        return MemberCardVo.NORMAL_CARD;
    }

    /**
     * 获取影卡的正常显示名
     *
     * @param gradeType 影卡等级参数
     */
    public String getGradeTypeName(String gradeType) {
        // The resource name is built from the lowercased grade type, so "G" looks up
        // tv_grade_type_g. gradeType must not be null. getIdentifier returns 0 when no such string
        // exists, and that case falls back to the tv_grade_type_v text.
        int id = TicketApplication.getRes().getIdentifier("tv_grade_type_" + gradeType.toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
        if (id != 0) {
            return TicketApplication.getStr(id);
        } else {
            return TicketApplication.getStr(R.string.tv_grade_type_v);
        }
    }

    /**
     * 根据支付工具，返回合适的UpgradeCode
     */
    public int getPayToolUpgradeCode(PayToolVo payToolVo) {
        // Only a tool with platform type "CARD" and an attached card is classified; a null tool or
        // any other tool is NOT_USE_CARD.
        if (payToolVo != null && payToolVo.getMemberCardVo() != null && payToolVo.getPayToolPlatformType().equals("CARD")) {
            return MemberCardHelper.getInstance().getCardVoUpgradeCode(payToolVo.getMemberCardVo());
        }
        return MemberCardVo.NOT_USE_CARD;
    }

    public int getPrivilegeUpgradeCode(PrivilegeVo privilegeVo) {
        // Any privilege carrying card info is classified, with no platform check.
        if (privilegeVo != null && privilegeVo.getCardInfo() != null) {
            return MemberCardHelper.getInstance().getCardVoUpgradeCode(privilegeVo.getCardInfo());
        }
        return MemberCardVo.NOT_USE_CARD;
    }

    /**
     * 格式化优惠描述 25折 2张 ￥25
     */
    public String formatPrivilegeValue(String privilegeDesc, int privilegePrice, String privilegePriceExt, int upgradeCode) {
        // Example for POINT: desc "25" and ext "10" give formatRatio "2.5" followed by the
        // discount-point text.
        if (MemberCardVo.POINT == upgradeCode) {
            return NumberFormatHelper.getInstance().formatRatio(privilegeDesc, privilegePriceExt) + TicketApplication.getInstance().getString(R.string.discountpoint);
        } else if (MemberCardVo.COUNT == upgradeCode) {// 次卡
            // A negative count falls through to the final null; a count of 0 still prints with the
            // count suffix.
            if (privilegePrice >= 0) {
                return privilegePrice + TicketApplication.getInstance().getString(R.string.count);
            }
        } else {
            // Every other code, NOT_USE_CARD included, shows the money sign and the description
            // converted from cents, e.g. "2500" becomes "25".
            return TicketApplication.getInstance().getString(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(privilegeDesc);
        }
        return null;
    }

    /**
     * 根据卡是否金额不足
     */
    public boolean isBalanceInsufficient(String paymentRealAmt, MemberCardVo memberCardVo) {
        // Both sides parse to -1 when empty or unparseable, so an unreadable balance makes any
        // non-negative amount insufficient. Example: amount "3000" with balance "2000" gives true.
        // A null card gives false.
        if (memberCardVo != null && NumberFormatHelper.getInstance().parseDoubleOrNegative(paymentRealAmt) > NumberFormatHelper.getInstance().parseDoubleOrNegative(memberCardVo.getBalance())) {
            return true;
        }
        return false;
    }

    /**
     * 卡为空、非V/G等级或充值标志不为N时返回true
     */
    public boolean isUnchargeable(MemberCardVo memberCardVo) {
        // The only false case is a V or G card whose charge flag is exactly "N"; a null flag
        // counts as not "N".
        if (memberCardVo == null || (!"V".equals(memberCardVo.getGradeType()) && !"G".equals(memberCardVo.getGradeType())) || !"N".equals(memberCardVo.getCanChargeFlg())) {
            return true;
        }
        return false;
    }

    /**
     * 卡金额充足或isUnchargeable为true时返回true
     */
    public boolean needsRecharge(String paymentRealAmt, MemberCardVo memberCardVo) {
        // Returns false only when the balance is insufficient and isUnchargeable is false.
        // Example: amount 3000, balance 2000, grade "V", flag "N" gives false; the same card with
        // balance 5000 gives true.
        if (!isBalanceInsufficient(paymentRealAmt, memberCardVo) || isUnchargeable(memberCardVo)) {
            return true;
        }

        return false;
    }

    /**
     * 金额为long时的needsRecharge
     */
    public boolean needsRechargeFor(long paymentRealAmt, MemberCardVo memberCardVo) {
        // The long is written as plain digits, e.g. 3000 becomes "3000", and is then parsed again
        // as a double.
        return needsRecharge(String.valueOf(paymentRealAmt), memberCardVo);
    }


    public HashSet<String> getReinputPswCards() {
        // Returns null, not an empty set, when nothing is stored. Ids are split on '|', so an id
        // containing '|' would come back as two ids.
        String cards = PrefsCache.getString(TicketApplication.getInstance(), "MEMBERBERCARD_NEED_REINPUTPSW");
        if (!AppUtils.getInstance().isEmpty(cards)) {
            String[] cardArr = cards.split("\\|");
            return new HashSet<>(Arrays.asList(cardArr));
        }
        return null;
    }

    public boolean updateReinputPswCard(boolean isCardSelected, boolean needsReinputPsw, String cardInfoId) {
        if (AppUtils.getInstance().isEmpty(cardInfoId)) {
            return false;
        }

        HashSet<String> needsReinputCards = getReinputPswCards();
        // Returns true exactly when the card is selected and needs re-entry. The id is added only
        // if it is absent, so storage is written only when the set changes.
        if (isCardSelected && needsReinputPsw) {
            if (needsReinputCards != null && !needsReinputCards.contains(cardInfoId)) {
                needsReinputCards.add(cardInfoId);
                saveReinputPswCards(needsReinputCards);
            } else if (needsReinputCards == null) {
                needsReinputCards = new HashSet<>();
                needsReinputCards.add(cardInfoId);
                saveReinputPswCards(needsReinputCards);
            }
            return true;
        } else {
            // Every other combination removes the id if present and returns false; an empty id
            // returns false before storage is read.
            if (needsReinputCards != null && needsReinputCards.contains(cardInfoId)) {
                needsReinputCards.remove(cardInfoId);
                saveReinputPswCards(needsReinputCards);
            }
            return false;
        }
    }

    private void saveReinputPswCards(HashSet<String> needsReinputCards) {
        if (needsReinputCards != null) {
            String cards = "";
            for (String cardInfoId : needsReinputCards) {
                // Order follows HashSet iteration; getReinputPswCards reads the value back into a
                // set, so order does not matter. The trailing separator is dropped below.
                cards += cardInfoId + "|";
            }
            if (cards.length() > 0) {
                cards = cards.substring(0, cards.length() - 1);
            }
            PrefsCache.putString(TicketApplication.getInstance(), "MEMBERBERCARD_NEED_REINPUTPSW", cards);
        }
    }

    public void clearReinputPswCards() {
        // Writing "" instead of removing the key makes getReinputPswCards return null afterwards.
        PrefsCache.putString(TicketApplication.getInstance(), "MEMBERBERCARD_NEED_REINPUTPSW", "");
    }
}
