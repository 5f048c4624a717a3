package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_goods_list_mvvm as its screens use it.
 */
public abstract class ActivityGoodsListMvvmBinding extends ViewDataBinding {

    protected ActivityGoodsListMvvmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
