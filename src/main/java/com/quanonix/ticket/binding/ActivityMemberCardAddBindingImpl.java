/*
 * Connects the add-member-card views to a MemberCardBindViewModel. The constructor takes nine
 * views from mapBindings. It adds an Input watcher to each of four edit texts to write their text
 * into the matching view model field, and click listeners that call the view model from three
 * views. setViewModel and changes in any of nine observed fields set dirty bits and request a
 * rebind. executeBindings re-registers those fields and copies their values into the views, with
 * showInput skipping edit texts that already show the value. The usePassword flag shows or hides
 * the password, mode toggle, code field and send button together.
 */
package com.quanonix.ticket.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardBindViewModel;

/**
 * Binds R.layout.activity_member_card_add: the card number and the phone (or, once usePassword, the
 * password), the verification code with its send button, and the bind button.
 */
public class ActivityMemberCardAddBindingImpl extends ActivityMemberCardAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root, so the view ids take 1 to 9 and mapBindings is asked for 10 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.et_card_number, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.tv_country_zone, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.tv_toggle_bind_mode, 6);
        sViewsWithIds.put(R.id.et_verify_code, 7);
        sViewsWithIds.put(R.id.tv_send_code, 8);
        sViewsWithIds.put(R.id.btn_bind, 9);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText etCardNumber;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final TextView tvCountryZone;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TextView tvToggleBindMode;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final Button btnBind;

    /**
     * Non-zero means a rebind is due; the bits set by different callers are never told apart, and
     * executeBindings only clears them. -1 keeps the binding dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, one for each registration 0 to 8 in executeBindings.
        super(bindingComponent, root, 9);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.etCardNumber = (EditText) bindings[2];
        this.etPassword = (EditText) bindings[3];
        this.tvCountryZone = (TextView) bindings[4];
        this.etPhone = (EditText) bindings[5];
        this.tvToggleBindMode = (TextView) bindings[6];
        this.etVerifyCode = (EditText) bindings[7];
        this.tvSendCode = (TextView) bindings[8];
        this.btnBind = (Button) bindings[9];
        setRootTag(root);
        // The Input index selects the target in inputField: 0 card number, 1 password, 2 phone, 3
        // verification code.
        this.etCardNumber.addTextChangedListener(new Input(0));
        this.etPassword.addTextChangedListener(new Input(1));
        this.etPhone.addTextChangedListener(new Input(2));
        this.tvToggleBindMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the view model set at that moment is used; with none set,
                // nothing happens.
                MemberCardBindViewModel vm = mViewModel;
                if (vm != null) {
                    vm.toggleBindMode();
                }
            }
        });
        this.etVerifyCode.addTextChangedListener(new Input(3));
        this.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardBindViewModel vm = mViewModel;
                if (vm != null) {
                    vm.sendVerifyCode();
                }
            }
        });
        this.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardBindViewModel vm = mViewModel;
                if (vm != null) {
                    vm.bindMemberCard();
                }
            }
        });
        invalidateAll();
    }

    /** Writes what is typed into an edit text back into its view model field. */
    private final class Input implements TextWatcher {
        /**
         * Index handed to inputField to pick the view model field this watcher writes.
         */
        private final int field;

        Input(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Looked up on every edit, so text typed before a view model is set, or under an index
            // outside 0 to 3, is dropped.
            ObservableField<String> target = inputField(field);
            if (target != null) {
                // Setting the field notifies the binding, which rebinds; showInput then finds the
                // text unchanged and leaves the edit text alone.
                target.set(s.toString());
            }
        }
    }

    /**
     * Returns the field for an Input index, or null when no view model is set or the index is
     * outside 0 to 3.
     */
    private ObservableField<String> inputField(int field) {
        MemberCardBindViewModel vm = mViewModel;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 0:
                return vm.cardNumber;
            case 1:
                return vm.password;
            case 2:
                return vm.phone;
            case 3:
                return vm.verifyCode;
            default:
                return null;
        }
    }

    /** Sets the text unless the edit text already shows it (so typing does not loop back). */
    private static void showInput(TextView view, String text) {
        // A null value counts as empty, so a null field against an empty edit text sets nothing.
        // For example, field "12" while the view shows "12" is skipped, but "123" against "12"
        // sets the text.
        if (!TextUtils.equals(text == null ? "" : text, view.getText().toString())) {
            view.setText(text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since only zero and non-zero are read.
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
        // No variable is accepted by id; the view model is only taken through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCardBindViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The bit differs from the others, but it is read only as part of a non-zero whole.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Returning true tells ViewDataBinding the binding is dirty, so it requests a rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are written, so a change made during the writes marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        MemberCardBindViewModel vm = mViewModel;
        // With no view model, the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // Each slot listens to the field given, replacing its previous target, so a newly set view
        // model's fields take over the listeners.
        updateRegistration(0, vm.cardNumber);
        updateRegistration(1, vm.password);
        updateRegistration(2, vm.phone);
        updateRegistration(3, vm.verifyCode);
        updateRegistration(4, vm.verifyCodeButtonText);
        updateRegistration(5, vm.codeButtonEnabled);
        updateRegistration(6, vm.usePassword);
        updateRegistration(7, vm.countryZone);
        updateRegistration(8, vm.inputType);
        this.tvSendCode.setEnabled(vm.codeButtonEnabled.get());
        // Compared first so an unchanged input type is not set again on every rebind.
        if (this.etPassword.getInputType() != vm.inputType.get()) {
            this.etPassword.setInputType(vm.inputType.get());
        }
        // titleBar is read directly, not observed; when it is null the title text is cleared.
        this.tvTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        showInput(this.etCardNumber, vm.cardNumber.get());
        showInput(this.etPassword, vm.password.get());
        // usePassword true shows the password, mode toggle, code field and send button; false
        // hides all four with GONE, so they take no space.
        this.etPassword.setVisibility(vm.usePassword.get() ? View.VISIBLE : View.GONE);
        this.tvCountryZone.setText(vm.countryZone.get());
        showInput(this.etPhone, vm.phone.get());
        this.tvToggleBindMode.setVisibility(vm.usePassword.get() ? View.VISIBLE : View.GONE);
        showInput(this.etVerifyCode, vm.verifyCode.get());
        this.etVerifyCode.setVisibility(vm.usePassword.get() ? View.VISIBLE : View.GONE);
        this.tvSendCode.setText(vm.verifyCodeButtonText.get());
        this.tvSendCode.setVisibility(vm.usePassword.get() ? View.VISIBLE : View.GONE);
    }
}
