package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PayToolViewModel;

/**
 * Binds R.layout.popup_select_pay_tools_layout: the pay tools of an order to choose from (the view model's adapter
 * module in the item layout), the price, the time left to pay and the confirm button.
 */
public abstract class PopupSelectPayToolsBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timerText;

    @Nullable
    protected Skin mSkin;
    @Nullable
    protected PayToolViewModel mViewModel;
    protected int mItemLayout;

    protected PopupSelectPayToolsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button confirmButton, RecyclerView listView, TextView priceText, TextView timerText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.listView = listView;
        this.priceText = priceText;
        this.timerText = timerText;
    }

    public abstract void setSkin(@Nullable Skin skin);

    public abstract void setViewModel(@Nullable PayToolViewModel viewModel);

    public abstract void setItemLayout(int itemLayout);
}
