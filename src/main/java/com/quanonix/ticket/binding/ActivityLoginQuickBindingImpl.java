/*
 * Ties the quick login screen to a PhoneLoginViewModel and a title string. The constructor wires
 * one click listener for the send-code and login views and two inverse text watchers that copy the
 * phone and code into the view model. executeBindings sets the title, reregisters five observed
 * fields and pushes their values back into the views. setTitle, setViewModel and every field
 * change set one dirty bit, so any of them schedules a full rebind.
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
 * Binds R.layout.activity_login_quick: the title, the phone and the SMS code (written into the
 * view model's fields), the send-code button with its countdown text (sendVerifyCode) and the
 * login button (submitLogin). Observed fields use slots 0 to 4; any change rebinds all.
 */
public class ActivityLoginQuickBindingImpl extends ActivityLoginQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 1);
        sViewsWithIds.put(R.id.et_login_phone, 2);
        sViewsWithIds.put(R.id.et_login_code, 3);
        sViewsWithIds.put(R.id.tv_login_send_code, 4);
        sViewsWithIds.put(R.id.btn_login_submit, 5);
    }

    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final EditText etLoginPhone;
    @NonNull
    public final EditText etLoginCode;
    @NonNull
    public final TextView tvLoginSendCode;
    @NonNull
    public final Button btnLoginSubmit;
    private long mDirtyFlags = -1L;

    public ActivityLoginQuickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six entries: the root at index 0 and the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLoginQuickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, for the fields registered as 0 to 4.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.tvLoginTitle = (TextView) bindings[1];
        this.etLoginPhone = (EditText) bindings[2];
        this.etLoginCode = (EditText) bindings[3];
        this.tvLoginSendCode = (TextView) bindings[4];
        this.btnLoginSubmit = (Button) bindings[5];
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneLoginViewModel vm = mViewModel;
                if (vm == null) {
                    return;
                }
                // Views are matched by identity, so only the send-code and login views have an
                // action.
                if (v == tvLoginSendCode) {
                    vm.sendVerifyCode();
                } else if (v == btnLoginSubmit) {
                    vm.submitLogin();
                }
            }
        };
        this.tvLoginSendCode.setOnClickListener(clicks);
        this.btnLoginSubmit.setOnClickListener(clicks);
        // Only the after-change listener is passed, so each edit writes the whole text into
        // phoneNumber; with no view model it is dropped.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPhone, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mViewModel;
                if (vm != null) {
                    vm.phoneNumber.set(etLoginPhone.getText().toString());
                }
            }
        });
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginCode, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                PhoneLoginViewModel vm = mViewModel;
                if (vm != null) {
                    vm.verificationCode.set(etLoginCode.getText().toString());
                }
            }
        });
        // Marks everything dirty and schedules the first bind, which shows the title even before a
        // view model is set.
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
        // The title id maps to setTitle and the vm id to setViewModel; any other id returns false.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The title is a plain string and is not observed, so a new title reaches the screen only
        // through this call.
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

    /**
     * Every slot sets the same bit, so a change in any of the five fields rebinds the whole
     * screen.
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
            // Cleared before reading, so a change arriving during the pass schedules another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // Set before the view model check, so the title shows even when no view model is set.
        this.tvLoginTitle.setText(mTitle);
        PhoneLoginViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        // Re-registering on each pass moves observation to the current view model's fields after
        // setViewModel swaps it.
        updateRegistration(0, vm.phoneNumber);
        updateRegistration(1, vm.verificationCode);
        updateRegistration(2, vm.sendCodeText);
        updateRegistration(3, vm.canSendCode);
        updateRegistration(4, vm.submitEnabled);
            // TextViewBindingAdapter.setText skips a box whose text already matches, so a rebind
            // caused by typing leaves the cursor and watcher alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPhone, vm.phoneNumber.get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginCode, vm.verificationCode.get());
        this.tvLoginSendCode.setText(vm.sendCodeText.get());
        // A disabled view gets no taps, so canSendCode and submitEnabled decide when the shared
        // click listener can run sendVerifyCode or submitLogin.
        this.tvLoginSendCode.setEnabled(vm.canSendCode.get());
        this.btnLoginSubmit.setEnabled(vm.submitEnabled.get());
    }
}
