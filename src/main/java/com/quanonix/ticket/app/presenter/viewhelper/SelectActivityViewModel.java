/*
 * Prepares the screen for picking an activity. The constructor restores the chosen activity and
 * cinema, preferring saved instance state over the launching intent's extras. It then obtains the
 * advertisement service by interface and implementation name.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;

/**
 * 选择活动页面的ViewModel
 */
public class SelectActivityViewModel extends BaseViewModel {

    private AdvertisementService activityService;

    private ActivitySimpleVo selectedActivity;

    private CinemaVo selectedCinema;


    public SelectActivityViewModel(Activity activity, Bundle savedInstanceState,Intent intent) {
        super(activity);
        // Saved state is checked first, so after recreation it takes precedence over the intent;
        // both sources use the keys selectActivity and selectCinema.
        if (null != savedInstanceState){
            selectedActivity = (ActivitySimpleVo) savedInstanceState.getSerializable("selectActivity");
            selectedCinema = (CinemaVo) savedInstanceState.getSerializable("selectCinema");
        }else if (null != intent){
            selectedActivity = (ActivitySimpleVo) intent.getExtras().getSerializable("selectActivity");
            selectedCinema = (CinemaVo) intent.getExtras().getSerializable("selectCinema");
        }
        activityService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
        // init runs last, after both selections and the service are in place.
        init();
    }

    private void init(){

    }


}
