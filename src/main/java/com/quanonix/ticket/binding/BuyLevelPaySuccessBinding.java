/*
 * Keeps three text views fixed from construction and two bound variables, a status string and a
 * card level view model. Getters return these as stored, and only abstract setters in a subclass
 * change them.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CardLevelViewModel;

/**
 * Binding of R.layout.activity_buy_level_pay_success as its screens use it.
 */
public abstract class BuyLevelPaySuccessBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView daysView;
    @NonNull
    public final android.widget.TextView moneyView;
    @NonNull
    public final android.widget.TextView titleView;
    @Nullable
    protected String mStatusText;
    @Nullable
    protected CardLevelViewModel mViewModel;

    /**
     * The three TextView parameters share one type, so their order here is the only thing tying
     * each view to its field.
     */
    protected BuyLevelPaySuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView daysView, android.widget.TextView moneyView, android.widget.TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.daysView = daysView;
        this.moneyView = moneyView;
        this.titleView = titleView;
    }

    @Nullable
    public String getStatusText() {
        return mStatusText;
    }

    /**
     * Abstract, so the concrete binding controls how a new status reaches the views.
     */
    public abstract void setStatusText(@Nullable String statusText);

    @Nullable
    public CardLevelViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CardLevelViewModel viewModel);

}
