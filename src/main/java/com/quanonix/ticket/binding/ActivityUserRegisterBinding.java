/*
 * Two-way binding for the sign-up screen. executeBindings copies each RegisterViewModel observable
 * into its view and registers it in its own slot, so that a later change reaches onFieldChange and
 * schedules another bind. In the other direction, text watchers push every edit of the phone, code
 * and password back into the matching fields, and one shared click listener dispatches taps
 * according to which view was tapped. Both directions read mViewModel at the moment they run, so
 * nothing reaches the view model until setViewModel or setVariable supplies one.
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
import com.quanonix.ticket.app.presenter.viewhelper.RegisterViewModel;

/**
 * Binds R.layout.activity_user_register to RegisterViewModel: the back arrow (clickBack) and title, the country zone, the
 * phone, the SMS code with the send-code button (sendVerifyCode; its text and enabled state from
 * codeButtonText and enabled), the password (its input type and visibility toggle) and the register
 * button (submitRegister). The inputs write into the view model's fields. Observed fields use
 * slots 0 to 7.
 */
public class ActivityUserRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_register_title, 1);
        sViewsWithIds.put(R.id.tv_register_zone, 2);
        sViewsWithIds.put(R.id.et_register_phone, 3);
        sViewsWithIds.put(R.id.et_register_code, 4);
        sViewsWithIds.put(R.id.tv_register_send_code, 5);
        sViewsWithIds.put(R.id.et_register_password, 6);
        sViewsWithIds.put(R.id.tv_register_password_visibility, 7);
        sViewsWithIds.put(R.id.btn_register_submit, 8);
        sViewsWithIds.put(R.id.tv_register_back, 9);
    }

    @NonNull
    public final TextView tvRegisterTitle;
    @NonNull
    public final TextView tvRegisterZone;
    @NonNull
    public final EditText etRegisterPhone;
    @NonNull
    public final EditText etRegisterCode;
    @NonNull
    public final TextView tvRegisterSendCode;
    @NonNull
    public final EditText etRegisterPassword;
    @NonNull
    public final TextView tvRegisterPasswordVisibility;
    @NonNull
    public final Button btnRegisterSubmit;
    @NonNull
    public final TextView tvRegisterBack;
    @Nullable
    protected RegisterViewModel mViewModel;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityUserRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed-field slots, matching the eight updateRegistration calls
        // in executeBindings.
        super(bindingComponent, root, 8);
        ((View) bindings[0]).setTag(null);
        this.tvRegisterTitle = (TextView) bindings[1];
        this.tvRegisterZone = (TextView) bindings[2];
        this.etRegisterPhone = (EditText) bindings[3];
        this.etRegisterCode = (EditText) bindings[4];
        this.tvRegisterSendCode = (TextView) bindings[5];
        this.etRegisterPassword = (EditText) bindings[6];
        this.tvRegisterPasswordVisibility = (TextView) bindings[7];
        this.btnRegisterSubmit = (Button) bindings[8];
        this.tvRegisterBack = (TextView) bindings[9];
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterViewModel vm = mViewModel;
                if (vm == null) {
                    return;
                }
                // Views are compared by identity against the final fields, so one listener serves
                // all four views; a view not listed here is ignored.
                if (v == tvRegisterSendCode) {
                    vm.sendVerifyCode();
                } else if (v == tvRegisterPasswordVisibility) {
                    vm.togglePasswordVisible();
                } else if (v == btnRegisterSubmit) {
                    vm.submitRegister();
                } else if (v == tvRegisterBack) {
                    vm.clickBack();
                }
            }
        };
        this.tvRegisterSendCode.setOnClickListener(clicks);
        this.tvRegisterPasswordVisibility.setOnClickListener(clicks);
        this.btnRegisterSubmit.setOnClickListener(clicks);
        this.tvRegisterBack.setOnClickListener(clicks);
        // The three nulls leave the before, on and after text-change callbacks unset, so only the
        // InverseBindingListener runs on each edit.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisterPhone, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                RegisterViewModel vm = mViewModel;
                if (vm != null) {
                    // Setting phone notifies the binding, which rebinds and writes the same text
                    // back; TextViewBindingAdapter.setText skips the write when the text is
                    // unchanged, so the edit is not overwritten.
                    vm.phone.set(etRegisterPhone.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisterCode, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                RegisterViewModel vm = mViewModel;
                if (vm != null) {
                    // A null view model drops the edit; the text stays in the EditText but the
                    // view model never sees it.
                    vm.verifyCode.set(etRegisterCode.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisterPassword, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                RegisterViewModel vm = mViewModel;
                if (vm != null) {
                    vm.password.set(etRegisterPassword.getText().toString());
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
        // Only BR.vm is accepted and cast to RegisterViewModel; any other id returns false so the
        // caller knows it was not handled.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing null makes executeBindings return early and turns every listener into a no-op, so
     * the views keep what they last showed.
     */
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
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
        RegisterViewModel vm = mViewModel;
        // No fields are registered without a view model, so no further field change can trigger a
        // rebind until one is set.
        if (vm == null) {
            return;
        }
        // Each call points a slot at the current view model's field, so after a view model swap
        // the old fields stop triggering rebinds.
        updateRegistration(0, vm.phone);
        updateRegistration(1, vm.verifyCode);
        updateRegistration(2, vm.password);
        updateRegistration(3, vm.codeButtonText);
        updateRegistration(4, vm.enabled);
        updateRegistration(5, vm.passwordInputType);
        updateRegistration(6, vm.passwordVisibilityIcon);
        updateRegistration(7, vm.countryZone);
        // navBar is read as a plain field and is not registered, so a change to it shows only
        // after some other change causes a rebind.
        this.tvRegisterTitle.setText(vm.navBar == null ? null : vm.navBar.getTitle());
        this.tvRegisterBack.setText(vm.navBar == null ? null : vm.navBar.getLeftLabel());
        this.tvRegisterZone.setText(vm.countryZone.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisterPhone, vm.phone.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisterCode, vm.verifyCode.get());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisterPassword, vm.password.get());
        // The input types are compared first so that setInputType runs only when the value
        // actually differs.
        if (this.etRegisterPassword.getInputType() != vm.passwordInputType.get()) {
            this.etRegisterPassword.setInputType(vm.passwordInputType.get());
        }
        this.tvRegisterPasswordVisibility.setText(vm.passwordVisibilityIcon.get());
        this.tvRegisterSendCode.setText(vm.codeButtonText.get());
        // enabled controls only the send-code view; the register button stays clickable whatever
        // its value.
        this.tvRegisterSendCode.setEnabled(vm.enabled.get());
    }
}
