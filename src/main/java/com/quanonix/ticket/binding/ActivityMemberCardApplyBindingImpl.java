/*
 * Connects the member-card application views to a MemberCardApplyViewModel. The constructor takes
 * sixteen views from mapBindings. It attaches click listeners that call the view model's city,
 * cinema and country zone pickers, loadGrades, the policy page and submitApply, and Input watchers
 * that copy five edit texts into their fields. setViewModel and changes in any of fifteen observed
 * fields set dirty bits and request a rebind. executeBindings re-registers those fields and writes
 * every view, taking the four term texts from prefabricatedDetail and using showInput so an edit
 * text already showing its value is left alone.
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
 * Binds R.layout.activity_member_card_apply: the city, cinema and card kind pickers, the chosen kind's
 * terms (card cost, membership fee, minimum recharge, validity), the holder's details and password,
 * and the apply button.
 */
public class ActivityMemberCardApplyBindingImpl extends ActivityMemberCardApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root, so the view ids take 1 to 16 and mapBindings is asked for 17 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_apply_title, 1);
        sViewsWithIds.put(R.id.tv_city, 2);
        sViewsWithIds.put(R.id.tv_cinema, 3);
        sViewsWithIds.put(R.id.tv_grade, 4);
        sViewsWithIds.put(R.id.tv_card_cost, 5);
        sViewsWithIds.put(R.id.tv_membership_fee, 6);
        sViewsWithIds.put(R.id.tv_min_in_amt, 7);
        sViewsWithIds.put(R.id.tv_valid_date, 8);
        sViewsWithIds.put(R.id.et_member_name, 9);
        sViewsWithIds.put(R.id.et_id_card_no, 10);
        sViewsWithIds.put(R.id.tv_country_zone, 11);
        sViewsWithIds.put(R.id.et_phone_number, 12);
        sViewsWithIds.put(R.id.et_password, 13);
        sViewsWithIds.put(R.id.et_confirm_password, 14);
        sViewsWithIds.put(R.id.tv_policy, 15);
        sViewsWithIds.put(R.id.btn_apply, 16);
    }

    @NonNull
    public final TextView tvApplyTitle;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvCinema;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvCardCost;
    @NonNull
    public final TextView tvMembershipFee;
    @NonNull
    public final TextView tvMinInAmt;
    @NonNull
    public final TextView tvValidDate;
    @NonNull
    public final EditText etMemberName;
    @NonNull
    public final EditText etIdCardNo;
    @NonNull
    public final TextView tvCountryZone;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final TextView tvPolicy;
    @NonNull
    public final Button btnApply;

    /**
     * Non-zero means a rebind is due; executeBindings only clears it and never tests single bits.
     * -1 keeps the binding dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen observable slots, one for each registration 0 to 14 in executeBindings.
        super(bindingComponent, root, 15);
        ((View) bindings[0]).setTag(null);
        this.tvApplyTitle = (TextView) bindings[1];
        this.tvCity = (TextView) bindings[2];
        this.tvCinema = (TextView) bindings[3];
        this.tvGrade = (TextView) bindings[4];
        this.tvCardCost = (TextView) bindings[5];
        this.tvMembershipFee = (TextView) bindings[6];
        this.tvMinInAmt = (TextView) bindings[7];
        this.tvValidDate = (TextView) bindings[8];
        this.etMemberName = (EditText) bindings[9];
        this.etIdCardNo = (EditText) bindings[10];
        this.tvCountryZone = (TextView) bindings[11];
        this.etPhoneNumber = (EditText) bindings[12];
        this.etPassword = (EditText) bindings[13];
        this.etConfirmPassword = (EditText) bindings[14];
        this.tvPolicy = (TextView) bindings[15];
        this.btnApply = (Button) bindings[16];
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
        this.tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.loadGrades();
                }
            }
        });
        // The Input index selects the target in inputField: 0 holder's name, 1 ID card number, 2
        // phone, 3 password, 4 password confirmation.
        this.etMemberName.addTextChangedListener(new Input(0));
        this.etIdCardNo.addTextChangedListener(new Input(1));
        this.tvCountryZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.openCountryZonePicker();
                }
            }
        });
        this.etPhoneNumber.addTextChangedListener(new Input(2));
        this.etPassword.addTextChangedListener(new Input(3));
        this.etConfirmPassword.addTextChangedListener(new Input(4));
        this.tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.openPolicyPage();
                }
            }
        });
        this.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardApplyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.submitApply();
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
            // outside 0 to 4, is dropped.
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
     * outside 0 to 4.
     */
    private ObservableField<String> inputField(int field) {
        MemberCardApplyViewModel vm = mViewModel;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 0:
                return vm.memberName;
            case 1:
                return vm.idCardNo;
            case 2:
                return vm.phoneNumber;
            case 3:
                return vm.password;
            case 4:
                return vm.confirmPassword;
            default:
                return null;
        }
    }

    /** Sets the text unless the edit text already shows it (so typing does not loop back). */
    private static void showInput(TextView view, String text) {
        // A null value counts as empty, so a null field against an empty edit text sets nothing.
        // For example, a name "Li" while the view shows "Li" is skipped, but "Lin" against "Li"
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
        // model's fields take over the listeners; all fifteen slots are filled on every pass.
        updateRegistration(0, vm.cityName);
        updateRegistration(1, vm.cinemaName);
        updateRegistration(2, vm.gradeDesc);
        updateRegistration(3, vm.applyTitle);
        updateRegistration(4, vm.prefabricatedDetail);
        updateRegistration(5, vm.memberName);
        updateRegistration(6, vm.idCardNo);
        updateRegistration(7, vm.phoneNumber);
        updateRegistration(8, vm.password);
        updateRegistration(9, vm.confirmPassword);
        updateRegistration(10, vm.needName);
        updateRegistration(11, vm.needIdCard);
        updateRegistration(12, vm.needMobile);
        updateRegistration(13, vm.canApply);
        updateRegistration(14, vm.countryZone);
        // The apply button's enabled state follows canApply alone.
        this.btnApply.setEnabled(vm.canApply.get());
        this.tvApplyTitle.setText(vm.applyTitle.get());
        this.tvCity.setText(vm.cityName.get());
        this.tvCinema.setText(vm.cinemaName.get());
        this.tvGrade.setText(vm.gradeDesc.get());
        // A null prefabricatedDetail clears the card cost, membership fee, minimum recharge and
        // validity texts together; otherwise each comes from its own getter.
        this.tvCardCost.setText(vm.prefabricatedDetail.get() == null ? null : vm.prefabricatedDetail.get().getCardCostText());
        this.tvMembershipFee.setText(vm.prefabricatedDetail.get() == null ? null : vm.prefabricatedDetail.get().getMembershipFeeText());
        this.tvMinInAmt.setText(vm.prefabricatedDetail.get() == null ? null : vm.prefabricatedDetail.get().getMinInAmtText());
        this.tvValidDate.setText(vm.prefabricatedDetail.get() == null ? null : vm.prefabricatedDetail.get().getValidDate());
        // Edit texts go through showInput so the text being typed is not rewritten by its own
        // echo.
        showInput(this.etMemberName, vm.memberName.get());
        // applying always asks the holder's name and ID card (submitApply checks both)
        this.etMemberName.setVisibility(View.VISIBLE);
        showInput(this.etIdCardNo, vm.idCardNo.get());
        this.etIdCardNo.setVisibility(View.VISIBLE);
        // The country zone is shown as plain text; tapping it opens the picker wired in the
        // constructor.
        this.tvCountryZone.setText(vm.countryZone.get());
        showInput(this.etPhoneNumber, vm.phoneNumber.get());
        showInput(this.etPassword, vm.password.get());
        showInput(this.etConfirmPassword, vm.confirmPassword.get());
    }
}
