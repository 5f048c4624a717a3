/*
 * Holds the header's name and address texts and its more icon, and binds a NearbyPoiViewModel
 * through an abstract setter. A static inflate builds the binding from header_nearby_poi.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Base of CinemaHeaderBindingImpl: the views it maps and the variables it binds.
 */
public abstract class CinemaHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final com.quanonix.ticket.common.widget.IconfontTextView moreIcon;
    /**
     * Null until the concrete setter assigns it; getViewModel returns it as stored.
     */
    @Nullable
    protected com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel mViewModel;

    protected CinemaHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView addressText, android.widget.TextView nameText, com.quanonix.ticket.common.widget.IconfontTextView moreIcon) {
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.nameText = nameText;
        this.moreIcon = moreIcon;
    }

    @Nullable
    public com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel);

    /**
     * Inflated with no parent, so the caller adds the root view (the nearby list adds it as its
     * header).
     */
    @NonNull
    public static CinemaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // DataBindingUtil returns the binding generated for this layout, cast by generics to this
        // type. With a null parent, the root's layout_ attributes from the XML are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.header_nearby_poi, null, false);
    }

}
