/*
 * Abstract order detail presenter on ViewPresenter: init binds the view and restores state, and
 * every action the screen offers is left to a subclass.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrderDetailVInterface;

/**
 * The order detail presenter.
 */
public abstract class AMyOrderDetailPresenter extends ViewPresenter<AMyOrderDetailVInterface> {
    /**
     * Attaches before restoreState, so a subclass's restore already has the view;
     * savedInstanceState is null on a first launch, and the Intent is passed along for that case.
     */
    public void init(AMyOrderDetailVInterface view, Bundle savedInstanceState, Intent intent) {
        attach(view);
        restoreState(savedInstanceState, intent);
    }

    public abstract Bundle saveState(Bundle outState);

    public abstract void restoreState(Bundle outState, Intent intent);

    public abstract void refund();

    public abstract void loadOrderDetail();

    public abstract void goBack();

    public abstract void showCodes();

    public abstract void showGoodsList();

    public abstract void callCinemaPhone();

    public abstract void pay();

    public abstract void cancelOrder();

    public abstract void onPause();

    public abstract void payWithMemberCard();

    public abstract void onCountDownFinish();
}
