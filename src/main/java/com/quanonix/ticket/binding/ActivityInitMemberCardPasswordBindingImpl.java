/*
 * Binds the member-card password layout, together with an included common header, to a
 * SetMemberCardPasswordViewModel. executeBindings registers the view model's title, subtitle and
 * password display in slots 0 to 2. A change in any of them sets its bit through onFieldChange and
 * triggers a rebind. The header is bound inside the same pass, and its pending work is counted as
 * this binding's own.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SetMemberCardPasswordViewModel;

/**
 * Binds R.layout.activity_init_member_card_password: the header (back), the step's title and subtitle,
 * and the password field, which the view model clears between the two entries.
 */
public class ActivityInitMemberCardPasswordBindingImpl extends ActivityInitMemberCardPasswordBinding {

    /**
     * Sized for all five binding slots. Only slot 1, the included header, is an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root (index 0) includes the header layout at slot 1.
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.et_password, 4);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;

    /**
     * -1 keeps the binding pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityInitMemberCardPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the header, the title, the subtitle and the password field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityInitMemberCardPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one for each of the view model's title, subtitle and
        // passwordDisplay.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        // Registers the header as a child, so it follows this binding's lifecycle.
        setContainedBinding(this.includeHeader);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The header is invalidated as well, so a full refresh reaches the included views.
            mDirtyFlags = 0x1L;
        }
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
        // Pending header work counts, so a caller waiting for no pending bindings also waits on
        // the header.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (131 == variableId) {
            // A value that is not a SetMemberCardPasswordViewModel throws ClassCastException. A
            // null is accepted and unbinds the model.
            setVm((SetMemberCardPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable SetMemberCardPasswordViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    /** The title (slot 0), subtitle (slot 1) or the password text (slot 2) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Shifting bit 4 by the slot gives 0x4 for the title, 0x8 for the subtitle and 0x10
            // for the password. For example, slot 2 becomes 0x4 << 2, which is 0x10, the bit
            // tested before the field is set.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SetMemberCardPasswordViewModel vm = mVm;
        // With a null view model the observable slots are left as they are, and only the header is
        // cleared.
        if (vm != null) {
            updateRegistration(0, vm.title);
            updateRegistration(1, vm.subtitle);
            updateRegistration(2, vm.passwordDisplay);
            this.titleView.setText(vm.title.get());
            this.subtitleView.setText(vm.subtitle.get());
            // the field is set only when the view model clears or fills it, not on each key
            if ((dirtyFlags & 0x10L) != 0 && vm.passwordDisplay.get() != null) {
                this.etPassword.setText(vm.passwordDisplay.get());
            }
        }
        includeHeader.setHeader(vm == null ? null : vm.header);
        // The lambda captures this pass's vm, so a later setVm does not change which model a back
        // tap reaches until the next bind.
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        // Runs the header's bindings now, so it updates in the same frame as this layout.
        executeBindingsOn(includeHeader);
    }
}
