/*
 * Abstract binding for a privilege-selection screen with one RecyclerView and a
 * SelectPrivilegeViewModel. getViewModel returns the stored field, and the subclass's setViewModel
 * stores it and rebinds.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.SelectPrivilegeViewModel;

/**
 * Binding of R.layout.activity_yun_select_privilege as its screens use it.
 */
public abstract class YunSelectPrivilegeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    protected SelectPrivilegeViewModel mViewModel;

    /**
     * The subclass passes the RecyclerView it found in the layout, and localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    protected YunSelectPrivilegeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public SelectPrivilegeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SelectPrivilegeViewModel viewModel);

}
