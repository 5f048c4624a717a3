/*
 * Drives the gift order detail screen. The order id is read from the launching intent in the
 * constructor, and loadGiftOrder fetches the order into an observable GiftOrderVo, filling a
 * supported-cinema text when the coupon lists suit cinemas. Failures put the loading-state view
 * model into a network-error state and show a toast. loadSuitCinemas queries the cinemas linked to
 * the loaded coupon, so it does nothing until loadGiftOrder has succeeded. Every request is tagged
 * with this instance's hashCode, which destroy uses to cancel both services before closing
 * dialogs.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.OrderIdIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GiftOrderVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.GiftOrderMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.api.MerchandiseApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftOrderViewModel extends BaseViewModel {


    public ObservableField<GiftOrderVo> giftOrder = new ObservableField<>();
    public ObservableField<String> supportedCinemaText = new ObservableField<>();

    /**
     * Bound loading-state view. It is switched to the error state on a failed load, and its button
     * is hidden once an order arrives.
     */
    public LoadingStateViewModel errorView = new LoadingStateViewModel();

    public TitleBarVo titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE,null, TicketApplication.getStr(R.string.point_order_detail));


    String orderId = null;
    GiftOrderService giftOrderService;
    CinemaService cinemaService;

    public GiftOrderViewModel(Activity activity) {
        super(activity);
        // Read once at construction; whatever id the intent holds, including null, goes unchanged
        // into the detail request.
        orderId = OrderIdIntent.paramsFromIntent(activity.getIntent()).id;

        giftOrderService = ShawshankServiceManager.getSafeShawshankService(GiftOrderService.class.getName(), MerchandiseApi.class.getName());
        cinemaService = ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
    }


    public void loadGiftOrder() {
        // The service builds its own detail request from orderId.
        giftOrderService.queryGiftOrderDetail(hashCode(), giftOrderService.buildGiftOrderDetailRequest(orderId), new MtopResultListener<GiftOrderMo>() {
            @Override
            public void onPreExecute() {
                // This loading dialog is cancellable (true), unlike the ones on the account
                // screen.
                DialogManager.getInstance().showLoading(activity, "", true);
            }

            @Override
            public void hitCache(boolean isExpire, GiftOrderMo giftOrderMo) {
                onCacheHit(isExpire, giftOrderMo);
            }

            @Override
            public void onSuccess(GiftOrderMo giftOrderMo) {
                handleGiftOrder(giftOrderMo);
            }

            @Override
            public void onFail(int bizCode, int httpCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                if (TextUtils.isEmpty(msg)) {
                    // Falls back to the generic system error text, so both the error view and the
                    // toast always have a message.
                    msg = TicketApplication.getStr(R.string.system_error_tips);
                }
                ViewStateApplier.applyState(errorView, msg, true, true, R.mipmap.net_work_error);
                AppUtils.getInstance().showToast(activity, msg);
            }

            public void onCacheHit(boolean isExpire, GiftOrderMo giftOrderMo) {
                // Cached data is shown only when isExpire is true; otherwise the cache hit is
                // ignored and only onSuccess fills the order.
                if (isExpire) {
                    handleGiftOrder(giftOrderMo);
                }
            }

            public void handleGiftOrder(GiftOrderMo giftOrderMo) {
                DialogManager.getInstance().dismissLoading();
                errorView.setShowButton(false);

                giftOrder.set(new GiftOrderVo(giftOrderMo));

                // The text is only set for a coupon with a positive suit-cinema count, e.g. count
                // 3 is passed as the format argument. With no coupon or a zero count the field
                // keeps its previous value, null on first load.
                if(giftOrder.get().getCoupon()!=null
                        &&giftOrder.get().getCoupon().getSuitCinemasCount()>0){
                    supportedCinemaText.set(TicketApplication.getStr(R.string.supported_cinema_more
                            ,giftOrder.get().getCoupon().getSuitCinemasCount()));
                }
            }

        });

    }

    public void loadSuitCinemas(){
        // Returns early when no order or coupon has loaded yet, since the link ids come from the
        // coupon; nothing is sent in that case.
        if(giftOrder==null||giftOrder.get()==null||giftOrder.get().getCoupon()==null||activity==null){
            return;
        }

        cinemaService.queryCinemasByLinkIds(hashCode(), giftOrder.get().getCoupon().getSuitCinemaLinkIds(), new DefaultMtopResultListener<CinemaListMo>() {
            @Override
            public void onPreExecute() {
                // No dialog is shown on a finishing activity, because Android cannot attach a
                // dialog window to one.
                if(activity!=null&&!activity.isFinishing()){
                    DialogManager.getInstance().showLoading(activity,null,false);
                }
            }

            @Override
            public void onSuccess(CinemaListMo cinemaListMo) {
                handleCinemaList(cinemaListMo);
            }

            public void handleCinemaList(CinemaListMo cinemaListMo){
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int bizCode, int httpCode, String msg) {
                DialogManager.getInstance().dismissLoading();
            }
        });


    }


    /**
     * Each simple vo becomes a CinemaMo carrying only the name and address, wrapped in a CinemaVo.
     * Null or empty input yields an empty list, never null.
     */
    private ArrayList<CinemaVo> toCinemaVos(List<CinemaSimpleVo> simpleVos){
        ArrayList<CinemaVo>  cinemaVoArrayList = new ArrayList<>();
      if(simpleVos!=null&&simpleVos.size()>0){
          for(CinemaSimpleVo vo:simpleVos){
              CinemaMo cinemaMo =new CinemaMo();
              cinemaMo.cinemaName = vo.getCinemaName();
              cinemaMo.address=vo.getAddress();
              cinemaVoArrayList.add(new CinemaVo(cinemaMo));
          }
      }

        return cinemaVoArrayList;
    }

    public void onRefresh(){


    }

    @Override
    public void destroy() {
        giftOrderService.cancel(hashCode());
        cinemaService.cancel(hashCode());
        // Runs after both cancels so no dialog opened by this screen outlives it.
        DialogManager.getInstance().dismissAll();
    }
}
