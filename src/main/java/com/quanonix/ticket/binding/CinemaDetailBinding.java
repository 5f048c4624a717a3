/*
 * Keeps four views found at construction and binds three variables: two layout resource ids, one
 * per list, and a CinemaDetailViewModel. Getters return the fields as stored; every setter is
 * abstract and left to the concrete binding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaDetailViewModel;

/**
 * Binding of R.layout.activity_cinema_detail_mvvm as its screens use it: the hall types, the
 * special offers and stills lists with their item layouts, and the buy button.
 */
public abstract class CinemaDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView buyButton;
    @NonNull
    public final com.quanonix.ticket.app.ui.widget.HallTypeView hallTypeView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView specialOffersList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView stillsList;
    /**
     * Layout resource ids held as plain ints: they default to 0 until set, unlike the nullable
     * view model.
     */
    protected int mItemLayout;
    /**
     * A separate id from mItemLayout, so the two lists can use different item layouts.
     */
    protected int mStillItemLayout;
    @Nullable
    protected CinemaDetailViewModel mViewModel;

    /**
     * The two RecyclerView parameters share a type; passing them in swapped order still compiles
     * but maps each list to the other's field.
     */
    protected CinemaDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView buyButton, com.quanonix.ticket.app.ui.widget.HallTypeView hallTypeView, androidx.recyclerview.widget.RecyclerView specialOffersList, androidx.recyclerview.widget.RecyclerView stillsList) {
        super(bindingComponent, root, localFieldCount);
        this.buyButton = buyButton;
        this.hallTypeView = hallTypeView;
        this.specialOffersList = specialOffersList;
        this.stillsList = stillsList;
    }

    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(int itemLayout);

    public int getStillItemLayout() {
        return mStillItemLayout;
    }

    public abstract void setStillItemLayout(int stillItemLayout);

    @Nullable
    public CinemaDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CinemaDetailViewModel viewModel);

}
