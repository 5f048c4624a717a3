/*
 * Declares the level-rights layout's single RecyclerView and its two bound variables: a view model
 * and a map of names to integers. Storing either variable and scheduling a rebind is left to a
 * concrete subclass through setViewModel and bindVariable.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelRightsViewModel;
import java.util.HashMap;

/**
 * Binding of R.layout.activity_mine_level_rights as its screens use it.
 */
public abstract class LevelRightsActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    protected AccountLevelRightsViewModel mViewModel;
    /**
     * getdVariable returns the reference as stored, so it is null until a map is bound.
     */
    @Nullable
    protected HashMap<String, Integer> mVariable;

    protected LevelRightsActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public AccountLevelRightsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AccountLevelRightsViewModel viewModel);

    @Nullable
    public HashMap<String, Integer> getdVariable() {
        return mVariable;
    }

    public abstract void bindVariable(@Nullable HashMap<String, Integer> variable);

}
