/*
 * Screen built from a data-bound layout holding a RecyclerView, with its content driven by a
 * SelectPrivilegeViewModel. onCreate inflates the layout, creates the view model with this
 * activity, binds it, then sets up the list; getVm hands the same view model to the TicketActivity
 * base.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.SelectPrivilegeViewModel;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.binding.YunSelectPrivilegeBinding;

public class YunSelectPrivilegeActivity extends TicketActivity<YunSelectPrivilegeBinding> {
    /**
     * Package-private and assigned only in onCreate, so it stays null until then.
     */
    SelectPrivilegeViewModel viewModel;

    @Override
    public BaseVM getVm() {
        // Returns the field as it stands, so this gives null if the base calls it before onCreate
        // assigns it.
        return getViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setViewModel and initViews, since both dereference
        // it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_yun_select_privilege);
        this.viewModel = new SelectPrivilegeViewModel(this);
        // Passes the view model into the layout so the layout's bindings can read it.
        this.binding.setViewModel(this.viewModel);
        initViews();
    }

    void initViews() {
        // A RecyclerView lays out no items until it has a layout manager; this one stacks rows
        // vertically, not reversed.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0);
        // Each call adds another decoration, so initViews should run only once per activity
        // instance.
        this.binding.recyclerView.addItemDecoration(itemDecoration);
    }

    public SelectPrivilegeViewModel getViewModel() {
        return this.viewModel;
    }
}
