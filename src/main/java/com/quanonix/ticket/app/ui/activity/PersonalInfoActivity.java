package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.AccountInfoViewModel;
import com.quanonix.ticket.app.ui.widget.popwindow.BirthDaySelelctPopupWindow;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.util.DateUtil;

import java.util.Calendar;

/**
 * The user's personal info (AccountInfoViewModel loads the account and edits its fields), and the
 * birthday picker that the view model opens while no birthday is set: its confirm sends the date
 * chosen ("yyyy-MM-dd") through the view model's confirmed update; any other tap only closes it.
 */
public class PersonalInfoActivity extends TicketActivity<ViewDataBinding> {

    private AccountInfoViewModel viewModel;
    private BirthDaySelelctPopupWindow birthdayPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        super.onCreate(savedInstanceState);
        viewModel = new AccountInfoViewModel(this);
        binding.setVariable(BR.vm, viewModel);
        binding.setVariable(BR.skin, skin);
        viewModel.loadAccountInfo();
    }

    public void showBirthdayPicker() {
        birthdayPopup = new BirthDaySelelctPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayPopup.dismiss();
                if (v.getId() == R.id.ihttb_right) {
                    DatePicker picker = birthdayPopup.getDatepickerBirthday();
                    Calendar c = Calendar.getInstance();
                    c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    viewModel.confirmUpdate(new GenderRequest(null, null,
                            DateUtil.formatDate(String.valueOf(c.getTimeInMillis()), "yyyy-MM-dd")));
                }
            }
        });
        birthdayPopup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Back from a screen that changed the account (a row's editor, a picker): shows what the backend now holds.
     * Back from the settings after a log out (they close without a result): closes, as there is no account to show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (LoginManager.getInstance().getCurrentAccount() == null) {
            finish();
        } else if (resultCode == RESULT_OK) {
            viewModel.loadAccountInfo();
        }
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
