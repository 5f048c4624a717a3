/*
 * Keeps the cinema ListView and an AMap 2D MapView from construction and binds an item layout id
 * and a CinemaMapViewModel. Each is read by a getter as stored and set through an abstract setter.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaMapViewModel;

/**
 * Binding of R.layout.activity_common_select_cinema as its screens use it: the map above the list
 * of the city's cinemas.
 */
public abstract class CommonSelectCinemaBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView cinemaListView;
    @NonNull
    public final com.amap.api.maps2d.MapView mapView;
    /**
     * A layout resource id held as a plain int, so it is 0 until set rather than null.
     */
    protected int mItemLayout;
    @Nullable
    protected CinemaMapViewModel mViewModel;

    /**
     * Views arrive already found; the constructor only stores them after ViewDataBinding is set
     * up.
     */
    protected CommonSelectCinemaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView cinemaListView, com.amap.api.maps2d.MapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.cinemaListView = cinemaListView;
        this.mapView = mapView;
    }

    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(int itemLayout);

    @Nullable
    public CinemaMapViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CinemaMapViewModel viewModel);

}
