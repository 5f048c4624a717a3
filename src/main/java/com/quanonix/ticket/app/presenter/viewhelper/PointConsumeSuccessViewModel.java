/*
 * Backs the screen shown after points are redeemed for merchandise. The constructor reads the
 * order parameters from the launching intent, builds the title bar and then queries the order
 * detail, so the request starts as soon as the model exists. The detail's JSON merchandise object
 * is parsed for a coupon code, which openCouponWeb later puts into the coupon-list page URL. The
 * other methods open the cinema list or the main screen, and getDescription formats the consumed
 * and remaining points into a sentence.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.util.JsonUtils;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.OrderConfirmIntent;
import com.quanonix.ticket.app.presenter.intent.OrderConfirmParams;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.biz.api.MerchandiseApi;
import com.quanonix.ticket.biz.model.MerchandiseObjectMo;
import com.quanonix.ticket.biz.model.MerchandiseOrderDetailMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;

/**
 * 类描述：兑换成功
 */
public class PointConsumeSuccessViewModel extends BaseViewModel {

    public TitleBarVo titleBar;

    public String successMessage;

    public OrderConfirmParams merchandiseOrder;

    /**
     * Null until the order detail loads and parses; openCouponWeb reads whatever value is present
     * at click time.
     */
    private String couponCode;

    private GiftOrderService merchandiseService;

    public PointConsumeSuccessViewModel(Activity activity) {
        super(activity);
        // Must run before loadOrderDetail, which reads orderId from these parameters.
        merchandiseOrder = OrderConfirmIntent.paramsFromIntent(activity.getIntent());
        successMessage = TicketBaseApplication.getStr(R.string.point_consume_success);
        titleBar = new TitleBarVo(
                View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE,
                TicketApplication.getStr(R.string.point_home_label),
                successMessage);

        merchandiseService = ShawshankServiceManager.getSafeShawshankService(GiftOrderService.class.getName(), MerchandiseApi.class.getName());

        loadOrderDetail();
    }

    public String getDescription() {
        // The format string receives consumePoint first and myPoint second, so the placeholders in
        // point_des_holder are filled in that order.
        return String.format(TicketApplication.getStr(R.string.point_des_holder), this.merchandiseOrder.consumePoint, this.merchandiseOrder.myPoint);
    }

    public void openCouponWeb() {
        String url = H5UrlBuilder.getCouponListUrl(this.couponCode);
        HashMap<String, String> pageData = new HashMap();
        pageData.put("url", url);
        pageData.put("title", TicketApplication.getStr(R.string.mine_ticket));
        // The page data carries the built URL and the page title under the keys url and title.
        WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", pageData);
    }

    public void openMain() {
        ObjectFactory.newCinemaListNavigator()
                .start(activity);
    }

    public void openHomeClearTop() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing main activity in the task is brought forward
        // and the activities above it are closed, rather than another copy being stacked.
        ObjectFactory.newNewMainNavigator()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start(activity);
    }

    private void loadOrderDetail() {
        merchandiseService.queryOrderDetail(
                hashCode(),
                merchandiseService.buildOrderDetailRequest(merchandiseOrder.orderId),
                new MtopResultListener<MerchandiseOrderDetailMo>() {
                    @Override
                    public void onPreExecute() {
                        DialogManager.getInstance().showLoading(activity, "", true);
                    }

                    @Override
                    public void onFail(int errorMajor, int errorCode, String returnMsg) {
                        DialogManager.getInstance().dismissLoading();
                        String reason = returnMsg;
                        // An empty server message falls back to the generic system-error text.
                        if (TextUtils.isEmpty(returnMsg)) {
                            reason = TicketApplication.getStr(R.string.system_error_tips);
                        }
                        AppUtils.getInstance().showToast(activity, reason);
                    }

                    @Override
                    public void onSuccess(MerchandiseOrderDetailMo result) {
                        onOrderDetailLoaded(result);
                    }

                    @Override
                    public void hitCache(boolean hasCache, MerchandiseOrderDetailMo cacheData) {
                        onCacheResult(hasCache, cacheData);
                    }

                    private void onCacheResult(boolean hasCache, MerchandiseOrderDetailMo result) {
                        // A cache hit is handled like a live success, but only when cache data
                        // exists.
                        if (hasCache) {
                            onOrderDetailLoaded(result);
                        }
                    }

                    private void onOrderDetailLoaded(MerchandiseOrderDetailMo result) {
                        DialogManager.getInstance().dismissLoading();
                        // With no result or an empty merchandise object, the coupon code keeps its
                        // previous value.
                        if (result != null && result.merchandiseObject != null && !TextUtils.isEmpty(result.merchandiseObject)) {
                            // A parse failure is swallowed, leaving couponCode unchanged and
                            // showing no error.
                            try {
                                MerchandiseObjectMo object = JsonUtils.parseObject(result.merchandiseObject, (MerchandiseObjectMo.class));
                                if (object != null) {
                                    couponCode = object.couponCode;
                                }
                            } catch (Exception ignored) {

                            }

                        }
                    }
                }
        );
    }
}
