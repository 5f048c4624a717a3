/*
 * Binds the coupon selection screen to a CouponSelectViewModel. An included header shows the view
 * model's nav bar info; its left click calls clickBack and its right click calls ensure. Five of
 * the view model's observables are watched in slots 0 to 4, and a change to any of them sets the
 * single mDirty flag and triggers a full redraw. Tab selection follows couponStatus. The recycler
 * gets a new adapter only when the view model's module object changes. The nested header binding
 * is invalidated together with this one and executed at the end of each pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CouponSelectViewModel;

/**
 * Binds R.layout.activity_select_coupons: the header (back closes, its right text adds a coupon), the
 * usable and unusable tabs with their counts, the coupons of the chosen tab (or the empty state's
 * title) and the confirm button.
 */
public class ActivitySelectCouponsBinding extends SelectCouponsBinding {

    /**
     * Seven slots; the include is declared on slot 0 (the root), and its binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.coupons_recycler_view, 6);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView canUseTab;
    @NonNull
    public final TextView cantUseTab;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView confirmButton;
    /**
     * The module last given to the recycler, compared by identity so that the adapter is set only
     * when the module changes.
     */
    private AdapterModule<?> mShown;

    /**
     * One flag replaces dirty bits here; it starts true so the first pass runs.
     */
    private boolean mDirty = true;

    public ActivitySelectCouponsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySelectCouponsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, for slots 0 to 4 registered in executeBindings.
        super(bindingComponent, root, 5
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        this.canUseTab = (TextView) bindings[2];
        this.cantUseTab = (TextView) bindings[3];
        this.emptyText = (TextView) bindings[4];
        this.confirmButton = (TextView) bindings[5];
        this.canUseTab.setTag(null);
        this.cantUseTab.setTag(null);
        this.emptyText.setTag(null);
        this.confirmButton.setTag(null);
        // Registers the header as a nested binding of this one.
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        // The item layout is set once, here, before any adapter is given to the recycler.
        AdapterBindings.setItemLayout(couponsRecyclerView, R.layout.listitem_mine_coupon);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The header is invalidated too, so a full invalidate also redraws it.
        includeHeader.invalidateAll();
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if either this binding or its header has work waiting.
        return mDirty || includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable ids; the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable CouponSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        super.requestRebind();
    }

    /** A tab's count, the chosen tab, the empty state or the list changed: redraw. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a field change arriving during this pass sets the flag again and
        // schedules another pass.
        mDirty = false;
        final CouponSelectViewModel vm = mViewModel;
        // The lambdas capture the final local vm; with no view model, the header gets null values
        // and no click listeners.
        includeHeader.setHeader(vm == null ? null : vm.navBarInfo);
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        includeHeader.setRightClickListener(vm == null ? null : v -> vm.ensure());
        if (vm != null) {
            updateRegistration(0, vm.canUseCountText);
            updateRegistration(1, vm.cantUseCountText);
            updateRegistration(2, vm.couponStatus);
            updateRegistration(3, vm.hasCoupons);
            updateRegistration(4, vm.emptyState);
        }
        // With no view model, the usable tab counts as chosen. The constant's equals also treats a
        // null status as false, so couponStatus holding CANT_USED_STATUS or null selects the
        // unusable tab.
        boolean canUse = vm == null || CouponSelectViewModel.CAN_USED_STATUS.equals(vm.couponStatus.get());
        canUseTab.setText(vm == null ? null : vm.canUseCountText.get());
        canUseTab.setSelected(canUse);
        canUseTab.setOnClickListener(vm == null ? null : v -> vm.setStatus(CouponSelectViewModel.CAN_USED_STATUS));
        cantUseTab.setText(vm == null ? null : vm.cantUseCountText.get());
        cantUseTab.setSelected(!canUse);
        cantUseTab.setOnClickListener(vm == null ? null : v -> vm.setStatus(CouponSelectViewModel.CANT_USED_STATUS));
        // the empty state's title where the chosen tab lists nothing
        boolean empty = vm != null && vm.emptyState.showButton;
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyText.setText(vm == null ? null : vm.emptyState.title);
        AdapterModule<?> module = vm == null ? null : vm.couponAdapter;
        // Identity check: the same module object leaves the recycler's adapter in place.
        if (module != mShown) {
            mShown = module;
            AdapterBindings.setAdapter(couponsRecyclerView, module);
        }
        // Boolean.TRUE.equals turns a null hasCoupons into false, so the button is hidden.
        confirmButton.setVisibility(vm != null && Boolean.TRUE.equals(vm.hasCoupons.get()) ? View.VISIBLE : View.GONE);
        confirmButton.setOnClickListener(vm == null ? null : v -> vm.onConfirm());
        // Runs the header's pending bindings now, after the three header setters above.
        executeBindingsOn(includeHeader);
    }
}
