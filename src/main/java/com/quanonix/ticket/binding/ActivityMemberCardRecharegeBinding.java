/*
 * Fills the member card recharge screen from a MemberCardRechargeViewModel and feeds taps and
 * typed amounts back to it. The constructor maps 16 slots (the root plus 15 views), wires eight
 * click listeners and an Input watcher on the amount edit text, then invalidates. Typing writes
 * into vm.amountInput. The setters and any change among the eleven registered observables mark
 * mDirtyFlags and request a rebind. executeBindings then rewrites each view from the view model:
 * selection marks from currentStep, the card and amount labels, the edit text only when its text
 * differs, and the list adapter only when the adapter or the item layout changed.
 */
package com.quanonix.ticket.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel;

/**
 * Binds R.layout.activity_member_card_recharege: the card, the five preset amounts and the own amount,
 * the gift of the chosen amount, the pay tools (the item layout) and the pay button.
 */
public class ActivityMemberCardRecharegeBinding extends ActivityMemberCardRechargeBinding {

    /**
     * With no included layouts, mapBindings only resolves views by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the 15 ids take slots 1 to 15 and mapBindings is asked for 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_card_name, 2);
        sViewsWithIds.put(R.id.tv_card_number, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.tv_amount_title, 5);
        sViewsWithIds.put(R.id.tv_amount_0, 6);
        sViewsWithIds.put(R.id.tv_amount_1, 7);
        sViewsWithIds.put(R.id.tv_amount_2, 8);
        sViewsWithIds.put(R.id.tv_amount_3, 9);
        sViewsWithIds.put(R.id.tv_amount_4, 10);
        sViewsWithIds.put(R.id.tv_amount_custom, 11);
        sViewsWithIds.put(R.id.et_amount_input, 12);
        sViewsWithIds.put(R.id.tv_gift_description, 13);
        sViewsWithIds.put(R.id.list_pay_tool, 14);
        sViewsWithIds.put(R.id.btn_confirm, 15);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvAmountTitle;
    @NonNull
    public final TextView tvAmount0;
    @NonNull
    public final TextView tvAmount1;
    @NonNull
    public final TextView tvAmount2;
    @NonNull
    public final TextView tvAmount3;
    @NonNull
    public final TextView tvAmount4;
    @NonNull
    public final TextView tvAmountCustom;
    @NonNull
    public final EditText etAmountInput;
    @NonNull
    public final TextView tvGiftDescription;
    @NonNull
    public final ListView listPayTool;
    @NonNull
    public final Button btnConfirm;
    /**
     * The adapter last applied to listPayTool, so rebinds with the same adapter and layout leave
     * the list alone.
     */
    @Nullable
    private AdapterModule mListPayToolShown;
    private int mListPayToolLayout;

    /**
     * All bits are set at first, so the binding reports pending work before its first bind. 0x1
     * marks an invalidate, 0x2 a setter and 0x4 an observed field.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardRecharegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardRecharegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local fields, one for each of the registrations 0 to 10 in executeBindings.
        super(bindingComponent, root, 11);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvCardName = (TextView) bindings[2];
        this.tvCardNumber = (TextView) bindings[3];
        this.tvBalance = (TextView) bindings[4];
        this.tvAmountTitle = (TextView) bindings[5];
        this.tvAmount0 = (TextView) bindings[6];
        this.tvAmount1 = (TextView) bindings[7];
        this.tvAmount2 = (TextView) bindings[8];
        this.tvAmount3 = (TextView) bindings[9];
        this.tvAmount4 = (TextView) bindings[10];
        this.tvAmountCustom = (TextView) bindings[11];
        this.etAmountInput = (EditText) bindings[12];
        this.tvGiftDescription = (TextView) bindings[13];
        this.listPayTool = (ListView) bindings[14];
        this.btnConfirm = (Button) bindings[15];
        setRootTag(root);
        // Presets 0 to 4 each pass their own index, and executeBindings marks as selected the view
        // whose index equals currentStep. Each listener reads mViewModel at click time and ignores
        // clicks while it is null.
        this.tvAmount0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.selectAmount(0);
                }
            }
        });
        this.tvAmount1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.selectAmount(1);
                }
            }
        });
        this.tvAmount2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.selectAmount(2);
                }
            }
        });
        this.tvAmount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.selectAmount(3);
                }
            }
        });
        this.tvAmount4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.selectAmount(4);
                }
            }
        });
        // The custom choice corresponds to step 5 in executeBindings, which is also the step that
        // shows etAmountInput.
        this.tvAmountCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.selectCustomAmount();
                }
            }
        });
        // inputField resolves watcher id 0 to vm.amountInput on every change, so the watcher
        // follows a replaced view model.
        this.etAmountInput.addTextChangedListener(new Input(0));
        // Tapping the gift text asks the view model for its activity intro.
        this.tvGiftDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.showActivityIntro();
                }
            }
        });
        this.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRechargeViewModel vm = mViewModel;
                if (vm != null) {
                    vm.submitRecharge();
                }
            }
        });
        invalidateAll();
    }

    /** Writes what is typed into an edit text back into its view model field. */
    private final class Input implements TextWatcher {
        /**
         * Identifies which view model field this watcher writes; inputField maps the id to the
         * field.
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
            // Looked up on each edit rather than stored, so text typed before a view model is set
            // is not written anywhere.
            ObservableField<String> target = inputField(field);
            if (target != null) {
                // Setting the field fires onFieldChange and a rebind. The rebind's showInput then
                // finds the same text and leaves the edit text alone.
                target.set(s.toString());
            }
        }
    }

    /**
     * Returns null when there is no view model or for any id other than 0, and afterTextChanged
     * then writes nothing.
     */
    private ObservableField<String> inputField(int field) {
        MemberCardRechargeViewModel vm = mViewModel;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 0:
                return vm.amountInput;
            default:
                return null;
        }
    }

