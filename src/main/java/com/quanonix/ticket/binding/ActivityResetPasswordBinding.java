/*
 * Binds a ResetPasswordViewModel to the reset-password form in both directions. executeBindings
 * registers seven observable fields of the view model and copies their values onto the views. Text
 * watchers set in the constructor write each input back into phone, code and password. Any
 * observed change or setter call sets the single dirty bit and requests a rebind. One shared
 * listener routes taps on the three clickable views to the view model. The skin and viewModel
 * fields come from ResetPasswordBinding.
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
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.ResetPasswordViewModel;

/**
 * Binds R.layout.activity_reset_password: the title, the phone, the SMS code with the send-code
 * button (sendCode; its text and enabled state from codeText and sendEnabled), the new password
 * (its input type and visibility toggle from the view model) and the submit button
 * (resetPassword). The inputs write into the view model's fields. Observed fields use slots 0 to 6.
 */
public class ActivityResetPasswordBinding extends ResetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 7, and the constructor casts the same slots, so both lists must
        // change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_title, 1);
        sViewsWithIds.put(R.id.et_reset_phone, 2);
        sViewsWithIds.put(R.id.et_reset_code, 3);
        sViewsWithIds.put(R.id.tv_reset_send_code, 4);
        sViewsWithIds.put(R.id.et_reset_password, 5);
        sViewsWithIds.put(R.id.tv_reset_password_visibility, 6);
        sViewsWithIds.put(R.id.btn_reset_submit, 7);
    }

    @NonNull
    public final TextView tvResetTitle;
    @NonNull
    public final EditText etResetPhone;
    @NonNull
    public final EditText etResetCode;
    @NonNull
    public final TextView tvResetSendCode;
    @NonNull
    public final EditText etResetPassword;
    @NonNull
    public final TextView tvResetPasswordVisibility;
    @NonNull
    public final Button btnResetSubmit;
    private long mDirtyFlags = -1L;

    public ActivityResetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, used by registrations 0 to 6 in executeBindings.
        super(bindingComponent, root, 7);
        ((View) bindings[0]).setTag(null);
        this.tvResetTitle = (TextView) bindings[1];
        this.etResetPhone = (EditText) bindings[2];
        this.etResetCode = (EditText) bindings[3];
        this.tvResetSendCode = (TextView) bindings[4];
        this.etResetPassword = (EditText) bindings[5];
        this.tvResetPasswordVisibility = (TextView) bindings[6];
        this.btnResetSubmit = (Button) bindings[7];
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordViewModel vm = viewModel;
                if (vm == null) {
                    return;
                }
                if (v == tvResetSendCode) {
                    vm.sendCode();
                } else if (v == tvResetPasswordVisibility) {
                    vm.togglePasswordVisibility();
                } else if (v == btnResetSubmit) {
                    vm.resetPassword();
                }
            }
        };
        this.tvResetSendCode.setOnClickListener(clicks);
        this.tvResetPasswordVisibility.setOnClickListener(clicks);
        this.btnResetSubmit.setOnClickListener(clicks);
        // Each watcher copies the edited text into the matching view model field on every change;
        // with no view model the edit is not recorded. That write fires onFieldChange, and the
        // rebind that follows hands the same text back to TextViewBindingAdapter.setText. Because
        // that adapter leaves an unchanged text alone, typing does not loop.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etResetPhone, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                ResetPasswordViewModel vm = viewModel;
                if (vm != null) {
                    vm.phone.set(etResetPhone.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etResetCode, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                ResetPasswordViewModel vm = viewModel;
                if (vm != null) {
                    vm.code.set(etResetCode.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etResetPassword, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                ResetPasswordViewModel vm = viewModel;
                if (vm != null) {
                    vm.password.set(etResetPassword.getText().toString());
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
        // skin and vm are the ids taken, and vm goes to setViewModel; any other id returns false.
        if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.skin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ResetPasswordViewModel vm = viewModel;
        // With no view model the pass stops here: nothing is registered and the views keep what
        // they showed.
        if (vm == null) {
            return;
        }
        // Registration repeats every pass, so the slots follow whichever view model is current.
        updateRegistration(0, vm.phone);
        updateRegistration(1, vm.code);
        updateRegistration(2, vm.password);
        updateRegistration(3, vm.codeText);
        updateRegistration(4, vm.sendEnabled);
        updateRegistration(5, vm.passwordInputType);
        updateRegistration(6, vm.eyeIcon);
        // titleBarVo is read here but not observed, so a new title shows only after the next
        // rebind.
        this.tvResetTitle.setText(vm.titleBarVo == null ? null : vm.titleBarVo.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etResetPhone, vm.phone.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etResetCode, vm.code.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etResetPassword, vm.password.get());
        // setInputType is called only when the type differs, so a rebind caused by typing leaves
        // the password field's input type untouched.
        if (this.etResetPassword.getInputType() != vm.passwordInputType.get()) {
            this.etResetPassword.setInputType(vm.passwordInputType.get());
        }
        this.tvResetPasswordVisibility.setText(vm.eyeIcon.get());
        this.tvResetSendCode.setText(vm.codeText.get());
        // The send-code view is enabled straight from sendEnabled, so it delivers sendCode taps
        // only while that value is true.
        this.tvResetSendCode.setEnabled(vm.sendEnabled.get());
    }
}
