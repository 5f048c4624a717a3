/*
 * An alternative goods-screen behaviour. The two buy buttons get different hard-coded labels, and
 * moving on is never blocked. The screen starts a timer, checks the end time, needs package info
 * and shows the selected seat count instead of a total.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.policy.IPosListLogic;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.HashMap;
import java.util.List;

public class NoSellPosListLogic implements IPosListLogic {
    @Override
    public String getHasPosBuyButtonText() {
        return "确定";
    }

    @Override
    public String getNormalBuyButtonText() {
        return "不需要卖品";
    }

    @Override
    public HashMap<String, Object> checkGoToNext(List<GoodVo> list) {
        // The list is ignored, so an empty selection still passes and the map never contains a
        // tip.
        HashMap<String, Object> result = new HashMap();
        result.put("canGoToNext", true);
        return result;
    }

    @Override
    public int getBackToActivityPointWhenLoginCancel() {
        return 301;
    }

    @Override
    public int getNextActivityPoint() {
        return 202;
    }

    @Override
    public boolean needPackageInfo() {
        return true;
    }

    @Override
    public boolean needToCheckEndTime() {
        return true;
    }

    @Override
    public boolean shouldInitTimer() {
        return true;
    }

    @Override
    public boolean shouldShowTotal() {
        return false;
    }

    @Override
    public boolean showSelectSeatCount() {
        return true;
    }
}
