/*
 * Manages a list of payment privileges whose row 0 is the base option, and combines the chosen row
 * with the wrapped decorator. selectItem decides whether a row needs a bank card check. If it
 * does, the row goes to a GoVerifyListener, and the result comes back through verifiedIndex and
 * cachedPrivilege or through selectIndex. selectIndex marks the row, either resets the delegate or
 * reads its texts, and refreshes priceText, privilegeAmount and discountLabel. The getters prefer
 * the delegate's answer and fall back to those fields; getSelectedItem also fills totalCost and
 * picks a default row when none is marked.
 */
package com.quanonix.ticket.app.presenter.decorator;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.util.AppUtils;

public class PrivilegeFavourable extends FavourableDecorator<ObservableArrayList<PrivilegeVo>> {
  /**
   * 折扣价格说明，e.g.：9.7分
   */
  private String discountLabel = null;
  /**
   * 实际凭此折扣需要支付的价格
   */
  private long privilegeAmount = -1;
  /**
   * 价格说明，e.g.：￥564.00
   */
  private String priceText = null;
  /**
   * Ticket cost of row 0, filled in by getSelectedItem; it stays 0 until then.
   */
  private int totalCost = 0;
  /**
   * totalCost minus the selected row's ticket cost, or NONE when getSelectedItem hands the choice
   * to the delegate.
   */
  private int remainingCost = 0;
  /** 标记校验成功单keyStr */
  private String verifiedKey;
  /**
   * Public so that a verification result can be stored from outside; selectItem uses it only when
   * verifiedIndex equals the clicked position.
   */
  public PrivilegeVo cachedPrivilege;
  /**
   * selectIndex resets this to -1, so a stored verification result is used once.
   */
  public int verifiedIndex = -1;
  GoVerifyListener verifyListener;

  public interface GoVerifyListener {
    void goVerify(int position, PrivilegeVo privilegeInfo, PrivilegeFavourable favourable);
  }

  public PrivilegeFavourable(FavourableDecorator delegate, ObservableArrayList<PrivilegeVo> items, GoVerifyListener verifyListener, String verifiedKey) {
    super(delegate, items);
    this.verifiedKey = verifiedKey;
    this.verifyListener = verifyListener;
  }

  @Override
  public String selectItem(int position) {
    if (items == null || items.isEmpty()) {
      // With no rows, selectIndex just returns a zero amount.
      return selectIndex(position, true, null);
    }
    // NONE re-applies the currently marked row, or row 0 when none is marked.
    if (position == NONE) {
      for(int i = 0; i < items.size(); i++) {
        if (items.get(i).selected.get()) {
          position = i;
          break;
        }
      }
      return selectIndex(position == NONE ? 0 : position,true,null);
    } else {
      PrivilegeVo vo = items.get(position);
      ActivitySimpleVo activitySimpleVo = vo.getActivityInfo();
      if (activitySimpleVo != null && activitySimpleVo.getCheckBankCardNo()) {
        // 需要校验银行卡号
        if (verifiedIndex == position && cachedPrivilege != null) {
          return selectIndex(position, cachedPrivilege.pass, cachedPrivilege);
        } else {
          // Without a stored key, the selection stays unchanged and a zero amount is shown until
          // the listener reports back; with a key, the row is selected directly.
          if (verifiedKey == null) {
            if (verifyListener != null) {
              verifyListener.goVerify(position, vo, PrivilegeFavourable.this);
            }
            return "-" + TicketApplication.getInstance().getString(R.string.money) + "0";
          } else {
            return selectIndex(position, true, null);
          }
        }
      } else {
        return selectIndex(position, true, null);
      }
    }
  }

  public String selectIndex(int position, boolean pass, PrivilegeVo privilegeVo) {
    String displayText = null;
    String detailText = null;
    if (AppUtils.getInstance().isEmpty(items)) {
      return "-" + TicketApplication.getInstance().getString(R.string.money) + "0";
    } else {
      // Verified values are copied into the row only when verification passed.
      if (privilegeVo != null && pass) {
        PrivilegeVo.copyKeyVerifiedValue(privilegeVo, items.get(position));
      }
      PrivilegeVo selected = items.get(position);

      verifiedIndex = -1;
      for (int i = 0; i < items.size(); i++) {
        // When pass is false, no row stays selected.
        items.get(i).selected.set(i == position && pass);
      }

      if (delegate != null) {
        // Row 0 shows the delegate's texts; picking any other row resets the delegate to its
        // default.
        if (position == 0) {
          displayText = delegate.getDisplayText();
          detailText = delegate.getDetailText();
        } else {
          delegate.selectDefault();
        }
      }

      // Example: a totalCost of 5000 and a selected ticket cost of 4200 leave a remainingCost of
      // 800; an unparsable cost counts as 0.
      remainingCost = totalCost - NumberFormatHelper.getInstance().parseIntOrDefault(selected.getTicketCost(), 0);

      if (detailText == null) {
        updatePrices(selected);
      }

      if (displayText == null) {
        updateDiscountText(selected);
        return discountLabel;
      } else {
        return displayText;
      }
    }
  }

  @Override
  public void selectDefault() {
    if (!AppUtils.getInstance().isEmpty(items)) {
      for (int i = 0; i < items.size(); i++) {
        items.get(i).selected.set(i == 0);
      }
      updatePrices(items.get(0));
      updateDiscountText(items.get(0));
    }
    if (delegate != null) {
      delegate.selectDefault();
    }
  }

