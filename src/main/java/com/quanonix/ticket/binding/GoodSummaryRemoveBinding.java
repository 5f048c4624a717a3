/*
 * Holds the four views of a summary row with a remove icon (icon, subtitle, title, spacer) and the
 * two variables a subclass binds: a remove callback and a summary item. The views arrive already
 * cast through the constructor and stay final. The getters read the protected fields, while each
 * setter is abstract, so the concrete binding stores the value and schedules its own rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.ui.adapter.GoodSummaryAdapter;
import com.quanonix.ticket.app.ui.listener.IGoodRemoveCallBack;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Base of GoodSummaryRemoveBindingImpl: the views it maps and the variables it binds.
 */
public abstract class GoodSummaryRemoveBinding extends ViewDataBinding {

    @NonNull
    public final IconfontTextView removeIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Space spacer;
    @Nullable
    protected IGoodRemoveCallBack removeCallBack;
    @Nullable
    protected GoodSummaryAdapter.GoodSummaryItem goodSummary;

    /**
     * localFieldCount is the number of observable slots handed to ViewDataBinding. A subclass must
     * pick it to match the slots it registers.
     */
    protected GoodSummaryRemoveBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, IconfontTextView removeIcon, TextView subtitleText, TextView titleText, Space spacer) {
        super(bindingComponent, root, localFieldCount);
        this.removeIcon = removeIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.spacer = spacer;
    }

    @Nullable
    public IGoodRemoveCallBack getRemoveCallBack() {
        return removeCallBack;
    }

    /**
     * Abstract so the subclass both stores the value in removeCallBack and marks its own bindings
     * dirty; the getter above only reads the field back.
     */
    public abstract void setRemoveCallBack(@Nullable IGoodRemoveCallBack removeCallBack);

    @Nullable
    public GoodSummaryAdapter.GoodSummaryItem getGoodSummary() {
        return goodSummary;
    }

    public abstract void setGoodSummary(@Nullable GoodSummaryAdapter.GoodSummaryItem goodSummary);

}
