/*
 * Base for a coupon list presenter: init attaches the screen, then hands the saved state and the
 * opening intent to the subclass to read.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;

/**
 * The coupon list presenter.
 */
public abstract class BaseCouponPresenter extends ViewPresenter<ACouponListVInterface> {
    public void init(ACouponListVInterface view, Bundle savedInstanceState, Intent intent) {
        attach(view);
        // Runs after attach, so the subclass can already reach the view and its activity while
        // parsing.
        parseArguments(savedInstanceState, intent);
    }

    protected abstract void parseArguments(Bundle savedInstanceState, Intent NewInstanceIntent);

    public abstract void loadCoupons(boolean isRefresh);

    public abstract Bundle buildBundle(Bundle bundle);

    public abstract void onRetry();
}
