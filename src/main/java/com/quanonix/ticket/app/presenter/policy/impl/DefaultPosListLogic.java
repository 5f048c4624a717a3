/*
 * Supplies the standard goods-screen behaviour. Both buy buttons use the shared ensure string, and
 * moving on requires at least one chosen good. The screen shows a total, but no timer, end-time
 * check, package info or selected seat count.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.policy.IPosListLogic;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public class DefaultPosListLogic implements IPosListLogic {
    @Override
    public String getHasPosBuyButtonText() {
        // Both button texts come from the same resource here, while NoSellPosListLogic returns two
        // different literals.
        return TicketBaseApplication.getStr(R.string.ensure);
    }

    @Override
    public String getNormalBuyButtonText() {
        return TicketBaseApplication.getStr(R.string.ensure);
    }

    /**
     * Returns a map keyed by canGoToNext. When that is false, the map also holds canNotGoToNextTip
     * with the please_choose_to_good string. An empty list therefore gives canGoToNext=false
     * together with that tip.
     */
    @Override
    public HashMap<String, Object> checkGoToNext(List<GoodVo> list) {
        HashMap<String, Object> result = new HashMap();
        if (!AppUtils.getInstance().isEmpty(list)) {
            result.put("canGoToNext", true);
        } else {
            result.put("canGoToNext", false);
            result.put("canNotGoToNextTip", TicketBaseApplication.getStr(R.string.please_choose_to_good));
        }
        return result;
    }

    @Override
    public int getBackToActivityPointWhenLoginCancel() {
        // This value and getNextActivityPoint differ from the ones NoSellPosListLogic returns, so
        // callers get a different result depending on the chosen logic.
        return 302;
    }

    @Override
    public int getNextActivityPoint() {
        return 201;
    }

    @Override
    public boolean needPackageInfo() {
        return false;
    }

    @Override
    public boolean needToCheckEndTime() {
        return false;
    }

    @Override
    public boolean shouldInitTimer() {
        return false;
    }

    @Override
    public boolean shouldShowTotal() {
        return true;
    }

    @Override
    public boolean showSelectSeatCount() {
        return false;
    }
}
