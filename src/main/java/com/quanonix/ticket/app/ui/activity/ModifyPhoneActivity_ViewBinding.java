/*
 * Connects the clear button and history list of ModifyPhoneActivity to its onCleanClick and
 * onOptionItemSelected methods, and undoes that on unbind. The one-argument constructor searches
 * the activity's whole decor view. Both views are required, so a layout missing either id fails at
 * bind time.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;
    private View cleanView;
    private View historyListView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tx_clean, "method 'onCleanClick'");
        this.cleanView = view;
        // DebouncingOnClickListener drops taps that arrive together, so a quick double tap clears
        // the field once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCleanClick();
            }
        });
        View historyView = Utils.findRequiredView(source, R.id.listview_history, "method 'onOptionItemSelected'");
        this.historyListView = historyView;
        ((AdapterView) historyView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onOptionItemSelected(parent, itemView, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call to unbind throws instead of doing nothing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the target first, then detaches both listeners so the views no longer call into
        // the finished activity.
        this.target = null;
        this.cleanView.setOnClickListener(null);
        this.cleanView = null;
        ((AdapterView) this.historyListView).setOnItemClickListener(null);
        this.historyListView = null;
    }
}
