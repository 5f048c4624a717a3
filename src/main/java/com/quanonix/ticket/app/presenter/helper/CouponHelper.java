package com.quanonix.ticket.app.presenter.helper;

import android.util.SparseArray;

import androidx.databinding.ObservableArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanonix.ticket.app.presenter.decorator.CouponFavourable;
import com.quanonix.ticket.app.presenter.decorator.FavourableDecorator;
import com.quanonix.ticket.app.presenter.decorator.MemberCardDecorator;
import com.quanonix.ticket.app.presenter.decorator.OnlineCouponDecorator;
import com.quanonix.ticket.app.presenter.decorator.PrivilegeFavourable;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetOnlineCouponRequestMo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupon and goods helpers of the confirm order flow: coupon codes, the goods parameter that the
 * gateway takes ([{"goodsId", "count", "categoryIds"}]), and the model lists that orders send.
 */
public class CouponHelper {

    private CouponHelper() {
    }

    /** The code of a coupon, online coupon or coupon request; null for anything else. */
    private static String codeOf(Object o) {
        if (o instanceof CouponVo) {
            return ((CouponVo) o).getCouponCode();
        } else if (o instanceof OnlineCouponVo) {
            return ((OnlineCouponVo) o).getCouponCode();
        } else if (o instanceof GetCouponRequestMo) {
            return ((GetCouponRequestMo) o).couponCode;
        } else if (o instanceof GetOnlineCouponRequestMo) {
            return ((GetOnlineCouponRequestMo) o).couponCode;
        }
        return null;
    }

