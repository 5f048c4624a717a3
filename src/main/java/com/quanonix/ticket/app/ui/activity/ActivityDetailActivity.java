/*
 * Shows one promotional activity's detail and lets the user claim its coupons. onCreate reads the
 * activity and an optional cinema from the intent extras, gets AdvertisementService, and loads the
 * detail through the login or guest listener depending on the login state. A loaded detail is
 * bound to the layout, its buttons become tap areas on an AreaView that route through
 * ActivityRouter, and a missing detail shows the retry view driven by LoadingStateViewModel. The
 * right action asks for a draw, whose result dialog either reloads the detail or finishes with
 * RESULT_OK. Every request is tagged with this activity's hashCode so that onDestroy can cancel
 * them together.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.ActivityRouter;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.ActivityViewDetailVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DrawActivityInfoVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.model.ActivityButtonMo;
import com.quanonix.ticket.biz.model.ActivityCouponInfoMo;
import com.quanonix.ticket.biz.model.ActivityViewDetailMo;
import com.quanonix.ticket.biz.model.DrawActivityInfoMo;
import com.quanonix.ticket.binding.ActivityDetailBinding;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.nocaptcha.NocaptchaCallBack;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.AreaView;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * [活动详情，可跳转传页面]
 *
 */
public class ActivityDetailActivity extends TicketActivity<ActivityDetailBinding> {

    /** 页面title */
    public ObservableField<String> title = new ObservableField<>();
    /** 多状态更新的view Model */
    public LoadingStateViewModel viewModel = new LoadingStateViewModel();

    /** 活动Vo */
    private ActivityViewDetailVo detailVo;
    /** 活动抽奖Info vo */
    private DrawActivityInfoVo drawInfoVo;
    /** 区域view */
    private AreaView areaView;

