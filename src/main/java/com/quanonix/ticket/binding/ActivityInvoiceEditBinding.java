/*
 * Holds a title and an InvoiceViewModel for the invoice edit layout. The getters return the stored
 * fields, and a subclass implements the setters that store new values and refresh the views.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.InvoiceViewModel;

/**
 * Binding of R.layout.activity_invoice_edit as its screens use it.
 */
public abstract class ActivityInvoiceEditBinding extends ViewDataBinding {

    @Nullable
    protected String mTitle;
    @Nullable
    protected InvoiceViewModel mVm;

    /**
     * No views are mapped here, so only the slot count goes to ViewDataBinding.
     */
    protected ActivityInvoiceEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public InvoiceViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable InvoiceViewModel vm);

}
