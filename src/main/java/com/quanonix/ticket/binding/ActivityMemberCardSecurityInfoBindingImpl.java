/*
 * Keeps the security info screen and its SecurityVerificationViewModel in step in both directions.
 * executeBindings copies the title, the tip and the three input fields into the views. It also
 * registers the four observable fields, so a change to any of them reaches onFieldChange and
 * schedules another bind. Each edit text has an Input watcher that writes typed text back into its
 * field, and showInput leaves an edit text alone when it already shows that text. The ensure
 * button calls ensure on whichever view model is set at the moment of the click.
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
import com.quanonix.ticket.app.presenter.viewhelper.SecurityVerificationViewModel;

/**
 * Binds R.layout.activity_member_card_security_info: the tip with the account's last digits, the
 * holder's name, id card and phone, and the ensure button.
 */
public class ActivityMemberCardSecurityInfoBindingImpl extends ActivityMemberCardSecurityInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array that mapBindings fills; index 0 is the
     * root, so the six views take 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.et_id_card, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.btn_ensure, 6);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etIdCard;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final Button btnEnsure;

    /**
     * Starts with every bit set, so the binding counts as pending before its first bind. 0x1 marks
     * invalidateAll, 0x2 a new view model and 0x4 an observed field change; executeBindings reads
     * none of the bits and only clears them.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardSecurityInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardSecurityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each updateRegistration call in executeBindings (slots 0
        // to 3).
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTip = (TextView) bindings[2];
        this.etName = (EditText) bindings[3];
        this.etIdCard = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[5];
        this.btnEnsure = (Button) bindings[6];
        setRootTag(root);
        // The watcher numbers 0, 1 and 2 choose nameText, idCardText and phoneText in inputField.
        // They are not the registration slots, where these fields sit at 1, 2 and 3.
        this.etName.addTextChangedListener(new Input(0));
        this.etIdCard.addTextChangedListener(new Input(1));
        this.etPhone.addTextChangedListener(new Input(2));
        this.btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read at click time, so a model set after construction is used; with
                // none set, the click does nothing.
                SecurityVerificationViewModel vm = mViewModel;
                if (vm != null) {
                    vm.ensure();
                }
            }
        });
        // Marks the binding dirty and requests a bind; that bind returns early until a view model
        // is set.
        invalidateAll();
    }

    /** Writes what is typed into an edit text back into its view model field. */
    private final class Input implements TextWatcher {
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
            // With no view model the typed text is dropped. Setting the field notifies its
            // registration, so a rebind follows, and showInput then finds the same text already in
            // the edit text and skips setText.
            ObservableField<String> target = inputField(field);
            if (target != null) {
                target.set(s.toString());
            }
        }
    }

    /**
     * Resolves a watcher number against the current view model: 0 gives the name, 1 the id card
     * and 2 the phone. Any other number, or no view model, gives null.
     */
    private ObservableField<String> inputField(int field) {
        SecurityVerificationViewModel vm = mViewModel;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 0:
                return vm.nameText;
            case 1:
                return vm.idCardText;
            case 2:
                return vm.phoneText;
            default:
                return null;
        }
    }

    /** Sets the text unless the edit text already shows it (so typing does not loop back). */
    private static void showInput(TextView view, String text) {
        // A null field counts as empty text, so a null field beside an empty edit text causes no
        // setText. A field of "abc" beside an edit text showing "abc" is also left as it is.
        if (!TextUtils.equals(text == null ? "" : text, view.getText().toString())) {
            view.setText(text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding a bit, which drops any bits set earlier.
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
        // No variable id is accepted here; the view model arrives only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable SecurityVerificationViewModel viewModel) {
        // The field is stored before the rebind is requested, so the coming bind reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Returning true tells the base class that the change needs a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means that a field changing while the views are being set marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        SecurityVerificationViewModel vm = mViewModel;
        // Without a view model the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // Registration slots 0 to 3 follow the tip, name, id card and phone fields. The title is
        // not observed, so a title change shows only on the next bind.
        updateRegistration(0, vm.tipText);
        updateRegistration(1, vm.nameText);
        updateRegistration(2, vm.idCardText);
        updateRegistration(3, vm.phoneText);
        // A missing titleBar clears the title.
        this.tvTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        this.tvTip.setText(vm.tipText.get());
        showInput(this.etName, vm.nameText.get());
        showInput(this.etIdCard, vm.idCardText.get());
        showInput(this.etPhone, vm.phoneText.get());
    }
}
