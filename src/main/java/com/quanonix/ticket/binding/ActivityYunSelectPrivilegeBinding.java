/*
 * Binds the privilege-picking screen to a SelectPrivilegeViewModel. Each executeBindings pass
 * gives the included header the view model's title bar and its back and ensure actions, and
 * registers the placeholder so a change to it triggers a rebind. It shows the placeholder's title
 * only when showButton is set, installs the privilege adapter when it differs from the last one,
 * and wires the confirm button to submitPrivileges. One dirty flag stands for every input, so any
 * change reruns the whole pass, and the header's own bindings run last.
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
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SelectPrivilegeViewModel;

/**
 * Binds R.layout.activity_yun_select_privilege: the header (back closes, its right text binds a card),
 * the privileges in recycle_item_yun_privilege (or the placeholder's title where there is none to
 * choose) and the confirm button, which hands the choice back.
 */
public class ActivityYunSelectPrivilegeBinding extends YunSelectPrivilegeBinding {

    /**
     * Five slots: 0 is the root, 1 the included header, 2 and 3 the placeholder and confirm text
     * views, 4 the recycler view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    private final TextView placeholderText;
    private final TextView ensureButton;
    /**
     * The adapter last handed to the recycler view, compared by reference so the same adapter is
     * not set again on every rebind.
     */
    private Object mShown;

    /**
     * Starts true so that the first pass binds everything.
     */
    private boolean mDirty = true;

    public ActivityYunSelectPrivilegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityYunSelectPrivilegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, which executeBindings fills with the placeholder.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        this.placeholderText = (TextView) bindings[2];
        this.ensureButton = (TextView) bindings[3];
        this.placeholderText.setTag(null);
        this.ensureButton.setTag(null);
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        // The item layout is fixed here, before any adapter arrives.
        AdapterBindings.setItemLayout(recyclerView, R.layout.recycle_item_yun_privilege);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidating the header as well lets a full rebind reach the included views.
        includeHeader.invalidateAll();
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty || includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectPrivilegeViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        super.requestRebind();
    }

    /** The placeholder changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any registered change marks the whole binding dirty, whatever the field; slot 0 is the
        // only slot registered.
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change raised while binding still leaves a pass pending.
        mDirty = false;
        final SelectPrivilegeViewModel vm = mViewModel;
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        includeHeader.setRightClickListener(vm == null ? null : v -> vm.ensure());
        if (vm != null) {
            // Registering a different placeholder in slot 0 replaces the previous one.
            updateRegistration(0, vm.placeholder);
        }
        boolean none = vm != null && vm.placeholder.showButton;
        placeholderText.setVisibility(none ? View.VISIBLE : View.GONE);
        placeholderText.setText(vm == null ? null : vm.placeholder.title);
        // Example: after a change to the placeholder alone, the adapter still equals mShown, so
        // the recycler view's adapter is left as it is.
        if (vm != null && vm.privilegeAdapter != mShown) {
            mShown = vm.privilegeAdapter;
            AdapterBindings.setAdapter(recyclerView, vm.privilegeAdapter);
        }
        ensureButton.setOnClickListener(vm == null ? null : v -> vm.submitPrivileges());
        // Runs the header's bindings now that its variables were set above.
        executeBindingsOn(includeHeader);
    }
}
