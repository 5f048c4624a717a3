/*
 * Base presenter for the order code screen. onAttach binds the view and then always passes the
 * saved bundle and launching intent to onRestoreState, even on a first launch when the bundle is
 * null.
 */
package com.quanonix.ticket.app.presenter.logic;

import android.content.Intent;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.impl.ViewPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;

/**
 * The order code presenter.
 */
public abstract class BaseOrderCodePresenter extends ViewPresenter<AShowOrderCodeVInterface> {
    public void onAttach(AShowOrderCodeVInterface view, Bundle savedInstanceState, Intent intent) {
        attach(view);
        onRestoreState(savedInstanceState, intent);
    }

    public abstract void onRestoreState(Bundle savedInstanceState, Intent intent);

    public abstract void loadOrder();

    public abstract void handleAction(int type);
}
