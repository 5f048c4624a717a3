package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Base of ActionBarBindingImpl: the views it maps and the variables it binds.
 */
public abstract class ActionBarBinding extends ViewDataBinding {

    @NonNull
    public final com.quanonix.ticket.common.widget.IconfontTextView backButton;
    @NonNull
    public final android.view.SurfaceView abSurfaceView;
    /** The same view as abSurfaceView, under the name that its screen uses. */
    @NonNull
    public final android.view.SurfaceView surfaceView;
    @Nullable
    protected com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel mViewModel;

    protected ActionBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.quanonix.ticket.common.widget.IconfontTextView backButton, android.view.SurfaceView abSurfaceView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.abSurfaceView = abSurfaceView;
        this.surfaceView = abSurfaceView;
    }

    @Nullable
    public com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel viewModel);


    /** The scan screen hands its view model in under this name. */
    public void setVm(@Nullable com.quanonix.ticket.app.presenter.viewhelper.CouponScanViewModel vm) {
        setViewModel(vm);
    }
}
