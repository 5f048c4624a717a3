package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.BaseObservable;

/**
 * One recharge amount button: its amount text and whether the card activity applies to it.
 */
public class AmountOptionVo extends BaseObservable {
    private String amount;
    private boolean enabled;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        notifyChange();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    /** The text on the button. */
    public String getLabel() {
        return amount;
    }

    /** The activity badge shows on amounts the activity applies to. */
    public boolean isBadgeVisible() {
        return enabled;
    }
}
