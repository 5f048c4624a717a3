/*
 * Base for the card introduction binding: it keeps the item layout id and the
 * MemberCardDetailViewModel that the implementation reads in executeBindings. The getters return
 * the fields directly. The abstract setters must store the value and request a rebind, as
 * DiscoveryCardIntroductionBindingImpl does.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardDetailViewModel;

/**
 * Binding of R.layout.discovery_card_introduction as its screens use it.
 */
public abstract class DiscoveryCardIntroductionBinding extends ViewDataBinding {

    @Nullable
    protected int mItemLayout;
    @Nullable
    protected MemberCardDetailViewModel mViewModel;

    protected DiscoveryCardIntroductionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public MemberCardDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardDetailViewModel viewModel);

}
