/*
 * Two-way binds a password-change form to a PasswordViewModel. Typing flows out through text
 * watchers set in the constructor, which write each edit text into oldPassword or newPassword;
 * those observable fields then call onFieldChange, which marks the one dirty bit and schedules
 * executeBindings to push the values, the input type and the visibility icon back into the views.
 * Taps on the visibility toggle and the submit button share one listener that picks the action by
 * the view tapped.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.PasswordViewModel;

/**
 * Binds R.layout.activity_modify_password: the password view model's title, the old and the new
 * password (written into oldPassword and newPassword; the new one's input type and visibility
 * toggle from the view model) and the submit button (submit). Observed fields use slots 0 to 3.
 */
public class ActivityModifyPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id, at slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_password_title, 1);
        sViewsWithIds.put(R.id.et_old_password, 2);
        sViewsWithIds.put(R.id.et_new_password, 3);
        sViewsWithIds.put(R.id.tv_password_visibility, 4);
        sViewsWithIds.put(R.id.btn_password_submit, 5);
    }

    @NonNull
    public final TextView tvPasswordTitle;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final TextView tvPasswordVisibility;
    @NonNull
    public final Button btnPasswordSubmit;
    /**
     * Read at event time by the click and text listeners and at bind time by executeBindings;
     * while null, all of them do nothing.
     */
    @Nullable
    protected PasswordViewModel mVm;
    @Nullable
    protected Object mSkin;
    /**
     * Every bit set at first; the constructor's invalidateAll narrows it to 0x1, the only bit any
     * setter or callback sets.
     */
    private long mDirtyFlags = -1L;

    public ActivityModifyPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityModifyPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed-field slots: old password, new password, input type and visibility icon.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.tvPasswordTitle = (TextView) bindings[1];
        this.etOldPassword = (EditText) bindings[2];
        this.etNewPassword = (EditText) bindings[3];
        this.tvPasswordVisibility = (TextView) bindings[4];
        this.btnPasswordSubmit = (Button) bindings[5];
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordViewModel vm = mVm;
                if (vm == null) {
                    return;
                }
                // Views are compared by identity against the two this listener is registered on.
                if (v == tvPasswordVisibility) {
                    vm.togglePasswordVisibility();
                } else if (v == btnPasswordSubmit) {
                    vm.submit();
                }
            }
        };
        this.tvPasswordVisibility.setOnClickListener(clicks);
        this.btnPasswordSubmit.setOnClickListener(clicks);
        // Only the after-change callback is given; it copies the whole text into the view model on
        // every edit.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOldPassword, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PasswordViewModel vm = mVm;
                if (vm != null) {
                    // Writing the field fires onFieldChange, so each keystroke also schedules a
                    // pass.
                    vm.oldPassword.set(etOldPassword.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNewPassword, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PasswordViewModel vm = mVm;
                if (vm != null) {
                    vm.newPassword.set(etNewPassword.getText().toString());
                }
            }
        });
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
        // Handles vm and skin; any other id returns false.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((PasswordViewModel) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin(variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable PasswordViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Object skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true makes the base class schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PasswordViewModel vm = mVm;
        if (vm == null) {
            // With no view model the views keep what they last showed, and this pass registers no
            // fields.
            return;
        }
        // Registering on every pass keeps slots 0 to 3 tied to the current view model's fields.
        updateRegistration(0, vm.oldPassword);
        updateRegistration(1, vm.newPassword);
        updateRegistration(2, vm.inputType);
        updateRegistration(3, vm.passwordVisibilityIcon);
        // The title is not registered, so a new value shows only when some other change triggers a
        // pass.
        this.tvPasswordTitle.setText(vm.title);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value typed a moment ago and echoed back from the field does not reset the cursor.
            // Example: typing "ab" sets newPassword to "ab"; the pass compares "ab" with "ab" and
            // skips the write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOldPassword, vm.oldPassword.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNewPassword, vm.newPassword.get());
        // Set only when it differs, so typing-driven passes don't reapply it; a toggle that
        // changes inputType applies it once.
        if (this.etNewPassword.getInputType() != vm.inputType.get()) {
            this.etNewPassword.setInputType(vm.inputType.get());
        }
        this.tvPasswordVisibility.setText(vm.passwordVisibilityIcon.get());
    }
}
