/*
 * Abstract order list presenter on ViewPresenter, set up through init and driven by the screen's
 * paging, item lookup and payment calls.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;

/**
 * The order list presenter.
 */
public abstract class AMyOrdersPresenter extends ViewPresenter<AMyOrdersVInterface> {
    /**
     * Same order as the detail presenter: attach first, then restoreState with the saved Bundle
     * (null on a first launch) and the Intent.
     */
    public void init(AMyOrdersVInterface view, Bundle savedInstanceState, Intent intent) {
        attach(view);
        restoreState(savedInstanceState, intent);
    }

    public abstract Bundle saveState(Bundle outState);

    public abstract void restoreState(Bundle outState, Intent intent);

    public abstract void setLoaded(boolean loaded);

    public abstract void setPendingRefresh(boolean pendingRefresh);

    public abstract void loadOrders(boolean isRefresh);

    /**
     * Rows are addressed by a section and an index within it, not by a flat position.
     */
    public abstract OrderViewModel getItem(int section, int index);

    public abstract void goBack();

    public abstract void payOrder(OrderViewModel order);

    public abstract void payWithMemberCard();

    public abstract void onPause();
}
