/*
 * Splits the main screen into a Logic that owns positioning and a View whose only callback is
 * showSwitchCity; Logic gets its View, Activity and TabManager through setters.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.app.Activity;
import com.quanonix.ticket.app.presenter.mgr.TabManager;

/**
 * The main screen as the location presenter drives it.
 */
public interface AMainContract {

    interface Logic {
        void setView(View view);

        void setActivity(Activity activity);

        Activity getActivity();

        void setTabManager(TabManager tabManager);

        void startPositioning();

        void stopPositioning();

        void start();
    }

    interface View {
        void showSwitchCity();
    }
}
