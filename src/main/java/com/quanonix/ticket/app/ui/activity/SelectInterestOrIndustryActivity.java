/*
 * Shows a selectable grid for work industry, interests or film interests, depending on the
 * selectType carried by the launch intent. The intent data is extracted and handed to
 * InterestSelectViewModel, which loads the items before the layout is inflated. The activity then
 * sets the grid item layout, the title, the confirm text and the view model on the binding.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.SelectTypeIntentdata;
import com.quanonix.ticket.app.presenter.intent.SelectTypeIntent;
import com.quanonix.ticket.app.presenter.viewhelper.InterestSelectViewModel;
import com.quanonix.ticket.binding.ActivitySelectCommonMvvmBinding;

public class SelectInterestOrIndustryActivity extends TicketActivity<ActivitySelectCommonMvvmBinding> {

    InterestSelectViewModel industryVm;

    SelectTypeIntentdata params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        industryVm = new InterestSelectViewModel(this);
        // Kept in a field because updateTitle reads selectType after the layout exists.
        params = SelectTypeIntent.extractIntentData(getIntent());
        industryVm.loadItems(params);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_common_mvvm);
        super.onCreate(savedInstanceState);
        binding.setItemLayout(R.layout.grid_item_select_interest_industry);
        updateTitle();
        binding.setVm(industryVm);
    }

    public void updateTitle() {
        // 1001, 1002 and 1003 each choose a title. Any other selectType leaves the title unset,
        // but the confirm text is still set.
        switch (params.selectType) {
            case 1001:
                binding.setTitle(getString(R.string.work_industry));
                break;
            case 1002:
                binding.setTitle(getString(R.string.interest));
                break;
            case 1003:
                binding.setTitle(getString(R.string.film_interest));
                break;
        }
        binding.setConfirmText(getString(R.string.ensure));
    }

    @Override
    public BaseVM getVm() {
        return industryVm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is unbound only after super.onDestroy has run.
        binding.unbind();
    }
}
