/*
 * Declares what callers of the nearby places layout see: the two mapped views, fixed at
 * construction, and the view model, which a subclass stores and binds through setViewModel.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel;
import com.quanonix.ticket.app.ui.widget.CommentListView;

/**
 * Binding of R.layout.activity_nearby as its screens use it: the list of nearby places and the view
 * shown while it is empty.
 */
public abstract class ActivityNearbyBinding extends ViewDataBinding {

    @NonNull
    public final View emptyView;
    @NonNull
    public final CommentListView nearbyList;
    /**
     * Written only by the subclass's setViewModel; getViewModel returns null until one is set.
     */
    @Nullable
    protected NearbyPoiViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass uses.
     */
    protected ActivityNearbyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View emptyView, CommentListView nearbyList) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.nearbyList = nearbyList;
    }

    @Nullable
    public NearbyPoiViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable NearbyPoiViewModel viewModel);

}
