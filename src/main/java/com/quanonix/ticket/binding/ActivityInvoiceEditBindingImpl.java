/*
 * Keeps the invoice edit screen and an InvoiceViewModel in step in both directions. The
 * constructor wires taps and text watchers that write into the view model, and executeBindings
 * reads the view model back into selection, visibility, text and hint. One dirty bit stands for
 * every input, so setting the title or the view model, or a change in any of the eight registered
 * fields, schedules a full rebind. The numbers used by writeBack and field(int) are the same slots
 * executeBindings registers, so a typed value lands in the field whose change then rebinds the
 * screen. Text is compared before it is written in either direction, which stops typing from
 * bouncing between the box and the field.
 */
package com.quanonix.ticket.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.InvoiceViewModel;

/**
 * Binds R.layout.activity_invoice_edit to an InvoiceViewModel (variable vm): the page's title, the
 * four ways to handle the invoice with the tips of the chosen one, the love code, uniform number
 * and title fields, the carrier (mobile bar code or certificate) with its code field and hint, and
 * the submit button. The fields write what is typed back into the view model's fields. Observed
 * fields 0 to 7: handle method, love code, uniform number, title, account type, code, code hint,
 * tips.
 */
public class ActivityInvoiceEditBindingImpl extends ActivityInvoiceEditBinding {

