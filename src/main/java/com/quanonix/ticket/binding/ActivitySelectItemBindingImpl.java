/*
 * Binds the header include and a ListView from a CinemaGradeTabViewModel. Setters store the value,
 * set bit 2 and request a rebind, and a change in the model's tabs field comes in on slot 0 as bit
 * 4. executeBindings clears all bits and redoes everything, whichever bit was set. Each pass
 * pushes the header and the back click into the included binding and runs it. It then registers
 * tabs and swaps the list adapter only when the module or the item layout differs from the last
 * one applied.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaGradeTabViewModel;

/**
 * Binds R.layout.activity_select_item: the header (back, the title that the flag names) and the items to
 * pick from (the item layout).
 */
public class ActivitySelectItemBindingImpl extends ActivitySelectItemBinding {

    /**
     * 3 entries in the mapped array: the root at 0, the included header binding at 1 and the list
     * at 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.list_view, 2);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;

    @NonNull
    public final ListView listView;
    /**
     * The module and layout last given to the list, used to skip resetting an adapter that hasn't
     * changed.
     */
    @Nullable
    private AdapterModule mListViewShown;
    private int mListViewLayout;

    private long mDirtyFlags = -1L;

    public ActivitySelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.listView = (ListView) bindings[2];
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so its values are pushed again and hasPendingBindings
        // reports it until it has bound.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id; the item layout has to go through setItemLayout.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((CinemaGradeTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable CinemaGradeTabViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final CinemaGradeTabViewModel vm = mVm;
        includeHeader.setHeader(vm == null ? null : vm.header);
        // The lambda captures the model bound in this pass; with none, the back click listener is
        // cleared.
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        // Runs the header's pending bindings now instead of waiting for its own scheduled pass.
        executeBindingsOn(includeHeader);
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.tabs);
        AdapterModule listViewModule = vm.tabs.get();
        // Compared by reference. The first pass starts from null and 0, so module M with layout L
        // sets both, and a later pass with the same M and L skips. A null module with layout 0
        // never sets anything.
        if (listViewModule != mListViewShown || mItemLayout != mListViewLayout) {
            // A new adapter only when the items or the item layout change.
            mListViewShown = listViewModule;
            mListViewLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listView, mItemLayout);
            AdapterBindings.setAdapter(this.listView, listViewModule);
        }
    }
}
