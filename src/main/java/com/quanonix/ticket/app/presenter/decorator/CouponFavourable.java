/*
 * Tracks which coupons the user has ticked in a payment list and turns that choice into a discount
 * on top of the wrapped decorator. Row 0 of the list is the "no coupon" entry. The other rows are
 * ticket, ticket-and-goods or goods coupons, told apart by their use type. Every click goes
 * through selectItem: it first rebuilds the counters from the rows' selected flags with
 * recalculate, then applies or removes one coupon and locks or unlocks other rows through their
 * cantUseAnyMore flag. totalPrice and the goods amounts come from the first privilege of a
 * PayInfoVo, passed to the constructor or to refresh. While no coupon is picked, the text and
 * amount getters fall back to the delegate.
 */
package com.quanonix.ticket.app.presenter.decorator;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponFavourable extends FavourableDecorator<ObservableArrayList<CouponVo>> {

  /**
   * 影票优惠券数量限制
   */
  private int ticketCouponLimit = 0;
  /** 选择的影票优惠券数量 */
  private int ticketCouponCount = 0;
  /** 选择的商品优惠券数量 */
  private int goodsCouponCount = 0;

  /** 选择优惠券得到的总优惠金额 (分)*/
  private long totalCouponDiscount = -1;
  /** 选择优惠券之后优惠后需要支付的金额 */
  private long remainingPayable = -1;
  /** 商品需要支付的金额 */
  private long goodsCost;
  /** 商品总优惠金额 */
  private long goodsSavings;

  /** 影票优惠券支付金额 */
  private long ticketCouponSum;
  /** 优惠总价 */
  private long totalPrice;
  /** 券抵扣 */
  private long couponDiscount;
  /** 是否可以全额抵扣 */
  private boolean canCover = true;
  /** 标记影票优惠券真正地到达选择上限 */
  private boolean limitReached = false;
  /** 标记券抵扣金额超出 */
  private boolean overLimit = false;
  /**
   * Set to 109 when a goods coupon amount has to be capped, and reset to NONE by deselectCoupon
   * and resetState.
   */
  private int errorCode = FavourableDecorator.NONE;
  /** 商品信息是否为空 */
  private boolean goodsInfoEmpty = true;

  /**
   * ticketCouponLimit is the most ticket and mixed coupons that may be selected together; with a
   * limit of 0, applyCoupon never selects those coupon types.
   */
  public CouponFavourable(FavourableDecorator delegate, ObservableArrayList<CouponVo> items, PayInfoVo payInfo, int ticketCouponLimit) {
    super(delegate, items);
    this.ticketCouponLimit = ticketCouponLimit;
    initFromPayInfo(payInfo);
  }

  @Override
  public void refresh(Object... objects) {
    // Expects the PayInfoVo at index 0 and the limit as an Integer at index 1; any other order or
    // type fails the casts.
    this.ticketCouponLimit = (int) objects[1];
    initFromPayInfo((PayInfoVo) objects[0]);

  }

  /**
   * Reads only the first privilege of the pay info; a null argument keeps the amounts from the
   * previous call.
   */
  private void initFromPayInfo(PayInfoVo payInfoVo) {
    if (payInfoVo != null) {
      totalPrice = NumberFormatHelper.getInstance().parseLongOrNegative(payInfoVo.getPrivileges().get(0).getPrivilegeTotalPrice());
      goodsCost = NumberFormatHelper.getInstance().parseLongOrNegative(payInfoVo.getPrivileges().get(0).getGoodsCost());
      // 商品总优惠=原价-需要支付的金额
      goodsSavings = NumberFormatHelper.getInstance().parseLongOrNegative(payInfoVo.getPrivileges().get(0).getOriginalGoodsTotalPrice()) - goodsCost;
      // When true, applyCoupon refuses every goods coupon.
      goodsInfoEmpty = AppUtils.getInstance().isEmpty(payInfoVo.getPrivileges().get(0).getGoodsInfos());
    }
  }

  @Override
  public String selectItem(int position) {
    if (!AppUtils.getInstance().isEmpty(items)) {
      CouponVo item = items.get(position);

      // Locked rows change nothing, but still produce the return text below.
      if (!item.cantUseAnyMore) {
        // Rebuilding the counts from the flags first keeps the increments in selectCoupon and the
        // decrements in deselectCoupon consistent, and it replaces the -1 values left by
        // resetState with 0.
        recalculate();
        if (!item.selected) {
          // 点击电影票券，选中即为选中电影票券
          applyCoupon(item, position);
        } else {
          // 点击一个选中的券，这时候需要取消选中，此时实际动作时取消这个选中的电影票券/商品券
          if (position == 0) {
            // Clicking the "no coupon" row while it is already selected keeps the selection and
            // returns the delegate's text.
            if (delegate != null) {
              return delegate.getDisplayText();
            }
          } else {
            removeCoupon(item);
          }
        }
      }
    }

    // A set total is shown as a negative money amount. Otherwise a zero amount is shown when a
    // coupon is counted or row 0 is selected, else null. Example: after clicking row 0, resetState
    // leaves the total at -1 and row 0 selected, so the result is the zero amount.
    if (totalCouponDiscount != -1) {
      return "-" + TicketBaseApplication.getStr(R.string.money)
        + NumberFormatHelper.getInstance().formatCentAmount(totalCouponDiscount);
    } else {
      if (ticketCouponCount + goodsCouponCount > 0 || items.get(0).selected) {
        return "-" + TicketBaseApplication.getStr(R.string.money) + "0";
      } else {
        return null;
      }
    }
  }

  /**
   * 选中一张券，并根据限制更新其它券的可用状态
   */
  private void applyCoupon(CouponVo item, int position) {
    if (position == 0) {
      // 点击不使用券，此时表示清空当前选择，不选中任何券
      resetSelection();
    } else {
      // Ticket and mixed coupons are only accepted when the limit is positive; with a limit of 0
      // they fall into the goods branch and are skipped, because their type is not the goods type.
      if (ticketCouponLimit > 0 && ("VOUCHER_POLICY_FOR_TICKET".equals(item.getCouponUseType()) || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(item.getCouponUseType()))) {
        selectCoupon(item);
        // 到达选中上限后，不能选中没有选中的电影优惠券
        if (ticketCouponCount >= ticketCouponLimit) {
          // Example: with a limit of 2, picking the second ticket coupon brings the count to 2,
          // which locks every unselected, non-illegal ticket and mixed row.
          updateCantUseFlags(true, "VOUCHER_POLICY_FOR_TICKET", "VOUCHER_POLICY_FOR_TICKET_AND_GOODS");
        }
        if (delegate != null && position != 0) {
          // After any coupon is chosen, the wrapped decorator is reset to its default selection.
          delegate.selectDefault();
        }
      } else {
        // 选中商品卷时，先判断是否有商品,没有商品则不允许继续选择
        if (!goodsInfoEmpty && "VOUCHER_POLICY_FOR_GOODS".equals(item.getCouponUseType())) {
          selectCoupon(item);
          // 商品不可叠加限制（折扣券可叠加，他们的CouponDiscountType ==3,满减券对应的 CouponDiscountType != 3）
          // 商品不可叠加限制，不能选中其它商品券
          if (item.getGoodCouponDiscountType() != 3 && (goodsCouponCount + 1) >= 1) {
            updateCantUseFlags(true, "VOUCHER_POLICY_FOR_GOODS");
          } else {
            // 由于是折扣券，故可以继续选择折扣券，但是到达一定程度后再不能选中
            if (item.getGoodCouponDiscountType() == 3 && goodsSavings <= couponDiscount) {
              updateCantUseFlags(true, "VOUCHER_POLICY_FOR_GOODS");
            }
          }
          if (delegate != null && position != 0) {
            delegate.selectDefault();
          }
        }
      }
    }

  }

  /**
   * 只可能取消商品券/影票券
   */
  private void removeCoupon(CouponVo item) {
    if ("VOUCHER_POLICY_FOR_TICKET".equals(item.getCouponUseType()) || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(item.getCouponUseType())) {
      deselectCoupon(item);
      // 取消一个选中的电影券,取消之后，仍未到达选择上限，解锁锁定其它未选中的电影券以及混合券
      if (ticketCouponCount < ticketCouponLimit) {
        // Example: with a limit of 2 and two picked, removing one leaves a count of 1, which
        // unlocks the other ticket and mixed rows.
        updateCantUseFlags(false, "VOUCHER_POLICY_FOR_TICKET", "VOUCHER_POLICY_FOR_TICKET_AND_GOODS");
      }
    } else if ("VOUCHER_POLICY_FOR_GOODS".equals(item.getCouponUseType())) {
      // 商品可叠加（折扣券），故deselect之后，还可以选中其它商品券
      deselectCoupon(item);
      if (item.getGoodCouponDiscountType() != 3) {
        updateCantUseFlags(false, "VOUCHER_POLICY_FOR_GOODS");
      } else {
        // A discount-type coupon unlocks the goods rows only while the capped discount is still
        // below goodsSavings.
        if (item.getGoodCouponDiscountType() == 3 && goodsSavings > couponDiscount) {
          updateCantUseFlags(false, "VOUCHER_POLICY_FOR_GOODS");
        }
      }
    }
  }

  private void selectCoupon(CouponVo item) {
    //选中一个票券
    item.selected = true;
    // 如果是第一次选中优惠券，需要取消未选择项
    if (ticketCouponCount + goodsCouponCount == 0) {
      items.get(0).selected = false;
    }
    // 电影券+混合券
    if ("VOUCHER_POLICY_FOR_TICKET".equals(item.getCouponUseType()) || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(item.getCouponUseType())) {
      ticketCouponCount++;
      // Ticket coupon amounts are summed without any cap, unlike goods coupons.
      ticketCouponSum += item.getDiscountPrice();
    } else if ("VOUCHER_POLICY_FOR_GOODS".equals(item.getCouponUseType())) {
      // 商品券
      goodsCouponCount++;
      updateGoodsDiscount(item, true);
    }
    // Example: a totalPrice of 5000 with a ticket sum of 2000 and a goods discount of 500 leaves a
    // remainingPayable of 2500.
    totalCouponDiscount = ticketCouponSum + couponDiscount;
    remainingPayable = totalPrice - totalCouponDiscount;
  }


  private void deselectCoupon(CouponVo item) {
    // 取消所有超过限制错误
    this.errorCode = FavourableDecorator.NONE;
    // 通用
    item.selected = false;
    if ("VOUCHER_POLICY_FOR_TICKET".equals(item.getCouponUseType()) || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(item.getCouponUseType())) {
      ticketCouponCount--;
      // 影票券可叠加，减掉需要减掉优惠券提供的影票价格
      ticketCouponSum -= item.getDiscountPrice();
    } else if ("VOUCHER_POLICY_FOR_GOODS".equals(item.getCouponUseType())) {
      goodsCouponCount--;
      updateGoodsDiscount(item, false);
    }
    // 取消了所有优惠券，则恢复未选中状态
    if (ticketCouponCount + goodsCouponCount == 0) {
      items.get(0).selected = true;
    }
    // These lines also run after the last coupon is removed, so the total becomes 0 rather than -1
    // and selectItem shows a zero discount.
    totalCouponDiscount = ticketCouponSum + couponDiscount;
    remainingPayable = totalPrice - totalCouponDiscount;
  }

  /**
   * 更新商品优惠
   */
  private void updateGoodsDiscount(CouponVo item, boolean select) {
    if (select) {
      // 如果选中的券超出商品应付金额，则将商品的券抵扣金额置为商品应付金额(取出多余的优惠)
      // 同时更新超出限额的提示信息
      if ((couponDiscount + item.getDiscountPrice()) > goodsSavings) {
        couponDiscount = goodsSavings;

        if (goodsCost > 0) {
          // 支付接口可以抵扣
          canCover = true;
        } else {
          // 支付接口不能抵扣
          canCover = false;
        }
        this.errorCode = 109;
      } else {
        // 相加之后没有超过商品优惠金额
        couponDiscount += item.getDiscountPrice();
        canCover = true;
      }

    } else {
      // 取消选中的情况
      recalculate();
    }
  }

  /**
   * Changes the lock only on rows whose use type is listed and that are neither selected nor
   * illegal, so a selected coupon can always be unticked; the break stops at the first matching
   * type.
   */
  private void updateCantUseFlags(boolean cantUseAnyMore, String... couponUseType) {
    for (int i = 0; i < items.size(); i++) {
      // 没有选中，并且还不是非法券
      for (int j = 0; j < couponUseType.length; j++) {
        if (couponUseType[j].equals(items.get(i).getCouponUseType())) {
          if (!items.get(i).selected && !items.get(i).isIllegalCoupon()) {
            items.get(i).cantUseAnyMore = cantUseAnyMore;
          }
          break;
        }
      }
    }
  }

  /**
   * 重新计算总优惠金额以及选中优惠券数量
   */
  private void recalculate() {
    ticketCouponSum = 0;
    couponDiscount = 0;
    ticketCouponCount = 0;
    goodsCouponCount = 0;
    CouponVo lastGoodsCoupon = null;
    // Starts at 1 to skip the "no coupon" row; any selected row that is not a ticket or mixed
    // coupon counts as a goods coupon.
    for (int i = 1; i < items.size(); i++) {
      if (items.get(i).selected) {
        if ("VOUCHER_POLICY_FOR_TICKET".equals(items.get(i).getCouponUseType()) || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(items.get(i).getCouponUseType())) {
          ticketCouponCount++;
          ticketCouponSum += items.get(i).getDiscountPrice();
        } else {
          goodsCouponCount++;
          couponDiscount += items.get(i).getDiscountPrice();
          lastGoodsCoupon = items.get(i);
        }
      }
    }
    // With a limit of 0 this is true even when no ticket coupon is picked.
    if (ticketCouponCount >= ticketCouponLimit) {
      limitReached = true;
    } else {
      limitReached = false;
    }
    // 商品券相加优惠金额大于商品应付价格
    if (couponDiscount > goodsSavings) {
      couponDiscount = goodsSavings;

      if (goodsCost > 0) {
        // 支付接口可以继续抵扣
        canCover = true;
      } else {
        // 支付接口不可以继续抵扣
        canCover = false;
      }
    } else {
      canCover = true;
    }
    // 最后一张商品券为满减券，或券抵扣无法全额覆盖时，标记超出
    if (lastGoodsCoupon != null && lastGoodsCoupon.getGoodCouponDiscountType() != 3 && (goodsCouponCount + 1) >= 1) {
      overLimit = true;
    } else {
      if (!canCover) {
        overLimit = true;
      } else {
        overLimit = false;
      }
    }
    // The value -1 marks "nothing selected", which makes the getters defer to the delegate.
    if (ticketCouponCount + goodsCouponCount == 0) {
      totalCouponDiscount = -1;
      remainingPayable = -1;
    } else {
      totalCouponDiscount = ticketCouponSum + couponDiscount;
      remainingPayable = totalPrice - totalCouponDiscount;
    }
  }

  @Override
  public void selectDefault() {
    // Clears this layer, then the whole delegate chain.
    resetSelection();
    if (delegate != null) {
      delegate.selectDefault();
    }
  }

  private void resetSelection() {
    if (!AppUtils.getInstance().isEmpty(items)) {
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i).selected != (i == 0)) {
          items.get(i).selected = i == 0;
        }
      }
      // Unlocks every coupon type, then clears the counters and totals.
      updateCantUseFlags(false, "VOUCHER_POLICY_FOR_TICKET", "VOUCHER_POLICY_FOR_TICKET_AND_GOODS", "VOUCHER_POLICY_FOR_GOODS");
      resetState();
    }
  }

  @Override
  public String getDisplayText() {
    if (totalCouponDiscount != -1) {
      return "-" + TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(totalCouponDiscount);
    } else if (delegate != null) {
      return delegate.getDisplayText();
    }
    return null;
  }

  @Override
  public int getRemainder() {
    if (delegate != null) {
      return delegate.getRemainder();
    }
    return 0;
  }

  @Override
  public String getSummaryText() {
    if (totalCouponDiscount != -1) {
      return "-" + TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(totalCouponDiscount);
    } else if (delegate != null) {
      return delegate.getSummaryText();
    }
    return null;
  }

  @Override
  public String getDetailText() {
    String text = null;
    if (totalCouponDiscount != -1) {
      // The detail text is the amount still payable after coupons, not the discount itself.
      text = TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(remainingPayable);
    }

    if (text == null && delegate != null) {
      text = delegate.getDetailText();
    }
    return text;
  }

  @Override
  public long getDiscountAmount() {
    // Returns remainingPayable, the price after coupons, or the delegate's amount while nothing is
    // selected here.
    if (remainingPayable == -1 && delegate != null) {
      return delegate.getDiscountAmount();
    }
    return remainingPayable;
  }

  @Override
  public Object getSelectedItem() {
    if (!AppUtils.getInstance().isEmpty(items)) {
      List<CouponVo> list = new ArrayList<>();
      for (int i = 1; i < items.size(); i++) {
        if (i > 0 && items.get(i).selected) {
          list.add(items.get(i));
        }
      }
      // Besides collecting the list, this refreshes the counters, limitReached and overLimit from
      // the flags.
      recalculate();
      if (!AppUtils.getInstance().isEmpty(list)) {
        return list;
      }
    }
    if (delegate != null) {
      return delegate.getSelectedItem();
    }
    return null;
  }

  @Override
  public String getLabel() {
    if (totalCouponDiscount != -1) {
      return TicketBaseApplication.getInstance().getString(R.string.coupon);
    } else if (delegate != null) {
      return delegate.getLabel();
    }
    return null;
  }

  @Override
  public boolean isAvailable() {
    if (ticketCouponCount + goodsCouponCount > 0) {
      // Becomes false when the capped goods discount exceeds what goodsCost allows.
      return canCover;
    } else if (delegate != null) {
      return delegate.isAvailable();
    }
    return true;
  }

  @Override
  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public void clear() {
    // Sets the pay-info amounts to -1 and the limit to 0; the base clear then clears the delegate
    // chain and drops the list.
    goodsInfoEmpty = true;
    totalPrice = -1;
    goodsCost = -1;
    goodsSavings = -1;
    ticketCouponLimit = 0;
    resetState();
    super.clear();
  }

  private void resetState() {
    totalCouponDiscount = -1;
    remainingPayable = -1;
    ticketCouponCount = 0;
    goodsCouponCount = 0;
    // couponDiscount and ticketCouponSum become -1 here; recalculate sets them back to 0 before
    // the next selection uses them.
    couponDiscount = -1;
    ticketCouponSum = -1;
    limitReached = false;
    overLimit = false;
    errorCode = FavourableDecorator.NONE;
  }

  @Override
  public boolean isLimitReached() {
    return limitReached;
  }

  @Override
  public boolean isPartiallyCovered() {
    return overLimit;
  }

}
