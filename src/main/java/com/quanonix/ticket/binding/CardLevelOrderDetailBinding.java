/*
 * Keeps the layout's countdown view, a TimerTextView, as a final field and binds two variables, an
 * order view model and a title, which getters return as stored and subclasses set through abstract
 * setters.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CardLevelOrderViewModel;
import com.quanonix.ticket.common.widget.TimerTextView;

/**
 * Binding of R.layout.activity_card_level_order_detail as its screens use it.
 */
public abstract class CardLevelOrderDetailBinding extends ViewDataBinding {

    /**
     * Typed as the app's TimerTextView rather than a plain TextView, so callers get it without a
     * cast.
     */
    @NonNull
    public final TimerTextView timerView;
    @Nullable
    protected CardLevelOrderViewModel mViewModel;
    @Nullable
    protected String mTitle;

    protected CardLevelOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TimerTextView timerView) {
        super(bindingComponent, root, localFieldCount);
        this.timerView = timerView;
    }

    @Nullable
    public CardLevelOrderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CardLevelOrderViewModel viewModel);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

}
