/*
 * Keeps the default login screen and a PhoneLoginViewModel in step in both directions. One click
 * listener serves six views and picks the action by which view was tapped, while three inverse
 * text watchers copy the phone, code and password into the view model. executeBindings reregisters
 * the eight observed fields, then sets text, enabled state and input type, and chooses from
 * loginType whether the code row or the password is shown. One dirty bit covers all of it, so
 * setVm or a change in any registered field schedules a full rebind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;

/**
 * Binds R.layout.activity_login_default: the phone and, by the view model's loginType, the SMS
 * code (CAPTCHA, with the send-code button and its countdown text) or the password (MOBILE). The
 * inputs write into the view model's fields; the buttons call sendVerifyCode, submitLogin,
 * switchToMobileLogin (setLoginType("CAPTCHA") back), openForgotPassword and openRegister; the
 * title bar's back arrow calls clickBack.
 * Observed fields use slots 0 to 7; any change rebinds all.
 */
public class ActivityLoginDefaultBindingImpl extends ActivityLoginDefaultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_login_phone, 1);
        sViewsWithIds.put(R.id.layout_login_code, 2);
        sViewsWithIds.put(R.id.et_login_code, 3);
        sViewsWithIds.put(R.id.tv_login_send_code, 4);
        sViewsWithIds.put(R.id.et_login_password, 5);
        sViewsWithIds.put(R.id.btn_login_submit, 6);
        sViewsWithIds.put(R.id.tv_login_switch, 7);
        sViewsWithIds.put(R.id.tv_login_forget_password, 8);
        sViewsWithIds.put(R.id.tv_login_register, 9);
        sViewsWithIds.put(R.id.tv_login_back, 10);
        sViewsWithIds.put(R.id.tv_login_title, 11);
    }

    @NonNull
    public final EditText etLoginPhone;
    @NonNull
    public final LinearLayout layoutLoginCode;
    @NonNull
    public final EditText etLoginCode;
    @NonNull
    public final TextView tvLoginSendCode;
    @NonNull
    public final EditText etLoginPassword;
    @NonNull
    public final Button btnLoginSubmit;
    @NonNull
    public final TextView tvLoginSwitch;
    @NonNull
    public final TextView tvLoginForgetPassword;
    @NonNull
    public final TextView tvLoginRegister;
    @NonNull
    public final TextView tvLoginBack;
    @NonNull
    public final TextView tvLoginTitle;
    private long mDirtyFlags = -1L;

    public ActivityLoginDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve entries: the root at index 0 and the 11 ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityLoginDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, matching updateRegistration 0 to 7 in executeBindings.
        super(bindingComponent, root, 8);
        ((View) bindings[0]).setTag(null);
        this.etLoginPhone = (EditText) bindings[1];
        this.layoutLoginCode = (LinearLayout) bindings[2];
        this.etLoginCode = (EditText) bindings[3];
        this.tvLoginSendCode = (TextView) bindings[4];
        this.etLoginPassword = (EditText) bindings[5];
        this.btnLoginSubmit = (Button) bindings[6];
        this.tvLoginSwitch = (TextView) bindings[7];
        this.tvLoginForgetPassword = (TextView) bindings[8];
        this.tvLoginRegister = (TextView) bindings[9];
        this.tvLoginBack = (TextView) bindings[10];
        this.tvLoginTitle = (TextView) bindings[11];
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneLoginViewModel vm = mVm;
                if (vm == null) {
                    return;
                }
                // Views are matched by identity, so each of the six views given this listener must
                // have a branch here or its taps do nothing.
                if (v == tvLoginSendCode) {
                    vm.sendVerifyCode();
                } else if (v == btnLoginSubmit) {
                    vm.submitLogin();
                } else if (v == tvLoginSwitch) {
                    // Toggles the mode: MOBILE goes back to CAPTCHA, while any other value,
                    // including null, calls switchToMobileLogin.
                    if ("MOBILE".equals(vm.loginType.get())) {
                        vm.setLoginType("CAPTCHA");
                    } else {
                        vm.switchToMobileLogin();
                    }
                } else if (v == tvLoginForgetPassword) {
                    vm.openForgotPassword();
                } else if (v == tvLoginRegister) {
                    vm.openRegister();
                } else if (v == tvLoginBack) {
                    vm.clickBack();
                }
            }
        };
        this.tvLoginSendCode.setOnClickListener(clicks);
        this.btnLoginSubmit.setOnClickListener(clicks);
        this.tvLoginSwitch.setOnClickListener(clicks);
        this.tvLoginForgetPassword.setOnClickListener(clicks);
        this.tvLoginRegister.setOnClickListener(clicks);
        this.tvLoginBack.setOnClickListener(clicks);
        // Only the after-change listener is passed, so each edit writes the box's whole text into
        // phoneNumber; with no view model the typed text is dropped.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPhone, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mVm;
                if (vm != null) {
                    vm.phoneNumber.set(etLoginPhone.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginCode, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mVm;
                if (vm != null) {
                    vm.verificationCode.set(etLoginCode.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPassword, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mVm;
                if (vm != null) {
                    vm.password.set(etLoginPassword.getText().toString());
                }
            }
        });
        // Schedules the first bind; with no view model that pass only clears the dirty bit.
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
        // Only the vm id is handled; any other id returns false.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((PhoneLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable PhoneLoginViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Every slot sets the same bit, so one field's change rebinds the whole screen.
     */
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
            // Cleared before the view model is read, so a change during the pass schedules another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        PhoneLoginViewModel vm = mVm;
        if (vm == null) {
            // Without a view model no views are touched, and they keep what they last showed.
            return;
        }
        // Registering on each pass moves observation to the current view model's fields after
        // setVm swaps it.
        updateRegistration(0, vm.phoneNumber);
        updateRegistration(1, vm.verificationCode);
        updateRegistration(2, vm.password);
        updateRegistration(3, vm.loginType);
        updateRegistration(4, vm.sendCodeText);
        updateRegistration(5, vm.canSendCode);
        updateRegistration(6, vm.submitEnabled);
        updateRegistration(7, vm.passwordInputType);
        boolean mobile = "MOBILE".equals(vm.loginType.get());
            // TextViewBindingAdapter.setText leaves a box alone when its text already matches, so
            // a rebind caused by typing does not reset the cursor or re-fire the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPhone, vm.phoneNumber.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginCode, vm.verificationCode.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPassword, vm.password.get());
        // Applied only when it differs, so rebinds caused by typing do not reapply the input type
        // to the box being edited.
        if (this.etLoginPassword.getInputType() != vm.passwordInputType.get()) {
            this.etLoginPassword.setInputType(vm.passwordInputType.get());
        }
        // titleBar is not registered, so its labels are read only when something else causes a
        // rebind; a null titleBar clears both texts.
        this.tvLoginBack.setText(vm.titleBar == null ? null : vm.titleBar.getLeftLabel());
        this.tvLoginTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        // MOBILE shows the password and hides the code row with its send-code view; any other
        // login type, such as CAPTCHA or null, does the reverse.
        this.layoutLoginCode.setVisibility(mobile ? View.GONE : View.VISIBLE);
        this.etLoginPassword.setVisibility(mobile ? View.VISIBLE : View.GONE);
        this.tvLoginSendCode.setText(vm.sendCodeText.get());
        this.tvLoginSendCode.setEnabled(vm.canSendCode.get());
        this.btnLoginSubmit.setEnabled(vm.submitEnabled.get());
        // Shows lay_code_login in MOBILE mode and lay_password_login otherwise, matching the
        // toggle in the click listener.
        this.tvLoginSwitch.setText(mobile ? R.string.lay_code_login : R.string.lay_password_login);
    }
}
