/*
 * Sorts a list of coupons into usable and unusable lists and tracks which ticket and goods coupons
 * are picked, using two maps keyed by coupon code. The constructor stores the limits and then
 * calls setCoupons, which classifies the list. Taps on usable coupons go through onCouponClicked
 * to selectCoupon or deselectCoupon. Those walk the other usable coupons of the same use type and
 * change their selectEnable flag, handing exchange and reprice coupons to disableConflicting and
 * enableConflicting, which read the selection maps and the max limits. getSelectedCoupons rebuilds
 * selectedCoupons from both maps, and getSelectedCouponCodes reads that list as it was last built.
 */
package com.quanonix.ticket.app.presenter.decorator;

import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponSelector {
    /**
     * Indexes passed to onCouponClicked, selectCoupon and deselectCoupon are positions in this
     * list, so they are only valid until the next classifyCoupons.
     */
    private List<OnlineCouponVo> enabledCoupons = new ArrayList<>();

    public List<OnlineCouponVo> disabledCoupons = new ArrayList<>();

    /**
     * Filled only by getSelectedCoupons, so it can lag behind the two maps until that method runs
     * again.
     */
    public ArrayList<OnlineCouponVo> selectedCoupons = new ArrayList<>();

    /**
     * Keyed by coupon code, so each code is held once and a later coupon with the same code
     * replaces the earlier one.
     */
    public Map<String, OnlineCouponVo> selectedTicketCoupons = new HashMap<>();

    public Map<String, OnlineCouponVo> selectedGoodCoupons = new HashMap<>();

    /**
     * 最多可使用的票券
     */
    private int maxTicketCoupons;

    /**
     * 最多可使用的优惠券
     */
    private int maxGoodCoupons;

    private boolean combinable;

    /**
     * 重新加载优惠券时，是否要重置优惠券为未选中
     */
    private boolean resetOnLoad;

    public CouponSelector(List<OnlineCouponVo> coupons, int maxTicketCoupons, int maxGoodCoupons,
                          boolean combinable, boolean resetOnLoad) {
        this.maxTicketCoupons = maxTicketCoupons;
        this.maxGoodCoupons = maxGoodCoupons;
        this.combinable = combinable;
        this.resetOnLoad = resetOnLoad;
        setCoupons(coupons);
    }

    public void setCoupons(List<OnlineCouponVo> coupons) {
        // A null or empty list returns early, so the previous enabled, disabled and selected state
        // is kept rather than cleared.
        if (coupons != null && coupons.size() > 0) {
            classifyCoupons(coupons);
        }
    }

    /**
     * The enabled and disabled lists are cleared here; the selected maps keep their entries
     * across calls unless resetOnLoad is set. A repeated coupon code overwrites the earlier map entry.
     */
    private void classifyCoupons(List<OnlineCouponVo> coupons) {
        enabledCoupons.clear();
        disabledCoupons.clear();
        if (resetOnLoad) {
            selectedTicketCoupons.clear();
            selectedGoodCoupons.clear();
            selectedCoupons.clear();
        }

        for (int i = 0; i < coupons.size(); i++) {
            OnlineCouponVo couponVo = coupons.get(i);
            couponVo.setSelectMoudle(true);
            if (resetOnLoad) {
                couponVo.selectEnable = true;
                couponVo.selected.set(false);
            }
            // Without resetOnLoad, a coupon still flagged as selected from an earlier load is put
            // back into its map here, before the usability check, so it can sit in a selected map
            // while also landing in the disabled list.
            if (couponVo.selected.get()) {
                if (couponVo.isTicketCoupon()) {
                    selectedTicketCoupons.put(couponVo.getCouponCode(), couponVo);
                } else {
                    selectedGoodCoupons.put(couponVo.getCouponCode(), couponVo);
                }
            }
            // A limit of zero or less disables that kind of coupon outright. For example, with
            // maxTicketCoupons 0 every ticket coupon goes to disabledCoupons even when canUse() is
            // true. Any coupon whose canUse() is false is disabled as well.
            if ((maxTicketCoupons <= 0 && couponVo.isTicketCoupon()) ||
                    (maxGoodCoupons <= 0 && couponVo.isGoodCoupon()) ||
                    (!couponVo.canUse())) {
                disabledCoupons.add(couponVo);
            } else {
                enabledCoupons.add(couponVo);
            }
        }
    }

    /* -------------------------- 点击可用优惠券，处理选中或取消逻辑   ---------------------------*/
    public void onCouponClicked(int index) {

        // An index at or past the end of the enabled list makes the tap do nothing.
        if (enabledCoupons != null && enabledCoupons.size() > index) {

            OnlineCouponVo couponVo = enabledCoupons.get(index);

            // Ticket coupons are tracked in selectedTicketCoupons and goods coupons in
            // selectedGoodCoupons. The second check is a separate if rather than an else, so each
            // check runs on its own.
            if (couponVo.isTicketCoupon()) {

                if (couponVo.selected.get()) {
                    deselectCoupon(selectedTicketCoupons, couponVo, index);
                } else {

                    // selectEnable is false when another selected coupon has blocked this one, so
                    // a toast is shown instead of selecting it.
                    if (couponVo.selectEnable) {
                        selectCoupon(selectedTicketCoupons, couponVo, index);
                    } else {
                        AppUtils.getInstance().showMessage("不可叠加使用~");
                    }
                }
            }

            if (couponVo.isGoodCoupon()) {

                if (couponVo.selected.get()) {
                    deselectCoupon(selectedGoodCoupons, couponVo, index);

                } else {
                    if (couponVo.selectEnable) {
                        selectCoupon(selectedGoodCoupons, couponVo, index);
                    } else {
                        AppUtils.getInstance().showMessage("不可叠加使用~");
                    }
                }
            }
        }
    }

    /**
     * 选中优惠券
     */
    public void selectCoupon(Map<String, OnlineCouponVo> selectedCouponMap, OnlineCouponVo couponVo, int index) {
        // The coupon is flagged and added to the map before the loop, so disableConflicting
        // already counts it when it compares the map size with the limit.
        couponVo.updateSelect(true);
        selectedCouponMap.put(couponVo.getCouponCode(), couponVo);

        // Only other usable coupons with the same use type are touched. The clicked position is
        // skipped so the coupon just selected keeps its state.
        for (int j = 0; j < enabledCoupons.size(); j++) {
            if (j != index) {
                OnlineCouponVo otherCoupon = enabledCoupons.get(j);
                if (otherCoupon.getUseType().equals(couponVo.getUseType())) {
                    // A voucher blocks every other coupon of the same use type and clears their
                    // selected flag, whatever their coupon type.
                    if (couponVo.isVoucher()) {
                        otherCoupon.selectEnable = false;
                        otherCoupon.updateSelect(false);
                    } else if (couponVo.isExchangeCoupon()) {
                        disableConflicting(couponVo, otherCoupon, "EXCHANGE_VOUCHER");
                    } else if (couponVo.isResetPriceCoupon()) {
                        disableConflicting(couponVo, otherCoupon, "REPRICE_COUPON");
                    }
                }
            }

        }
    }

    /**
     * 取消选中优惠券
     */
    public void deselectCoupon(Map<String, OnlineCouponVo> selectedCouponMap, OnlineCouponVo couponVo, int index) {
        // The coupon is removed from the map before the loop, so enableConflicting sees the
        // reduced count, and an empty map means nothing else of that kind is still held.
        couponVo.updateSelect(false);
        selectedCouponMap.remove(couponVo.getCouponCode());

        for (int j = 0; j < enabledCoupons.size(); j++) {
            if (j != index) {
                OnlineCouponVo otherCoupon = enabledCoupons.get(j);
                if (otherCoupon.getUseType().equals(couponVo.getUseType())) {
                    // Deselecting a voucher unblocks every other coupon of the same use type.
                    if (couponVo.isVoucher()) {
                        otherCoupon.selectEnable = true;
                        otherCoupon.updateSelect(false);
                    } else if (couponVo.isExchangeCoupon()) {
                        enableConflicting(couponVo, otherCoupon, "EXCHANGE_VOUCHER");
                    } else if (couponVo.isResetPriceCoupon()) {
                        enableConflicting(couponVo, otherCoupon, "REPRICE_COUPON");
                    }
                }
            }

        }
    }

    /**
     * 与当前被选中的优惠券不可共用时，禁用该优惠券
     */
    public void disableConflicting(OnlineCouponVo selectedCouponVo, OnlineCouponVo onlineCouponVo, final String couponType) {
        // A coupon of a different online coupon type is blocked at once. One of the same type is
        // blocked only when the limit is reached and it is not itself selected. For example, with
        // maxTicketCoupons 2 and two exchange ticket coupons selected, a third unselected one is
        // blocked, while with only one selected it stays available.
        if (!couponType.equals(onlineCouponVo.getOnlineCouponType())) {
            onlineCouponVo.selectEnable = false;
            onlineCouponVo.updateSelect(false);
        } else {
            // 如果已经选择的优惠券数目已经达到最大值并且未被选择就禁用它
            if (selectedCouponVo.isTicketCoupon() && selectedTicketCoupons.size() >= maxTicketCoupons
                    && selectedTicketCoupons.get(onlineCouponVo.getCouponCode()) == null) {
                onlineCouponVo.selectEnable = false;
                onlineCouponVo.updateSelect(false);
            }
            if (selectedCouponVo.isGoodCoupon() && selectedGoodCoupons.size() >= maxGoodCoupons
                    && selectedGoodCoupons.get(onlineCouponVo.getCouponCode()) == null) {
                onlineCouponVo.selectEnable = false;
                onlineCouponVo.updateSelect(false);
            }
        }
    }

    /**
     * 取消选择状态时，如果有属性冲突，就需要重新解锁
     */
    public void enableConflicting(OnlineCouponVo selectedCouponVo, OnlineCouponVo onlineCouponVo, final String couponType) {
        // While other ticket coupons remain selected, only unselected coupons of the matching
        // online type are unblocked. Once the ticket map is empty, every same-use-type coupon is
        // unblocked, including those of another online type. Goods coupons follow the same rule
        // with their own map.
        if (selectedCouponVo.isTicketCoupon()) {
            if (selectedTicketCoupons.size() > 0 && couponType.equals(onlineCouponVo.getOnlineCouponType())
                    && !onlineCouponVo.selected.get()) {
                onlineCouponVo.selectEnable = true;
                onlineCouponVo.updateSelect(false);
            } else if (selectedTicketCoupons.size() == 0) {
                onlineCouponVo.selectEnable = true;
                onlineCouponVo.updateSelect(false);
            }
        }

        if (selectedCouponVo.isGoodCoupon()) {
            if (selectedGoodCoupons.size() > 0 && couponType.equals(onlineCouponVo.getOnlineCouponType())
                    && !onlineCouponVo.selected.get()) {
                onlineCouponVo.selectEnable = true;
                onlineCouponVo.updateSelect(false);
            } else if (selectedGoodCoupons.size() == 0) {
                onlineCouponVo.selectEnable = true;
                onlineCouponVo.updateSelect(false);
            }
        }
    }

    /* -------------------------- 点击可用优惠券，处理选中或取消逻辑   ---------------------------*/

    public ArrayList<OnlineCouponVo> getSelectedCoupons() {
        // Order follows HashMap iteration, not the order of taps, with all ticket coupons placed
        // before all goods coupons.
        Set<String> ticketKeys = selectedTicketCoupons.keySet();
        Set<String> goodKeys = selectedGoodCoupons.keySet();
        // The shared list is cleared and refilled rather than replaced, so earlier callers holding
        // this list see the new contents.
        selectedCoupons.clear();
        for (String key : ticketKeys) {
            selectedCoupons.add(selectedTicketCoupons.get(key));
        }

        for (String key : goodKeys) {
            selectedCoupons.add(selectedGoodCoupons.get(key));
        }
        return selectedCoupons;
    }

    /**
     * Returns a new list with the usable coupons first, then the unusable ones.
     */
    public List<OnlineCouponVo> getAllCoupons() {
        List<OnlineCouponVo> couponVoList = new ArrayList<>();
        couponVoList.addAll(enabledCoupons);
        couponVoList.addAll(disabledCoupons);
        return couponVoList;
    }

    /**
     * Returns the live internal list, so changes made by the caller change what index lookups
     * find.
     */
    public List<OnlineCouponVo> getEnabledCoupons() {
        return enabledCoupons;
    }

    public List<OnlineCouponVo> getDisabledCoupons() {
        return disabledCoupons;
    }

    /**
     * Joins the codes with "|", for example "A|B" for codes A and B, or an empty string when the
     * list is empty. It reads selectedCoupons without rebuilding it.
     */
    public String getSelectedCouponCodes() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < selectedCoupons.size(); i++) {
            OnlineCouponVo couponVo = selectedCoupons.get(i);
            if (i == 0) {
                builder.append(couponVo.getCouponCode());
            } else {
                builder.append("|" + couponVo.getCouponCode());
            }
        }
        return builder.toString();
    }
}
