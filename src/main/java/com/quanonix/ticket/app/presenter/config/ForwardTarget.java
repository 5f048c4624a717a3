package com.quanonix.ticket.app.presenter.config;

import android.app.Activity;

import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaActivity;

/**
 * Where the first city choice leads: the main page or the cinema choice.
 */
public enum ForwardTarget {
    MAIN(NewMainActivity.class),
    SELECT_CINEMA(NewSelectCinemaActivity.class);

    private final Class<? extends Activity> target;

    ForwardTarget(Class<? extends Activity> target) {
        this.target = target;
    }

    public Class<? extends Activity> getTarget() {
        return target;
    }
}
