/*
 * Manages a multi-select list of online coupons in which entry 0 is the no-coupon option, as one
 * link in a FavourableDecorator chain. Pay info from the constructor or refresh supplies the total
 * price, the goods cost and a sorted goods list. selectItem first rebuilds counts and sums from
 * the selected flags with recalculate, then selects or removes the tapped coupon and sets
 * cantUseAnyMore on other entries against two limits: maxCount for use type 1 and goodsQuantity
 * for use type 2. Coupons of use type 2 are bound to goods through the sorted copy onlineCoupons.
 * A value of -1 in displayDiscount or remainingPrice means nothing is selected, and the getters
 * then defer to the delegate.
 */
package com.quanonix.ticket.app.presenter.decorator;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.policy.impl.CouponDiscountComparator;
import com.quanonix.ticket.app.presenter.policy.impl.GoodPriceComparator;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OnlineCouponDecorator extends FavourableDecorator<ObservableArrayList<OnlineCouponVo>> {
    // 已选择的兑换券数量
    private int selectedCount = 0;
    // 最多可用兑换券数量
    private int maxCount = 0;
    // 已选择兑换券数量
    private int couponCount = 0;
    // 已选择的商品兑换券数量
    private int goodsCouponCount = 0;

    // 所选兑换券的线上抵扣价格合计
    private long discountTotal = 0;

    // 所选商品兑换券的线上抵扣价格合计
    private long goodsOnlineDiscount = 0;

    // 线上券折扣金额
    private long onlineDiscountTotal = -1;

    // 已选兑换券中的商品总优惠
    private long goodsDiscount = 0;

    // 已选兑换券中金额总优惠
    private long couponDiscount = 0;

    // 展示的总优惠
    private long displayDiscount = -1;

    // 剩余需支付的价格
    private long remainingPrice = -1;

    // 商品需支付
    private long goodsCost;

    // 商品原价与需支付的差额
    private long originalGoodsPrice;

    /**
     * Set false by recalculate when the goods discount is capped at originalGoodsPrice and
     * goodsCost is not positive; isAvailable returns it while any coupon is selected.
     */
    private boolean canPay = true;

    //  最多可用金额兑换券已达上限
    private boolean reachedMin = false;
    //  最多可用商品兑换券已达上限
    private boolean reachedMax = false;
    /**
     * Sum of getGoodsCount over the goods list, used as the limit for use type 2 coupons; for
     * example, goods with counts 2 and 1 give 3.
     */
    private int goodsQuantity = 0;
    /**
     * Maps each policy money value to the number of selected use type 1 coupons; each recalculate
     * rebuilds it, and it is null before the first one.
     */
    private HashMap<String, Integer> policyCounts;

    /**
     * Copy of the items sorted by CouponDiscountComparator, used only for binding coupons to
     * goods, so binding follows that order rather than list order.
     */
    private List<OnlineCouponVo> onlineCoupons;

    /**
     * Goods of the first privilege, sorted by GoodPriceComparator; bindGood takes the first match
     * in this order. Null until pay info with goods arrives.
     */
    private List<GoodVo> goods;

    /**
     * remainingPrice is this total minus displayDiscount.
     */
    private long totalPrice;

    public OnlineCouponDecorator(FavourableDecorator member, ObservableArrayList<OnlineCouponVo> items, PayInfoVo payInfo, int maxAdd) {
        super(member, items);
        loadCoupons(items);

        this.maxCount = maxAdd;
        applyPayInfo(payInfo);
    }

    @Override
    public void setDelegate(FavourableDecorator member, ObservableArrayList<OnlineCouponVo> items) {
        super.setDelegate(member, items);
        // The sorted copy must follow the new items, otherwise goods binding would still run over
        // the old list.
        loadCoupons(items);
    }

    private void loadCoupons(ObservableArrayList<OnlineCouponVo> items) {
        this.onlineCoupons = new ArrayList<>();
        if (!AppUtils.getInstance().isEmpty(items)) {

            this.onlineCoupons.addAll(items);
        }
        Collections.sort(this.onlineCoupons, new CouponDiscountComparator());
    }

    @Override
    public void refresh(Object... params) {
        // params must be a PayInfoVo followed by an Integer; both are cast, so another order or
        // type throws ClassCastException.
        maxCount = (int) params[1];
        applyPayInfo((PayInfoVo) params[0]);
    }

    private void applyPayInfo(PayInfoVo payInfoVo) {
        if (payInfoVo != null) {
            // Only the first privilege is read, so the pay info must hold at least one.
            totalPrice = NumberFormatHelper.getInstance().parseLongOrNegative(payInfoVo.getPrivileges().get(0).getPrivilegeTotalPrice());
            goodsCost = NumberFormatHelper.getInstance().parseLongOrNegative(payInfoVo.getPrivileges().get(0).getGoodsCost());
            // originalGoodsPrice caps goodsDiscount in recalculate; for example, an original total
            // of 3000 and a goods cost of 2000 give 1000.
            originalGoodsPrice = NumberFormatHelper.getInstance().parseLongOrNegative(payInfoVo.getPrivileges().get(0).getOriginalGoodsTotalPrice()) - goodsCost;
            if (!AppUtils.getInstance().isEmpty(payInfoVo.getPrivileges().get(0).getGoodsInfos())) {
                goods = new ArrayList<>();
                goods.addAll(payInfoVo.getPrivileges().get(0).getGoodsInfos());
                Collections.sort(this.goods, new GoodPriceComparator());
                goodsQuantity = 0;
                for (GoodVo good : goods) {
                    goodsQuantity = goodsQuantity + good.getGoodsCount();
                }
            } else {
                goodsQuantity = 0;
            }
        }
    }

    @Override
    public String selectItem(int position) {
        if (!AppUtils.getInstance().isEmpty(items)) {
            final OnlineCouponVo item = items.get(position);
            // A blocked entry is ignored, but the current discount text is still returned below.
            if (item.cantUseAnyMore) {
                // 无法选中
            } else {
                // Counts and sums are rebuilt from the flags first, so the incremental updates
                // below start from the current selection.
                recalculate();
                if (!item.selected.get()) {
                    applyCoupon(item, position);
                } else {
                    // Tapping the already selected entry 0 changes nothing and returns the
                    // delegate's text.
                    if (position != 0) {
                        removeCoupon(item);
                    } else {
                        if (delegate != null) {
                            return delegate.getDisplayText();
                        }
                    }
                }
            }
        }
        if (displayDiscount != -1) {
            return "-" + TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(displayDiscount);
        } else {
            // With no discount yet, a selected coupon or a selected entry 0 still shows a zero
            // discount; otherwise the result is null.
            if (couponCount + goodsCouponCount > 0 || items.get(0).selected.get()) {
                return "-" + TicketApplication.getStr(R.string.money) + "0";
            }
            return null;
        }
    }

    private void applyCoupon(OnlineCouponVo item, int position) {
        // 勾选项为【不使用兑换券】时，重置其他兑换券
        if (0 == position) {
            // Choosing entry 0 clears every coupon.
            selectFirstCoupon();
        } else if (!(maxCount > 0 || goodsQuantity > 0) || 1 != item.getTypeInt()) {// 勾选金额兑换券 判断是否还可以使用金额兑换券
            if ((maxCount > 0 || goodsQuantity > 0) && 2 == item.getTypeInt()) {// 勾选商品兑换券
                selectCouponItem(item);
                // Use type 1 entries are all blocked once maxCount is reached; below it, only
                // those whose type is not 2 are blocked.
                if (couponCount >= maxCount) {
                    // 标记多个互斥的使用优惠折扣兑换券
                    markUnusable(true, -1, 1);
                } else {
                    // 标记多个互斥的使用优惠折扣兑换券
                    markUnusable(true, 2, 1);
                }
                // Use type 2 entries are all blocked once every goods unit is covered; otherwise
                // markCoupons checks each one against the goods.
                if (goodsCouponCount >= goodsQuantity) {
                    // 多个互斥的使用商品折扣兑换券
                    markUnusable(true, -1, 2);
                } else {
                    // 在勾选商品兑换券时，判断并标记出可用的商品
                    markCoupons();
                }
                // 标记多个互斥的使用优惠折扣兑换券
                markUnusable(true, 2, 1, 2);
                // Choosing a coupon resets the delegate to its default selection.
                if (delegate != null) {
                    if (0 != position)
                        delegate.selectDefault();
                }
            }
        } else {
            selectCouponItem(item);
            // 标记出所有与当前兑换券互斥的兑换券
            markUnusable(true, -1, item.getUseTypeInt());
            // 标记多个互斥的使用优惠折扣兑换券
            markUnusable(true, 1, 1, 2);
            if (delegate != null) {
                if (0 != position)
                    delegate.selectDefault();
            }
        }
    }

    private void selectCouponItem(OnlineCouponVo item) {
        item.selected.set(true);
        // Checked before counting, so only the first coupon chosen clears entry 0.
        if (couponCount + goodsCouponCount == 0) {
            items.get(0).selected.set(false);
        }

        if (1 == item.getUseTypeInt()) {
            couponCount++;
            couponDiscount += item.getDiscountPrice();
            discountTotal += item.getOnlineCouponDiscountPrice();
        } else if (2 == item.getUseTypeInt()) {
            if (2 == item.getTypeInt()) {
                // Goods are rebound and everything is recounted from the flags, which already
                // include this item, so no separate accumulate call is needed.
                bindCouponsToGoods(item);
                recalculate();
            } else {
                accumulateGoodCoupon(item);
            }
        }
        // For example, a couponDiscount of 500 and a goodsDiscount of 300 give a displayDiscount
        // of 800, and with a totalPrice of 5000 the remainingPrice is 4200.
        displayDiscount = couponDiscount + goodsDiscount;
        onlineDiscountTotal = discountTotal + goodsOnlineDiscount;
        remainingPrice = totalPrice - displayDiscount;
    }

    private void removeCoupon(OnlineCouponVo item) {
        // Release follows the coupon's type, while the counters in unselectCoupon follow its use
        // type.
        if (1 == item.getTypeInt()) {
            // 在取消选择金额兑换券的情况下，进行释放金额兑换券
            unselectCoupon(item);
            // 由于取消选择了金额兑换券，所以需要将其他兑换券选项释放
            markUnusable(false, -1, item.getUseTypeInt());
            // 标记多个互斥的使用优惠折扣兑换券
            markUnusable(false, 1, 1, 2);
        } else if (2 == item.getTypeInt()) {
            unselectCoupon(item);
            if (2 == item.getUseTypeInt()) {
                bindCouponsToGoods(item);
                recalculate();
            }
            // Limits are lifted in steps: with no coupons of a use type left, all its entries are
            // freed; below the limit, use type 1 frees entries whose type is not 1, and use type 2
            // re-checks goods.
            if (couponCount == 0) {
                markUnusable(false, -1, 1);
            } else {
                if (maxCount > couponCount) {
                    markUnusable(false, 1, 1);
                }
            }
            if (goodsCouponCount == 0) {
                markUnusable(false, -1, 2);
            } else {
                if (goodsQuantity > goodsCouponCount) {
                    markCoupons();
                }
            }
            // 标记多个互斥的使用优惠折扣兑换券
            markUnusable(false, 2, 1, 2);
        }
    }

    private void unselectCoupon(OnlineCouponVo item) {
        item.selected.set(false);
        if (1 == item.getUseTypeInt()) {
            couponCount--;
            couponDiscount -= item.getDiscountPrice();
            discountTotal -= item.getOnlineCouponDiscountPrice();
        } else if (2 == item.getUseTypeInt()) {
            goodsCouponCount--;
            goodsDiscount -= item.getDiscountPrice();
            goodsOnlineDiscount -= item.getOnlineCouponDiscountPrice();
            // For use type 2, a full recount from the flags replaces the decrements above.
            recalculate();
        }

        // With nothing left selected, entry 0 is selected again.
        if (couponCount + goodsCouponCount == 0) {
            items.get(0).selected.set(true);
        }
        displayDiscount = couponDiscount + goodsDiscount;
        onlineDiscountTotal = discountTotal + goodsOnlineDiscount;
        remainingPrice = totalPrice - displayDiscount;
    }

    /**
     * Sets cantUseAnyMore to unUse on each unselected, legal entry whose use type is listed,
     * except an entry whose type equals typeInt; for example, (true, 2, 1) blocks use type 1
     * entries whose type is not 2.
     */
    private void markUnusable(boolean unUse, int typeInt, int... useType) {
        for (int i = 0; i < items.size() && useType != null; i++) {
            if (!items.get(i).isIllegalOnlineCoupon() && !items.get(i).selected.get()) {
                for (int j = 0; j < useType.length; j++) {
                    if (useType[j] == items.get(i).getUseTypeInt()) {
                        if (typeInt != items.get(i).getTypeInt()) {
                            items.get(i).cantUseAnyMore = unUse;
                        }
                        break;
                    }
                }
            }
        }
    }

    private void recalculate() {
        couponDiscount = 0;
        goodsDiscount = 0;
        couponCount = 0;
        goodsCouponCount = 0;
        discountTotal = 0;
        goodsOnlineDiscount = 0;

        OnlineCouponVo cashOnlineCoupon = null;
        OnlineCouponVo discountCoupon = null;

        policyCounts = new HashMap<>();

        // Starts at 1 to skip the no-coupon entry.
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).selected.get()) {
                if (1 == items.get(i).getUseTypeInt()) {
                    // Only the last selected coupon of each use type, in list order, is kept for
                    // the limit check below.
                    cashOnlineCoupon = items.get(i);
                    couponCount++;
                    couponDiscount += cashOnlineCoupon.getDiscountPrice();
                    discountTotal += cashOnlineCoupon.getOnlineCouponDiscountPrice();
                    countPolicy(items.get(i), policyCounts);
                } else if (2 == items.get(i).getUseTypeInt()) {
                    discountCoupon = items.get(i);
                    accumulateGoodCoupon(discountCoupon);
                }
            }
        }

        // For example, with an originalGoodsPrice of 1000, a goodsDiscount of 1200 is cut to 1000,
        // and with a goodsCost of 0 canPay becomes false.
        if (goodsDiscount >= originalGoodsPrice) {
            goodsDiscount = originalGoodsPrice;
            if (goodsCost > 0) {
                canPay = true;
            } else {
                canPay = false;
            }
        } else {
            canPay = true;
        }

        // If the last coupon of either use type is type 1, both limits are marked reached;
        // otherwise each limit is compared with its own count.
        if ((cashOnlineCoupon != null && 1 == cashOnlineCoupon.getTypeInt()) || (discountCoupon != null && 1 == discountCoupon.getTypeInt())) {
            reachedMin = true;
            reachedMax = true;
        } else {
            if (couponCount >= maxCount) {
                reachedMin = true;
            } else {
                reachedMin = false;
            }
            if (goodsQuantity <= goodsCouponCount) {
                reachedMax = true;
            } else {
                reachedMax = false;
            }
        }

        // With nothing selected, the -1 values come back and make the getters defer to the
        // delegate.
        if (couponCount + goodsCouponCount == 0) {
            displayDiscount = -1;
            onlineDiscountTotal = -1;
            remainingPrice = -1;
        } else {
            displayDiscount = couponDiscount + goodsDiscount;
            onlineDiscountTotal = discountTotal + goodsOnlineDiscount;
            remainingPrice = totalPrice - displayDiscount;
        }
    }

    private void countPolicy(OnlineCouponVo item, HashMap<String, Integer> policyCounts) {
        // Skips coupons whose policy money is "0" or null; for example, two selected coupons with
        // the same value v give v mapped to 2.
        if (!"0".equals(item.getPolicyMoney())) {
            if (item.getPolicyMoney() != null && policyCounts.containsKey(item.getPolicyMoney())) {
                policyCounts.put(item.getPolicyMoney(), policyCounts.get(item.getPolicyMoney()) + 1);
            } else if (item.getPolicyMoney() != null && !policyCounts.containsKey(item.getPolicyMoney())) {
                policyCounts.put(item.getPolicyMoney(), 1);
            }
        }
    }

    private void bindCouponsToGoods(OnlineCouponVo item) {
        // 只有在商品折扣兑换券时考虑绑定
        if (2 == item.getUseTypeInt() && 2 == item.getUseTypeInt()) {
            List<OnlineCouponVo> needChanged = new ArrayList<>();

            // Every good is freed and every coupon unbound first, so binding is rebuilt from
            // scratch in sorted coupon order.
            clearGoodSelection(true);

            for (int i = 1; i < onlineCoupons.size(); i++) {
                onlineCoupons.get(i).setSelectGood(null);
                if (onlineCoupons.get(i).selected.get()
                        && 2 == onlineCoupons.get(i).getUseTypeInt()
                        && 2 == onlineCoupons.get(i).getUseTypeInt()) {
                    // The first pass binds coupons that name a good id; those without one, or
                    // whose good found no match, are retried below.
                    boolean success = bindGood(onlineCoupons.get(i), true);
                    if (!success) {
                        needChanged.add(onlineCoupons.get(i));
                    }
                }
            }

            for (OnlineCouponVo coupon : needChanged) {
                // The second pass binds coupons with no good id; a coupon with an id that failed
                // stays unbound.
                bindGood(coupon, false);
            }
        }
    }

    /**
     * With isSelf true the coupon must have a good id, and with isSelf false it must have none;
     * the coupon takes the first matching good in price-sorted order and marks that good as taken.
     */
    private boolean bindGood(OnlineCouponVo coupon, boolean isSelf) {
        if (isSelf && AppUtils.getInstance().isEmpty(coupon.getGoodId())) {
            return false;
        }
        if (!isSelf && !AppUtils.getInstance().isEmpty(coupon.getGoodId())) {
            return false;
        }
        if (goods == null) {
            return false;
        }

        for (GoodVo good : goods) {
            if (CouponHelper.isGoodMatched(good, coupon, isSelf)) {
                coupon.setSelectGood(good);
                good.setHasSelectByOnlineCoupon(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Counts every coupon, but a type 2 coupon adds only when it is bound to a good whose
     * privilege price does not exceed the coupon's discount price; for example, 800 against 1000
     * adds 800 to both sums, while 1200 adds nothing.
     */
    private void accumulateGoodCoupon(OnlineCouponVo item) {
        goodsCouponCount++;
        if (1 == item.getTypeInt()) {
            goodsDiscount += item.getDiscountPrice();
            goodsOnlineDiscount += item.getOnlineCouponDiscountPrice();
        } else if (2 == item.getTypeInt()) {
            if (item.getSelectGood() != null) {
                long discount = NumberFormatHelper.getInstance().parseLongOrNegative(item.getSelectGood().getGoodsPrivilegePrice());
                if (discount <= item.getDiscountPrice()) {
                    goodsDiscount += discount;
                    goodsOnlineDiscount += discount;
                }
            }
        }
    }


    /**
     * Re-checks each unselected, legal entry against the goods: use type 2 entries of type 1 are
     * blocked, and the rest are left to CouponHelper.checkCouponUsable. Does nothing while goods
     * is null.
     */
    private void markCoupons() {
        for (OnlineCouponVo item : items) {
            if (!item.selected.get()) {
                if (goods != null && !item.isIllegalOnlineCoupon()) {
                    if (item.getUseTypeInt() == 2 && item.getTypeInt() == 1) {
                        item.cantUseAnyMore = true;
                    } else {
                        CouponHelper.checkCouponUsable(item, goods);
                    }
                }
            }
        }
    }

    @Override
    public void selectDefault() {
        selectFirstCoupon();
        if (delegate != null) {
            delegate.selectDefault();
        }
    }

    /**
     * Selects only entry 0, frees every entry of use types 1 and 2, and clears counts, sums and
     * goods marks.
     */
    private void selectFirstCoupon() {
        if (!AppUtils.getInstance().isEmpty(items)) {
            for (int i = 0; i < this.items.size(); i++) {
                if (i == 0) {
                    items.get(i).selected.set(true);
                } else {
                    items.get(i).selected.set(false);
                }
            }
            markUnusable(false, -1, 1, 2);
            resetState(true);
        }
    }

    @Override
    public String getDisplayText() {
        if (displayDiscount == -1) {
            if (delegate != null) {
                return delegate.getDisplayText();
            }
        } else {
            return "-" + TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(displayDiscount);
        }
        return null;
    }

    @Override
    public int getRemainder() {
        // selectedCount is set by getSelectedItem, so that must run first; for example, 3 counted
        // coupons and a title of "2" give 6, and a title that does not parse gives 0.
        return selectedCount * NumberFormatHelper.getInstance().parseIntOrDefault(this.title, 0);
    }

    @Override
    public String getSummaryText() {
        if (displayDiscount == -1) {
            if (delegate != null)
                return delegate.getSummaryText();
        } else {
            // The summary shows the online deduction total, while the display text shows the total
            // discount.
            return "-" + TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(onlineDiscountTotal);
        }
        return null;
    }

    @Override
    public String getDetailText() {
        String result = null;
        if (displayDiscount != -1) {
            result = TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(remainingPrice);
        }
        if (result == null && delegate != null) {
            result = delegate.getDetailText();
        }
        return result;
    }

    @Override
    public long getDiscountAmount() {
        // Returns the remaining price; -1 defers to the delegate.
        long result = remainingPrice == -1 ? -1 : remainingPrice;
        if (result == -1 && delegate != null) {
            result = delegate.getDiscountAmount();
        }
        return result;
    }

    @Override
    public Object getSelectedItem() {
        if (!AppUtils.getInstance().isEmpty(items)) {
            List<OnlineCouponVo> selected = new ArrayList<>();
            OnlineCouponVo item;
            selectedCount = 0;
            for (int i = 1; i < items.size(); i++) {
                item = items.get(i);
                if (i > 0 && item.selected.get()) {
                    selected.add(item);
                    // Coupons whose getNeedToPayCost is true are returned but not counted in
                    // selectedCount.
                    selectedCount = selectedCount + (item.getNeedToPayCost() ? 0 : 1);

                }
            }
            // Recounts so the counts, limits and policyCounts match the flags the caller reads
            // next.
            recalculate();
            if (AppUtils.getInstance().isEmpty(selected)) {
                if (delegate != null) {
                    return delegate.getSelectedItem();
                }
                return null;
            } else {
                return selected;
            }
        } else {
            if (delegate != null) {
                return delegate.getSelectedItem();
            }
        }
        return null;
    }

    @Override
    public String getLabel() {
        if (displayDiscount == -1) {
            if (delegate != null) {
                return delegate.getLabel();
            }
        } else {
            return TicketBaseApplication.getInstance().getString(R.string.online_coupon);
        }
        return null;
    }

    @Override
    public boolean isAvailable() {
        // While any coupon is selected, canPay from the last recalculate decides; otherwise the
        // delegate does.
        if (couponCount + goodsCouponCount > 0)
            return canPay;

        if (delegate != null)
            return delegate.isAvailable();

        return true;
    }

    @Override
    public int getErrorCode() {
        return -1;
    }

    @Override
    public void clear() {
        // Sets the pay info values to -1 and the limit to 0, but keeps the goods marks, since
        // resetState gets false.
        goodsQuantity = 0;
        totalPrice = -1;
        goodsCost = -1;
        originalGoodsPrice = -1;
        maxCount = 0;
        resetState(false);
        super.clear();
    }

    private void resetState(boolean clearSelected) {
        displayDiscount = -1;
        onlineDiscountTotal = -1;
        selectedCount = 0;
        remainingPrice = -1;
        couponCount = 0;
        goodsCouponCount = 0;
        // Sums are set to -1 here; recalculate, which selectItem runs before any change, sets them
        // to 0 before anything is added.
        couponDiscount = -1;
        goodsDiscount = -1;
        discountTotal = -1;
        goodsOnlineDiscount = -1;
        reachedMin = false;
        reachedMax = false;
        clearGoodSelection(clearSelected);
    }

    private void clearGoodSelection(boolean needClean) {
        if (!AppUtils.getInstance().isEmpty(goods) && needClean) {
            for (GoodVo good : goods) {
                good.setHasSelectByOnlineCoupon(false);
            }
        }
    }

    @Override
    public boolean isLimitReached() {
        // Reports reachedMin as last set by recalculate or reset.
        return reachedMin;
    }

    @Override
    public boolean isPartiallyCovered() {
        return reachedMax;
    }

    @Override
    public HashMap<String, Integer> getSelectionMap() {
        return policyCounts;
    }
}
