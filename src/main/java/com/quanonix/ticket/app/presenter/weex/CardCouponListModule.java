/*
 * Loads the coupons tied to one member card and hands them to the Weex page as a global event. The
 * JS side calls init, which reads the card from the hosting activity's intent and starts one
 * coupon request. The request listener shows a loading dialog, adds display fields to each
 * returned coupon and reports through notifyCouponsLoaded. The card and coupons fields are shared
 * between init, the listener and the event payload, so init must run before a load.
 */
package com.quanonix.ticket.app.presenter.weex;

import android.app.Activity;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.AssetIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardCouponListModule extends WXModule
{
    /**
     * Identity hash of this module, passed as the request key to the coupon service.
     */
    int key = hashCode();
    OrderService service =
            ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    MemberCardVo card;

    List<CouponMo> coupons;

    @JSMethod
    public void init()
    {
        // The host context is cast to Activity, and the card comes from that activity's intent as
        // its extra serializable object.
        card = (MemberCardVo)AssetIntent.extractIntentData(((Activity)mWXSDKInstance.getContext()).getIntent()).extraSerializableObject;
        loadCoupons();
    }

    void loadCoupons()
    {
        GetCouponsRequestMo requestMo = new GetCouponsRequestMo(card.getCardCinemaLinkId(), card.getCardNumber());
        service.getCoupons(key, requestMo, new DefaultMtopResultListener<List<CouponMo>>()
        {
            @Override
            public void onPreExecute()
            {
                DialogManager.getInstance()
                        .showLoading((Activity)mWXSDKInstance.getContext(), "", false);
            }

            @Override
            public void onSuccess(List<CouponMo> data)
            {
                onCouponsReceived(data);
            }

            @Override
            public void onFail(int code, int subCode, String error)
            {
                DialogManager.getInstance()
                        .dismissLoading();
                // A failed request still sends the page an event, with failed set to true. The
                // toast shows the server error text or the fallback string resource.
                notifyCouponsLoaded(true);
                AppUtils.getInstance()
                        .showToastOrRes(TicketApplication.getInstance(), error, R.string.get_coupons_fail);
            }

            public void onCouponsReceived(List<CouponMo> data)
            {
                DialogManager.getInstance()
                        .dismissLoading();
                // A null or empty list is reported as a failure and leaves the coupons field as it
                // was.
                if (!AppUtils.getInstance()
                        .isEmpty(data))
                {
                    coupons = data;
                    for (CouponMo couponMo : coupons)
                    {
                        couponMo.displayValidDate = DateUtil.formatDate(couponMo.expireTime);
                        // The status string sets the flags: "BLANK_OUT" sets expired and
                        // "REDEEMED" sets used. Any other status leaves both false.
                        couponMo.expired = "BLANK_OUT"
                                .equals(couponMo.status);
                        couponMo.used = "REDEEMED"
                                .equals(couponMo.status);
                    }
                    notifyCouponsLoaded(false);
                }
                else
                {
                    notifyCouponsLoaded(true);
                }
            }
        });
    }

    void notifyCouponsLoaded(boolean failed)
    {
        Map<String, Object> params = new HashMap<>();
        // The coupons key is added only when a non-empty list has been stored, so a failed first
        // load sends only the failed flag. The failed flag is always present.
        if (coupons != null
                && coupons.size() > 0)
        {
            params.put("coupons", coupons);
        }
        params.put("failed", failed);
        mWXSDKInstance.fireGlobalEventCallback("couponsLoaded", params);
    }
}
