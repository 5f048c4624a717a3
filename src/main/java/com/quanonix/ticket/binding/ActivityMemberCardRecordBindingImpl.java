/*
 * Binds the member card record page to a MemberCardRecordViewModel and an item layout id. Tab taps
 * call switchTab, and the selection comes back through seven watched observables whose changes set
 * a dirty bit and request a rebind. executeBindings feeds the included header, sets tab selection,
 * empty text and list visibility, and hands adapter modules to the two lists only when a list or
 * the layout differs from what was last shown. The header is a child binding: invalidation,
 * pending checks and its bind pass run through this one.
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
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRecordViewModel;

/**
 * Binds R.layout.activity_member_card_record: the header (back), the recharge and consumption tabs (the
 * chosen one selected, a tap switches), the empty state's text, and in the switcher the records of each
 * tab with the item layout.
 */
public class ActivityMemberCardRecordBindingImpl extends ActivityMemberCardRecordBinding {

    /**
     * Eight slots: the header include goes into slot 1 under the root in slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.record_switcher, 7);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView rechargeTab;
    @NonNull
    public final TextView consumptionTab;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ListView rechargeListView;
    @NonNull
    public final ListView consumptionListView;
    /**
     * Last adapter modules and item layout handed to the lists; executeBindings compares against
     * them by reference so it rebuilds adapters only on change.
     */
    private AdapterModule mRechargeShown;
    private AdapterModule mConsumptionShown;
    /**
     * Starts at 0 like mItemLayout, so with both lists still null the first bind sets no adapter.
     */
    private int mLayoutShown;

    private long mDirtyFlags = -1L;

    public ActivityMemberCardRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields for the observables registered under ids 0 to 6; slot 7, the
        // switcher, goes to the base class.
        super(bindingComponent, root, 7
                , (android.widget.ViewSwitcher) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        // Makes the header a child binding, so its rebind requests go through this one.
        setContainedBinding(this.includeHeader);
        this.rechargeTab = (TextView) bindings[2];
        this.consumptionTab = (TextView) bindings[3];
        this.emptyText = (TextView) bindings[4];
        this.rechargeListView = (ListView) bindings[5];
        this.consumptionListView = (ListView) bindings[6];
        for (int i = 2; i <= 6; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        this.rechargeTab.setOnClickListener(v -> {
            if (mViewModel != null) {
                // Index 0 is recharge, 1 consumption; the tabs change look only once the view
                // model updates the watched selection fields.
                mViewModel.switchTab(0);
            }
        });
        this.consumptionTab.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.switchTab(1);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so a full rebind redraws it too.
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
        // Pending if this binding has flags set or the header still has work.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        // The new id reaches the lists only in executeBindings, and only if it differs from
        // mLayoutShown.
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MemberCardRecordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A tab's choice or visibility, the empty state or a record list changed: bind again. */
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
        final MemberCardRecordViewModel vm = mViewModel;
        // Runs even without a view model, so clearing the view model also clears the header's
        // title and back handler.
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        // The lambda captures this pass's view model, so a back tap reaches the view model bound
        // at that time.
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        if (vm != null) {
            updateRegistration(0, vm.rechargeTabSelected);
            updateRegistration(1, vm.consumptionTabSelected);
            updateRegistration(2, vm.emptyState);
            updateRegistration(3, vm.rechargeVisible);
            updateRegistration(4, vm.consumptionVisible);
            updateRegistration(5, vm.rechargeList);
            updateRegistration(6, vm.consumptionList);
            this.rechargeTab.setSelected(vm.rechargeTabSelected.get());
            this.consumptionTab.setSelected(vm.consumptionTabSelected.get());
            this.emptyText.setText(vm.emptyState.title);
            this.emptyText.setVisibility(vm.emptyState.showButton ? View.VISIBLE : View.GONE);
            // the switcher shows the chosen tab's list alone; the other one stays gone
            this.rechargeListView.setVisibility(!vm.rechargeTabSelected.get() ? View.GONE : vm.rechargeVisible.get() ? View.VISIBLE : View.INVISIBLE);
            // Example: consumption selected with consumptionVisible false gives INVISIBLE, keeping
            // its space; not selected gives GONE whatever consumptionVisible holds.
            this.consumptionListView.setVisibility(!vm.consumptionTabSelected.get() ? View.GONE : vm.consumptionVisible.get() ? View.VISIBLE : View.INVISIBLE);
            // Reference comparison: if only mItemLayout changes, both lists still get the new item
            // layout and their adapters again.
            if (vm.rechargeList.get() != mRechargeShown || vm.consumptionList.get() != mConsumptionShown || mItemLayout != mLayoutShown) {
                // a new adapter only when a list or the item layout changes; the items update it themselves
                mRechargeShown = vm.rechargeList.get();
                mConsumptionShown = vm.consumptionList.get();
                mLayoutShown = mItemLayout;
                AdapterBindings.setItemLayout(this.rechargeListView, mItemLayout);
                AdapterBindings.setAdapter(this.rechargeListView, mRechargeShown);
                AdapterBindings.setItemLayout(this.consumptionListView, mItemLayout);
                AdapterBindings.setAdapter(this.consumptionListView, mConsumptionShown);
            }
        }
        // Runs the header's pending bind in this same pass, also when the view model is null.
        executeBindingsOn(includeHeader);
    }
}
