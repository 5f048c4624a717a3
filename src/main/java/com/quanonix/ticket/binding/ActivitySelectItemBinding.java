/*
 * Holds two bound values for the item-select layout, an item layout id and a
 * CinemaGradeTabViewModel; the getters return what was last stored and the subclass's setters
 * store and rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaGradeTabViewModel;

/**
 * Binding of R.layout.activity_select_item as its screens use it.
 */
public abstract class ActivitySelectItemBinding extends ViewDataBinding {

    /**
     * An int, so it reads 0 until setItemLayout runs.
     */
    @Nullable
    protected int mItemLayout;
    /**
     * Null until setVm runs.
     */
    @Nullable
    protected CinemaGradeTabViewModel mVm;

    protected ActivitySelectItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public CinemaGradeTabViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable CinemaGradeTabViewModel vm);

}
