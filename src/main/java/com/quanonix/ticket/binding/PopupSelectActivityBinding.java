/*
 * Declares the activity picker popup's cancel, confirm and list views, plus the item layout and
 * adapter module that a subclass pushes into the list.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.module.AdapterModule;

/**
 * Binds R.layout.popup_select_activity: a list of activities to pick from, with cancel and confirm
 * buttons. The list shows the adapter module's items in the item layout.
 */
public abstract class PopupSelectActivityBinding extends ViewDataBinding {

    @NonNull
    public final View cancelButton;
    @NonNull
    public final View confirmButton;
    @NonNull
    public final ListView listView;

    /**
     * A layout resource id, zero until setItemLayout is called.
     */
    protected int mItemLayout;
    @Nullable
    protected AdapterModule mAdapter;

    protected PopupSelectActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View cancelButton, View confirmButton, ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.listView = listView;
    }

    public abstract void setItemLayout(int itemLayout);

    public abstract void setAdapter(@Nullable AdapterModule adapter);

    /**
     * DataBindingUtil picks the binding class from the view's layout, and the cast fails if the
     * view belongs to another layout's binding.
     */
    @NonNull
    public static PopupSelectActivityBinding bind(@NonNull View view) {
        return (PopupSelectActivityBinding) DataBindingUtil.bind(view);
    }
}
