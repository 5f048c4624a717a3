/*
 * Declares the typed view fields and bound variables of the member-center layout, and leaves
 * storing new values and scheduling a rebind to a concrete subclass through three abstract
 * setters. The constructor passes the component, root and local field count to ViewDataBinding and
 * keeps the four list views as final public fields for direct use by callers. Each getter returns
 * the field as the subclass last stored it.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelViewModel;

/**
 * Binding of R.layout.activity_mine_member_center as its screens use it.
 */
public abstract class LevelListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelRecycler;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rightsRecycler;
    @Nullable
    protected AccountLevelViewModel mViewModel;
    /**
     * mItem and mSecondary are primitive ints, so they hold 0 until a subclass stores a value, and
     * getdItem and getdSecondary can never return null.
     */
    @Nullable
    protected int mItem;
    @Nullable
    protected int mSecondary;

    /**
     * localFieldCount goes to the base class unchanged, where it sizes the table of observed
     * fields.
     */
    protected LevelListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView levelRecycler, android.widget.ListView listView, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView rightsRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.levelRecycler = levelRecycler;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.rightsRecycler = rightsRecycler;
    }

    @Nullable
    public AccountLevelViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AccountLevelViewModel viewModel);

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

}
