/*
 * Abstract data-binding base for a screen that shows a ListView of cinemas beside an AMap 2D
 * MapView. A subclass finds both views and passes them to the constructor, where they stay fixed
 * for the binding's life. The presenter and skin variables are read through plain getters, while
 * storing them and rebinding are left to the subclass's abstract setters.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Base of SelectCinemaMapBindingImpl: the views it maps and the variables it binds.
 */
public abstract class SelectCinemaMapBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView cinemaListView;
    @NonNull
    public final com.amap.api.maps2d.MapView mapView;
    /**
     * Starts null. getPresenter and getSkin return these fields as they stand, so they see a value
     * only once a subclass setter has assigned it.
     */
    @Nullable
    protected com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View mPresenter;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin mSkin;

    protected SelectCinemaMapBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView cinemaListView, com.amap.api.maps2d.MapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.cinemaListView = cinemaListView;
        this.mapView = mapView;
    }

    @Nullable
    public com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View presenter);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

}