    /**
     * No included layouts, so every bound view is found through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the array mapBindings returns; index 0 is the root, so
        // the 14 views take 1 to 14 and the array size passed to mapBindings is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_invoice_title, 1);
        sViewsWithIds.put(R.id.btn_invoice_none, 2);
        sViewsWithIds.put(R.id.btn_invoice_gift, 3);
        sViewsWithIds.put(R.id.btn_invoice_personal, 4);
        sViewsWithIds.put(R.id.btn_invoice_company, 5);
        sViewsWithIds.put(R.id.tv_invoice_tips, 6);
        sViewsWithIds.put(R.id.et_invoice_love_code, 7);
        sViewsWithIds.put(R.id.et_invoice_uniform_number, 8);
        sViewsWithIds.put(R.id.et_invoice_title, 9);
        sViewsWithIds.put(R.id.layout_invoice_account, 10);
        sViewsWithIds.put(R.id.btn_invoice_mobile, 11);
        sViewsWithIds.put(R.id.btn_invoice_moica, 12);
        sViewsWithIds.put(R.id.et_invoice_code, 13);
        sViewsWithIds.put(R.id.btn_invoice_submit, 14);
    }

    @NonNull
    public final TextView tvInvoiceTitle;
    @NonNull
    public final Button btnInvoiceNone;
    @NonNull
    public final Button btnInvoiceGift;
    @NonNull
    public final Button btnInvoicePersonal;
    @NonNull
    public final Button btnInvoiceCompany;
    @NonNull
    public final TextView tvInvoiceTips;
    @NonNull
    public final EditText etInvoiceLoveCode;
    @NonNull
    public final EditText etInvoiceUniformNumber;
    @NonNull
    public final EditText etInvoiceTitle;
    @NonNull
    public final LinearLayout layoutInvoiceAccount;
    @NonNull
    public final Button btnInvoiceMobile;
    @NonNull
    public final Button btnInvoiceMoica;
    @NonNull
    public final EditText etInvoiceCode;
    @NonNull
    public final Button btnInvoiceSubmit;

    /**
     * Bit 0x1 is the only flag used and means rebind everything; starting at -1, with all bits
     * set, makes hasPendingBindings true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityInvoiceEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityInvoiceEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, one for each view model field that executeBindings registers as
        // 0 to 7.
        super(bindingComponent, root, 8);
        ((View) bindings[0]).setTag(null);
        this.tvInvoiceTitle = (TextView) bindings[1];
        this.btnInvoiceNone = (Button) bindings[2];
        this.btnInvoiceGift = (Button) bindings[3];
        this.btnInvoicePersonal = (Button) bindings[4];
        this.btnInvoiceCompany = (Button) bindings[5];
        this.tvInvoiceTips = (TextView) bindings[6];
        this.etInvoiceLoveCode = (EditText) bindings[7];
        this.etInvoiceUniformNumber = (EditText) bindings[8];
        this.etInvoiceTitle = (EditText) bindings[9];
        this.layoutInvoiceAccount = (LinearLayout) bindings[10];
        this.btnInvoiceMobile = (Button) bindings[11];
        this.btnInvoiceMoica = (Button) bindings[12];
        this.etInvoiceCode = (EditText) bindings[13];
        this.btnInvoiceSubmit = (Button) bindings[14];
        setRootTag(root);
        // executeBindings selects the none button whenever the method is empty or null, so the
        // empty method this button sets reads back as none.
        handleMethodOnClick(this.btnInvoiceNone, "");
        handleMethodOnClick(this.btnInvoiceGift, "GIFT_INVOICE");
        handleMethodOnClick(this.btnInvoicePersonal, "PERSONAL_INVOICE");
        handleMethodOnClick(this.btnInvoiceCompany, "COMPANY_INVOICE");
        // Each listener reads mVm when tapped, so a tap before a view model is set does nothing,
        // and a later setVm is picked up without rewiring.
        this.btnInvoiceMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.setAccountType("MOBILE");
                }
            }
        });
        this.btnInvoiceMoica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.setAccountType("MOICA");
                }
            }
        });
        this.btnInvoiceSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.submitInvoice();
                }
            }
        });
        // The numbers match the registration slots in executeBindings: 1 love code, 2 uniform
        // number, 3 title, 5 code; slot 4, the account type, is set by the carrier buttons
        // instead.
        writeBack(this.etInvoiceLoveCode, 1);
        writeBack(this.etInvoiceUniformNumber, 2);
        writeBack(this.etInvoiceTitle, 3);
        writeBack(this.etInvoiceCode, 5);
        // Marks everything dirty and schedules the first bind, which applies the title even if no
        // view model is set yet.
        invalidateAll();
    }

    /**
     * The method string is captured per button, so one helper serves all four.
     */
    private void handleMethodOnClick(Button button, final String method) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.setHandleMethod(method);
                }
            }
        });
    }

    /** What is typed goes into the view model's field of that number (see field(int)). */
    private void writeBack(final EditText editText, final int field) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field(field);
                // Comparing first means a value that already matches is not set again; with no
                // view model, or a number without a text field, the typed text goes nowhere.
                if (target != null && !TextUtils.equals(target.get(), s)) {
                    target.set(s.toString());
                }
            }
        });
    }

    /**
     * Resolves a field number against the current view model: field(5) gives codeInput, while
     * field(4), any other number without a text field, or a missing view model gives null.
     */
    @Nullable
    private ObservableField<String> field(int field) {
        InvoiceViewModel vm = mVm;
        if (vm == null) {
            return null;
        }
        switch (field) {
            case 1:
                return vm.loveCode;
            case 2:
                return vm.uniformNumber;
            case 3:
                return vm.title;
            case 5:
                return vm.codeInput;
            default:
                return null;
        }
    }

    /**
     * A null field counts as empty text, so an empty box bound to a null field is not reset;
     * setText runs only on a real difference, which keeps a rebind caused by typing from re-firing
     * the watcher and moving the cursor.
     */
    private static void setTextIfChanged(EditText editText, String text) {
        if (!TextUtils.equals(editText.getText(), text == null ? "" : text)) {
            editText.setText(text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the single bit already covers every binding.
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
        // Handles the title and vm ids; any other id returns false so the caller knows it was not
        // applied.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((InvoiceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies BR.title observers of this binding before scheduling the rebind; setVm does not
        // notify.
        notifyPropertyChanged(com.quanonix.ticket.BR.title);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable InvoiceViewModel vm) {
        this.mVm = vm;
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
            // Flags are cleared before the view model is read, so a change arriving during the
            // pass sets the bit again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        InvoiceViewModel vm = mVm;
        // The title is applied even without a view model; with none, the other views keep what
        // they last showed.
        this.tvInvoiceTitle.setText(mTitle);
        if (vm == null) {
            return;
        }
        // Re-registering on each pass moves observation to the current view model's fields after
        // setVm swaps it.
        updateRegistration(0, vm.handleMethod);
        updateRegistration(1, vm.loveCode);
        updateRegistration(2, vm.uniformNumber);
        updateRegistration(3, vm.title);
        updateRegistration(4, vm.accountType);
        updateRegistration(5, vm.codeInput);
        updateRegistration(6, vm.codeHint);
        updateRegistration(7, vm.invoiceTips);
        String method = vm.handleMethod.get();
        // Each way shows the fields it needs: a gift the love code, a company its number and
        // title, a person the carrier and its code.
        this.btnInvoiceNone.setSelected(TextUtils.isEmpty(method));
        // For method COMPANY_INVOICE the company button is selected and the uniform number and
        // title show, while the love code, account layout and code are hidden; a non-empty method
        // matching none of the three selects no button and hides every input.
        this.btnInvoiceGift.setSelected("GIFT_INVOICE".equals(method));
        this.btnInvoicePersonal.setSelected("PERSONAL_INVOICE".equals(method));
        this.btnInvoiceCompany.setSelected("COMPANY_INVOICE".equals(method));
        this.tvInvoiceTips.setText(vm.invoiceTips.get());
        this.etInvoiceLoveCode.setVisibility("GIFT_INVOICE".equals(method) ? View.VISIBLE : View.GONE);
        this.etInvoiceUniformNumber.setVisibility("COMPANY_INVOICE".equals(method) ? View.VISIBLE : View.GONE);
        this.etInvoiceTitle.setVisibility("COMPANY_INVOICE".equals(method) ? View.VISIBLE : View.GONE);
        this.layoutInvoiceAccount.setVisibility("PERSONAL_INVOICE".equals(method) ? View.VISIBLE : View.GONE);
        this.etInvoiceCode.setVisibility("PERSONAL_INVOICE".equals(method) ? View.VISIBLE : View.GONE);
        // An account type other than MOBILE or MOICA, including null, leaves both carrier buttons
        // unselected.
        this.btnInvoiceMobile.setSelected("MOBILE".equals(vm.accountType.get()));
        this.btnInvoiceMoica.setSelected("MOICA".equals(vm.accountType.get()));
        // Going through setTextIfChanged keeps a rebind caused by typing from overwriting the box
        // being edited.
        setTextIfChanged(this.etInvoiceLoveCode, vm.loveCode.get());
        setTextIfChanged(this.etInvoiceUniformNumber, vm.uniformNumber.get());
        setTextIfChanged(this.etInvoiceTitle, vm.title.get());
        setTextIfChanged(this.etInvoiceCode, vm.codeInput.get());
        this.etInvoiceCode.setHint(vm.codeHint.get());
    }
}
