/*
 * Card-binding entry screen whose view model also handles back navigation. onCreate inflates the
 * layout, runs the base setup, then binds a new MemberCardBindViewModel. dispatchKeyEvent sends
 * Back presses to that view model instead of the default handling.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardBindViewModel;
import com.quanonix.ticket.binding.ActivityMemberCardAddBinding;

public class MemberCardAddActivity extends TicketActivity<ActivityMemberCardAddBinding> {
    MemberCardBindViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_card_add);
        super.onCreate(savedInstanceState);
        viewModel = new MemberCardBindViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down Back events are consumed and routed to clickBack(); key-up events and all
        // other keys reach the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            viewModel.clickBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Here the binding is unbound before the base teardown, the reverse of the order the other
        // card screens use.
        binding.unbind();
        super.onDestroy();
    }

}
