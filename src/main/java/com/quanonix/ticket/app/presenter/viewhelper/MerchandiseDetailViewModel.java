/*
 * Runs a detail page for one merchandise item that is bought with points. The constructor reads
 * the item id, the user's points and the target infos from the launching intent. Each onResume
 * calls loadMerchandise, which wraps the response in merchandise and notifies the bound
 * properties. The bindable getters then compare the loaded item with the user's points to choose
 * the button label and background. onConsumeClick publishes a confirmation through dialog, and its
 * right button calls submitExchange, which either shows an error dialog or opens the order status
 * screen.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.GiftOrderIntent;
import com.quanonix.ticket.app.presenter.intent.GiftOrderParams;
import com.quanonix.ticket.app.presenter.intent.OrderConfirmIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.EmptyScanResultVo;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.GiftOrderStatusMo;
import com.quanonix.ticket.biz.model.MerchandiseMo;
import com.quanonix.ticket.biz.model.MerchandiseParamMo;
import com.quanonix.ticket.biz.model.MerchandiseTargetInfoMo;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.biz.api.MerchandiseApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.skin.SkinHelper;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MerchandiseDetailViewModel extends BaseViewModel {

    public LoadingStateViewModel pageState = new LoadingStateViewModel();

    /**
     * Captured once at construction. It equals the hashCode() that loadMerchandise and
     * submitExchange pass as their request tag, so service.cancel in destroy targets both
     * requests.
     */
    private int requestTag = hashCode();
    /**
     * Observers of this field receive an ErrorViewModel for the purchase confirmation and an
     * EmptyScanResultVo when the view model is destroyed.
     */
    public ObservableField<java.lang.Object> dialog = new ObservableField();
    public ObservableField<java.lang.String> soldInventoryText = new ObservableField<>();

    String merchandiseId;
    /**
     * When false, isPointsEnough reports enough points whatever the item costs.
     */
    boolean pointsRequired;
    String pointsText;
    List<MerchandiseTargetInfoMo> targets;
    /**
     * Stays 0 when pointsText cannot be parsed, so any item costing more than 0 points then counts
     * as unaffordable.
     */
    int points; // points of user

    public TitleBarVo toolbar;
    CinemaVo cinema;
    private GiftOrderService service;

    @Bindable
    public MerchandiseVo merchandise;

    private String requestId;

    public MerchandiseDetailViewModel(Activity activity) {
        super(activity);
        GiftOrderParams params = GiftOrderIntent.paramsFromIntent(activity.getIntent());
        merchandiseId = params.gift.getId();
        pointsRequired = params.isLoadedMyPoint;
        pointsText = params.myPoint;
        targets = params.gift.getTargets();
        // A failed parse is swallowed so that construction still completes; points then stays 0.
        try {
            points = Integer.parseInt(pointsText);
        } catch (Exception ignored) {
        }

        toolbar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null,
                TicketApplication.getStr(R.string.point_good_detail));

        // Both loadMerchandise and submitExchange read this cinema's link id, so it must be cached
        // before the page opens.
        cinema = AppCache.getCinemaVo();

        service = ShawshankServiceManager.getSafeShawshankService(GiftOrderService.class.getName(), MerchandiseApi.class
                .getName());

        // The 36-character UUID minus its 4 dashes gives 32 characters. It is created once per
        // view model, so every exchange attempt from this page sends the same request id.
        requestId = UUID.randomUUID().toString().replaceAll("-", "");

        initLoginListener();
    }

    private LoginResultListener loginListener;

    /**
     * All three callbacks are empty, so a login started from onConsumeClick changes no state here,
     * and the user has to tap again afterwards.
     */
    private void initLoginListener() {
        loginListener = new LoginResultListener() {
            @Override
            public void onLoginSuccess() {

            }

            @Override
            public void onLoginFail() {

            }

            @Override
            public void onLoginCancel() {

            }
        };
    }


    /**
     * Delegates to ColorUtil.formatRatio with the sold count and the inventory, then turns the
     * result into a string for soldInventoryText.
     */
    public String formatSoldInventory(MerchandiseVo merchandiseVo) {
        return ColorUtil.formatRatio(merchandiseVo.getSold(), merchandiseVo.getInventory()).toString();
    }


    /**
     * Runs on every onResume, so returning to the page fetches the item again and replaces the
     * earlier one.
     */
    public void loadMerchandise() {
        service.queryMerchandiseDetail(hashCode(), service.buildMerchandiseQuery(merchandiseId, cinema.getCinemaLinkId()),
                new MtopResultListener<MerchandiseMo>() {

                    @Override
                    public void hitCache(boolean isSuc, MerchandiseMo data) {
                        handleCache(isSuc, data);
                    }

                    @Override
                    public void onSuccess(MerchandiseMo merchandiseMo) {
                        handleResult(merchandiseMo);
                    }

                    @Override
                    public void onPreExecute() {
                        DialogManager.getInstance().showLoading(activity, "", false);
                    }

                    // A cached response is applied only when isSuc is true; an unsuccessful cache
                    // hit is ignored.
                    public void handleCache(boolean isSuc, MerchandiseMo merchandiseMo) {
                        if (isSuc) {
                            handleResult(merchandiseMo);
                        }
                    }

                    // A non-null response replaces merchandise and refreshes the dependent
                    // bindings. A null response keeps any item already shown and applies the error
                    // state only when nothing has been loaded yet.
                    public void handleResult(MerchandiseMo merchandiseMo) {
                        DialogManager.getInstance().dismissLoading();
                        if (merchandiseMo != null) {
                            pageState.setShowButton(false);
                            merchandise = new MerchandiseVo(merchandiseMo);
                            soldInventoryText.set(formatSoldInventory(merchandise));
                            notifyPropertyChanged(BR.merchandise);
                            notifyPropertyChanged(BR.pointStatusDrawable);
                            notifyPropertyChanged(BR.createOrderLabel);
                            notifyPropertyChanged(BR.pointSufficient);
                        } else if (merchandise == null) {
                            pageState.setShowButton(true);
                            ViewStateApplier.applyState(pageState, TicketApplication.getStr(R.string.system_error_tips), true,
                                    true, R.mipmap.empty_gift);
                        }
                    }

                    // Unlike a null result, a failure applies the error state even when an item is
                    // already on screen. An empty message falls back to the generic system error
                    // text.
                    @Override
                    public void onFail(int type, int code, String msg) {
                        DialogManager.getInstance().dismissLoading();
                        if (TextUtils.isEmpty(msg)) {
                            msg = TicketApplication.getStr(R.string.system_error_tips);
                        }
                        AppUtils.getInstance().showToast(activity, msg);
                        ViewStateApplier.applyState(pageState, msg, true, true, R.mipmap.empty_gift);
                    }
                });
    }

    /**
     * The first failed check decides the label. For example, an item that is both unaffordable and
     * sold out shows the insufficient-points text. The expired and not-enabled cases share the
     * same text.
     */
    @Bindable
    public String getActionText() {
        // first points then state
        if (!isPointsEnough()) {
            return TicketApplication.getStr(R.string.point_insufficient);
        }
        if (isSoldOut()) {
            return TicketApplication.getStr(R.string.point_inventory_insufficient);
        }
        if (isExpired()) {
            return TicketApplication.getStr(R.string.expired_coupon);
        }
        if (!isEnabled()) {
            return TicketApplication.getStr(R.string.expired_coupon);
        }

        return TicketBaseApplication.getStr(R.string.point_consume_now);
    }

    /**
     * Example: an item costing 300 with points 500 returns true. With pointsText "abc", points is
     * 0, so the method returns false.
     */
    @Bindable
    public boolean isPointsEnough() {
        if (!pointsRequired) {
            return true;
        }

        // Before the item loads, or when no points text was passed, affordability cannot be judged
        // and counts as insufficient.
        if (merchandise == null || pointsText == null) {
            return false;
        }

        return merchandise.getPointsInt() <= points;
    }

    /**
     * These three checks return false while merchandise is null. An unloaded item is therefore
     * neither sold out nor expired, but it is also not enabled.
     */
    public boolean isEnabled() {
        return merchandise != null ? merchandise.isEnabled() : false;
    }

    public boolean isSoldOut() {
        return merchandise != null ? merchandise.isSoldOut() : false;
    }

    public boolean isExpired() {
        return merchandise != null ? merchandise.isExpired() : false;
    }

    public boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * Only enabled state and affordability choose the active selector. The active skin module is
     * applied to whichever drawable was chosen, whenever a skin is set.
     */
    @Bindable
    public Drawable getButtonBackground() {
        Drawable drawable = null;
        if (isPointsEnough() && isEnabled()) {
            drawable = TicketBaseApplication.getDrawableRes(R.drawable.skin_bt_next_selector);
        } else {
            drawable = TicketBaseApplication.getDrawableRes(R.drawable.bt_disabled);
        }
        if (TicketBaseApplication.getInstance().skin != null) {
            SkinHelper.getInstance().setDrawableSkin(
                    drawable,
                    ((Skin) TicketApplication.getInstance().skin).skinBtNextSelectorModule);
        }
        return drawable;
    }

    /**
     * A user who is not logged in triggers a session refresh and nothing else. Because isEnabled
     * is false while merchandise is null, the code after these guards always has a loaded item.
     */
    public void onConsumeClick() {
        if (!isLoggedIn()) {
            requestLogin();
            return;
        }
        if (!isPointsEnough()) {
            return;
        }
        if (!isEnabled()) {
            return;
        }

        // The left button does nothing; only the right button submits the exchange.
        dialog.set(new ErrorViewModel(TicketApplication.getStr(R.string.point_consume_tips, merchandise.getPoints()),
                TicketApplication.getStr(R.string.cancel), TicketApplication.getStr(R.string.ensure),
                new SwitchLayoutCallBack() {
                    @Override
                    public void onClickRight() {
                        submitExchange();
                    }

                    @Override
                    public void onClickLeft() {
                    }
                }));
    }

    private void requestLogin() {
        LoginManager.getInstance().refreshSession(true, loginListener);
    }

    /**
     * Reads the item version, the cinema link id and the current account's mobile, so the item
     * must be loaded and an account must be logged in. The shared requestId is sent with every
     * call.
     */
    public void submitExchange() {
        service.exchangeGift(hashCode(), service.buildExchangeRequest(merchandise.getVersion(), cinema.getCinemaLinkId(),
                buildOrderParams(), LoginManager.getInstance().getCurrentAccount().mobile, requestId),
                new MtopResultListener<GiftOrderStatusMo>() {

                    @Override
                    public void hitCache(boolean isSuc, GiftOrderStatusMo data) {
                        handleCache(isSuc, data);
                    }

                    @Override
                    public void onSuccess(GiftOrderStatusMo giftOrderStatusMo) {
                        handleResult(giftOrderStatusMo);
                    }

                    @Override
                    public void onPreExecute() {
                        DialogManager.getInstance().showLoading(activity, "", false);
                    }

                    public void handleCache(boolean isSuc, GiftOrderStatusMo giftOrderStatusMo) {
                        if (isSuc) {
                            handleResult(giftOrderStatusMo);
                        }
                    }

                    public void handleResult(GiftOrderStatusMo result) {
                        DialogManager.getInstance().dismissLoading();
                        // Only the status "GIFT_FAILED" counts as a failure and shows result.msg.
                        // Any other status opens the order status screen.
                        if ("GIFT_FAILED".equals(result.orderStatus)) {
                            showOrderError(result.msg);
                        } else {
                            showOrderResult(result);
                        }
                    }

                    @Override
                    public void onFail(int type, int code, String msg) {
                        DialogManager.getInstance().dismissLoading();
                        showOrderError(msg);
                    }
                });
    }

    /**
     * Builds a JSON array with a single entry: a count of 1, the item id, its point cost and the
     * target ids.
     */
    private String buildOrderParams() {
        List<MerchandiseParamMo> list = new ArrayList<>();
        MerchandiseParamMo param = new MerchandiseParamMo();
        param.count = 1;
        param.merchandiseId = merchandise.getId();
        param.consumePoint = merchandise.getPointsInt();
        param.targetIds = collectTargetIds();
        list.add(param);

        return JsonUtil.toJson(list);
    }

    /**
     * Returns null rather than an empty list when there are no targets. Otherwise it returns one
     * id per target, in the same order.
     */
    private List<String> collectTargetIds() {
        if (targets != null && targets.size() > 0) {
            List<String> list = new ArrayList<>();
            for (MerchandiseTargetInfoMo info : targets) {
                list.add(info.targetId);
            }
            return list;
        }
        return null;
    }

    /**
     * An empty message is replaced by the generic order-failed text before the single-button
     * dialog is shown.
     */
    void showOrderError(String msg) {
        if (!StringUtil.isNotEmpty(msg)) {
            msg = TicketApplication.getStr(R.string.point_order_failed);
        }

        DialogManager
                .getInstance()
                .showMessageDialog(activity, msg,
                        TicketApplication.getStr(R.string.ensure), null, null)
                .show();
    }

    /**
     * Copies the points and order fields from the result into the status screen's intent. An
     * exception raised while navigating is printed and not rethrown.
     */
    void showOrderResult(GiftOrderStatusMo result) {
        try {
            ObjectFactory.newPointsOrderStatusNavigator().params(OrderConfirmIntent.create()
                    .setMyPoint(result.myPoint)
                    .setConsumePoint(result.consumePoint)
                    .setName(result.giftName).setPrice(result.price)
                    .setOrderId(result.orderId))
                    .start(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        loadMerchandise();
    }


    /**
     * Replacing the dialog value tells observers that there is no confirmation pending. The cancel
     * call uses the same tag the requests were sent with.
     */
    @Override
    public void destroy() {
        super.destroy();
        dialog.set(new EmptyScanResultVo());
        service.cancel(requestTag);
        DialogManager.getInstance().dismissAll();

    }
}