    /** Whether a coupon with this code is in the list already. */
    public static <T> boolean containsCode(ArrayList<T> coupons, String code) {
        if (coupons == null || code == null) {
            return false;
        }
        for (T coupon : coupons) {
            if (code.equals(codeOf(coupon))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the coupon that came back is the one the request asked for. */
    public static <T, M> boolean isMatched(T coupon, M request) {
        String code = codeOf(coupon);
        return code != null && code.equals(codeOf(request));
    }

    public static <T, M> boolean isSameCoupon(T coupon, M request) {
        return isMatched(coupon, request);
    }

    public static ArrayList<CouponMo> toCouponMos(ArrayList<CouponVo> coupons) {
        ArrayList<CouponMo> mos = new ArrayList<>();
        if (coupons != null) {
            for (CouponVo coupon : coupons) {
                if (coupon != null && coupon.getCouponMo() != null) {
                    mos.add(coupon.getCouponMo());
                }
            }
        }
        return mos;
    }

    public static ArrayList<OnlineCouponMo> toOnlineCouponMos(ArrayList<OnlineCouponVo> coupons) {
        ArrayList<OnlineCouponMo> mos = new ArrayList<>();
        if (coupons != null) {
            for (OnlineCouponVo coupon : coupons) {
                if (coupon != null && coupon.getMo() != null) {
                    mos.add(coupon.getMo());
                }
            }
        }
        return mos;
    }

    public static ArrayList<OnlineCouponVo> toOnlineCouponVos(ArrayList<OnlineCouponMo> coupons) {
        ArrayList<OnlineCouponVo> vos = new ArrayList<>();
        if (coupons != null) {
            for (OnlineCouponMo coupon : coupons) {
                if (coupon != null) {
                    vos.add(new OnlineCouponVo(coupon));
                }
            }
        }
        return vos;
    }

    /** The goods parameter of the order: one entry per line with its quantity and package items. */
    public static String buildGoodParamJson(List<OrderGoodVO> goods) {
        JsonArray array = new JsonArray();
        if (goods != null) {
            for (OrderGoodVO good : goods) {
                if (good == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", good.goodsId);
                o.addProperty("count", StringUtil.parseIntOrZero(good.quantity));
                if (good.categoryIds != null) {
                    JsonArray ids = new JsonArray();
                    for (String id : good.categoryIds) {
                        ids.add(id);
                    }
                    o.add("categoryIds", ids);
                }
                array.add(o);
            }
        }
        return array.toString();
    }

    /** The lines of a goods parameter; an empty list for null or unreadable text. */
    public static List<OrderGoodVO> parseGoods(String json) {
        List<OrderGoodVO> goods = new ArrayList<>();
        if (StringUtil.isNullOrEmpty(json)) {
            return goods;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return goods;
        }
        if (!root.isJsonArray()) {
            return goods;
        }
        try {
            for (JsonElement e : root.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject o = e.getAsJsonObject();
                OrderGoodVO good = new OrderGoodVO();
                good.goodsId = o.has("goodsId") ? o.get("goodsId").getAsString() : null;
                good.quantity = o.has("count") ? o.get("count").getAsString() : "0";
                if (o.has("categoryIds") && o.get("categoryIds").isJsonArray()) {
                    good.categoryIds = new ArrayList<>();
                    for (JsonElement id : o.getAsJsonArray("categoryIds")) {
                        good.categoryIds.add(id.getAsString());
                    }
                    good.category = good.categoryIds.toArray(new String[0]);
                }
                goods.add(good);
            }
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
        return goods;
    }

    /** The goods parameter the coupon requests take, read from the one the page was given. */
    public static String parseGoodsParams(String json) {
        if (StringUtil.isNullOrEmpty(json)) {
            return null;
        }
        return buildGoodParamJson(parseGoods(json));
    }

    public static String formatShowTime(long showTime) {
        return DateUtil.formatDate(showTime, "yyyy-MM-dd HH:mm");
    }

    public static String formatLangAndVision(String lang, String vision) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isNullOrEmpty(lang)) {
            sb.append(lang);
        }
        if (!StringUtil.isNullOrEmpty(vision)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(vision);
        }
        return sb.toString();
    }

    /**
     * A good the goods coupon can go to: one not yet taken by other coupons and, for a coupon
     * naming its good (isSelf), that good.
     */
    public static boolean isGoodMatched(GoodVo good, OnlineCouponVo coupon, boolean isSelf) {
        if (good == null || coupon == null || good.isHasSelectByOnlineCoupon()) {
            return false;
        }
        return !isSelf || (coupon.getGoodId() != null && coupon.getGoodId().equals(good.getGoodsId()));
    }

    private static boolean hasMatchingGood(OnlineCouponVo coupon, List<GoodVo> goods) {
        if (goods != null) {
            boolean isSelf = coupon.getGoodId() != null;
            for (GoodVo good : goods) {
                if (isGoodMatched(good, coupon, isSelf)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An unselected goods coupon can be used while one of the goods is still free for it. */
    public static void checkCouponUsable(OnlineCouponVo coupon, List<GoodVo> goods) {
        coupon.cantUseAnyMore = !hasMatchingGood(coupon, goods);
    }

    /** A goods coupon that none of the order's goods suits can't be used (never cleared here). */
    public static void parseParams(OnlineCouponVo coupon, List<GoodVo> goods) {
        if (goods != null && !hasMatchingGood(coupon, goods)) {
            coupon.cantUseAnyMore = true;
        }
    }

    /** The same items as an observable list, which the decorators take; null stays null. */
    public static <T> ObservableArrayList<T> toObservableList(List<T> items) {
        if (items == null || items instanceof ObservableArrayList) {
            return (ObservableArrayList<T>) items;
        }
        ObservableArrayList<T> list = new ObservableArrayList<>();
        list.addAll(items);
        return list;
    }

    /**
     * Chains the order's decorators as the privilege page does: point cards, then coupons, then
     * online coupons, with the privileges last, so the privilege decorator answers for the whole
     * selection. The decorators are returned under 11 (privileges), 12 (coupons), 13 (point cards)
     * and 14 (online coupons); one whose list the order can't use is left out.
     */
    public static SparseArray<FavourableDecorator> buildDecorators(PrivilegeFavourable privilegeFavourable,
                                                                   CouponFavourable couponFavourable,
                                                                   MemberCardDecorator memberCardDecorator,
                                                                   OnlineCouponDecorator onlineCouponDecorator,
                                                                   PayInfoVo payInfo,
                                                                   ArrayList<CouponVo> coupons,
                                                                   ArrayList<OnlineCouponVo> onlineCoupons,
                                                                   int ticketCount) {
        SparseArray<FavourableDecorator> decorators = new SparseArray<>();
        if (payInfo == null || privilegeFavourable == null) {
            return decorators;
        }
        FavourableDecorator previous = null;
        if (payInfo.canUsePointCanUseCard()) {
            if (memberCardDecorator == null) {
                memberCardDecorator = new MemberCardDecorator(null, null);
            }
            memberCardDecorator.setDelegate(previous, toObservableList(payInfo.getPointCanUseCards()));
            previous = memberCardDecorator;
            decorators.put(13, memberCardDecorator);
        }
        if (payInfo.canUseVou() && coupons != null && !coupons.isEmpty()) {
            if (couponFavourable == null) {
                couponFavourable = new CouponFavourable(null, null, payInfo, ticketCount);
            }
            couponFavourable.setDelegate(previous, toObservableList(coupons));
            couponFavourable.refresh(payInfo, ticketCount);
            previous = couponFavourable;
            decorators.put(12, couponFavourable);
        }
        if (payInfo.canUseOnlineCoupon() && onlineCoupons != null && !onlineCoupons.isEmpty()) {
            if (onlineCouponDecorator == null) {
                onlineCouponDecorator = new OnlineCouponDecorator(null, null, payInfo, ticketCount);
            }
            onlineCouponDecorator.setDelegate(previous, toObservableList(onlineCoupons));
            onlineCouponDecorator.refresh(payInfo, ticketCount);
            previous = onlineCouponDecorator;
            decorators.put(14, onlineCouponDecorator);
        }
        privilegeFavourable.setDelegate(previous, toObservableList(payInfo.getPrivileges()));
        decorators.put(11, privilegeFavourable);
        return decorators;
    }

    /**
     * What the chain has selected: the privilege under 1, the coupons under 2, the point card
     * under 3 and the online coupons under 4. A coupon, card or online coupon selection goes with
     * the base privilege (the first one, which carries the ticket and goods prices). Nothing is
     * put when the chain has no selection at all.
     */
    public static SparseArray<Object> collectSelection(PrivilegeFavourable privilegeFavourable, PrivilegeVo basePrivilege) {
        SparseArray<Object> selection = new SparseArray<>();
        Object selected = privilegeFavourable == null ? null : privilegeFavourable.getSelectedItem();
        if (selected instanceof PrivilegeVo) {
            selection.put(1, selected);
        } else if (selected instanceof MemberCardVo) {
            selection.put(1, basePrivilege);
            selection.put(3, selected);
        } else if (selected instanceof List && !((List<?>) selected).isEmpty()) {
            Object first = ((List<?>) selected).get(0);
            selection.put(1, basePrivilege);
            if (first instanceof CouponVo) {
                selection.put(2, new ArrayList<>((List<CouponVo>) selected));
            } else if (first instanceof OnlineCouponVo) {
                selection.put(4, new ArrayList<>((List<OnlineCouponVo>) selected));
            }
        }
        return selection;
    }

    /** The coupons bound to member cards, by card number. */
    public static HashMap<String, List<CouponVo>> groupByCard(ArrayList<CouponVo> coupons) {
        HashMap<String, List<CouponVo>> couponMap = new HashMap<>();
        if (coupons != null) {
            for (CouponVo coupon : coupons) {
                if (coupon == null || StringUtil.isNullOrEmpty(coupon.getBindCardNumber())) {
                    continue;
                }
                List<CouponVo> list = couponMap.get(coupon.getBindCardNumber());
                if (list == null) {
                    list = new ArrayList<>();
                    couponMap.put(coupon.getBindCardNumber(), list);
                }
                list.add(coupon);
            }
        }
        return couponMap;
    }

    /** The first coupon bound to a card whose password is not known (or has expired). */
    public static CouponVo findCouponNeedingPassword(ArrayList<CouponVo> coupons) {
        if (coupons != null) {
            for (CouponVo coupon : coupons) {
                if (coupon != null && !StringUtil.isNullOrEmpty(coupon.getBindCardNumber()) && !coupon.getPassIsUnExpired()) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /**
     * The password typed for a card number goes to that card wherever the order uses it: the
     * privilege's card, the chosen point card and the coupons bound to it.
     */
    public static void applyPassword(PrivilegeVo privilege, MemberCardVo memberCard, HashMap<String, List<CouponVo>> couponMap,
                                     String password, String cardNumber) {
        if (privilege != null && privilege.getCardInfo() != null && isSameCard(privilege.getCardInfo(), cardNumber)) {
            setCardPassword(privilege.getCardInfo(), password);
        }
        if (memberCard != null && isSameCard(memberCard, cardNumber)) {
            setCardPassword(memberCard, password);
        }
        if (couponMap != null && cardNumber != null && couponMap.get(cardNumber) != null) {
            for (CouponVo coupon : couponMap.get(cardNumber)) {
                coupon.setCardPwd(password);
            }
        }
    }

    /**
     * After an order the gateway refused for the cards' passwords, the cards it names need their
     * password again: it is cleared wherever the order uses them.
     */
    public static void updateCardsAfterFail(List<MemberCardMo> cards, PrivilegeVo privilege, MemberCardVo memberCard,
                                            HashMap<String, List<CouponVo>> couponMap) {
        if (cards == null) {
            return;
        }
        for (MemberCardMo card : cards) {
            if (card == null) {
                continue;
            }
            if (privilege != null && privilege.getCardInfo() != null && isSameCard(privilege.getCardInfo(), card.cardNumber)) {
                resetCardPassword(privilege.getCardInfo());
            }
            if (memberCard != null && isSameCard(memberCard, card.cardNumber)) {
                resetCardPassword(memberCard);
            }
            if (couponMap != null && couponMap.get(card.cardNumber) != null) {
                for (CouponVo coupon : couponMap.get(card.cardNumber)) {
                    coupon.getCouponMo().cardPwd = null;
                    if (coupon.getBindMemberCardVo() != null) {
                        coupon.getBindMemberCardVo().setPassword(null);
                    }
                    coupon.setPassIsUnExpired(false);
                }
            }
        }
    }

    private static boolean isSameCard(MemberCardVo card, String cardNumber) {
        return cardNumber != null && cardNumber.equals(card.getCardNumber());
    }

    private static void setCardPassword(MemberCardVo card, String password) {
        card.setPassword(password);
        card.setRememberPass(true);
        card.setPassIsUnExpired(true);
    }

    private static void resetCardPassword(MemberCardVo card) {
        card.setPassword(null);
        card.setRememberPass(true);
        card.setPassIsUnExpired(false);
    }

    /**
     * The pay tool the order starts on, under "initPayTooId": the card number of the privilege's
     * card (a rights card excepted, it is paid with other tools), else the card the chosen coupons
     * are bound to; null when no card is required.
     */
    public static Map<String, Object> getPayToolInfo(PrivilegeVo privilege, ArrayList<CouponVo> coupons, ArrayList<OnlineCouponVo> onlineCoupons) {
        Map<String, Object> info = new HashMap<>();
        String initPayToolId = null;
        if (privilege != null && privilege.getCardInfo() != null && !"A".equals(privilege.getCardInfo().getGradeType())) {
            initPayToolId = privilege.getCardInfo().getCardNumber();
        } else if (coupons != null) {
            for (CouponVo coupon : coupons) {
                if (coupon != null && !StringUtil.isNullOrEmpty(coupon.getBindCardNumber())) {
                    initPayToolId = coupon.getBindCardNumber();
                    break;
                }
            }
        }
        info.put(PrivilegeVo.INITPAYTOOLID, initPayToolId);
        return info;
    }

    /**
     * The pay tools the order may use, with the amount to pay: a card privilege is paid with its
     * card, a rights card with the other tools, a privilege naming pay methods with those; coupons
     * bound to a card and a point card with that card or the other tools; online coupons with any
     * tool but gift and rights cards; anything else with every tool.
     */
    public static List<PayToolVo> buildPayTools(PayToolListVo payToolList, PrivilegeVo privilege, String initPayToolId,
                                                ArrayList<CouponVo> coupons, MemberCardVo memberCard,
                                                ArrayList<OnlineCouponVo> onlineCoupons, long totalPrice) {
        if (payToolList == null) {
            return new ArrayList<>();
        }
        String total = String.valueOf(totalPrice);
        String tips = privilege == null ? null : privilege.paytoolOnlyTips;
        if (privilege != null && !privilege.isNotUsePrivilege()) {
            String payMethod = privilege.getPayMethod();
            if (StringUtil.isNullOrEmpty(payMethod) && privilege.getActivityInfo() != null) {
                payMethod = privilege.getActivityInfo().getPayMethod();
            }
            if (privilege.getCardInfo() != null && "A".equals(privilege.getCardInfo().getGradeType())) {
                return payToolList.getListPayToolVo(total, tips);
            }
            if (privilege.getCardInfo() != null && (StringUtil.isNullOrEmpty(payMethod) || PrivilegeVo.PAY_CARD.equals(payMethod))) {
                return payToolList.getListPayToolOnlyCardVo(initPayToolId, total, tips);
            }
            if (!StringUtil.isNullOrEmpty(payMethod)) {
                return payToolList.getSinglePayMethodList(payMethod, total, tips);
            }
            return payToolList.getListAllPayToolVo(total, tips);
        }
        if (coupons != null && !coupons.isEmpty() && initPayToolId != null) {
            return payToolList.getListPayToolOnlyCardAndOthersVo(initPayToolId, total, null);
        }
        if (memberCard != null) {
            return payToolList.getListPayToolOnlyCardAndOthersVo(memberCard.getCardNumber(), total, null);
        }
        if (onlineCoupons != null && !onlineCoupons.isEmpty()) {
            return payToolList.getListAllPayToolExceptGifeAndRightVoAndCount(total, null);
        }
        return payToolList.getListAllPayToolVo(total, null);
    }

    /**
     * The pay tool chosen at first: the first usable one; with a privilege chosen a card whose
     * balance can't cover the amount is passed over. -1 when none can pay.
     */
    public static int findDefaultPayToolIndex(List<PayToolVo> payTools, long totalPrice, boolean privilegeChosen) {
        if (payTools == null) {
            return -1;
        }
        for (int i = 0; i < payTools.size(); i++) {
            PayToolVo tool = payTools.get(i);
            if (!tool.isCanUse() || !tool.isEnable()) {
                continue;
            }
            if (privilegeChosen && tool.isCardPlatformType()
                    && MemberCardHelper.getInstance().isBalanceInsufficient(String.valueOf(totalPrice), tool.getMemberCardVo())) {
                continue;
            }
            return i;
        }
        return -1;
    }

    /** The usable pay tool marked selected, else the first usable one; -1 when none is usable. */
    public static int findSelectedPayToolIndex(List<PayToolVo> payTools) {
        if (payTools == null) {
            return -1;
        }
        int firstUsable = -1;
        for (int i = 0; i < payTools.size(); i++) {
            PayToolVo tool = payTools.get(i);
            if (!tool.isCanUse()) {
                continue;
            }
            if (tool.selectText.get() == PayToolVo.SELECT) {
                return i;
            }
            if (firstUsable == -1) {
                firstUsable = i;
            }
        }
        return firstUsable;
    }

    /**
     * What the pay tool dialog shows as the amount: "totalPrice" (cents), and for a count card or
     * a points card the "consumeTimes", "pointDiscount" and price "type" (401, 402) of that card;
     * any other tool shows the amount in money (403).
     */
    public static Map<String, Object> buildPayDialogParams(int selectedIndex, List<PayToolVo> payTools, PrivilegeVo privilege, long totalPrice) {
        Map<String, Object> params = new HashMap<>();
        params.put("totalPrice", String.valueOf(totalPrice));
        params.put("consumeTimes", -1);
        params.put("pointDiscount", "");
        params.put("type", MemberCardVo.MONEY);
        PayToolVo tool = payTools != null && selectedIndex >= 0 && selectedIndex < payTools.size() ? payTools.get(selectedIndex) : null;
        if (tool != null && tool.isCardPlatformType() && tool.getMemberCardVo() != null) {
            MemberCardVo card = tool.getMemberCardVo();
            // The privilege's own card carries the figures of this order.
            if (privilege != null && privilege.getCardInfo() != null && isSameCard(privilege.getCardInfo(), card.getCardNumber())) {
                card = privilege.getCardInfo();
            }
            int type = MemberCardHelper.getInstance().getCardVoUpgradeCode(card);
            if (type == MemberCardVo.COUNT || type == MemberCardVo.POINT) {
                params.put("consumeTimes", card.getConsumeTm());
                params.put("pointDiscount", card.getPointDiscount());
                params.put("type", type);
            }
        }
        return params;
    }
}
