/*
 * Binds the coupons screen to a MineCouponsViewModel and an item layout held in mItem. The
 * constructor tags each tab with its type string and makes a tap call switchType with that string.
 * executeBindings fills the included header and observes six view model fields in slots 0 to 5. It
 * writes the counts into the tabs, selects the tab whose tag equals the current type, and shows
 * either the empty text or the list. The list gets a new adapter only when the module or the item
 * layout differs from the last one handed over, and the header's own bindings run at the end of
 * each pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MineCouponsViewModel;

/**
 * Binds R.layout.activity_mine_coupons: the header (back; its right button adds a coupon), the tabs of
 * usable, used and expired coupons with their counts (the current one selected, a tap switches), the
 * empty state's text and the coupons of the current tab with the item layout.
 */
public class ActivityMineCouponsBinding extends CouponsActivityBinding {

    /**
     * Seven entries: the root at 0, the included header at 1, the three tabs at 2 to 4, the empty
     * text at 5 and the list at 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the header layout at index 1 inside the root.
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.list_view, 6);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    /**
     * The index order is usable, used, expired, matching the types array and the three count
     * fields.
     */
    @NonNull
    public final android.widget.TextView[] tabs = new android.widget.TextView[3];
    @NonNull
    public final android.widget.TextView emptyText;
    /**
     * The module and item layout last given to the list view.
     */
    private com.quanonix.mvvm.adapter.module.AdapterModule mShown;
    private int mLayoutShown;

    private long mDirtyFlags = -1L;

    public ActivityMineCouponsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMineCouponsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one for each updateRegistration call in executeBindings.
        super(bindingComponent, root, 6
                , (android.widget.ListView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        // Makes the header a child binding of this one.
        setContainedBinding(this.includeHeader);
        // These strings become the tab tags. executeBindings compares them with couponType, and a
        // tap sends the same string to switchType.
        final String[] types = {"USEFUL", "USEED", "EXPIRED"};
        for (int i = 0; i < tabs.length; i++) {
            final String type = types[i];
            tabs[i] = (android.widget.TextView) bindings[2 + i];
            tabs[i].setTag(type);
            // mVariable is read at tap time, so a tap before a view model is set does nothing.
            tabs[i].setOnClickListener(v -> {
                if (mVariable != null) {
                    mVariable.switchType(type);
                }
            });
        }
        this.emptyText = (android.widget.TextView) bindings[5];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, and hasPendingBindings reports the header's pending state
        // once this binding has none of its own.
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
        // Only variable id 192 is accepted; its value must be an Integer, which goes to bindItem.
        if (192 == variableId) {
            bindItem((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void bindItem(@Nullable int item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Of the three setters, only bindItem also notifies property 192.
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void bindSecondary(@Nullable int secondary) {
        this.mSecondary = secondary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void bindVariable(@Nullable MineCouponsViewModel variable) {
        this.mVariable = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The current type, a count, the empty state (slots 0 to 4) or the adapter (slot 5) changed. */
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
        final MineCouponsViewModel vm = mVariable;
        // The header is set on every pass; with no view model, its header and both click listeners
        // become null.
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        includeHeader.setRightClickListener(vm == null ? null : v -> vm.ensure());
        if (vm != null) {
            // Slots 0 to 5 follow couponType, the three count texts, loadingState and adapter.
            updateRegistration(0, vm.couponType);
            updateRegistration(1, vm.notUsedCountText);
            updateRegistration(2, vm.hasUsedCountText);
            updateRegistration(3, vm.hasExpiredCountText);
            updateRegistration(4, vm.loadingState);
            updateRegistration(5, vm.adapter);
            tabs[0].setText(vm.notUsedCountText.get());
            tabs[1].setText(vm.hasUsedCountText.get());
            tabs[2].setText(vm.hasExpiredCountText.get());
            for (android.widget.TextView tab : tabs) {
                // Every tag is set in the constructor, so getTag is not null here. A couponType of
                // "EXPIRED" selects only tabs[2], and a null type selects none.
                tab.setSelected(tab.getTag().equals(vm.couponType.get()));
            }
            this.emptyText.setText(vm.loadingState.title);
            // When showButton is true, the empty text is shown and the list is hidden; when it is
            // false, the reverse happens.
            this.emptyText.setVisibility(vm.loadingState.showButton ? View.VISIBLE : View.GONE);
            this.listView.setVisibility(vm.loadingState.showButton ? View.GONE : View.VISIBLE);
            // With the same module and the same mItem as last time, nothing is reset.
            if (vm.adapter.get() != mShown || mItem != mLayoutShown) {
                // a new adapter only when the module or the item layout changes; the items update it
                mShown = vm.adapter.get();
                mLayoutShown = mItem;
                com.quanonix.mvvm.adapter.AdapterBindings.setItemLayout(this.listView, mItem);
                com.quanonix.mvvm.adapter.AdapterBindings.setAdapter(this.listView, mShown);
            }
        }
        // Runs the header's pending bindings now, so its new values show in the same pass.
        executeBindingsOn(includeHeader);
    }
}