    /** 传入的活动,轻量级对象 */
    private ActivitySimpleVo simpleActivity;
    /** 选中的影院 */
    private CinemaVo cinemaVo;
    /** 网络接口 */
    private AdvertisementService activityService;
    /** 抽奖Listener */
    private MtopResultListener<DrawActivityInfoMo> drawListener;
    /** 已登录Listener */
    private MtopResultListener<ActivityViewDetailMo> loginDetailListener;
    /** 未登录Listener */
    private MtopResultListener<ActivityViewDetailMo> guestDetailListener;
    /** 验证后回调 */
    private NocaptchaCallBack captchaCallback;
    /** 页面无活动详情 */
    private String notFoundMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate, so it is already set while the base
        // class's onCreate runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activity_detail);
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Either extra may be missing; a missing activity makes loadActivityDetail show the
            // not-found view instead of requesting anything.
            simpleActivity = (ActivitySimpleVo) bundle.getSerializable("selectActivity");
            cinemaVo = (CinemaVo) bundle.getSerializable("selectCinema");
        }
        // The service is looked up by interface and implementation name and is reused for both
        // detail and draw calls.
        activityService = (AdvertisementService) ShawshankServiceManager.getSafeShawshankService(
                AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
        initViews();
        loadActivityDetail();
    }

    private void initViews() {
        binding.setTitle(TicketApplication.getStr(R.string.activity_detail));
        // The left action retries loading the detail. The right action requests a draw, and does
        // nothing without simpleActivity.
        binding.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadActivityDetail();
            }
        });
        binding.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDraw();
            }
        });
        binding.setLoadingState(viewModel);
        // Read once here and reused by every failure path below.
        notFoundMessage = TicketApplication.getStr(R.string.no_found_activity_detail);

        areaView = (AreaView) findViewById(R.id.activity_detail_area_view);

        // Handles draw (coupon claim) responses. A non-null result opens a dialog listing the won
        // coupons; a null result falls back to the not-found view. Every path ends by dismissing
        // the loading dialog opened in onPreExecute.
        drawListener = new MtopResultListener<DrawActivityInfoMo>() {

            @Override
            public void hitCache(boolean inCache, DrawActivityInfoMo resultObj) {
                handleCacheHit(inCache, resultObj);
            }

            @Override
            public void onSuccess(DrawActivityInfoMo result) {
                handleResult(result);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(ActivityDetailActivity.this,
                        ActivityDetailActivity.this.getResources().getString(R.string.loading_activity_detail), false);
            }

            public void handleCacheHit(boolean inCache, DrawActivityInfoMo resultObj){

                // A cached response is shown only when it was actually found in the cache; the
                // loading dialog is dismissed either way.
                if(inCache){
                    handleResult(resultObj);
                }
                DialogManager.getInstance().dismissLoading();
            }

            public void handleResult(DrawActivityInfoMo result){
                if(result != null){
                    drawInfoVo = new DrawActivityInfoVo(result);
                    //弹出模态框
                    DialogManager.getInstance().showSpannyDialog(
                            ActivityDetailActivity.this,
                            drawInfoVo.getCouponsDetailDesc(),
                            "知道了", "马上使用",
                            new SwitchLayoutCallBack() {
                                @Override
                                public void onClickLeft() {
                                    loadActivityDetail();
                                }

                                @Override
                                public void onClickRight() {
                                    // RESULT_OK tells the caller that the user chose to use the
                                    // coupon now.
                                    setResult(RESULT_OK);
                                    ActivityDetailActivity.this.finish();
                                }
                            }
                    ).show();
                    DialogManager.getInstance().dismissLoading();
                }else{
                    DialogManager.getInstance().dismissLoading();
                    showEmptyView(notFoundMessage, true);
                }
            }

            @Override
            public void onFail(int ticketErrorType, int bizErrorType, String message) {
                // Error type 3 gets only the invalid-login toast; other failures show the server
                // message in a dialog, or a generic draw-failure text when the message is empty.
                if(ticketErrorType == 3){
                    AppUtils.getInstance().showToast(ActivityDetailActivity.this, TicketApplication.getStr(R.string.invalid_login));
                }else if (!AppUtils.getInstance().isEmpty(message)) {
                    showErrorDialog(message);
                } else {
                    showErrorDialog(TicketApplication.getStr(R.string.activity_draw_fail));
                }
                DialogManager.getInstance().dismissLoading();
            }
        };

        // Used for logged-in users. The result goes straight to bindDetail, which handles null
        // itself. A failure toasts any server message and then shows the retry view.
        loginDetailListener = new MtopResultListener<ActivityViewDetailMo>() {

            @Override
            public void hitCache(boolean inCache, ActivityViewDetailMo resultObj) {
                handleCacheHit(inCache, resultObj);
            }

            @Override
            public void onSuccess(ActivityViewDetailMo result) {
                handleResult(result);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(ActivityDetailActivity.this,
                        ActivityDetailActivity.this.getResources().getString(R.string.loading_activity_detail), false);
            }

            public void handleCacheHit(boolean inCache, ActivityViewDetailMo resultObj){
                if(inCache){
                    bindDetail(resultObj);
                }
                DialogManager.getInstance().dismissLoading();
            }

            public void handleResult(ActivityViewDetailMo result){
                bindDetail(result);
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int ticketErrorType, int bizErrorType, String message) {

                DialogManager.getInstance().dismissLoading();
                if (!AppUtils.getInstance().isEmpty(message)) {
                    AppUtils.getInstance().showToast(ActivityDetailActivity.this, message);
                }
                showEmptyView(notFoundMessage, true);
            }
        };

        // Used for guests. Like the login listener, except that successful results have their user
        // budget fields rewritten before binding.
        guestDetailListener = new MtopResultListener<ActivityViewDetailMo>() {

            @Override
            public void hitCache(boolean inCache, ActivityViewDetailMo resultObj) {
                handleCacheHit(inCache, resultObj);
            }

            @Override
            public void onSuccess(ActivityViewDetailMo result) {
                handleResult(result);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(ActivityDetailActivity.this,
                        ActivityDetailActivity.this.getResources().getString(R.string.loading_activity_detail), false);
            }

            public void handleCacheHit(boolean inCache, ActivityViewDetailMo resultObj){
                if(inCache){
                    bindDetail(resultObj);
                }
                DialogManager.getInstance().dismissLoading();
            }

            public void handleResult(ActivityViewDetailMo result){
                // Each level is null-checked because any part of the guest response may be absent.
                if (result != null && result.activityInfo != null && result.activityInfo.activityBudgetInfo != null) {
                    // Both per-user remaining budgets are forced to -1 before binding, so the view
                    // never gets per-user figures for a guest from the server.
                    result.activityInfo.activityBudgetInfo.userTotalRemainBudge = -1L;
                    result.activityInfo.activityBudgetInfo.userDailyRemainBudge = -1L;
                }
                bindDetail(result);
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int ticketErrorType, int bizErrorType, String message) {

                DialogManager.getInstance().dismissLoading();
                if (!AppUtils.getInstance().isEmpty(message)) {
                    AppUtils.getInstance().showToast(ActivityDetailActivity.this, message);
                }
                showEmptyView(notFoundMessage, true);
            }
        };

        // After a successful captcha check, the draw is repeated with the same arguments as
        // requestDraw; a failed check does nothing.
        captchaCallback = new NocaptchaCallBack() {
            @Override
            public void success(HashMap<String, String> hashMap) {
                activityService.drawCoupon(ActivityDetailActivity.this.hashCode(), simpleActivity.getActivityId(), getCinemaLinkId(), drawListener);
            }

            @Override
            public void fail(String s, String s1) {

            }
        };
    }

    /**
     * Shows the message with only the middle "知道了" button; all three callbacks are empty, so the
     * dialog simply closes.
     */
    private void showErrorDialog(String message) {
        //弹出模态框
        DialogManager.getInstance().showMessageDialog3(
                ActivityDetailActivity.this,
                message,
                "",
                "知道了",
                "",
                new SwitchLayoutCallback3() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickMiddle() {

                    }

                    @Override
                    public void onClickRight() {

                    }
                }, true
        ).show();
    }

    /**
     * 活动或者优惠券领取
     */
    private void requestDraw() {
        // Without an activity there is nothing to claim, so the tap is ignored.
        if (AppUtils.getInstance().isEmpty(simpleActivity)) {
            return;
        }
        activityService.drawCoupon(hashCode(), simpleActivity.getActivityId(), getCinemaLinkId(), drawListener);
    }

    /**
     * Builds a dialog from fixed local coupon data rather than from a server response; its buttons
     * behave like the draw-result dialog.
     */
    private void showCouponDialog() {
        //test data
        ActivityCouponInfoMo activityCouponInfoMo1 = new ActivityCouponInfoMo();
        activityCouponInfoMo1.couponTemplateName = "兑换券1";
        activityCouponInfoMo1.count = "1";
        ActivityCouponInfoMo activityCouponInfoMo2 = new ActivityCouponInfoMo();
        activityCouponInfoMo1.couponTemplateName = "兑换券2";
        activityCouponInfoMo1.count = "2";
        List<ActivityCouponInfoMo> coupons = new ArrayList<ActivityCouponInfoMo>();
        coupons.add(activityCouponInfoMo1);
        coupons.add(activityCouponInfoMo2);
        DrawActivityInfoMo drawActivityInfoMo = new DrawActivityInfoMo();
        drawActivityInfoMo.coupons = coupons;
        drawInfoVo = new DrawActivityInfoVo(drawActivityInfoMo);
        DialogManager.getInstance().showSpannyDialog(this,
                drawInfoVo.getCouponsDetailDesc(),
                "知道了",
                "马上使用",
                new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                        loadActivityDetail();
                    }

                    @Override
                    public void onClickRight() {
                        setResult(RESULT_OK);
                        ActivityDetailActivity.this.finish();
                    }
                }
        ).show();
    }

    /**
     * Returns null when there is no cinema or its link id is empty, so requests are then sent
     * without a cinema; for example, a cinema whose link id is "" yields null, not "".
     */
    private String getCinemaLinkId(){
        return (AppUtils.getInstance().isEmpty(cinemaVo) || AppUtils.getInstance().isEmpty(cinemaVo.getCinemaLinkId())) ? null : cinemaVo.getCinemaLinkId();
    }

    /**
     * 加载活动详情
     */
    private void loadActivityDetail() {
        // Both the object and its id are required; otherwise the retry view is shown and no
        // request is made.
        if (AppUtils.getInstance().isEmpty(simpleActivity) || AppUtils.getInstance().isEmpty(simpleActivity.getActivityId())) {
            showEmptyView(notFoundMessage, true);
            return;
        }
        // The login state is checked on each load, so a retry after logging in switches to the
        // login listener.
        if (LoginManager.getInstance().isLoggedIn()) {
            //已登录
            activityService.drawCouponWithLogin(hashCode(), simpleActivity.getActivityId(), getCinemaLinkId(), loginDetailListener);
        } else {
            //未登录
            activityService.drawCouponAsGuest(hashCode(), simpleActivity.getActivityId(), getCinemaLinkId(), guestDetailListener);
        }
    }

    /**
     * Shared by both detail listeners; null shows the not-found view, otherwise the detail is
     * bound, tap areas are added, the empty view is hidden and a preparing notice may pop up.
     */
    private void bindDetail(ActivityViewDetailMo result) {
        if (result != null) {
            detailVo = new ActivityViewDetailVo(result);
            binding.setDetailVo(detailVo);
            addButtonAreas();
            hideEmptyView();
            showPreparingDialog();
        } else {
            showEmptyView(notFoundMessage, true);
        }
    }

    private void addButtonAreas() {
        // Each button's rectangle becomes a four-point polygon, clockwise from the top-left; for
        // x=10, y=20, w=30, h=40 the points are (10,20), (40,20), (40,60), (10,60).
        if (detailVo != null && detailVo.hasButtons()) {
            for (final ActivityButtonMo button : detailVo.getButtons()) {
                float x = detailVo.getButtonX(button);
                float y = detailVo.getButtonY(button);
                float w = detailVo.getButtonWidth(button);
                float h = detailVo.getButtonHeight(button);
                areaView.addPoly(new float[]{x,y, x+w,y, x+w,y+h, x,y+h}, new AreaView.OnAreaViewClickListener() {
                    @Override
                    public void onAreaViewClick(AreaView.ClickEvent event) {

                        // button and cinemaVo are read when the area is tapped, so a later change
                        // to cinemaVo is seen by existing areas.
                        ActivityRouter.navigateByButton(button, ActivityDetailActivity.this, cinemaVo);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed here so that it does not outlive the activity if a
        // request is still pending.
        DialogManager.getInstance().dismissLoading();
        // Cancels every request tagged with this hashCode, the same tag used by the detail and
        // draw calls.
        activityService.cancel(this.hashCode());
        cancelDrawCouponsButton();
    }

    private void cancelDrawCouponsButton() {
        // Draw-button updates are stopped only when a detail was loaded and it shows that button.
        if (detailVo != null && detailVo.showDrawCouponsButton()) {
            detailVo.cancelUpdateDrawCouponsButtonInfo();
        }
    }

    /**
     * 显示空数据视图
     */
    public void showEmptyView(String title, boolean showButton) {

        // showButton controls only the retry flag; the button flag is always set to true.
        viewModel.setTitle(title);
        viewModel.setShowRetry(showButton);
        viewModel.setShowButton(true);
        viewModel.setShowEmpty(true);
        viewModel.setIconRes(R.mipmap.empty_data);
    }

    /**
     * 隐藏空数据视图
     */
    public void hideEmptyView() {
        // The title and icon are left as they were; only the visibility flags are reset.
        viewModel.setShowRetry(false);
        viewModel.setShowButton(false);
        viewModel.setShowEmpty(false);
    }

    /**
     * 活动在准备中，弹出提示弹窗
     */
    public void showPreparingDialog(){
        // Called only from bindDetail after detailVo is set, so it is non-null here; the dialog's
        // left button closes the whole screen.
        if(detailVo.isActivityPreparing()){
            DialogManager.getInstance().showMessageDialog(this, "活动还在准备中哦~", "知道了", null,
                    new SwitchLayoutCallBack() {
                @Override
                public void onClickLeft() {
                    finish();
                }

                @Override
                public void onClickRight() {
                }
            }).show();
        }
    }
}
