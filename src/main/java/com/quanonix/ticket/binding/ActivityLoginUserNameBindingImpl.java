/*
 * Connects the login-by-user-name views to a PhoneLoginViewModel in both directions. The
 * constructor takes the views found by mapBindings and wires one click listener shared by four
 * views. It adds two text watchers that copy typed text into the view model's username and
 * password fields, then calls invalidateAll. A setter call or a change in an observed field marks
 * the binding dirty and requests a rebind. executeBindings then clears the flag, writes the title
 * and register text, re-registers the five observed fields and copies their values into the views.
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
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;

/**
 * Binds R.layout.activity_login_user_name: the title, the user name and the password (written
 * into the view model's fields; the password's input type and visibility toggle from the view
 * model), the login button (submitAccount), the register text (openRegister) and the forgotten
 * password (openForgotPassword). Observed fields use slots 0 to 4; any change rebinds all.
 */
public class ActivityLoginUserNameBindingImpl extends ActivityLoginUserNameBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array; index 0 is the root, so the ids
        // take 1 to 7 and mapBindings is asked for 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 1);
        sViewsWithIds.put(R.id.et_login_username, 2);
        sViewsWithIds.put(R.id.et_login_password, 3);
        sViewsWithIds.put(R.id.tv_login_password_visibility, 4);
        sViewsWithIds.put(R.id.btn_login_submit, 5);
        sViewsWithIds.put(R.id.tv_login_register, 6);
        sViewsWithIds.put(R.id.tv_login_forget_password, 7);
    }

    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final EditText etLoginUsername;
    @NonNull
    public final EditText etLoginPassword;
    @NonNull
    public final TextView tvLoginPasswordVisibility;
    @NonNull
    public final Button btnLoginSubmit;
    @NonNull
    public final TextView tvLoginRegister;
    @NonNull
    public final TextView tvLoginForgetPassword;
    /**
     * Non-zero means a rebind is due. executeBindings only ever clears it and never tests single
     * bits. Starting at -1 keeps the binding dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginUserNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the views at the indexes given
        // by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLoginUserNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching the registrations 0 to 4 in executeBindings.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.tvLoginTitle = (TextView) bindings[1];
        this.etLoginUsername = (EditText) bindings[2];
        this.etLoginPassword = (EditText) bindings[3];
        this.tvLoginPasswordVisibility = (TextView) bindings[4];
        this.btnLoginSubmit = (Button) bindings[5];
        this.tvLoginRegister = (TextView) bindings[6];
        this.tvLoginForgetPassword = (TextView) bindings[7];
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model is read at tap time, so one set after construction is used; with
                // none set, the tap is ignored.
                PhoneLoginViewModel vm = mViewModel;
                if (vm == null) {
                    return;
                }
                // The views are told apart by reference, so a view this listener is attached to
                // but not matched here gets no action.
                if (v == tvLoginPasswordVisibility) {
                    vm.togglePasswordVisibility();
                } else if (v == btnLoginSubmit) {
                    vm.submitAccount();
                } else if (v == tvLoginRegister) {
                    vm.openRegister();
                } else if (v == tvLoginForgetPassword) {
                    vm.openForgotPassword();
                }
            }
        };
        this.tvLoginPasswordVisibility.setOnClickListener(clicks);
        this.btnLoginSubmit.setOnClickListener(clicks);
        this.tvLoginRegister.setOnClickListener(clicks);
        this.tvLoginForgetPassword.setOnClickListener(clicks);
        // The adapter's watcher calls onChange after each edit, and onChange copies the whole text
        // into username. The three null arguments leave the before, on and after callbacks unset.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginUsername, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mViewModel;
                if (vm != null) {
                    vm.username.set(etLoginUsername.getText().toString());
                }
            }
        });
        // Same as for the user name, writing into the password field; typing before a view model
        // is set is dropped.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPassword, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mViewModel;
                if (vm != null) {
                    vm.password.set(etLoginPassword.getText().toString());
                }
            }
        });
        // Schedules the first bind; the views take the view model's values once one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since only zero and non-zero are read.
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers the bind rather than running it now, so several changes close
        // together are bound in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is the same one the setters and onFieldChange take when they set the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the title is accepted by id. Any other id, including the register text and the view
        // model, returns false, so those values go through their typed setters.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRegisterText(@Nullable String registerText) {
        this.mRegisterText = registerText;
        synchronized (this) {
            // Every setter sets the same bit, so which value changed is not tracked and
            // executeBindings rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel viewModel) {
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
            // Cleared before the views are written, so a change arriving during the writes marks
            // the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // Title and register text are written even when no view model is set.
        this.tvLoginTitle.setText(mTitle);
        this.tvLoginRegister.setText(mRegisterText);
        PhoneLoginViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        // Each slot listens to the field given, replacing its previous target, so registering on
        // every pass moves the listeners onto a newly set view model's fields.
        updateRegistration(0, vm.username);
        updateRegistration(1, vm.password);
        updateRegistration(2, vm.passwordInputType);
        updateRegistration(3, vm.passwordVisibilityIcon);
        updateRegistration(4, vm.submitEnabled);
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the watcher's write-back into username does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginUsername, vm.username.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPassword, vm.password.get());
        // Compared first so an unchanged input type is not set again on every rebind.
        if (this.etLoginPassword.getInputType() != vm.passwordInputType.get()) {
            this.etLoginPassword.setInputType(vm.passwordInputType.get());
        }
        this.tvLoginPasswordVisibility.setText(vm.passwordVisibilityIcon.get());
        // The login button's enabled state follows submitEnabled alone.
        this.btnLoginSubmit.setEnabled(vm.submitEnabled.get());
    }
}
