/*
 * Shows a list driven by CinemaGradeTabViewModel, which is built from the saved state and the
 * launch intent, attached to this activity and bound into the layout, with listitem_normal as the
 * row layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaGradeTabViewModel;
import com.quanonix.ticket.binding.ActivitySelectItemBinding;

public class SelectItemActivity extends TicketActivity<ActivitySelectItemBinding> {

    private CinemaGradeTabViewModel itemVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_item);
        super.onCreate(savedInstanceState);
        binding.setItemLayout(R.layout.listitem_normal);
        // The view model is created only after super.onCreate returns, so getVm returns null while
        // the base class's onCreate runs.
        itemVm = new CinemaGradeTabViewModel(savedInstanceState, getIntent());
        itemVm.attach(this);
        binding.setVm(itemVm);
    }

    @Override
    public BaseVM getVm() {
        return itemVm;
    }

}