    /** Sets the text unless the edit text already shows it (so typing does not loop back). */
    private static void showInput(TextView view, String text) {
        // Null text counts as empty. For example, a null amountInput with an empty box leaves the
        // box unchanged, while amountInput "100" with "10" in the box sets "100". Skipping equal
        // text keeps setText from firing the watcher again and from resetting the cursor while the
        // user types.
        if (!TextUtils.equals(text == null ? "" : text, view.getText().toString())) {
            view.setText(text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any other marks, which is harmless because executeBindings ignores which
            // bit is set.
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
        // No variable is accepted by id; callers use the typed setters.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCardRechargeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Uses the same mark as setItemLayout.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in any of the eleven registered observables comes here, and every one leads
            // to a full rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a change while the views are written marks
            // the binding again.
            mDirtyFlags = 0;
        }
        MemberCardRechargeViewModel vm = mViewModel;
        if (vm == null) {
            // Without a view model the views keep what they last showed.
            return;
        }
        // Registering on each pass moves the listeners to the current view model's observables.
        // The slot number is the localFieldId that onFieldChange gets.
        updateRegistration(0, vm.memberCard);
        updateRegistration(1, vm.titleText);
        updateRegistration(2, vm.amountOptions);
        updateRegistration(3, vm.currentStep);
        updateRegistration(4, vm.amountInput);
        updateRegistration(5, vm.rechargeAmountText);
        updateRegistration(6, vm.giftDescription);
        updateRegistration(7, vm.showGiftDescription);
        updateRegistration(8, vm.amountAdapter);
        updateRegistration(9, vm.confirmText);
        updateRegistration(10, vm.rechargeEnabled);
        // currentStep 0 to 4 selects that preset and 5 selects the own amount. For example, step 2
        // selects tvAmount2 only, and any other value selects none.
        this.tvAmount0.setSelected(vm.currentStep.get() == 0);
        this.tvAmount1.setSelected(vm.currentStep.get() == 1);
        this.tvAmount2.setSelected(vm.currentStep.get() == 2);
        this.tvAmount3.setSelected(vm.currentStep.get() == 3);
        this.tvAmount4.setSelected(vm.currentStep.get() == 4);
        this.tvAmountCustom.setSelected(vm.currentStep.get() == 5);
        this.btnConfirm.setEnabled(vm.rechargeEnabled.get());
        // toolbar is read but not registered, so a changed title shows only on the next rebind
        // caused by something else.
        this.tvTitle.setText(vm.toolbar == null ? null : vm.toolbar.getTitle());
        // A null card blanks the name, number and balance.
        this.tvCardName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardName());
        this.tvCardNumber.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardNumber());
        this.tvBalance.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getShowBalance());
        this.tvAmountTitle.setText(vm.titleText.get());
        // A null option at an index blanks that preset's label.
        this.tvAmount0.setText(vm.amountOptions.get(0) == null ? null : vm.amountOptions.get(0).getLabel());
        this.tvAmount1.setText(vm.amountOptions.get(1) == null ? null : vm.amountOptions.get(1).getLabel());
        this.tvAmount2.setText(vm.amountOptions.get(2) == null ? null : vm.amountOptions.get(2).getLabel());
        this.tvAmount3.setText(vm.amountOptions.get(3) == null ? null : vm.amountOptions.get(3).getLabel());
        this.tvAmount4.setText(vm.amountOptions.get(4) == null ? null : vm.amountOptions.get(4).getLabel());
        // Goes through showInput so that text the user just typed is not set back into the box.
        showInput(this.etAmountInput, vm.amountInput.get());
        // The edit text is shown only on step 5; otherwise it is GONE and takes no space.
        this.etAmountInput.setVisibility(vm.currentStep.get() == 5 ? View.VISIBLE : View.GONE);
        this.tvGiftDescription.setText(vm.giftDescription.get());
        // A null flag counts as false and hides the gift text.
        this.tvGiftDescription.setVisibility(Boolean.TRUE.equals(vm.showGiftDescription.get()) ? View.VISIBLE : View.GONE);
        AdapterModule listPayToolModule = vm.amountAdapter.get();
        // Compared by reference. For example, a new adapter object or a changed item layout id
        // applies both again, while the same adapter and layout leave the list as it is.
        if (listPayToolModule != mListPayToolShown || mItemLayout != mListPayToolLayout) {
            // A new adapter only when the items or the item layout change.
            mListPayToolShown = listPayToolModule;
            mListPayToolLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listPayTool, mItemLayout);
            AdapterBindings.setAdapter(this.listPayTool, listPayToolModule);
        }
        // The pay button's label comes from confirmText; its enabled state was set earlier in this
        // pass from rechargeEnabled.
        this.btnConfirm.setText(vm.confirmText.get());
    }
}
