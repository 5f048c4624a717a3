/*
 * Holds the state behind a coupon screen. The constructor reads its parameters from a saved Bundle
 * first and falls back to the launching Intent. From those parameters it takes the selected coupon
 * and the header title resource, then builds the title bar from that resource. hasCoupon reports
 * whether a coupon arrived, and clickBack closes the hosting activity.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.OnlineCouponIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.OnlineCouponParams;
import com.quanonix.ticket.app.presenter.intent.SupportCinemasSimpleParams;
import com.quanonix.ticket.app.presenter.vModel.CinemaSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.biz.model.CinemaMo;

import java.util.ArrayList;
import java.util.List;

public class CouponViewModel extends BaseViewModel {

    public ObservableField<String> subtitleText = new ObservableField<>();
    public OnlineCouponVo selectedCoupon;

    public TitleBarVo titleBarItem;

    private OnlineCouponParams cinemaParam;
    private SupportCinemasSimpleParams couponRequest;
    private int titleResId;

    /**
     * A non-null Bundle always wins over the Intent. When both are null, cinemaParam stays null,
     * selectedCoupon stays null and titleResId keeps its default of 0.
     */
    public CouponViewModel(Activity context, Bundle params, Intent intent) {
        super(context);
        if (params != null) {
            cinemaParam = OnlineCouponIntentBuilder.paramsFromBundle(params);
        } else if (intent != null) {
            cinemaParam = OnlineCouponIntentBuilder.paramsFromIntent(intent);
        }
        if (cinemaParam != null) {
            selectedCoupon = cinemaParam.couponsVo;
            titleResId = cinemaParam.headerResId;
        }
        titleBarItem = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE,
                "", TicketApplication.getStr(titleResId));
        couponRequest = new SupportCinemasSimpleParams();
    }

    public void checkCoupon() {
        if (selectedCoupon != null) {
            Activity currentActivity = activity;
        }
    }


    /**
     * Returns a boxed Boolean that is true only when a coupon was passed in through the
     * parameters.
     */
    public Boolean hasCoupon(){
        return selectedCoupon != null ? true : false;
    }

    public void reload() {

    }


    /**
     * Builds a fresh CinemaMo for each simple cinema, copying only name and address. For example,
     * two inputs give two CinemaVo objects. Null or empty input returns an empty list, never null.
     */
    private ArrayList<CinemaVo> toCinemaVos(List<CinemaSimpleVo> cinemaList) {
        ArrayList<CinemaVo> resultList = new ArrayList<>();
        if (cinemaList == null || cinemaList.size() <= 0){
            return resultList;
        }
        for (CinemaSimpleVo cinemaSimpleVo : cinemaList) {
            CinemaMo mo = new CinemaMo();
            mo.cinemaName = cinemaSimpleVo.getCinemaName();
            mo.address = cinemaSimpleVo.getAddress();
            resultList.add(new CinemaVo(mo));
        }
        return resultList;
    }


    @Override
    public void clickBack() {
        // Guards against a missing activity so a back click after detachment does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
