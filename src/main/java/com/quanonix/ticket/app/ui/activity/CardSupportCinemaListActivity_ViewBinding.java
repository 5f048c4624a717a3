/*
 * Wires CardSupportCinemaListActivity's lvCinemas field to the lv_cinemas view, which is found
 * under the window's decor view unless another root is passed, and clears the field on unbind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class CardSupportCinemaListActivity_ViewBinding implements Unbinder {
    private CardSupportCinemaListActivity target;

    @UiThread
    public CardSupportCinemaListActivity_ViewBinding(CardSupportCinemaListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardSupportCinemaListActivity_ViewBinding(CardSupportCinemaListActivity target, View source) {
        this.target = target;
        // Throws if lv_cinemas is missing or is not a ListView, so the layout must contain one.
        target.lvCinemas = Utils.findRequiredViewAsType(source, R.id.lv_cinemas, "field 'lvCinemas'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardSupportCinemaListActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lvCinemas = null;
    }
}
