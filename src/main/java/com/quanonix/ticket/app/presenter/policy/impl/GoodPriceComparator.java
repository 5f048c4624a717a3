package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.Comparator;

public class GoodPriceComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return comparePrivilegePrice((GoodVo) obj, (GoodVo) obj2);
    }

    /**
     * Subtracts the first price from the second, so higher privilege prices sort first. For
     * example, 500 and 300 give -200, and the 500 item comes ahead.
     */
    public int comparePrivilegePrice(GoodVo goodVo, GoodVo goodVo2) {
        return (int) (NumberFormatHelper.getInstance().parseLongOrNegative(goodVo2.getGoodsPrivilegePrice()) - NumberFormatHelper.getInstance().parseLongOrNegative(goodVo.getGoodsPrivilegePrice()));
    }
}
