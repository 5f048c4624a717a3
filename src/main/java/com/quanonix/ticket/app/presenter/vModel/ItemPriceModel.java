/*
 * Holds one pricing row (a days string, a price string and a quantity) for data binding and turns
 * the two strings into display text. The text getters parse the stored strings on every call, so
 * the setters should be given integer strings first.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableBoolean;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.StringUtil;

public class ItemPriceModel {

    public String days;
    public String price;
    public int quantity;


    public ObservableBoolean daysVisible = new ObservableBoolean(false);
    public ObservableBoolean priceVisible = new ObservableBoolean(false);

    /**
     * 天数
     */
    public String getDays() {
        return days;
    }

    /**
     * 天数文本
     */
    public String getDaysText() {
        String daysText = "";
        try {
            // Any parse failure is caught and gives an empty string, including a null days value.
            daysText = Integer.parseInt(this.days) + TicketBaseApplication.getStr(R.string.day);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return daysText;
    }

    /**
     * 天数
     */
    public void setDays(String days) {
        this.days = days;
    }

    /**
     * 价格
     */
    public String getPrice() {
        return price;
    }

    /**
     * 获取价格文本
     */
    public String getPriceText() {
        String priceText = "";
        // There is no catch here, so a null or non-integer price sends a NumberFormatException to
        // the caller.
        priceText = "￥" + StringUtil.formatFenAsYuan(Integer.parseInt(this.price));
        return priceText;
    }

    /**
     * 价格
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
