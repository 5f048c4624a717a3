/*
 * Shows a renew order's result from a RenewResultViewModel: the constructor finds four views,
 * sends button taps to ensure and requests the first bind. A new view model or a change of any of
 * the five watched observables sets a dirty bit and requests a rebind, and executeBindings clears
 * the flags, re-registers the observables and copies icon, title, tip, button text and button
 * visibility into the views.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.RenewResultViewModel;

/**
 * Binds R.layout.activity_member_card_renew_success: the renew order's status icon, title and tip, and
 * the button while shown.
 */
public class ActivityMemberCardRenewSuccessBindingImpl extends ActivityMemberCardRenewSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 for the four views, slot 0 the root, so mapBindings fills an array of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_status, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.btn_ensure, 4);
    }

    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final Button btnEnsure;

    /**
     * All bits set at start, so a bind is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardRenewSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardRenewSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, ids 0 to 4, one per observable registered in executeBindings.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.ivStatus = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvTip = (TextView) bindings[3];
        this.btnEnsure = (Button) bindings[4];
        setRootTag(root);
        this.btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so with no view model the tap does nothing.
                RenewResultViewModel vm = mViewModel;
                if (vm != null) {
                    vm.ensure();
                }
            }
        });
        // Requests the first bind once all view fields and the listener are set.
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
        return false;
    }

    @Override
    public void setViewModel(@Nullable RenewResultViewModel viewModel) {
        // Stored before the flag so the scheduled bind reads it.
        this.mViewModel = viewModel;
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
            // Cleared first, so a change during this pass leads to another bind.
            mDirtyFlags = 0;
        }
        RenewResultViewModel vm = mViewModel;
        if (vm == null) {
            // Without a view model the views keep their last values.
            return;
        }
        updateRegistration(0, vm.titleText);
        updateRegistration(1, vm.tipText);
        updateRegistration(2, vm.buttonText);
        updateRegistration(3, vm.buttonVisible);
        updateRegistration(4, vm.statusIcon);
        this.ivStatus.setImageResource(vm.statusIcon.get());
        this.tvTitle.setText(vm.titleText.get());
        this.tvTip.setText(vm.tipText.get());
        this.btnEnsure.setText(vm.buttonText.get());
        // buttonVisible false hides the button with GONE, freeing its space.
        this.btnEnsure.setVisibility(vm.buttonVisible.get() ? View.VISIBLE : View.GONE);
    }
}
