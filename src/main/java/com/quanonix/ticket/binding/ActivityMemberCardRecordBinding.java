/*
 * Declares the typed binding for the member card record layout: it holds the record switcher view,
 * passed in through the constructor, plus the item layout id and MemberCardRecordViewModel that
 * ActivityMemberCardRecordBindingImpl reads when binding; getters are here and setters abstract.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRecordViewModel;

/**
 * Binding of R.layout.activity_member_card_record as its screens use it.
 */
public abstract class ActivityMemberCardRecordBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ViewSwitcher recordSwitcher;
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected MemberCardRecordViewModel mViewModel;

    protected ActivityMemberCardRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ViewSwitcher recordSwitcher) {
        super(bindingComponent, root, localFieldCount);
        this.recordSwitcher = recordSwitcher;
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public MemberCardRecordViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardRecordViewModel viewModel);

}
