/*
 * Declares the four variables of the select-common layout: a confirm text, an item layout id, a
 * title and an InterestSelectViewModel. They are held in protected fields that the
 * implementation's executeBindings reads. The getters return the fields directly; the setters are
 * abstract so that the implementation can mark itself dirty and request a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.InterestSelectViewModel;

/**
 * Binding of R.layout.activity_select_common_mvvm as its screens use it.
 */
public abstract class ActivitySelectCommonMvvmBinding extends ViewDataBinding {

    @Nullable
    protected String mConfirmText;
    /**
     * A layout resource id; the implementation passes it to the grid as its item layout.
     */
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected String mTitle;
    @Nullable
    protected InterestSelectViewModel mVm;

    /**
     * localFieldCount is the number of observable slots the subclass may register.
     */
    protected ActivitySelectCommonMvvmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getConfirmText() {
        return mConfirmText;
    }

    public abstract void setConfirmText(@Nullable String confirmText);

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public InterestSelectViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable InterestSelectViewModel vm);

}
