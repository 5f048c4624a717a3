/*
 * Keeps a single-choice list of member cards as one link in a chain of FavourableDecorator
 * objects, and falls back to the delegate for any value it cannot supply. Choosing a card copies
 * its prices into fields through applyCard, and the getters read those fields. When
 * needToPayAmount is -1, the getters ask the delegate instead. Entry 0 is handled apart: choosing
 * any other entry puts the delegate back to its default.
 */
package com.quanonix.ticket.app.presenter.decorator;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

public class MemberCardDecorator extends FavourableDecorator<ObservableArrayList<MemberCardVo>> {

    private String needToPayPrice;

    private String discountPrice;

    /**
     * Stays -1 until a card is applied; getDiscountAmount, getLabel and isAvailable treat -1 as no
     * card and ask the delegate.
     */
    private long needToPayAmount = -1;

    /**
     * False only when the applied card's parsed need-to-pay amount is 0; isAvailable returns it
     * once a card is applied.
     */
    private boolean hasNeedToPay = true;

    public MemberCardDecorator(FavourableDecorator member, ObservableArrayList<MemberCardVo> items) {
        super(member, items);
    }

    @Override
    public int getErrorCode() {
        return -1;
    }

    @Override
    public String selectItem(int position) {
        // Stays null unless entry 0 is chosen while a delegate exists, so the card's discount
        // price is returned in every other case.
        String displayText = null;
        if (!AppUtils.getInstance().isEmpty(items)) {
            MemberCardVo item = items.get(position);
            for (int i = 0; i < this.items.size(); i++) {
                MemberCardVo memberCardVo = this.items.get(i);
                // Single choice: only the tapped entry keeps its flag.
                memberCardVo.selected = i == position;
            }
            if (delegate != null) {
                // Any entry other than 0 resets the delegate's selection, while entry 0 keeps the
                // delegate's choice and shows its text.
                if (0 != position) {
                    delegate.selectDefault();
                } else {
                    displayText = delegate.getDisplayText();
                }
            }
            applyCard(item);
        } else {
            return null;
        }

        if (displayText == null)
            return discountPrice;
        return displayText;
    }

    @Override
    public void selectDefault() {
        if (!AppUtils.getInstance().isEmpty(items)) {
            for (int i = 0; i < this.items.size(); i++) {
                MemberCardVo memberCardVo = this.items.get(i);
                memberCardVo.selected = i == 0;
            }
            // Entry 0 is applied after the flags are set, so its prices become the current values.
            applyCard(this.items.get(0));
        }
        // The delegate is reset even when this list is empty.
        if (delegate != null) {
            delegate.selectDefault();
        }
    }

    private void applyCard(MemberCardVo card) {
        discountPrice = card.discountPrice;
        needToPayPrice = card.needToPayPrice;
        needToPayAmount = NumberFormatHelper.getInstance().parseLongOrNegative(card.getNeedToPay());
        try {
            hasNeedToPay = needToPayAmount != 0;
        } catch (Exception e) {
            hasNeedToPay = true;
        }
    }

    @Override
    public String getDisplayText() {
        // getDisplayText and getSummaryText both prefer the card's discount price and ask the
        // delegate only when it is empty.
        if (!AppUtils.getInstance().isEmpty(discountPrice))
            return discountPrice;
        if (delegate != null) {
            return delegate.getDisplayText();
        }
        return null;
    }

    @Override
    public int getRemainder() {
        if (delegate != null)
            return delegate.getRemainder();
        return 0;
    }

    @Override
    public String getSummaryText() {
        if (!AppUtils.getInstance().isEmpty(discountPrice))
            return discountPrice;
        if (delegate != null) {
            return delegate.getSummaryText();
        }
        return null;
    }

    @Override
    public String getDetailText() {

        String text = null;

        // The detail text is the need-to-pay price only when the card also has a discount price;
        // for example, an empty discount price passes the question to the delegate.
        if (!AppUtils.getInstance().isEmpty(discountPrice) &&
                !AppUtils.getInstance().isEmpty(needToPayPrice)) {
            text = needToPayPrice;
        }

        if (AppUtils.getInstance().isEmpty(text) && delegate != null) {
            return delegate.getDetailText();
        }
        return text;
    }

    @Override
    public long getDiscountAmount() {

        long discount = needToPayAmount == -1 ? -1 : needToPayAmount;

        if (discount == -1 && delegate != null) {
            return delegate.getDiscountAmount();
        }
        return discount;
    }

    @Override
    public Object getSelectedItem() {
        // Besides returning the choice, this re-applies the flagged card so the price fields match
        // the flags; a flagged entry 0 is applied but not returned, so the delegate's item is
        // returned instead.
        if (!AppUtils.getInstance().isEmpty(items)) {
            for (int i = 0; i < this.items.size(); i++) {
                MemberCardVo item = this.items.get(i);
                if (item.selected) {
                    applyCard(this.items.get(i));
                    if (0 != i)
                        return this.items.get(i);
                }
            }
        }
        if (delegate != null) {
            return delegate.getSelectedItem();
        }
        return null;
    }

    @Override
    public String getLabel() {
        String label = null;
        // A label is given only once a card has been applied.
        if (needToPayAmount != -1) {
            label = TicketBaseApplication.getInstance().getString(R.string.point);
        }
        if (label == null && delegate != null) {
            return delegate.getLabel();
        }
        return label;
    }

    @Override
    public boolean isAvailable() {
        if (needToPayAmount != -1) {
            return hasNeedToPay;
        }
        if (delegate != null) {
            return delegate.isAvailable();
        }
        return true;
    }
}
