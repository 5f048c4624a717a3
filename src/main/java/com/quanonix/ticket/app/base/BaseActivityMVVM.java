package com.quanonix.ticket.app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

/**
 * A data-bound screen built in steps: its binding, its view model, its presenter, then the views
 * bound to both.
 */
public class BaseActivityMVVM<VDB extends ViewDataBinding> extends TicketActivity<VDB> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initViewModel();
        initPresenter();
        bindViews();
    }

    protected void initBinding() {
    }

    protected void initViewModel() {
    }

    protected void initPresenter() {
    }

    protected void bindViews() {
    }
}
