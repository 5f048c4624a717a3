/*
 * Declares the binding for the member card list layout. It holds the list view given by the
 * subclass and leaves both setters abstract. The getters only return the protected fields that
 * those setters fill, and the subclass reads them when it binds the list.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardListViewModel;

/**
 * Binding of R.layout.activity_member_card_list as its screens use it.
 */
public abstract class ActivityMemberCardListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView listView;
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected MemberCardListViewModel mViewModel;

    /**
     * The list view comes from the subclass's mapped views and stays fixed for the life of the
     * binding.
     */
    protected ActivityMemberCardListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public MemberCardListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardListViewModel viewModel);

}
