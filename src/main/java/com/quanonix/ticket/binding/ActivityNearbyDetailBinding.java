/*
 * Holds the contact view model for the nearby detail layout and exposes it to callers; storing and
 * binding it is left to the subclass's setViewModel.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.ContactViewModel;

/**
 * Binding of R.layout.activity_nearby_detail as its screens use it.
 */
public abstract class ActivityNearbyDetailBinding extends ViewDataBinding {

    @Nullable
    protected ContactViewModel mViewModel;

    /**
     * No views are mapped here; localFieldCount sets the subclass's observable slots.
     */
    protected ActivityNearbyDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public ContactViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ContactViewModel viewModel);

}
