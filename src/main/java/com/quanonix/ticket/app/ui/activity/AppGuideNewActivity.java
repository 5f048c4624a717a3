/*
 * Hosts the guide flow through data binding. The layout's pager, indicator layout and start button
 * are handed to a GuideViewModel built with the skipSource extra, and setup is called once all
 * three are set. The same view model is then bound to the layout and returned by getVm.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.GuideViewModel;
import com.quanonix.ticket.binding.ActivityAppGuideLottieBinding;

public class AppGuideNewActivity extends TicketActivity<ActivityAppGuideLottieBinding> {


    private GuideViewModel guideVm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_guide_lottie);
        guideVm = new GuideViewModel(this, getIntent().getStringExtra("skipSource"));
        guideVm.setViewPager(binding.viewPager);
        guideVm.setIndicatorLayout(binding.indicatorLayout);
        guideVm.setStartButton(binding.startButton);
        guideVm.setup();
        binding.setVm(guideVm);

    }


    @Override
    public BaseVM getVm() {
        return guideVm;
    }

}