  @Override
  public String getDisplayText() {
    String text = null;
    if (delegate != null) {
      text = delegate.getDisplayText();
    }
    return resolveText(text);
  }

  @Override
  public int getRemainder() {
    // NONE is set by getSelectedItem when row 0 defers to the delegate's selection.
    if (delegate != null && remainingCost == NONE) {
      return delegate.getRemainder();
    }
    return remainingCost;
  }

  @Override
  public String getSummaryText() {
    String text = null;
    if (delegate != null) {
      text = delegate.getSummaryText();
    }
    return resolveText(text);
  }

  private String resolveText(String text) {
    if (!AppUtils.getInstance().isEmpty(text)) {
      return text;
    }
    if (!AppUtils.getInstance().isEmpty(discountLabel)) {
      return discountLabel;
    }
    return null;
  }

  @Override
  public String getDetailText() {
    String text = null;
    if (delegate != null) {
      text = delegate.getDetailText();
    }
    return AppUtils.getInstance().isEmpty(text)?priceText:text;
  }

  @Override
  public long getDiscountAmount() {
    long r = -1;
    if (delegate != null) {
      r = delegate.getDiscountAmount();
    }
    // Uses the delegate's amount unless it is -1, in which case this row's privilege price is
    // used.
    return r == NONE ? privilegeAmount : r;
  }

  @Override
  public Object getSelectedItem() {
    if (!AppUtils.getInstance().isEmpty(items)) {
      totalCost = NumberFormatHelper.getInstance().parseIntOrDefault(items.get(0).getTicketCost(), 0);
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i).selected.get()) {
          updatePrices(items.get(i));
          updateDiscountText(items.get(i));
          remainingCost = totalCost - NumberFormatHelper.getInstance().parseIntOrDefault(items.get(i).getTicketCost(), 0);
          if (delegate != null) {
            Object oo = delegate.getSelectedItem();
            // When row 0 is chosen and the delegate has its own selection, that selection is
            // returned and remainingCost becomes NONE, so getRemainder asks the delegate.
            if (i == 0 && oo != null) {
              remainingCost = NONE;
              return oo;
            }
          }
          return items.get(i);
        }
      }
      // 没找到、后续处理：选中第一个非受限优惠，全部受限时选中第一项
      int before = items.size();
      if (before > 1) {
        int count = 0;
        boolean only = false;
        // Example: rows [base, restricted, open] give count 2 and only false. Rows [base,
        // restricted, restricted] leave count 0 and only true, so row 0 is picked and flagged
        // through setOnlyUnionPay.
        for (int i = 1; i < before; i++) {
          if (!items.get(i).isRestrictedPrivilege()) {
            count = i;
            only = false;
            break;
          }
          only = true;
        }
        items.get(0).setOnlyUnionPay(only);
        // selectItem may start a bank card check instead of selecting, but this row is still
        // returned.
        selectItem(count);
        return items.get(count);
      } else {
        selectItem(0);
        if (delegate != null) {
          delegate.selectDefault();
        }
        return items.get(0);
      }
    } else if (delegate != null) {
      return delegate.getSelectedItem();
    }
    return null;
  }

  @Override
  public String getLabel() {
    if (delegate != null) {
      return delegate.getLabel();
    }
    return null;
  }

  @Override
  public boolean isAvailable() {
    if (delegate != null) {
      return delegate.isAvailable();
    }
    return true;
  }

  @Override
  public int getErrorCode() {
    return NONE;
  }

  private void updatePrices(PrivilegeVo selected) {
    int privilegeUpgradeCode = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(selected);
    // Point and count upgrades format the price with the card's consume value and point discount;
    // all other codes format it as plain money.
    if (privilegeUpgradeCode == MemberCardVo.POINT || privilegeUpgradeCode == MemberCardVo.COUNT) {
      priceText = MemberCardHelper.getInstance().formatPrivilegeValue(selected.getPrivilegeTotalPrice(), selected.getCardInfo().getConsumeTm(), selected.getCardInfo().getPointDiscount(), privilegeUpgradeCode);
    } else {
      priceText = MemberCardHelper.getInstance().formatPrivilegeValue(selected.getPrivilegeTotalPrice(), -1, "", MemberCardVo.MONEY);
    }
    privilegeAmount = NumberFormatHelper.getInstance().parseLongOrNegative(selected.getPrivilegeTotalPrice());
  }

  private void updateDiscountText(PrivilegeVo selected) {
    // 计算折扣信息
    if (selected.pointDiscountPrice != null || selected.discountPrice != null) {
      // A non-empty point discount label wins over discountPrice, and parentheses are stripped;
      // when both are null, the previous label is kept.
      discountLabel = (selected.discountPrice != null) && (selected.pointDiscountPrice == null || AppUtils.getInstance().isEmpty(selected.pointDiscountPrice.get()))
        ? selected.discountPrice.get().toString() : selected.pointDiscountPrice.get();
      discountLabel = discountLabel.replace("(", "").replace(")", "");
    }
  }

  public int getSelectedIndex() {
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i).selected.get()) {
          return i;
        }
      }
    }
    return NONE;
  }

}
