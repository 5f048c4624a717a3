/*
 * Keeps the address text and an AMap 2D MapView from construction and binds one variable, the
 * title. getTitle returns the title as stored, and CinemaPositionBinding sets it.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_cinema_map as its screens use it: the map, the cinema's address and
 * the title.
 */
public abstract class CinemaMapBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView addressView;
    /**
     * Typed as the AMap 2D MapView, so callers reach the map through this field without a lookup
     * or cast.
     */
    @NonNull
    public final com.amap.api.maps2d.MapView mapView;
    @Nullable
    protected String mTitle;

    protected CinemaMapBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView addressView, com.amap.api.maps2d.MapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.addressView = addressView;
        this.mapView = mapView;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

}
