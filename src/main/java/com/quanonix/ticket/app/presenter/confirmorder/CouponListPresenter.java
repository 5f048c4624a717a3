/*
 * Loads the coupons of one member card and hands them to the list view. init creates the order
 * service and the shared result listener, then runs the base init. parseArguments restores the
 * card from saved state or from the launching Intent and starts a first, non-refresh load.
 * loadCoupons records whether the load is a refresh, so that onPreExecute can choose the loading
 * style. Every load and the cancel in detachView use the same requestId.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.impl.BaseCouponPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class CouponListPresenter extends BaseCouponPresenter {

    private MemberCardVo memberCard;
    private OrderService couponService;
    private List<CouponVo> coupons;
    private DefaultMtopResultListener<List<CouponMo>> couponListener;
    /**
     * Captured once at construction, so all loads and the cancel in detachView share one id.
     */
    private int requestId = hashCode();
    private boolean isRefresh = false;

    @Override
    public void init(ACouponListVInterface vInterface, Bundle savedInstanceState, Intent NewInstanceIntent) {
        couponService = ShawshankServiceManager
                .getSafeShawshankService(OrderService.class.getName(),
                        TicketOrderApi.class.getName());

        // loadCoupons, reached from parseArguments, needs both couponService and couponListener,
        // so both are set up before super.init.
        createListener();
        super.init(vInterface, savedInstanceState, NewInstanceIntent);
    }

    private void createListener() {
        couponListener = new DefaultMtopResultListener<List<CouponMo>>() {

            @Override
            public void onSuccess(List<CouponMo> data) {
                handleCoupons(data);
            }

            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().showLoading(isRefresh);
                }
            }

            public void handleCoupons(List<CouponMo> coupons) {
                if (isViewAttached()) {
                    // A null or empty list goes to emptyCoupon. Otherwise the list is converted
                    // through CouponsVo, kept in the outer coupons field and pushed to the
                    // adapter.
                    if (!AppUtils.getInstance().isEmpty(coupons)) {
                        CouponsVo couponsVo = new CouponsVo(coupons);
                        CouponListPresenter.this.coupons = couponsVo.getCouponVos();
                        getView().refreshAdapter(CouponListPresenter.this.coupons);
                    } else {
                        getView().emptyCoupon();
                    }
                }
            }

            @Override
            public void onFail(int actionType, int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().loadCouponFail(errorMsg);
                }
            }

        };
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState, Intent NewInstanceIntent) {
        // On restore, a card already held in memberCard takes priority over the saved one. On a
        // fresh start the "memberCard" extra is read, and a null Intent leaves memberCard unset.
        if (savedInstanceState != null) {
            if (memberCard == null) {
                memberCard = (MemberCardVo) savedInstanceState.get("memberCard");
            }
        } else {
            if (NewInstanceIntent != null) {
                memberCard = (MemberCardVo) NewInstanceIntent.getSerializableExtra("memberCard");
            }
        }

        loadCoupons(false);
    }

    @Override
    public void loadCoupons(boolean isRefresh) {
        // Without a card nothing is requested and the view is left unchanged, including its
        // loading state.
        if (memberCard == null) {
            return;
        }

        this.isRefresh = isRefresh;
        GetCouponsRequestMo requestMo = new GetCouponsRequestMo(memberCard.getCardCinemaLinkId(), memberCard.getCardNumber());
        // The shared listener reads the isRefresh value set above when the request starts.
        couponService.getCoupons(requestId, requestMo, couponListener);
    }

    @Override
    public Bundle buildBundle(Bundle bundle) {
        return null;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void detachView(boolean retainInstance) {
        couponService.cancel(requestId);
        super.detachView(retainInstance);
    }

}
