/*
 * Binds the level orders screen to a MyOrdersViewModel set through setViewModel, with the shared
 * header as a contained binding. A plain mDirty flag stands for everything: setViewModel or a
 * change in the view model's viewState sets it, and executeBindings rereads the whole view model
 * and then runs the header's own bindings. The header is invalidated and checked for pending work
 * together with this binding.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MyOrdersViewModel;

/**
 * Binds R.layout.activity_level_orders: the header (the view model's title; back closes), the level
 * orders' list that the view model fills, and the empty view, which says there are no orders or,
 * after a failed load, the view model's message.
 */
public class ActivityLevelOrdersBinding extends ViewDataBinding {

    /**
     * The root, at index 0, includes the header layout, whose binding takes index 1 of the
     * five-entry array; the list and empty view are found by id, and index 3, the empty text, is
     * not listed by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.order_list, 2);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    @NonNull
    public final ListView orderList;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    private final TextView emptyText;
    @Nullable
    protected MyOrdersViewModel mViewModel;

    private boolean mDirty = true;

    public ActivityLevelOrdersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLevelOrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for viewState.
        super(bindingComponent, root, 1);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        this.orderList = (ListView) bindings[2];
        this.emptyText = (TextView) bindings[3];
        this.emptyView = (LinearLayout) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.emptyText.setTag(null);
        // Makes the header binding a child of this one.
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty || includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled here, so the view model can only be set through setViewModel.
        return false;
    }

    @Nullable
    public MyOrdersViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable MyOrdersViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        super.requestRebind();
    }

    /** The load's state changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        final MyOrdersViewModel vm = mViewModel;
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        // The lambda captures this pass's view model, and the next pass after setViewModel
        // installs one for the new view model; with no view model the header gets no title bar and
        // no back listener.
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        if (vm != null) {
            updateRegistration(0, vm.viewState);
        }
        // showButton marks a failed load: when true the text is viewState.title, while false or a
        // missing view model shows R.string.no_orders.
        boolean failed = vm != null && vm.viewState.showButton;
        emptyText.setText(failed ? vm.viewState.title : getRoot().getContext().getString(R.string.no_orders));
        // Runs the header's pending bindings now, after its header and listener are set, so both
        // update in the same pass.
        executeBindingsOn(includeHeader);
    }
}
