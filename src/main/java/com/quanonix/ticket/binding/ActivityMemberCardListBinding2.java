package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardListViewModel;

/**
 * Binds R.layout.activity_member_card_list.
 */
public class ActivityMemberCardListBinding2 extends ActivityMemberCardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_view, 1);
    }

    private long mDirtyFlags = -1L;

    public ActivityMemberCardListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.ListView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MemberCardListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The card adapter (slot 0) or the list version (slot 1, bumped after each load) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /** Shows the view model's cards in the list with the item layout, again after each load. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberCardListViewModel viewModel = mViewModel;
        AdapterModule adapter = null;
        if (viewModel != null) {
            updateRegistration(0, viewModel.cardAdapter);
            updateRegistration(1, viewModel.listVersion);
            adapter = viewModel.cardAdapter.get();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            AdapterBindings.setItemLayout(listView, mItemLayout);
            AdapterBindings.setAdapter(listView, adapter);
        }
    }
}
