/*
 * Shows the result of a recharge order from a RechargeResultViewModel: the constructor finds the
 * six views, wires the retry text to queryOrder and the button to ensure, and requests the first
 * bind. setViewModel and any change of a watched observable set a bit in mDirtyFlags and request a
 * rebind; executeBindings then clears the flags, re-registers the six observables and copies their
 * values into the views.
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
import com.quanonix.ticket.app.presenter.viewhelper.RechargeResultViewModel;

/**
 * Binds R.layout.activity_member_card_recharge_success: the recharge order's status icon, title,
 * message and description, its retry (query again) while shown and the button.
 */
public class ActivityMemberCardRechargeSuccessBindingImpl extends ActivityMemberCardRechargeSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * slots 1 to 6 need an array of 7, as the public constructor passes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_status, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.tv_retry, 5);
        sViewsWithIds.put(R.id.btn_ensure, 6);
    }

    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final Button btnEnsure;

    /**
     * Starts with all bits set, so hasPendingBindings is true before the first bind; 0x1 marks a
     * full invalidate, 0x2 a new view model, 0x4 a changed observable.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardRechargeSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardRechargeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observable that executeBindings registers under ids 0 to 5.
        super(bindingComponent, root, 6);
        ((View) bindings[0]).setTag(null);
        this.ivStatus = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvMessage = (TextView) bindings[3];
        this.tvDescription = (TextView) bindings[4];
        this.tvRetry = (TextView) bindings[5];
        this.btnEnsure = (Button) bindings[6];
        setRootTag(root);
        this.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a tap while no view model is set does nothing.
                RechargeResultViewModel vm = mViewModel;
                if (vm != null) {
                    vm.queryOrder();
                }
            }
        });
        this.btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeResultViewModel vm = mViewModel;
                if (vm != null) {
                    vm.ensure();
                }
            }
        });
        // Runs last, once every view field and listener is assigned, since it requests the first
        // bind.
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
    public void setViewModel(@Nullable RechargeResultViewModel viewModel) {
        // Stored before the flag and the rebind request, so the scheduled bind reads the new view
        // model.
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
        // Returning true makes ViewDataBinding schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a change during this pass sets a new bit
            // and leads to another bind.
            mDirtyFlags = 0;
        }
        RechargeResultViewModel vm = mViewModel;
        if (vm == null) {
            // With no view model the views keep what they last showed.
            return;
        }
        updateRegistration(0, vm.title);
        updateRegistration(1, vm.message);
        updateRegistration(2, vm.description);
        updateRegistration(3, vm.buttonText);
        updateRegistration(4, vm.showRetry);
        updateRegistration(5, vm.statusIcon);
        this.ivStatus.setImageResource(vm.statusIcon.get());
        this.tvTitle.setText(vm.title.get());
        this.tvMessage.setText(vm.message.get());
        this.tvDescription.setText(vm.description.get());
        this.tvRetry.setVisibility(vm.showRetry.get() ? View.VISIBLE : View.GONE);
        this.btnEnsure.setText(vm.buttonText.get());
    }
}
