/*
 * Declares the two views and the three variables shared by coupon-adding bindings, and leaves each
 * setter abstract. A subclass decides how storing a value marks it dirty and triggers a rebind.
 * The constructor only passes the root and the watched-field count on to ViewDataBinding and keeps
 * the two views, so a subclass must find those views before it calls this constructor.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.AddCouponViewModel;
import com.quanonix.ticket.app.ui.widget.CancelEditTextView;

/**
 * Base of CouponEditBinding: the views it maps and the variables it binds.
 */
public abstract class ActivityCouponAddBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CancelEditTextView cancelEditText;
    @Nullable
    protected AddCouponViewModel vm;
    /**
     * position is a plain int, so it reads 0 until a subclass's setPosition stores a value.
     */
    @Nullable
    protected int position;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin skin;

    /**
     * localFieldCount is the number of observables the subclass may watch, and it is passed on
     * unchanged.
     */
    protected ActivityCouponAddBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, CancelEditTextView cancelEditText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.cancelEditText = cancelEditText;
    }

    @Nullable
    public AddCouponViewModel getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable AddCouponViewModel vm);

    @Nullable
    public int getPosition() {
        return position;
    }

    public abstract void setPosition(@Nullable int position);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

}
