/*
 * Declares the level-rule layout's bound variables: a view model and two ints. It has no view
 * fields, so the constructor only forwards component, root and local field count to
 * ViewDataBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.LevelRuleViewModel;

/**
 * Binding of R.layout.activity_mine_level_rule as its screens use it.
 */
public abstract class LevelRuleActivityBinding extends ViewDataBinding {

    @Nullable
    protected LevelRuleViewModel mViewModel;
    /**
     * Primitive ints that hold 0 until a subclass stores a value, so the getters never yield null.
     */
    @Nullable
    protected int mItem;
    @Nullable
    protected int mSecondary;

    protected LevelRuleActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public LevelRuleViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LevelRuleViewModel viewModel);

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
