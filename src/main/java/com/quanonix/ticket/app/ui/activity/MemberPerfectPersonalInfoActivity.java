/*
 * Form for completing a member's personal details. onCreate inflates the layout, runs the base
 * setup, gives a PersonalInfoViewModel the binding and binds it. It then registers one shared
 * TextWatcher on the real-name, ID-card and birthday fields. Every edit in any of them re-runs
 * validateInputs() and enables or disables the submit button from the result.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.PersonalInfoViewModel;
import com.quanonix.ticket.binding.ActivityMemberPerfectPersonalInfoBinding;

public class MemberPerfectPersonalInfoActivity extends TicketActivity<ActivityMemberPerfectPersonalInfoBinding> {

    private PersonalInfoViewModel viewModel;
    /**
     * One watcher instance serves all three fields, and only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This dereferences viewModel, so the watcher must not fire before onCreate assigns
            // it.
            binding.submitButton.setEnabled(viewModel.validateInputs());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_personal_info);
        super.onCreate(savedInstanceState);
        viewModel = new PersonalInfoViewModel(this);
        viewModel.setBinding(binding);
        binding.setViewModel(viewModel);
        // Registered after viewModel is assigned, because the watcher reads it on every change.
        addTextWatchers();


    }

    private void addTextWatchers() {
        binding.realNameEdit.addTextChangedListener(textWatcher);
        binding.idCardEdit.addTextChangedListener(textWatcher);
        binding.birthdayEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();}
    }
    @Override
    public String getUTPageName() {
        return "PERFECT_PERSONAL_INFO_PAGE";
    }
}
