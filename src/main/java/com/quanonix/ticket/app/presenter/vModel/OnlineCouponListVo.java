/*
 * Builds the online coupons offered for an order and works out, for each one, the price after it
 * is applied, using the ticket and goods amounts left over in a PrivilegeVo. One constructor
 * converts raw coupon models. The other takes existing view objects, puts a no-coupon option
 * first, and snapshots clones into selectedCoupons. addNewCoupons prices only coupons whose code
 * is not already listed, and returns them without adding them to coupons. Throughout, a -1 from
 * parseLongOrNegative is treated as an amount that could not be read.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 在线选择券数据
 */
public class OnlineCouponListVo {


	/**
	 * This stays null when the second constructor receives a null or empty list.
	 */
	private ArrayList<OnlineCouponVo> coupons;
	/**
	 * This holds clones, so editing a listed coupon leaves the snapshot unchanged. It is null
	 * until initCoupons runs with a non-empty list, and setSelectedCoupons relies on it being set.
	 */
	private ArrayList<OnlineCouponVo>selectedCoupons;



	/**
	 * privilegeVo must be non-null whenever coupons are given. The remaining prices are computed
	 * once, outside the loop, and neither use type is flagged as exhausted.
	 */
	public OnlineCouponListVo(final PrivilegeVo privilegeVo, List<OnlineCouponMo> onlineCouponMos, List<GoodVo> goodVoList) {
		coupons = new ArrayList<>();
		if (!AppUtils.getInstance().isEmpty(onlineCouponMos)){


			OnlineCouponVo couponVo;
			long ticketRemainPrice = getTicketRemainPrice(privilegeVo);
			long goodsRemainPrice = getGoodsRemainPrice(privilegeVo);
			long perTicketPrice = NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getPerTicketCost());
			for (OnlineCouponMo couponMo: onlineCouponMos) {
				couponVo = new OnlineCouponVo(couponMo);

				calculateCouponPrice(couponVo, ticketRemainPrice, goodsRemainPrice, perTicketPrice, false, false, getTicketCount(privilegeVo), goodVoList);
				coupons.add(couponVo);
			}
		}
	}

	public OnlineCouponListVo(List<OnlineCouponVo> _coupons, final PrivilegeVo privilegeVo, List<GoodVo> goodVoList) {
		initCoupons(_coupons, privilegeVo, goodVoList);
	}

	private void initCoupons(List<OnlineCouponVo> _coupons, final PrivilegeVo privilegeVo,  List<GoodVo> goodVoList) {
		if (!AppUtils.getInstance().isEmpty(_coupons)){
			coupons = new ArrayList<>();

			// Only the first element is checked, so the no-coupon option is added unless the
			// caller already put one at the head of the list.
			if (!_coupons.get(0).notUseOnlineCoupon) {
				addNoCouponOption(coupons);
			}

			Long ticketRemainPrice = getTicketRemainPrice(privilegeVo);
			Long goodsRemainPrice = getGoodsRemainPrice(privilegeVo);
			Long perTicketPrice = NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getPerTicketCost());
			// The caller's view objects are priced in place, and those same instances go into
			// coupons.
			for (int i = 0; i < _coupons.size(); i++) {
				calculateCouponPrice(_coupons.get(i), ticketRemainPrice, goodsRemainPrice, perTicketPrice, false, false, getTicketCount(privilegeVo), goodVoList);
				coupons.add(_coupons.get(i));
			}


			if (!AppUtils.getInstance().isEmpty(coupons)){

				if (null == selectedCoupons) {
					selectedCoupons = new ArrayList<>();
				} else {
					selectedCoupons.clear();
				}

				// Cloning separates the selection snapshot from the listed objects.
				for (OnlineCouponVo couponVo: coupons) {
					selectedCoupons.add(couponVo.clone());
				}
			}

		}
	}

	/**
	 * 添加不使用用券选项
	 *
	 * @param couponVos
	 */
	private void addNoCouponOption(List<OnlineCouponVo> couponVos) {

		// The placeholder has no model, starts selected and carries zero prices, and
		// calculateCouponPrice skips it.
		OnlineCouponVo noOnlineCouponVo = new OnlineCouponVo(null);

		noOnlineCouponVo.notUseOnlineCoupon = true;
		noOnlineCouponVo.selected.set(true);
		noOnlineCouponVo.setDiscountPrice(0l);
		noOnlineCouponVo.setOnlineCouponDiscountPrice(0l);
		couponVos.add(noOnlineCouponVo);
	}

	/**
	 * 计算优惠券触发后的结算价
	 *
	 * @param couponVo
	 * @param ticketRemainPrice 影票售卖价
	 * @param goodsRemainPrice 会员卖品售价
	 * @param needToPayCostPad 影票需要支付的网络费和服务费，影票使用劵后商品的金额不变
	 * @param isTicketCantUse 影票券已经使用最大数量
	 * @param isGoodsCantUse 卖品券已经使用最大数量
	 *
	 */
	private void calculateCouponPrice(OnlineCouponVo couponVo, long ticketRemainPrice, long goodsRemainPrice, long needToPayCostPad, boolean isTicketCantUse, boolean isGoodsCantUse, int ticketCount, List<GoodVo> goodVoList) {
		if (couponVo.notUseOnlineCoupon) {
			return;
		}

		String remainPrice = couponVo.getRemainPrice();
		// A coupon without a remaining price falls back to the ticket amount and is marked
		// unusable and illegal. Otherwise cantUseAnyMore is set when the caller's flag for its use
		// type is set, and it stays true once set.
		if (AppUtils.getInstance().isEmpty(couponVo.getRemainPrice())) {

			remainPrice = String.valueOf(ticketRemainPrice);
			couponVo.cantUseAnyMore = true;
			couponVo.setIllegalOnlineCoupon(true);
		} else {
			if (1 == couponVo.getUseTypeInt()) {

				couponVo.cantUseAnyMore = isTicketCantUse || couponVo.cantUseAnyMore;
			} else {

				couponVo.cantUseAnyMore = isGoodsCantUse || couponVo.cantUseAnyMore;
			}

			couponVo.setIllegalOnlineCoupon(false);

		}



		Long couponRemainPrice = NumberFormatHelper.getInstance().parseLongOrNegative(remainPrice);
		Long couponPolicyMoney = NumberFormatHelper.getInstance().parseLongOrNegative(couponVo.getPolicyMoney());
		// Ticket coupons: the cost pad is zeroed when it is unknown or the coupon reports
		// getNeedToPayCost. For example, ticket 10000, coupon remaining 3000, policy money 500 and
		// pad 200 give a discount price of 6700 and an online price of 7200.
		if(1 == couponVo.getUseTypeInt()) {
			// 券使用范围(1影票 2会员卖品)

			if (needToPayCostPad == -1l || couponVo.getNeedToPayCost()) {
				needToPayCostPad = 0l;
			}

			if (couponPolicyMoney == -1l) {
				couponPolicyMoney = 0l;
			}

			if (couponRemainPrice == -1l) {
				couponRemainPrice = ticketRemainPrice;
			}

			// Type 2 ticket coupons price a single ticket. For example, 10000 over 2 tickets gives
			// 5000, with the coupon's remaining price set to 0. Integer division truncates, and a
			// count of 0 skips the split.
			if (2 == couponVo.getTypeInt() && ticketCount != 0) {

				ticketRemainPrice = ticketRemainPrice/ticketCount;
				couponRemainPrice = 0l;
			}

			couponVo.setDiscountPrice(ticketRemainPrice - couponRemainPrice - couponPolicyMoney + needToPayCostPad);

			couponVo.setOnlineCouponDiscountPrice(ticketRemainPrice - couponRemainPrice + needToPayCostPad);
		} else if (2 == couponVo.getUseTypeInt()) {
			// 券使用范围(1影票 2会员卖品)

			if (1 == couponVo.getTypeInt()) {
				// Goods type 1 subtracts the coupon's remaining price from the goods amount. Type
				// 2 uses the model's discountValue directly.
				couponVo.setDiscountPrice(goodsRemainPrice - couponRemainPrice);
				couponVo.setOnlineCouponDiscountPrice(goodsRemainPrice - couponRemainPrice);
			} else if (2== couponVo.getTypeInt()) {
				couponVo.setDiscountPrice(NumberFormatHelper.getInstance().parseLongOrNegative(couponVo.getMo().discountValue));
				couponVo.setOnlineCouponDiscountPrice(NumberFormatHelper.getInstance().parseLongOrNegative(couponVo.getMo().discountValue));
			}

			// 处理卖品
			CouponHelper.parseParams(couponVo, goodVoList);
		} else {

			// An unknown use type is marked unusable and keeps whatever prices it already had.
			couponVo.cantUseAnyMore = true;
		}

	}

	public List<OnlineCouponVo> getCoupons() {
		return coupons;
	}

	/**
	 * A null input gives an empty result. If coupons is null, it becomes an empty list and every
	 * new coupon is returned unpriced. Otherwise coupons whose code is already listed are dropped,
	 * and the rest are priced with the caller's exhaustion flags.
	 */
	public List<OnlineCouponVo> addNewCoupons(List<OnlineCouponVo> newCoupons, final PrivilegeVo privilegeVo, boolean isTicketCantUse, boolean isGoodsCantUse, List<GoodVo> goodVoList) {
		ArrayList<OnlineCouponVo> addCoupons = new ArrayList<>();

		if (newCoupons != null) {
			if (coupons == null) {
				coupons = new ArrayList<>();

				addCoupons.addAll(newCoupons);
			} else {
				HashSet<String> hashSet = new HashSet<>();

				for (OnlineCouponVo couponVo1: coupons) {
					hashSet.add(couponVo1.getCouponCode());
					couponVo1.getSelectGood();
				}

				long ticketRemainPrice = getTicketRemainPrice(privilegeVo);
				long goodsRemainPrice = getGoodsRemainPrice(privilegeVo);
				long perTicketPrice = NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getPerTicketCost());

				for (OnlineCouponVo couponVo2: newCoupons) {
					if (!hashSet.contains(couponVo2.getCouponCode())) {
						calculateCouponPrice(couponVo2, ticketRemainPrice, goodsRemainPrice, perTicketPrice, isTicketCantUse, isGoodsCantUse, getTicketCount(privilegeVo), goodVoList);

						addCoupons.add(couponVo2);
					}
				}
			}
		}

		return addCoupons;
	}


	public ArrayList<OnlineCouponVo> getSelectedCoupons() {
		return selectedCoupons;
	}

	/**
	 * The current contents are replaced with clones of the given list.
	 */
	public void setSelectedCoupons(List<OnlineCouponVo> selectedCoupons) {
		this.selectedCoupons.clear();
		for (OnlineCouponVo couponVo: selectedCoupons) {
			this.selectedCoupons.add(couponVo.clone());
		}
	}

	/**
	 * Returns the original ticket total minus the ticket cost, with an unreadable cost counted as
	 * 0. For example, a total of 8000 with cost "x" gives 8000. An unreadable total gives -1 minus
	 * the cost.
	 */
	public long getTicketRemainPrice(PrivilegeVo privilegeVo) {
		long ticketCost = NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getTicketCost());

		if (ticketCost == -1l) {

			ticketCost = 0l;
		}

		return NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getOriginalTicketTotalPrice()) - ticketCost;
	}

	/**
	 * Same rule for goods: the original goods total minus the goods cost, with an unreadable cost
	 * counted as 0.
	 */
	public long getGoodsRemainPrice(PrivilegeVo privilegeVo) {
		long goodsCost = NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getGoodsCost());

		if (goodsCost == -1l) {

			goodsCost = 0l;
		}

		return NumberFormatHelper.getInstance().parseLongOrNegative(privilegeVo.getOriginalGoodsTotalPrice()) - goodsCost;
	}

	/**
	 * Takes the count from the first ticket info, so a non-null list must not be empty. A negative
	 * count becomes 0.
	 */
	private int getTicketCount(PrivilegeVo privilegeVo) {
		int ticketCount = 0;
		if (privilegeVo != null && privilegeVo.getTicketInfos() != null && privilegeVo.getTicketInfos().get(0) != null) {
			int count = privilegeVo.getTicketInfos().get(0).getTicketCount();
			ticketCount = count >= 0 ? count : ticketCount;
		}

		return ticketCount;
	}

}
