/*
 * Connects the member-card bind views to a MemberCardApplyViewModel. The constructor takes eleven
 * views from mapBindings and attaches Input watchers to six edit texts. It also adds click
 * listeners for the city, cinema and country zone pickers, the send-code view (sendBindSms) and
 * the bind button (queryMemberCard). setViewModel and changes in any of fifteen observed fields
 * set dirty bits and request a rebind; executeBindings re-registers those fields and writes every
 * view. loginByVerifyCode swaps the password for the phone and code views, while needName,
 * needIdCard and needMobile add the holder's name, ID card and phone.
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
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardApplyViewModel;

/**
 * Binds R.layout.activity_member_card_bind: the city and cinema pickers, the card number, its password
 * (or, where the cinema logs cards in by code, the phone and its verification code) and the bind
 * button.
 */
public class ActivityMemberCardBindBindingImpl extends ActivityMemberCardBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root, so the view ids take 1 to 11 and mapBindings is asked for 12 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_city, 1);
        sViewsWithIds.put(R.id.tv_cinema, 2);
        sViewsWithIds.put(R.id.et_card_number, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.et_member_name, 5);
        sViewsWithIds.put(R.id.et_id_card_no, 6);
        sViewsWithIds.put(R.id.tv_country_zone, 7);
        sViewsWithIds.put(R.id.et_phone_number, 8);
        sViewsWithIds.put(R.id.et_verification_code, 9);
        sViewsWithIds.put(R.id.tv_send_code, 10);
        sViewsWithIds.put(R.id.btn_bind, 11);
    }

    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCinema;
    @NonNull
    public final EditText etCardNumber;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etMemberName;
    @NonNull
    public final EditText etIdCardNo;
    @NonNull
    public final TextView tvCountryZone;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final EditText etVerificationCode;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final Button btnBind;

    /**
     * Non-zero means a rebind is due; executeBindings only clears it and never tests single bits.
     * -1 keeps the binding dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen observable slots for registrations 0 to 14, more than the eleven views, since
        // several slots hold flags.
        super(bindingComponent, root, 15);
        ((View) bindings[0]).setTag(null);
        this.tvCity = (TextView) bindings[1];
        this.tvCinema = (TextView) bindings[2];
        this.etCardNumber = (EditText) bindings[3];
        this.etPassword = (EditText) bindings[4];
        this.etMemberName = (EditText) bindings[5];
        this.etIdCardNo = (EditText) bindings[6];
        this.tvCountryZone = (TextView) bindings[7];
        this.etPhoneNumber = (EditText) bindings[8];
        this.etVerificationCode = (EditText) bindings[9];
        this.tvSendCode = (TextView) bindings[10];
        this.btnBind = (Button) bindings[11];
        setRootTag(root);
        // Each click listener reads the view model at tap time and does nothing when none is set.
        this.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.openCityPicker();
                }
            }
        });
        this.tvCinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.openCinemaPicker();
                }
            }
        });
        // The Input index selects the target in inputField: 0 card number, 1 password, 2 holder's
        // name, 3 ID card number, 4 phone, 5 verification code.
        this.etCardNumber.addTextChangedListener(new Input(0));
        this.etPassword.addTextChangedListener(new Input(1));
        this.etMemberName.addTextChangedListener(new Input(2));
        this.etIdCardNo.addTextChangedListener(new Input(3));
        this.tvCountryZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.openCountryZonePicker();
                }
            }
        });
        this.etPhoneNumber.addTextChangedListener(new Input(4));
        this.etVerificationCode.addTextChangedListener(new Input(5));
        this.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.sendBindSms();
                }
            }
        });
        this.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    // The bind button calls queryMemberCard; whether it can be tapped follows
                    // canBindCard in executeBindings.
                    vm.queryMemberCard();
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
            // outside 0 to 5, is dropped.
            ObservableField<String> target = inputField(field);
            if (target != null) {
                target.set(s.toString());
            }
        }
    }

    /**
     * Returns the field for an Input index, or null when no view model is set or the index is
     * outside 0 to 5.
     */
    private ObservableField<String> inputField(int field) {
        MemberCardApplyViewModel vm = mViewModel;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 0:
                return vm.cardNumber;
            case 1:
                return vm.password;
            case 2:
                return vm.memberName;
            case 3:
                return vm.idCardNo;
            case 4:
                return vm.phoneNumber;
            case 5:
                return vm.verificationCode;
            default:
                return null;
        }
    }

    /** Sets the text unless the edit text already shows it (so typing does not loop back). */
    private static void showInput(TextView view, String text) {
        // A null value counts as empty, so a null field against an empty edit text sets nothing; a
        // code "1234" while the view shows "123" sets the text.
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
    public void setViewModel(@Nullable MemberCardApplyViewModel viewModel) {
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
        MemberCardApplyViewModel vm = mViewModel;
        // With no view model, the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // Each slot listens to the field given, replacing its previous target, so a newly set view
        // model's fields take over the listeners.
        updateRegistration(0, vm.cityName);
        updateRegistration(1, vm.cinemaName);
        updateRegistration(2, vm.cardNumber);
        updateRegistration(3, vm.password);
        updateRegistration(4, vm.phoneNumber);
        updateRegistration(5, vm.verificationCode);
        updateRegistration(6, vm.sendCodeText);
        updateRegistration(7, vm.loginByVerifyCode);
        updateRegistration(8, vm.canBindCard);
        updateRegistration(9, vm.needName);
        updateRegistration(10, vm.needIdCard);
        updateRegistration(11, vm.needMobile);
        updateRegistration(12, vm.memberName);
        updateRegistration(13, vm.idCardNo);
        updateRegistration(14, vm.countryZone);
        this.btnBind.setEnabled(vm.canBindCard.get());
        this.tvCity.setText(vm.cityName.get());
        this.tvCinema.setText(vm.cinemaName.get());
        showInput(this.etCardNumber, vm.cardNumber.get());
        showInput(this.etPassword, vm.password.get());
        // Password and code are exclusive: loginByVerifyCode false shows etPassword and hides the
        // code field and send view; true does the reverse.
        this.etPassword.setVisibility(!vm.loginByVerifyCode.get() ? View.VISIBLE : View.GONE);
        showInput(this.etMemberName, vm.memberName.get());
        // The name and ID card fields each follow their own flag, independent of
        // loginByVerifyCode.
        this.etMemberName.setVisibility(vm.needName.get() ? View.VISIBLE : View.GONE);
        showInput(this.etIdCardNo, vm.idCardNo.get());
        this.etIdCardNo.setVisibility(vm.needIdCard.get() ? View.VISIBLE : View.GONE);
        this.tvCountryZone.setText(vm.countryZone.get());
        // The phone row shows when either flag is true. With loginByVerifyCode false and
        // needMobile true it is shown for the holder's details; with both false it is GONE.
        this.tvCountryZone.setVisibility(vm.loginByVerifyCode.get() || vm.needMobile.get() ? View.VISIBLE : View.GONE);
        showInput(this.etPhoneNumber, vm.phoneNumber.get());
        this.etPhoneNumber.setVisibility(vm.loginByVerifyCode.get() || vm.needMobile.get() ? View.VISIBLE : View.GONE);
        showInput(this.etVerificationCode, vm.verificationCode.get());
        this.etVerificationCode.setVisibility(vm.loginByVerifyCode.get() ? View.VISIBLE : View.GONE);
        // The send view's label comes from sendCodeText, and the view shows only when
        // loginByVerifyCode is true.
        this.tvSendCode.setText(vm.sendCodeText.get());
        this.tvSendCode.setVisibility(vm.loginByVerifyCode.get() ? View.VISIBLE : View.GONE);
    }
}
