/*
 * Edit screen for invoice information. It inflates the layout through data binding, creates an
 * InvoiceViewModel, sets it and the title on the binding, and then loads the InvoiceInfo that the
 * caller put in the intent into the view model.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.InvoiceViewModel;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.binding.ActivityInvoiceEditBinding;
import com.quanonix.ticket.common.base.TicketBaseActivity;

public class InvoiceEditActivity extends TicketBaseActivity {
    /**
     * Extra key under which a caller must put a serializable InvoiceInfo for loadInvoiceInfo to
     * find it.
     */
    public static final String INVOICE_INFO_KEY = "InvoiceInfo";
    ActivityInvoiceEditBinding dataBinding;
    InvoiceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dataBinding = (ActivityInvoiceEditBinding) DataBindingUtil.setContentView(this, R.layout.activity_invoice_edit);
        this.viewModel = new InvoiceViewModel(this);
        this.dataBinding.setVm(this.viewModel);
        setupToolbar();
        // Runs after setVm, so the loaded invoice goes into the same view model instance that the
        // layout already observes.
        loadInvoiceInfo();
    }

    public void setupToolbar() {
        this.dataBinding.setTitle(getString(R.string.invoice_information));
    }

    public void loadInvoiceInfo() {
        // When the extra is missing, getSerializableExtra returns null and null is passed on to
        // setInvoiceInfo.
        this.viewModel.setInvoiceInfo((InvoiceInfo) getIntent().getSerializableExtra(INVOICE_INFO_KEY));
    }

    @Override
    public BaseVM getVm() {
        return this.viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding after the base class's own teardown.
        this.dataBinding.unbind();
    }
}
