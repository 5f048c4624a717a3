/*
 * Shows a CinemaSelectViewModel: the title comes from its headerView when that is a TitleBarVo,
 * and the cinemas come from cinemaListModules in the item layout. Both setters set bit 2 and
 * request a rebind, and a change of cinemaListModules arrives on slot 0 as bit 4. executeBindings
 * clears the bits and redoes everything. The adapter is replaced only when the module or the
 * layout differs from the last one applied.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaSelectViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.TitleBarVo;

/**
 * Binds R.layout.activity_select_option_mvvm: the header title and the cinemas to pick from (the item
 * layout).
 */
public class ActivitySelectOptionMvvmBinding extends SelectOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.list_view, 2);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ListView listView;
    /**
     * The module and layout last applied to the list.
     */
    @Nullable
    private AdapterModule mListViewShown;
    private int mListViewLayout;

    private long mDirtyFlags = -1L;

    public ActivitySelectOptionMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 entries: the root at 0, the title at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySelectOptionMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for cinemaListModules.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.listView = (ListView) bindings[2];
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
        // No id is accepted, so the view model and the item layout can only be set through their
        // typed setters.
        return false;
    }

    @Override
    public void setViewModel(@Nullable CinemaSelectViewModel viewModel) {
        // Stored in the field that the superclass declares.
        this.mViewModel = viewModel;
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
        CinemaSelectViewModel vm = mViewModel;
        if (vm == null) {
            // With no view model the title and the list keep what they showed before.
            return;
        }
        updateRegistration(0, vm.cinemaListModules);
        // Any other header type, or null, clears the title.
        this.tvTitle.setText(vm.headerView instanceof TitleBarVo ? ((TitleBarVo) vm.headerView).getTitle() : null);
        AdapterModule listViewModule = vm.cinemaListModules.get();
        // A pass that finds the same module and layout leaves the adapter as it is; changing only
        // the item layout resets both the layout and the adapter.
        if (listViewModule != mListViewShown || mItemLayout != mListViewLayout) {
            // A new adapter only when the items or the item layout change.
            mListViewShown = listViewModule;
            mListViewLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listView, mItemLayout);
            AdapterBindings.setAdapter(this.listView, listViewModule);
        }
    }
}
