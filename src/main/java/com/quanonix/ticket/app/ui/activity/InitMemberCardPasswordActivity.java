/*
 * Screen for setting a member card password. A SetMemberCardPasswordViewModel is built from the
 * saved state and the intent, attached to this activity and set on the layout binding. Each edit
 * of the password field is pushed to the view model as the field's full current text.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.SetMemberCardPasswordViewModel;
import com.quanonix.ticket.binding.ActivityInitMemberCardPasswordBinding;

public class InitMemberCardPasswordActivity extends TicketActivity<ActivityInitMemberCardPasswordBinding> {
    private SetMemberCardPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model, layout binding and watcher are all set up before super.onCreate runs, so
        // getVm and binding already hold values during the base class's onCreate.
        this.viewModel = new SetMemberCardPasswordViewModel(savedInstanceState, getIntent());
        this.viewModel.attach(this);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_init_member_card_password);
        // The watcher is added before setVm, so any text change that data binding causes is also
        // forwarded to the view model.
        addPasswordWatcher();
        this.binding.setVm(this.viewModel);
        super.onCreate(savedInstanceState);
    }

    private void addPasswordWatcher() {
        // Only onTextChanged does any work, and it sends the whole text each time rather than the
        // changed span; typing "12" then "3" sends "12" and then "123".
        this.binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null branch forwards null instead of calling toString, which would throw on
                // a null sequence.
                if (s != null) {
                    InitMemberCardPasswordActivity.this.viewModel.onPasswordInput(s.toString());
                } else {
                    InitMemberCardPasswordActivity.this.viewModel.onPasswordInput((String) null);
                }
            }
        });
    }

    @Override
    public BaseVM getVm() {
        return this.viewModel;
    }
}
