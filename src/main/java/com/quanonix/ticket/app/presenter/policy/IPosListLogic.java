package com.quanonix.ticket.app.presenter.policy;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.HashMap;
import java.util.List;

/**
 * Rules of the goods step: button texts, whether the buyer may go on, the page points to return to.
 */
public interface IPosListLogic {
    String getHasPosBuyButtonText();

    String getNormalBuyButtonText();

    /** "canGoToNext" (Boolean) and, when false, "canNotGoToNextTip" (String). */
    HashMap<String, Object> checkGoToNext(List<GoodVo> list);

    int getBackToActivityPointWhenLoginCancel();

    int getNextActivityPoint();

    boolean needPackageInfo();

    boolean needToCheckEndTime();

    boolean shouldInitTimer();

    boolean shouldShowTotal();

    boolean showSelectSeatCount();
}
