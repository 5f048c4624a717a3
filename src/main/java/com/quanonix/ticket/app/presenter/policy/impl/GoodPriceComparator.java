/*
 * Sorts GoodVo objects by privilege price, highest first, comparing the long values parsed from
 * the price strings.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.Comparator;

public class GoodPriceComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return comparePrivilegePrice((GoodVo) first, (GoodVo) second);
    }

    public int comparePrivilegePrice(GoodVo first, GoodVo second) {
        // Subtracting first from second reverses the natural order. With first at 300 and second
        // at 500, the result is 200, so the 500 good sorts ahead.
        return (int) (NumberFormatHelper.getInstance().parseLongOrNegative(second.getGoodsPrivilegePrice()) - NumberFormatHelper.getInstance().parseLongOrNegative(first.getGoodsPrivilegePrice()));
    }
}
