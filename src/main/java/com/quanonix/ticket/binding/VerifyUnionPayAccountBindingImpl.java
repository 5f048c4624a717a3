/*
 * Concrete binding whose views all read from one UnionPayVerifyViewModel. The constructor maps ten
 * views by id and installs a text watcher that copies typed text into vm.account. It also adds
 * three click handlers that call submit, verify and loadPrivileges. Setters and observed-field
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then clears the flags,
 * registers on the model's twelve observables and pushes their values into texts, the icon and
 * visibilities, doing nothing while the model is null.
 */
package com.quanonix.ticket.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.UnionPayVerifyViewModel;

/**
 * Binds R.layout.verify_union_pay_account: the bank card number to check (formatted by the view
 * model's accountWatcher) with its submit button; after the check, its icon, message and result with
 * the continue or re-verify button and, on a pass, the way back to the privileges; the activity's name
 * and description.
 */
public class VerifyUnionPayAccountBindingImpl extends VerifyUnionPayAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings, and its slot numbers must match the casts in the
     * constructor. For example, R.id.et_account sits in slot 2 and becomes etAccount.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.et_account, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_message, 5);
        sViewsWithIds.put(R.id.tv_validate_result, 6);
        sViewsWithIds.put(R.id.btn_verify, 7);
        sViewsWithIds.put(R.id.tv_load_privileges, 8);
        sViewsWithIds.put(R.id.tv_activity_name, 9);
        sViewsWithIds.put(R.id.tv_activity_description, 10);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvValidateResult;
    @NonNull
    public final Button btnVerify;
    @NonNull
    public final TextView tvLoadPrivileges;
    @NonNull
    public final TextView tvActivityName;
    @NonNull
    public final TextView tvActivityDescription;

    private long mDirtyFlags = -1L;

    public VerifyUnionPayAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots: the root in slot 0 plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VerifyUnionPayAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local fields are reserved because executeBindings registers observers under ids 0
        // to 11, one for each view-model observable.
        super(bindingComponent, root, 12);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.etAccount = (EditText) bindings[2];
        this.btnSubmit = (Button) bindings[3];
        this.ivIcon = (ImageView) bindings[4];
        this.tvMessage = (TextView) bindings[5];
        this.tvValidateResult = (TextView) bindings[6];
        this.btnVerify = (Button) bindings[7];
        this.tvLoadPrivileges = (TextView) bindings[8];
        this.tvActivityName = (TextView) bindings[9];
        this.tvActivityDescription = (TextView) bindings[10];
        setRootTag(root);
        // This watcher, with field 0, copies each edit into vm.account. It is installed once,
        // separately from the model's own accountWatcher that executeBindings adds.
        this.etAccount.addTextChangedListener(new Input(0));
        // Each of the three click handlers reads viewModel at click time. A click while it is null
        // does nothing, and a later setViewModel takes effect without reinstalling the listeners.
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionPayVerifyViewModel vm = viewModel;
                if (vm != null) {
                    vm.submit();
                }
            }
        });
        this.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionPayVerifyViewModel vm = viewModel;
                if (vm != null) {
                    vm.verify();
                }
            }
        });
        this.tvLoadPrivileges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionPayVerifyViewModel vm = viewModel;
                if (vm != null) {
                    vm.loadPrivileges();
                }
            }
        });
        invalidateAll();
    }

    /** Writes what is typed into an edit text back into its view model field. */
    private final class Input implements TextWatcher {
        /**
         * Index given to inputField; only 0 maps to a field (vm.account), and any other value
         * makes the watcher do nothing.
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
            // The target is looked up on each edit, so typing follows whichever view model is
            // current; with none set, the text is dropped.
            ObservableField<String> target = inputField(field);
            if (target != null) {
                target.set(s.toString());
            }
        }
    }

    private ObservableField<String> inputField(int field) {
        UnionPayVerifyViewModel vm = viewModel;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 0:
                return vm.account;
            default:
                return null;
        }
    }

    /** Sets the text unless the edit text already shows it (so typing does not loop back). */
    private static void showInput(TextView view, String text) {
        // A null text is compared as empty, so an unset account against an empty field counts as
        // equal and setText is skipped.
        if (!TextUtils.equals(text == null ? "" : text, view.getText().toString())) {
            view.setText(text);
        }
    }

    /** The view model's own watcher of the typed account (it formats the number). */
    @Nullable
    private TextWatcher mAccountWatcher;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them, then schedules a pass.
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
        boolean variableSet = true;
        // Only the skin id is handled here; every other id returns false and leaves the binding
        // unchanged.
        if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UnionPayVerifyViewModel viewModel) {
        // Stores into the inherited viewModel field, which the click handlers, the watcher and
        // executeBindings read. A rebind is requested even when the same model is set again.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.skin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on any registered observable counts, whatever its ids. Returning true makes
        // ViewDataBinding schedule executeBindings.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change that arrives during this
            // pass sets them again and brings another pass.
            mDirtyFlags = 0;
        }
        UnionPayVerifyViewModel vm = viewModel;
        if (vm == null) {
            // With no view model, the views keep whatever they last showed.
            return;
        }
        // updateRegistration points each local id at the given observable and drops the listener
        // from the one it watched before, if different.
        updateRegistration(0, vm.account);
        updateRegistration(1, vm.message);
        updateRegistration(2, vm.validateResult);
        updateRegistration(3, vm.activityName);
        updateRegistration(4, vm.buttonText);
        updateRegistration(5, vm.icon);
        updateRegistration(6, vm.passVisibility);
        updateRegistration(7, vm.actionVisibility);
        updateRegistration(8, vm.inputVisibility);
        updateRegistration(9, vm.messageVisibility);
        updateRegistration(10, vm.statusVisibility);
        updateRegistration(11, vm.activityDescription);
        // The model's accountWatcher is swapped in only when it is a different object. The old one
        // is removed first so two watchers never run on the field, and an unchanged watcher is not
        // added twice.
        if (vm.accountWatcher != mAccountWatcher) {
            if (mAccountWatcher != null) {
                this.etAccount.removeTextChangedListener(mAccountWatcher);
            }
            mAccountWatcher = vm.accountWatcher;
            this.etAccount.addTextChangedListener(mAccountWatcher);
        }
        // The icon and title are set on every pass. The title comes from getTitle rather than a
        // registered observable, so it refreshes only when some other change triggers a bind.
        this.ivIcon.setImageResource(vm.icon.get());
        this.tvTitle.setText(vm.getTitle());
        // Goes through showInput, so a pass caused by typing, where vm.account already holds the
        // text, does not call setText again.
        showInput(this.etAccount, vm.account.get());
        // Each visibility field is compared with VISIBLE only, so any other value, INVISIBLE
        // included, becomes GONE. The input and the submit button share inputVisibility.
        this.etAccount.setVisibility(vm.inputVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.btnSubmit.setVisibility(vm.inputVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.ivIcon.setVisibility(vm.statusVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.tvMessage.setText(vm.message.get());
        this.tvMessage.setVisibility(vm.messageVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.tvValidateResult.setText(vm.validateResult.get());
        // passVisibility drives both the result text and the verify button, so they show and hide
        // together.
        this.tvValidateResult.setVisibility(vm.passVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.btnVerify.setText(vm.buttonText.get());
        this.btnVerify.setVisibility(vm.passVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.tvLoadPrivileges.setVisibility(vm.actionVisibility.get() == View.VISIBLE ? View.VISIBLE : View.GONE);
        this.tvActivityName.setText(vm.activityName.get());
        this.tvActivityDescription.setText(vm.activityDescription.get());
    }
}
