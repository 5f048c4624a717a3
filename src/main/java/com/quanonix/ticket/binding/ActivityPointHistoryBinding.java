/*
 * Lists the points-exchange orders of a PointHistoryViewModel in a ListView, between an included
 * header and an included failure/retry panel. The constructor maps the views, adds a placeholder
 * header row, wires item clicks and then queues a bind. Every change (setVm, setSkin or a
 * notification from the registered view model) sets the one dirty bit. executeBindings then
 * rewrites everything: the header's toolbar, skin and back action, the panel's page state and
 * retry action, and the list adapter. Both includes are bound in the same pass, and the lifecycle
 * owner and pending checks are forwarded to them.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import android.widget.AdapterView;
import android.widget.ListView;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseOrderVo;
import com.quanonix.ticket.app.presenter.viewhelper.PointHistoryViewModel;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds R.layout.activity_point_history: the points exchanges (variable vm, a PointHistoryViewModel) under
 * the header, one row per exchange; a tap on a row goes to the view model's onOrderClick. The list
 * carries an empty header view, as onOrderClick counts rows from one. Above the list, the page's
 * empty or failed state (pageState), whose retry loads the orders again.
 * Slots: 0 root, 1 the included header, 3 the included state, then the views with ids.
 */
public class ActivityPointHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes hang off the root at index 0 and take binding indices 1 and 3, leaving 2
        // for the list from sViewsWithIds.
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2", "include_mvvm_faill_refresh"}, new int[]{1, 3}, new int[]{R.layout.include_header_common_mvvm2, R.layout.include_mvvm_faill_refresh});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_point_history, 2);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final FailRefreshBinding includeFailRefresh;
    @NonNull
    public final ListView lvPointHistory;
    @Nullable
    protected PointHistoryViewModel mVm;
    @Nullable
    protected Skin mSkin;

    private long mDirtyFlags = -1L;

    public ActivityPointHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityPointHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        this.includeFailRefresh = (FailRefreshBinding) bindings[3];
        setContainedBinding(this.includeFailRefresh);
        this.lvPointHistory = (ListView) bindings[2];
        setRootTag(root);
        // The empty header is not selectable and carries no data, so positions shift by one: the
        // first order is at position 1, and that position is what onOrderClick receives.
        this.lvPointHistory.addHeaderView(new View(root.getContext()), null, false);
        this.lvPointHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mVm is read at tap time, so a click with no view model bound does nothing.
                if (mVm != null) {
                    mVm.onOrderClick(position);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and it is overwritten rather than ORed because a full rebind
            // covers everything.
            mDirtyFlags = 0x1L;
        }
        includeHeader.invalidateAll();
        includeFailRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either include still has work queued.
        return includeHeader.hasPendingBindings() || includeFailRefresh.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((PointHistoryViewModel) variable);
        } else if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVm(@Nullable PointHistoryViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their observations follow this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeFailRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Which slot or field changed is ignored; any notification marks everything for a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final PointHistoryViewModel vm = this.mVm;
        includeHeader.setHeader(vm == null ? null : vm.toolbar);
        includeHeader.setSkin(mSkin);
        // New listeners are made on every pass, and each captures that pass's view model, so back
        // and retry reach the model bound at the last rebind.
        includeHeader.setLeftClickListener(vm == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.clickBack();
            }
        });
        includeFailRefresh.setViewModel(vm == null ? null : vm.pageState);
        includeFailRefresh.setListener(vm == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.loadOrders();
            }
        });
        // updateRegistration is re-run on each pass with the current model, keeping slot 0 on it;
        // when vm is null, it is not called.
        if (vm != null) {
            updateRegistration(0, vm);
            // Rows are built from vm.orders through vm.itemBinding. The casts only give the nulls
            // and generic arguments the types that the library's setAdapter expects.
            BindingCollectionAdapters.setAdapter(this.lvPointHistory, (ItemBinding<MerchandiseOrderVo>) vm.itemBinding, (Integer) null, vm.orders, (BindingListViewAdapter<MerchandiseOrderVo>) null, 0, (BindingListViewAdapter.ItemIds<? super MerchandiseOrderVo>) null, (BindingListViewAdapter.ItemIsEnabled<? super MerchandiseOrderVo>) null);
        }
        // The includes are bound last, after their variables were set above, so the header and
        // state panel update in this same pass.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeFailRefresh);
    }
}
