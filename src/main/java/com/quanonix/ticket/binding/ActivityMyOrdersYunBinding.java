/*
 * Keeps the order list screen in step with an OrderListViewModel: the typed setters store the view
 * model or item layout and set dirty bits, and changes in its observed fields set another bit.
 * executeBindings, run later by the framework, copies the current values into the views. The
 * list's adapter, item layout and refresh spinner are rewritten only when a dirty bit is set,
 * while the header and placeholder are rewritten on every pass. The included header binding is
 * carried along: its pending work counts as this binding's, and its bindings run at the end of
 * each pass.
 */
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
import com.quanonix.ticket.app.presenter.viewhelper.OrderListViewModel;

/**
 * Binds R.layout.activity_my_orders_yun: the header (the view model's title, back), the placeholder's
 * words where there are no orders, and the orders in the list with the item layout, refreshed by a pull.
 */
public class ActivityMyOrdersYunBinding extends MyOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Maps the list and the refresh layout to slots 1 and 2, which the constructor casts and hands
     * to the parent.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 is the included header under the root in slot 0; the constructor reads slot 4 as
        // the placeholder text.
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{3}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.orders_list, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    private final android.widget.TextView placeholderText;

    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's invalidateAll
     * sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyOrdersYunBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMyOrdersYunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the adapter, 1 for the loading flag and 2 for the
        // placeholder, all registered in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.ListView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[3];
        this.placeholderText = (android.widget.TextView) bindings[4];
        this.placeholderText.setTag(null);
        // The header becomes a contained binding, so its rebind requests go through this binding.
        setContainedBinding(this.includeHeader);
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
        // Pending work in the header counts too, since this binding runs the header's bindings at
        // the end of executeBindings.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable can be set by id, so callers must use setViewModel and setItemLayoutId.
        return false;
    }

    @Override
    public void setItemLayoutId(@Nullable int itemLayoutId) {
        this.mItemLayoutId = itemLayoutId;
        synchronized (this) {
            // Both setters set 0x2, which the 0x7 test in executeBindings treats the same as a
            // full invalidation.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OrderListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in any of the three observed fields sets 0x4, and returning true asks for a
            // rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /** Shows the view model's orders in the list with the item layout, again after each load, and the refresh state. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListViewModel viewModel = mViewModel;
        AdapterModule adapter = null;
        boolean loading = false;
        if (viewModel != null) {
            // Registering again on each pass points the slots at the current view model's fields.
            updateRegistration(0, viewModel.ordersAdapter);
            updateRegistration(1, viewModel.loading);
            updateRegistration(2, viewModel.placeholder);
            adapter = viewModel.ordersAdapter.get();
            loading = viewModel.loading.get();
        }
        // 0x7 covers a full invalidation (0x1), a setter (0x2) and a field change (0x4); with a
        // null view model the list gets a null adapter and the spinner is turned off.
        if ((dirtyFlags & 0x7L) != 0) {
            AdapterBindings.setItemLayout(ordersList, mItemLayoutId);
            AdapterBindings.setAdapter(ordersList, adapter);
            refreshLayout.setRefreshing(loading);
        }
        // the title and back of the header; the placeholder's words where there are no orders
        includeHeader.setHeader(viewModel == null ? null : viewModel.titleBar);
        final OrderListViewModel vm = viewModel;
        // The lambda captures vm, a final copy, so a tap calls back the view model bound in this
        // pass.
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        boolean none = viewModel != null && viewModel.placeholder.showButton;
        // Visibility follows the placeholder's showButton; with no view model the text is hidden
        // and cleared.
        placeholderText.setVisibility(none ? View.VISIBLE : View.GONE);
        placeholderText.setText(viewModel == null ? null : viewModel.placeholder.title);
        // Runs the header's bindings so the values just set reach its views in this pass.
        executeBindingsOn(includeHeader);
    }
}
