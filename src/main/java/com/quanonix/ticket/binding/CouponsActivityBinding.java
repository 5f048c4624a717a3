/*
 * Declares what the mine-coupons screen binds: the list view passed in by a subclass constructor,
 * and three bound values, which are two ints and a MineCouponsViewModel. Each getdX getter returns
 * its protected field as last stored. Storing a new value and rebinding are left to the abstract
 * bindX methods, so a subclass must write the field before a getter reflects the change.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MineCouponsViewModel;

/**
 * Binding of R.layout.activity_mine_coupons as its screens use it.
 */
public abstract class CouponsActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView listView;
    @Nullable
    protected int mItem;
    @Nullable
    protected int mSecondary;
    @Nullable
    protected MineCouponsViewModel mVariable;

    protected CouponsActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    @Nullable
    public int getdItem() {
        return mItem;
    }

    public abstract void bindItem(@Nullable int item);

    @Nullable
    public int getdSecondary() {
        return mSecondary;
    }

    public abstract void bindSecondary(@Nullable int secondary);

    @Nullable
    public MineCouponsViewModel getdVariable() {
        return mVariable;
    }

    public abstract void bindVariable(@Nullable MineCouponsViewModel variable);

}
