/*
 * Runs the order confirmation screen for a set of locked cinema seats, with optional goods, from
 * loading the price data to creating the order. onCreate reads the order parameters from saved
 * state or the intent, writes base values to the shared OrderParamStore, and builds the discount
 * decorators and the service callbacks. onResume asks the order service for pay info, and the
 * pay-info callback works out prices, privileges, coupons and pay tools from the result. Picker
 * pages started for a result return through onPrivilegeChosen, onCouponChosen and onVerifyResult,
 * which recompute the same fields. confirmPay checks the preconditions, shows a pay-tool dialog or
 * pays at once, and payByDefaultMethod routes to createOrderRequest, whose callback handles
 * success and each failure code.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.watlas.bridge.OrderParamStore;
import com.quanonix.ticket.app.presenter.decorator.CouponFavourable;
import com.quanonix.ticket.app.presenter.decorator.FavourableDecorator;
import com.quanonix.ticket.app.presenter.decorator.MemberCardDecorator;
import com.quanonix.ticket.app.presenter.decorator.OnlineCouponDecorator;
import com.quanonix.ticket.app.presenter.decorator.PrivilegeFavourable;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.intent.ConfirmPageArgs;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.intent.parser.CouponSelectResult;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResult;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResultParser;
import com.quanonix.ticket.app.presenter.intent.parser.PaymentRequestBuilder;
import com.quanonix.ticket.app.presenter.intent.parser.PrivilegeChooseResult;
import com.quanonix.ticket.app.presenter.pInterface.AConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.OrderTypes;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.OpenCardPrivilegeInfoMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.biz.requestMo.CouponListRequest;
import com.quanonix.ticket.biz.requestMo.OrderRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The verify-listener interface lets the privilege decorator call goVerify, because initPresenters
 * builds that decorator with this presenter as its listener. checkPayPreconditions also calls
 * goVerify directly.
 */
public class ConfirmOrderPresenter extends AConfirmOrderPresenter implements PrivilegeFavourable.GoVerifyListener {
    private SwitchLayoutCallBack switchLayoutCallBack;
    /**
     * Tags every queryPayInfo and createTicketOrder call so that detachView can cancel them by
     * this id. onResume assigns hashCode() again before any new request is made.
     */
    public int requestId = hashCode();
    private CinemaVo cinema;
    private ScheduleVo schedule;
    private LockSeatsVo lockSeats;
    private String phoneNum;
    private PrivilegeVo privilegeVo;
    /**
     * The field names do not match the types. ticketDecorator holds a CouponFavourable,
     * couponDecorator a MemberCardDecorator and specialDecorator an OnlineCouponDecorator.
     * applyFavourableDecorators replaces them from slots 12, 13 and 14.
     */
    private CouponFavourable ticketDecorator;
    private MemberCardDecorator couponDecorator;
    private OnlineCouponDecorator specialDecorator;
    /**
     * 是否刷新支付参数
     */
    public boolean needRefresh = true;

    private OpenCardPrivilegeInfoMo openCardPrivilegeInfo;//优惠购卡推荐信息
    /**
     * canUsePrivilege and canUseCoupon are answers computed in initPrivilegeState. The canSelect
     * flags are passed to the pickers, cleared when a picker opens, and set again by
     * handlePrivilegeResult.
     */
    public boolean canUsePrivilege;
    private boolean canSelectPrivilege = true;
    public boolean canUseCoupon;
    private boolean canSelectCoupon = true;
    private MemberCardVo memberCard;
    private PrivilegeFavourable privilegeFavourable;
    /**
     * couponVos, couponMos and couponMap are set or nulled together in fetchPrivilegeInfo, so all
     * three always describe the same account-coupon selection.
     */
    private ArrayList<CouponVo> couponVos;
    private ArrayList<CouponMo> couponMos;
    /**
     * Both online-coupon lists start non-null and are only cleared or refilled in place, never
     * replaced by null, so isEmpty and clear() calls on them need no null check.
     */
    private ArrayList<OnlineCouponMo> onlineCouponMos = new ArrayList<>();
    private ArrayList<OnlineCouponVo> onlineCoupons = new ArrayList<>();

    /**
     * seatIdArray and ticketCount are set only by buildTicketOrderInfo, which runs after pay info
     * loads. initPresenters in onCreate therefore passes the initial ticketCount of 0, and
     * applyFavourableDecorators passes the counted value later.
     */
    private String[] seatIdArray;
    private int ticketCount;
    /**
     * Set by loadGoodsInfo. For example, three goods of which one has a category give
     * categorizedGoodsCount 1 and plainGoodsCount 2. Both counts are passed to every goods-price
     * view update.
     */
    private int plainGoodsCount;
    private int categorizedGoodsCount;
    private ArrayList<OrderGoodVO> goodsList = new ArrayList<>();
    /**
     * Starts as the JSON built from the selected goods and is overwritten from the first privilege
     * and then from the chosen privilege. putWatlasParams sets it to "[]" when it is empty, and
     * loadPayInfo sends it with the coupon request.
     */
    private String goodParamJson;
    private OrderService orderService;
    private String orderType;
    /**
     * Read from the first privilege when pay info loads, and used as the title of the privilege
     * decorator.
     */
    private String perTicketCost;
    /**
     * Original total minus the coupon page's total, for example 5000 − 3500 = 1500. It is reset to
     * 0 when no online coupon is picked, and is shown as a negative line in the coupon item.
     */
    private long couponDiscount;
    /**
     * The amount to pay. It is set from the privilege decorator's discount amount, from the ticket
     * price plus the goods price, or from the coupon page's total, and is passed as the pay amount
     * when an order is created.
     */
    private long totalPrivilegePrice;
    /**
     * Set from the pay dialog's "totalPrice" in getPayDialogParams, and set to -1 by confirmPay's
     * paths that skip the dialog. Any negative value makes payWithCard and createOrderRequest use
     * totalPrivilegePrice instead.
     */
    private long payAmountOverride;
    private DefaultMtopResultListener<PayInfoMo> payInfoCallback;
    /**
     * An index into payTools that is valid only for the list confirmPay last built.
     * selectedPayTool is set from the default choice in selectPayTool or from this index in
     * confirmPayTool.
     */
    private int selectedPayToolIndex;
    private PayToolListVo payToolListVo;
    private List<PayToolVo> payTools;
    private PayToolVo selectedPayTool;
    private String initPayToolId;

    /**
     * Supplied through setPayToolCallback and may still be null. It receives the unactivated cards
     * and pickup texts, and gives the mobile-order fulfilment values used in createOrderRequest.
     */
    private OrderConfirmViewModel payToolCallback;
    private ResultCallback<OrderResultMo, List<MemberCardMo>> createOrderCallback;
    private TicketOrderInfoVo ticketOrderInfo;

    private PayInfoVo payInfo;

    private ArrayList<CouponVo> allCouponCodeList;
    private HashMap<String, List<CouponVo>> couponMap;
    private ArrayList<OnlineCouponVo> onlineCouponList;

    /**
     * Holds an order that was created but not yet paid. While it is set, onResume stops reloading
     * pay info and only opens the order detail when the result's back-check flag is set.
     */
    private OrderResultMo orderResult;

    /**
     * Time of onCreate, used for the elapsed seconds logged on pay success or when the order
     * detail page is opened.
     */
    private long startTime;
    /**
     * phoneNumber is the masked copy shown by the view. phoneNum is the raw value that
     * checkPayPreconditions tests and createOrderRequest sends.
     */
    private String phoneNumber;
    /**
     * 保存页面成功
     */
    private boolean savingState = false;

    /**
     * Comes from the saved bundle or the intent. If neither is present it stays null, and the
     * reads of cinema, schedule and seats that follow need it.
     */
    ConfirmPageArgs orderParams;

    /**
     * The steps run in a fixed order: restore parameters, copy the order fields, seed the
     * parameter store, render goods and phone, then build the decorators and callbacks that
     * onResume's loadPayInfo depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState, Intent intent) {
        startTime = System.currentTimeMillis();

        // The service is looked up by the order service's class name together with the API class
        // name. Its resume, cancel, queryPayInfo and createTicketOrder calls are all keyed by
        // requestId.
        orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());

        if (savedInstanceState != null) {
            orderParams = LockSeatsIntentBuilder.paramsFromBundle(savedInstanceState);
            // A saved coupon list is read only when the field is empty, so a list the presenter
            // already holds is not replaced by the bundle copy.
            if (allCouponCodeList == null || allCouponCodeList.isEmpty()) {
                allCouponCodeList = (ArrayList<CouponVo>) savedInstanceState.get("allCouponCodeList");
            }
            if (onlineCouponList == null || onlineCouponList.isEmpty()) {
                onlineCouponList = (ArrayList<OnlineCouponVo>) savedInstanceState.get("allOnlineCouponList");
            }
        } else if (intent != null) {
            orderParams = LockSeatsIntentBuilder.paramsFromIntent(intent);
        }
        cinema = orderParams.cinema;
        schedule = orderParams.schedule;
        lockSeats = orderParams.seats;
        // With goods selected, the goods are copied, their JSON is built for the coupon request,
        // and the order type becomes ticket plus goods. Otherwise it is a ticket-only order.
        if (!AppUtils.getInstance().isEmpty(orderParams.selectedGoods)) {
            goodsList.clear();
            goodsList.addAll(orderParams.selectedGoods);
            goodParamJson = CouponHelper.buildGoodParamJson(orderParams.selectedGoods);
            orderType = OrderTypes.TICKET_GOODS;
        } else {
            orderType = OrderTypes.TICKET;
        }

        // The store is cleared before the schedule and seat keys are written, so the clear cannot
        // remove those keys.
        OrderParamStore.clearOrderParams();
        putBridgeBaseParams();

        loadGoodsInfo();

        loadPhoneNum();

        initPresenters();
        // Callbacks must exist before onResume calls loadPayInfo, which hands payInfoCallback to
        // the service.
        initCallbacks();
    }

    private void initPresenters() {
        // The decorators start with null inputs. applyFavourableDecorators replaces them with
        // instances built from pay info.
        privilegeFavourable = new PrivilegeFavourable(null, null, this, orderParams.activityId);
        ticketDecorator = new CouponFavourable(null, null, null, ticketCount);
        couponDecorator = new MemberCardDecorator(null, null);
        specialDecorator = new OnlineCouponDecorator(null, null, null, ticketCount);
    }

    /**
     * Runs only while the view is attached. If it is detached, phoneNum keeps its previous value,
     * and an empty phone makes checkPayPreconditions report that no phone exists.
     */
    public void loadPhoneNum() {
        if (isViewAttached()) {
            phoneNum = AppCache.getUserPhone();
            phoneNumber = StringUtil.maskPhoneNumber(phoneNum);
            getView().updatePhoneNum(phoneNumber);
        }
    }

    /**
     * Counts the goods with a non-null category and treats the rest as plain goods. An empty list
     * sends null to the view and leaves both counts as they were.
     */
    private void loadGoodsInfo() {
        if (isViewAttached()) {
            if (!AppUtils.getInstance().isEmpty(goodsList)) {
                getView().updateGoodsInfo(goodsList);
                categorizedGoodsCount = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).category != null) {
                        categorizedGoodsCount++;
                    }
                }
                plainGoodsCount = goodsList.size() - categorizedGoodsCount;
            } else {
                getView().updateGoodsInfo(null);
            }
        }
    }

    private void refreshTimeLeft() {
        if (isViewAttached() && lockSeats != null) {
            getView().updateTimeLeft(lockSeats.getEndTime());
        }
    }

    private void initCallbacks() {
        // All callbacks return early once the view is detached, so a late response does not touch
        // a detached view.
        payInfoCallback = new DefaultMtopResultListener<PayInfoMo>() {
            @Override
            public void onSuccess(PayInfoMo result) {
                onPayInfoLoaded(result);
            }

            @Override
            public void onPreExecute() {
                if (!isViewAttached()) return;
                getView().showLoading(false);
            }

            public void onPayInfoLoaded(PayInfoMo data) {
                if (!isViewAttached()) return;

                // The PayInfoVo is built from the response plus the selected goods. The two reads
                // from the first privilege are wrapped in a try block, so an empty or null
                // privilege list keeps the previous perTicketCost and goodParamJson.
                payInfo = new PayInfoVo(data, goodsList);
                try {
                    perTicketCost = payInfo.getPrivileges().get(0).getPerTicketCost();
                    goodParamJson = payInfo.getPrivileges().get(0).newGoodParamJson;
                } catch (Exception e) {
                }
                payToolListVo = payInfo.getPayToolListVo();
                getView().showCanRefund(payInfo.isRefundable());

                // Must run before initPrivilegeState, because buildTicketOrderInfo sets
                // ticketCount and seatIdArray, which the decorators and the order request read.
                getView().updateTicketInfo(buildTicketOrderInfo());

                updateAttentionInfo(data.warningInfo);

                initPrivilegeState();

                openCardPrivilegeInfo = data.openCardPrivilegeInfo;
                renderOpenCardPrivilege(data.openCardPrivilegeInfo);

                // The view model is optional. Without it, the unactivated cards and pickup texts
                // from this response are not delivered.
                if (payToolCallback != null) {
                    payToolCallback.loadMemberCardList(payInfo.getInitUnActivateCards());
                    payToolCallback.setPickupTexts(payInfo.isSupportMobileOrder(), payInfo.getExpectDate(), payInfo.getExpectHallDate());
                }
            }

            @Override
            public void onFail(int errorCode, int bizErrorCode, String errorMsg) {
                if (!isViewAttached()) return;

                // Code 3 goes to handleLoginCancel only when the failure does not happen while
                // state is being saved. All other failures show the message.
                if (errorCode == 3 && !savingState) {
                    handleLoginCancel();
                } else {
                    getView().showError(errorMsg);
                }
            }
        };

        createOrderCallback = new ResultCallback<OrderResultMo, List<MemberCardMo>>() {
            @Override
            public void onPreExecute() {
                if (!isViewAttached()) return;
                getView().showPayLoadingDialog();
            }

            @Override
            public void onSuccess(OrderResultMo data) {
                onOrderCreated(data);
            }

            @Override
            public void onFailWithData(int errorCode, int bizErrorCode, String errorMsg, List<MemberCardMo> results) {
                if (!isViewAttached()) return;

                // Clearing a right-card password on failure makes payWithPrivilege's non-empty
                // password check fail on the next attempt, so the password dialog appears again.
                if (privilegeVo.getCardInfo() != null && privilegeVo.getCardInfo().isRightCard()) {
                    privilegeVo.getCardInfo().setPassword("");
                }
                // An error message such as "a|b" is split on the pipe and shown as payFail("b",
                // "a"). A message without a pipe calls payFail with two nulls.
                if (errorCode == -200) {
                    String[] errorInfo = errorMsg.split("\\|");
                    if (errorInfo.length > 1) {
                        getView().payFail(errorInfo[1], errorInfo[0]);
                    } else {
                        getView().payFail(null, null);
                    }
                } else if (bizErrorCode == MemberCardVo.PASS_INVALID || bizErrorCode == MemberCardVo.PASS_WRONG) {
                    // After a bad or invalid password, the cards are updated from the returned
                    // list and the payment is retried through payByDefaultMethod, which may show a
                    // password dialog again.
                    CouponHelper.updateCardsAfterFail(results, privilegeVo, memberCard, couponMap);
                    payByDefaultMethod();
                    getView().createTicketOrderFail(errorMsg);
                } else if (bizErrorCode == PrivilegeVo.PRIVILEGE_TIMEOUT) {
                    // When the privilege times out, pay info is fetched again before the failure
                    // is shown, so the screen gets fresh privileges.
                    loadPayInfo(true);
                    getView().createTicketOrderFail(errorMsg);
                } else {
                    getView().createTicketOrderFail(errorMsg);
                }
            }

            public void onOrderCreated(OrderResultMo data) {
                // The base callback's onSuccess runs before the attached check, so it runs even
                // when the view is gone.
                super.onSuccess(data);
                if (!isViewAttached()) return;
                if (privilegeVo.getCardInfo() != null) {
                    privilegeVo.getCardInfo().setPassIsUnExpired(true);
                }
                // An order that is created but not yet paid is kept so onResume can follow up.
                // Otherwise payment is complete and the success page opens.
                if (data.orderSuccessNotPayYet) {
                    orderResult = data;
                    getView().cancelLoading();
                } else {
                    onPaySuccess(data.orderId);
                }
            }
        };

        // The left button returns to seat selection and the right button pays with the default
        // method.
        switchLayoutCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                gotoSelectSeat();
            }

            @Override
            public void onClickRight() {
                payByDefaultMethod();
            }
        };
    }

    private void updateAttentionInfo(String content) {
        // Pipes in the warning text become line breaks. The item is marked visible only when the
        // view is attached and the text is not empty.
        if (isViewAttached() && !AppUtils.getInstance().isEmpty(content)) {
            getView().
                    updateAttentionBuyDetail(AppUtils.getInstance().replacePipeWithNewline(content), true);
        } else {
            getView().
                    updateAttentionBuyDetail(AppUtils.getInstance().replacePipeWithNewline(content), false);
        }
    }

    /**
     * 优惠购卡推荐信息
     *
     * @param data OpenCardPrivilegeInfoMo
     */
    private void renderOpenCardPrivilege(OpenCardPrivilegeInfoMo data) {

        // Null info hides the card recommendation. Otherwise the rule name, the message with the
        // money string appended, the settlement text and the formatted amount are rendered.
        if (data == null) {
            getView().hideRecommendApplyCard();
            return;
        }
        getView().displayRecommendApplyCard();
        getView().renderRecommendCardRuleName(data.recommendCardRuleName);
        getView().renderOpenCardPrivilegeMsg(data.openCardPrivilegeMsg + TicketApplication.getStr(R.string.money));
        getView().renderRecommendCardSettlementMsg(data.recommendCardSettlementMsg);
        getView().renderOpenCardPrivilegeAmount(NumberFormatHelper.getInstance()
                .formatAmountOrEmpty(String.valueOf(data.openCardPrivilegeAmount)));
    }

    @Override
    public void onResume() {
        // savingState is reset so that pay-info error code 3 takes the login-cancel route again,
        // and the request id and the service are renewed before any reload.
        savingState = false;
        requestId = hashCode();
        orderService.resume();

        loadPhoneNum();
        refreshTimeLeft();

        // The pay tool list is created on resume only when missing, so an open dialog keeps its
        // list. confirmPay rebuilds it before the dialog can index into it.
        if (payTools == null) {
            payTools = new ArrayList<>();
        }
        // Pay info is reloaded only when a refresh is wanted, seats are locked with an end time
        // greater than 0, and no unpaid order is pending. A pending order only causes navigation
        // when the back-check flag is set.
        if (needRefresh && lockSeats != null && lockSeats.getEndTime() > 0) {
            if (orderResult == null) {
                loadPayInfo(false);
            } else if (orderResult.isWEIXINNeedToBackCheck) {
                gotoOrderDetail(orderResult.orderId);
            }
        }
    }

    @Override
    public void loadPayInfo(boolean showLoadingDialog) {
        // Cinema, schedule and seats are all required, and the view is told the values are illegal
        // if any is missing. The request carries the cinema link id, schedule id and key, the
        // pipe-joined seat ids and the goods JSON.
        if (cinema == null || schedule == null || lockSeats == null) {
            getView().illegalValue();
            return;
        }
        CouponListRequest couponListRequest = new CouponListRequest(cinema.getCinemaLinkId(),
                schedule.getScheduleId(),
                schedule.getScheduleKey(),
                lockSeats.selectedSeatIds,
                goodParamJson);

        orderService.queryPayInfo(requestId, couponListRequest, payInfoCallback);
    }

    private TicketOrderInfoVo buildTicketOrderInfo() {
        TicketOrderMo mo = new TicketOrderMo();
        if (cinema != null) {
            mo.cinemaName = cinema.getName();
        }
        if (schedule != null) {
            mo.filmName = schedule.getFilmName();
            mo.hallName = schedule.getHallName();
            mo.showDate = schedule.getShowTime();
            mo.filmLanguage = schedule.getFilmLang();
            mo.filmVersion = schedule.getFilmVersion();
            mo.endTime = schedule.getEndTime();
        }
        // ticketCount is reset first, so missing or empty seat ids give 0. The seat ids "s1|s2|s3"
        // split into three entries and give ticketCount 3.
        ticketCount = 0;
        if (lockSeats != null) {
            mo.seatNames = lockSeats.selectedSeatNames;
            if (!AppUtils.getInstance().isEmpty(lockSeats.selectedSeatIds)) {
                seatIdArray = lockSeats.selectedSeatIds.split("\\|");
                ticketCount = seatIdArray.length;//需要购买的票数
            }
        }
        ticketOrderInfo = new TicketOrderInfoVo(mo);
        ticketOrderInfo.setTicketCount(ticketCount);
        return ticketOrderInfo;
    }

    public void initPrivilegeState() {
        // canUseCoupon is false only when coupons are allowed but no usable online coupon exists.
        // When coupons are not allowed at all, it is true.
        if (payInfo.isCanUseCoupon()) {//可以使用解锁券
            if (payInfo.getUsableOnlineCouponVos() != null && payInfo.getUsableOnlineCouponVos().size() > 0) {
                canUseCoupon = true;
            } else {
                canUseCoupon = false;
            }
        } else {
            canUseCoupon = true;
        }

        // A single privilege that is the not-use entry counts as no privilege. Pay tools are
        // refreshed only when at least one privilege exists.
        if (payInfo.getPrivileges() != null && payInfo.getPrivileges().size() > 0) {//可以使用支付优惠
            if (payInfo.getPrivileges().size() == 1 && payInfo.getPrivileges().get(0).isNotUsePrivilege()) {
                canUsePrivilege = false;
            } else {
                canUsePrivilege = true;
            }
            refreshPayTools();
        } else {
            canUsePrivilege = false;
        }
    }

    private void refreshPayTools() {
        if (payInfo == null) {
            return;
        }
        if (payInfo.getPrivileges() != null && payInfo.getPrivileges().size() > 0) {
            int upgradeCode;
            // The decorators must be rebuilt before fetchPrivilegeInfo reads the selection from
            // privilegeFavourable, and privilegeVo must be set before the upgrade code, the prices
            // and goodParamJson are derived from it.
            applyFavourableDecorators();

            fetchPrivilegeInfo();
            upgradeCode = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(privilegeVo);
            updatePrivilegeItemView();
            initPayToolId = getInitPayToolId(privilegeVo, couponVos, onlineCoupons);
            updateTicketPriceView(privilegeVo, upgradeCode);
            goodParamJson = privilegeVo.getGoodParamJson();
            updateGoodsPriceView(privilegeVo, upgradeCode);
            updateInvoiceInfoView(privilegeVo);
            // The total comes from the privilege decorator's discount amount. The pay tool list
            // built below is local, and only confirmPay stores a list in payTools.
            totalPrivilegePrice = privilegeFavourable.getDiscountAmount();
            updateTotalPriceView();
            // 拿到支付方式(selectedTool, payTools)
            List<PayToolVo> payToolList = CouponHelper.buildPayTools(payToolListVo, privilegeVo, initPayToolId, couponVos, memberCard, onlineCoupons, totalPrivilegePrice);
            selectPayTool(payToolList, totalPrivilegePrice);
        }
    }

    /**
     * Used after the coupon page. It always takes the first privilege, instead of the decorator's
     * selection that refreshPayTools uses.
     */
    private void applyPrivilegeAndPay() {
        if (payInfo == null) {
            return;
        }
        int upgradeCode;
        if (payInfo.getPrivileges() != null && payInfo.getPrivileges().size() > 0) {
            applyFavourableDecorators();

            privilegeVo = payInfo.getPrivileges().get(0);
            upgradeCode = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(privilegeVo);
            updatePrivilegeItemView();
            initPayToolId = getInitPayToolId(privilegeVo, couponVos, onlineCoupons);
            // With no online coupon picked, the total is the parsed ticket price plus the goods
            // price, for example "3000" and "1500" give 4500, and the coupon discount is 0.
            // Otherwise the prices that onCouponChosen stored are shown in money mode.
            if (onlineCouponMos == null || onlineCouponMos.size() <= 0) {
                totalPrivilegePrice = StringUtil.parseIntOrZero(privilegeVo.getTotalTicketPrivilegePrice()).intValue() + StringUtil.parseIntOrZero(privilegeVo.getTotalGoodsPrivilegePrice()).intValue();
                couponDiscount = 0;
                payInfo.setTotalTicketPrivilegePrice(privilegeVo.getTotalTicketPrivilegePrice());
                payInfo.setTotalGoodsPrivilegePrice(privilegeVo.getTotalGoodsPrivilegePrice());
                updateTicketPriceView(privilegeVo, upgradeCode);
                updateGoodsPriceView(privilegeVo, upgradeCode);
            } else {
                getView().updateTicketPrice(
                        payInfo.getTotalTicketPrivilegePrice(),
                        -1, //消费次数
                        privilegeVo.getOriginalTicketCost(),
                        "",
                        MemberCardVo.MONEY,
                        100);
                getView().updateGoodsPrice(
                        payInfo.getTotalGoodsPrivilegePrice(),
                        -1, plainGoodsCount,
                        categorizedGoodsCount, "",
                        MemberCardVo.MONEY,
                        100);
            }
            updateInvoiceInfoView(privilegeVo);
            updateTotalPriceView();
            updateCouponItemView();

            // 拿到支付方式(selectedTool, payTools)
            List<PayToolVo> payToolList = CouponHelper.buildPayTools(payToolListVo, privilegeVo, initPayToolId, couponVos, memberCard, onlineCoupons, totalPrivilegePrice);
            selectPayTool(payToolList, totalPrivilegePrice);
        }

    }

    private void applyFavourableDecorators() {
        // Slots 11 to 14 carry the privilege, coupon, member-card and online-coupon decorators. A
        // missing slot keeps the decorator currently held.
        SparseArray<FavourableDecorator> feeds = CouponHelper.buildDecorators(
                privilegeFavourable, ticketDecorator,
                couponDecorator,
                specialDecorator,
                payInfo,
                allCouponCodeList,
                onlineCouponList,
                ticketCount
        );

        FavourableDecorator decorator;
        decorator = feeds.get(11);
        if (decorator != null) {
            privilegeFavourable = (PrivilegeFavourable) decorator;
        }
        decorator = feeds.get(12);
        if (decorator != null) {
            ticketDecorator = (CouponFavourable) decorator;
        }
        decorator = feeds.get(13);
        if (decorator != null) {
            couponDecorator = (MemberCardDecorator) decorator;
        }
        decorator = feeds.get(14);
        if (decorator != null) {
            specialDecorator = (OnlineCouponDecorator) decorator;
        }

    }

    private void fetchPrivilegeInfo() {
        // Slot 1 is the chosen privilege, slot 2 the account coupons, slot 3 the member card and
        // slot 4 the online coupons. A missing slot 1 keeps the previous privilegeVo, while a
        // missing slot 2 or 3 clears its fields.
        SparseArray<Object> objectSparseArray = CouponHelper.collectSelection(privilegeFavourable, payInfo.getPrivileges().get(0));

        if (objectSparseArray.get(1) != null) {
            privilegeVo = (PrivilegeVo) objectSparseArray.get(1);
        }
        if (objectSparseArray.get(2) != null) {
            couponVos = (ArrayList<CouponVo>) objectSparseArray.get(2);
            couponMos = CouponHelper.toCouponMos(couponVos);
            couponMap = CouponHelper.groupByCard(couponVos);
        } else {
            couponVos = null;
            couponMos = null;
            couponMap = null;
        }

        if (objectSparseArray.get(4) != null) {
            onlineCoupons = (ArrayList<OnlineCouponVo>) objectSparseArray.get(4);
            onlineCouponMos = CouponHelper.toOnlineCouponMos(onlineCoupons);
        } else {
            // The online lists are cleared rather than set to null, so later isEmpty and clear()
            // calls get a list.
            onlineCoupons.clear();
            onlineCouponMos.clear();
        }

        if (objectSparseArray.get(3) != null) {
            memberCard = (MemberCardVo) objectSparseArray.get(3);
        } else {
            memberCard = null;
        }
    }

    private void updatePrivilegeItemView() {
        if (!isViewAttached() || privilegeFavourable == null || privilegeVo == null) {
            return;
        }
        // A real privilege is shown with "*" and its display text. The not-use entry is shown as a
        // minus sign, the money string and 0.
        privilegeFavourable.setTitle(perTicketCost);
        if (!privilegeVo.isNotUsePrivilege()) {
            getView().updatePrivilegeItem(privilegeFavourable.getRemainder(), "*" + privilegeFavourable.getDisplayText(),
                    100, privilegeVo.isOnlyUnionPay());
        } else {
            getView().updatePrivilegeItem(privilegeFavourable.getRemainder(), "-" + TicketApplication.getStr(R.string.money) + "0",
                    100, privilegeVo.isOnlyUnionPay());
        }
    }

    private String getInitPayToolId(PrivilegeVo privilegeVo, ArrayList<CouponVo> vos, ArrayList<OnlineCouponVo> onlineCouponVos) {
        // The id is read from the helper's map under the key "initPayTooId".
        return (String) CouponHelper.getPayToolInfo(privilegeVo, vos, onlineCouponVos).get("initPayTooId");
    }

    private void selectPayTool(List<PayToolVo> payTools, long totalPrivilegePrice) {
        // Tools count as usable with privileges only when a privilege is chosen and it is not the
        // not-use entry. A default index of -1 leaves no selected tool.
        boolean payToolCouldUse = privilegeVo != null && !privilegeVo.isNotUsePrivilege();
        int defaultIndex = CouponHelper.findDefaultPayToolIndex(payTools, totalPrivilegePrice, payToolCouldUse);
        if (defaultIndex != -1) {
            selectedPayTool = payTools.get(defaultIndex);
        } else {
            selectedPayTool = null;
        }
        PayToolListVo.selectPayTool(payTools, defaultIndex);
        if (privilegeVo != null) {
            PayToolListVo.updatePayToolTips(payTools, payToolCouldUse);
        }
    }

    private void updateTicketPriceView(PrivilegeVo privilegeVo, int upgradeCode) {
        if (privilegeVo == null) {
            return;
        }
        String ticketPrice = privilegeVo.getTotalTicketPrivilegePrice();
        // Point and count upgrades show the card's consume times and point discount. Every other
        // code is shown as plain money with -1 consume times.
        if (upgradeCode == MemberCardVo.POINT || upgradeCode == MemberCardVo.COUNT) {
            getView().updateTicketPrice(
                    ticketPrice,
                    privilegeVo.getCardInfo().getConsumeTm(),
                    privilegeVo.getOriginalTicketCost(),
                    privilegeVo.getCardInfo().getPointDiscount(),
                    upgradeCode,
                    100);
        } else {
            getView().updateTicketPrice(
                    ticketPrice,
                    -1,
                    privilegeVo.getOriginalTicketCost(),
                    "",
                    MemberCardVo.MONEY,
                    100);

        }
    }

    private void updateInvoiceInfoView(PrivilegeVo privilegeVo) {
        if (!isViewAttached() || privilegeVo == null) {
            return;
        }
        getView().updateInvoiceInfo(privilegeVo);
    }

    private void updateGoodsPriceView(PrivilegeVo privilegeVo, int upgradeCode) {
        // A missing privilege, null goods info or empty goods info all send a null goods price
        // with 200 as the last argument. Point mode applies only to POINT, so COUNT is shown as
        // money.
        if (privilegeVo == null || privilegeVo.getGoodsInfos() == null) {
            getView().updateGoodsPrice(null,
                    -1,
                    plainGoodsCount,
                    categorizedGoodsCount,
                    "",
                    MemberCardVo.MONEY,
                    200);
        } else if (privilegeVo.getGoodsInfos().size() > 0) {
            String goodsPriceStr = privilegeVo.getTotalGoodsPrivilegePrice();
            if (upgradeCode == MemberCardVo.POINT) {
                getView().updateGoodsPrice(goodsPriceStr,
                        -1,
                        plainGoodsCount,
                        categorizedGoodsCount,
                        privilegeVo.getCardInfo().getPointDiscount(),
                        MemberCardVo.POINT,
                        100);
            } else {
                getView().updateGoodsPrice(goodsPriceStr,
                        -1,
                        plainGoodsCount,
                        categorizedGoodsCount,
                        "",
                        MemberCardVo.MONEY,
                        100);
            }
        } else {
            getView().updateGoodsPrice(null,
                    -1,
                    plainGoodsCount,
                    categorizedGoodsCount,
                    "",
                    MemberCardVo.MONEY,
                    200);
        }
    }

    @Override
    public void choosePrivilege() {
        if (!isViewAttached() || payInfo == null) {
            return;
        }
        // When online coupons are already picked, every privilege's selected flag is cleared
        // before the privilege picker opens.
        if (!AppUtils.getInstance().isEmpty(payInfo.getPrivileges()) && !AppUtils.getInstance().isEmpty(onlineCoupons)) {
            for (PrivilegeVo privilegeVo : payInfo.getPrivileges()) {
                privilegeVo.selected.set(false);
            }
        }
        if (AppUtils.getInstance().isEmpty(payInfo.getPrivileges())) {
            return;
        }
        ObjectFactory.newSelectPrivilegeNavigator().params(buildPayParams()).startForResult((Activity) getView(), 102);
        // Both selection flags are cleared while a picker is open. handlePrivilegeResult sets them
        // again as the returned result allows.
        canSelectPrivilege = false;
        canSelectCoupon = false;
    }

    @Override
    public void chooseCoupon() {
        if (!isViewAttached() || payInfo == null) {
            return;
        }
        if (AppUtils.getInstance().isEmpty(payInfo.getPrivileges())) {
            return;
        }
        canSelectPrivilege = false;
        canSelectCoupon = false;

        // Writes the goods JSON, the preferred coupon info, the privileges and the current online
        // coupons to the store before the coupon picker starts.
        putWatlasParams();
        // Request code 103 returns through onCouponChosen, with the coupon page's result data.
        ObjectFactory.newSelectCouponNavigator().params(buildPayParams()).startForResult((Activity) getView(), 103);
    }


    private void putBridgeBaseParams() {
        if (schedule != null) {
            OrderParamStore.saveValue("scheduleId", schedule.getScheduleId());
            OrderParamStore.saveValue("scheduleKey", schedule.getScheduleKey());
            OrderParamStore.saveValue("hallId", schedule.getHallId());
        }
        if (lockSeats != null) {
            OrderParamStore.saveValue("seatIds", lockSeats.getSeatIds());
        }
    }

    public void putWatlasParams() {
        // An empty goods JSON is stored and kept as "[]", so later requests also send "[]".
        if (StringUtil.isNullOrEmpty(goodParamJson)) {
            goodParamJson = "[]";
        }
        OrderParamStore.saveValue("goodsParamsJson", goodParamJson);
        if (payInfo != null) {
            OrderParamStore.saveValue("preferCouponInfo", payInfo.getPreferCouponInfo());
            OrderParamStore.saveValue("privileges", payInfo.getPrivileges());
            OrderParamStore.saveValue("curSelectedCoupons", onlineCouponMos);
        }
    }

    private void updateTotalPriceView() {
        if (isViewAttached()) {
            // Shows the money string followed by the formatted totalPrivilegePrice. An amount the
            // formatter cannot handle may produce an empty text.
            String finalMoneyStr = TicketApplication.getStr(R.string.money) +
                    NumberFormatHelper.getInstance().formatAmountOrEmpty(String.valueOf(totalPrivilegePrice));
            getView().updateTotalPrice(finalMoneyStr, 100);
        }
    }

    private void updateCouponItemView() {
        if (isViewAttached()) {
            // couponDiscount is formatted as a cent amount and prefixed with a minus sign and the
            // money string.
            String couponDiscountStr = "-" + TicketApplication.getStr(R.string.money) +
                    NumberFormatHelper.getInstance().formatCentAmount(couponDiscount);
            getView().updateCouponItem(couponDiscountStr, 0);
        }
    }

    @Override
    public void rechargeSelectedCard() {
        rechargeCard(selectedPayToolIndex);
    }

    @Override
    public void rechargeCard(int index) {
        if (!isViewAttached()) {
            return;
        }
        // The index must be valid in the current payTools list, which confirmPay builds.
        PayToolVo payToolVo = payTools.get(index);
        // Recharge opens only when the card's charge flag is "Y" and the app configuration allows
        // member-card recharge. Otherwise the view reports that the card cannot be recharged.
        if ("Y".equals(payToolVo.getMemberCardVo().getCanChargeFlg()) && AppGlobals.flavorConfig.openMemberCardRechange()) {
            ObjectFactory.newCardRechargeNavigator()
                    .params(MemberCardRechargeIntentBuilder.create().setMemberCard(payToolVo.getMemberCardVo()).setType("recharge").setOrderType(orderType))
                    .start(getView().getContext());
        } else {
            getView().cantRecharge();
        }
    }

    @Override
    public void confirmPay() {
        needRefresh = true;
        // The detail view is closed first. The second attached check guards the rest, because
        // every branch below uses the view.
        if (isViewAttached()) {
            getView().closePayDetailView();
        }
        if (!isViewAttached()) {
            return;
        }

        if (checkPayPreconditions()) {
            // The tool dialog is shown when tools are selectable and the total is greater than 0.
            // Online coupons that bring the total to 0 pay at once. Every other case shows the
            // dialog with the privilege total and no override.
            if (payToolListVo != null && payToolListVo.canSelectPayTool() && totalPrivilegePrice > 0) {
                payTools = CouponHelper.buildPayTools(payToolListVo, privilegeVo, initPayToolId, couponVos, memberCard, onlineCoupons, totalPrivilegePrice);
                // If no tool in the rebuilt list is marked selected, the index is -1 and an error
                // is shown instead of the dialog.
                selectedPayToolIndex = CouponHelper.findSelectedPayToolIndex(payTools);
                if (selectedPayToolIndex != -1) {
                    // Also sets payAmountOverride from the dialog's total.
                    Map<String, Object> payDialogParams = getPayDialogParams();
                    getView()
                            .showSelectPayToolDialog(payTools, lockSeats.getEndTime(), orderType,
                                    MemberCardHelper.getInstance().formatPrivilegeValue(
                                            (String) payDialogParams.get("totalPrice"),
                                            ((Integer) payDialogParams.get("consumeTimes")).intValue(),
                                            (String) payDialogParams.get("pointDiscount"),
                                            ((Integer) payDialogParams.get("type")).intValue())
                            );
                } else {
                    getView().showError(TicketApplication.getStr(R.string.not_useful_method));
                }
            } else if (!AppUtils.getInstance().isEmpty(onlineCoupons) && totalPrivilegePrice == 0) {
                payAmountOverride = -1;
                payByDefaultMethod();
            } else {
                payAmountOverride = -1;
                if (privilegeVo != null) {
                    payTools = CouponHelper.buildPayTools(payToolListVo, privilegeVo, initPayToolId, couponVos, memberCard, onlineCoupons, totalPrivilegePrice);
                    getView().showSelectPayToolDialog(payTools, lockSeats.getEndTime(), orderType,
                            MemberCardHelper.getInstance().formatPrivilegeValue(
                                    privilegeVo.getPrivilegeTotalPrice(),
                                    -1,
                                    "",
                                    MemberCardVo.MONEY));
                }
            }
        }
    }

    private int countExchangeCoupons() {
        if (AppUtils.getInstance().isEmpty(onlineCoupons)) {
            return 0;
        } else {
            int count = 0;
            for (OnlineCouponVo couponVo : onlineCoupons) {
                if (couponVo.isTicketCoupon() && couponVo.isExchangeCoupon()) {
                    count++;
                }
            }
            return count;
        }
    }

    private int countResetPriceCoupons() {
        if (AppUtils.getInstance().isEmpty(onlineCoupons)) {
            return 0;
        } else {
            int count = 0;
            for (OnlineCouponVo couponVo : onlineCoupons) {
                if (couponVo.isTicketCoupon() && couponVo.isResetPriceCoupon()) {
                    count++;
                }
            }
            return count;
        }
    }

    @Override
    public void onPrivilegeChosen(Intent data) {
        // The intent is parsed into a choose result. handlePrivilegeResult ignores a null result.
        handlePrivilegeResult(PaymentRequestBuilder.parse(data));
    }

    @Override
    public void onCouponChosen(Intent data) {
        String result = OrderParamStore.extractResultData(data);
        // An empty result means nothing was chosen, and all state stays as it was.
        if (StringUtil.isNullOrEmpty(result)) {
            return;
        }
        CouponSelectResult body = JsonUtil.parseObject(result, CouponSelectResult.class);

        // The totals are taken only when the page returned both a total and at least one coupon.
        // For example, an original total of 5000 and a returned total of 3500 give a
        // couponDiscount of 1500.
        if (!StringUtil.isNullOrEmpty(body.totalPrice) && !AppUtils.getInstance().isEmpty(body.selectedCoupons)) {
            totalPrivilegePrice = StringUtil.parseLongOrZero(body.totalPrice);
            couponDiscount = payInfo.getOriginalTotalPriceLong() - totalPrivilegePrice;
            payInfo.setTotalTicketPrivilegePrice(body.ticketPrice);
            payInfo.setTotalGoodsPrivilegePrice(body.goodsPrice);
        }
        //更新支付优惠
        updateOnlineCoupons(body.selectedCoupons);
        needRefresh = false;
        applyPrivilegeAndPay();
    }


    private void handlePrivilegeResult(PrivilegeChooseResult buildResult) {
        if (buildResult == null) {
            return;
        }
        // A returned payInfo replaces the current one, but the two coupon lists are always
        // replaced, even by null.
        if (buildResult.payInfo != null) {
            payInfo = buildResult.payInfo;
        }
        if (buildResult.allCouponCodeList != null) {
            allCouponCodeList = buildResult.allCouponCodeList;
        } else {
            allCouponCodeList = null;
        }
        if (buildResult.onlineCouponList != null) {
            onlineCouponList = buildResult.onlineCouponList;
        } else {
            onlineCouponList = null;
        }

        // A reselect result only re-enables privilege selection and asks onResume to refetch.
        // canSelectCoupon stays false on this path.
        if (buildResult.reselect) {
            canSelectPrivilege = true;
            needRefresh = true;
        } else {
            if (buildResult.privilegeSelectable) {
                canSelectPrivilege = true;
            }
            if (buildResult.couponSelectable) {
                canSelectCoupon = true;
            }
            needRefresh = false;
            refreshPayTools();
        }
    }

    /**
     * 更新在线解锁券选择
     *
     * @param pickedCoupons ArrayList<OnlineCouponMo>
     */
    private void updateOnlineCoupons(ArrayList<OnlineCouponMo> pickedCoupons) {
        // Both lists are emptied and refilled in place from the same picked list, so the
        // value-object list and the model list stay in step and keep their identity.
        onlineCouponMos.clear();
        onlineCoupons.clear();
        if (pickedCoupons != null && pickedCoupons.size() > 0) {
            onlineCoupons.addAll(CouponHelper.toOnlineCouponVos(pickedCoupons));
            onlineCouponMos.addAll(pickedCoupons);
        }
    }

    @Override
    public void onVerifyResult(Intent data) {
        FavourableResult result = FavourableResultParser.parse(data);
        // Only a verified result copies the key values into the current privilege and retries
        // confirmPay. Otherwise nothing happens.
        if (result.verified) {
            PrivilegeVo.copyKeyVerifiedValue(result.privilege, privilegeVo);
            confirmPay();
        }
    }

    @Override
    public void openOrderDetail() {
        if (!isViewAttached() || privilegeFavourable == null) {
            return;
        }
        int upgradeCode = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(privilegeVo);
        // Money mode passes the decorator's label and display text. Point and count modes pass
        // nulls with the card's consume times and point discount.
        if (upgradeCode != MemberCardVo.POINT && upgradeCode != MemberCardVo.COUNT) {
            getView().showOrderDetail(privilegeVo,
                    privilegeFavourable.getLabel(),
                    privilegeFavourable.getDisplayText(),
                    privilegeFavourable.getSelectionMap(), -1, "",
                    MemberCardVo.MONEY, 100);
        } else {
            getView().showOrderDetail(privilegeVo,
                    null,
                    null,
                    privilegeFavourable.getSelectionMap(), privilegeVo.getCardInfo().getConsumeTm(),
                    privilegeVo.getCardInfo().getPointDiscount(),
                    upgradeCode, 100);
        }
    }

    @Override
    public void confirmPayTool() {
        if (isViewAttached()) {
            // The dialog's index must fall inside the current payTools list. Otherwise the confirm
            // is ignored and no payment starts.
            if (selectedPayToolIndex != -1 && payTools.size() > selectedPayToolIndex) {
                selectedPayTool = payTools.get(selectedPayToolIndex);
                payByDefaultMethod();
            }
        }
    }

    /**
     * @param index 切换支付方式
     */
    @Override
    public void switchPayTool(int index) {
        // Only a usable tool inside the list can become selected. getPayDialogParams runs before
        // the flavour check, so payAmountOverride is updated even when the dialog total is not.
        if (!isViewAttached()) {
            return;
        }
        if (payTools.size() > index && payTools.get(index).isCanUse()) {
            selectedPayToolIndex = index;
            PayToolListVo.selectPayTool(payTools, selectedPayToolIndex);
            Map<String, Object> payDialogParams = getPayDialogParams();
            if (!AppGlobals.flavorConfig.isCloudTicket()) {
                getView()
                        .updateDialogTotal(MemberCardHelper.getInstance().formatPrivilegeValue(
                                (String) payDialogParams.get("totalPrice"),
                                ((Integer) payDialogParams.get("consumeTimes")).intValue(),
                                (String) payDialogParams.get("pointDiscount"),
                                ((Integer) payDialogParams.get("type")).intValue())
                        );
            }
        }
    }

    /**
     * 校验支付信息完整性
     *
     * @return 支付信息是否齐全
     */
    private boolean checkPayPreconditions() {
        //手机号不存在
        if (AppUtils.getInstance().isEmpty(phoneNum)) {
            getView().hasNoPhone();
            return false;
        }
        //没有选择优惠
        if (privilegeVo == null) {
            getView().hasNoPrivilege();
            return false;
        }
        //没有选择支付方式
        if (AppUtils.getInstance().isEmpty(privilegeVo) && AppUtils.getInstance().isEmpty(onlineCoupons) && selectedPayTool == null) {
            getView().hasNoPayMethod();
            return false;
        }

        //相关字段不存在
        if (cinema == null || schedule == null || lockSeats == null) {
            getView().illegalValue();
            return false;
        }
        // The checks run in order and the first failure reports to the view and returns false. A
        // privilege tied to this page's activity that has not passed sends the user to
        // verification first.
        if (orderParams.activityId != null && privilegeVo != null &&
                orderParams.activityId.equals(privilegeVo.getActivityId()) &&
                !privilegeVo.pass) {
            goVerify(privilegeFavourable.getSelectedIndex(), privilegeVo, privilegeFavourable);
            return false;
        }

        return true;
    }


    private void payByDefaultMethod() {
        // The order of preference is account coupons, then online coupons, then a member card,
        // then the privilege alone with the selected pay tool.
        if (!AppUtils.getInstance().isEmpty(couponVos)) {
            payWithCoupon();
        } else if (!AppUtils.getInstance().isEmpty(onlineCoupons)) {
            payWithOnlineCoupon();
        } else if (memberCard != null) {
            payWithMemberCard();
        } else {
            payWithPrivilege(null, null, null);
        }
    }

    private void payWithPrivilege(MemberCardVo memberCard, ArrayList<CouponMo> onlineCouponMos, ArrayList<OnlineCouponMo> onlineCouponMosTmp) {
        if (selectedPayTool != null) {
            // A card tool pays by balance. A privilege card of grade "A" pays with its stored
            // password while it is unexpired and non-empty, and otherwise asks for it. Any other
            // tool creates the order with the given card and coupon lists.
            if ("CARD".equals(selectedPayTool.getPayToolPlatformType())) {
                payWithCard(memberCard, onlineCouponMosTmp);
            } else if (privilegeVo.getCardInfo() != null && "A".equals(privilegeVo.getCardInfo().getGradeType())) {
                if (privilegeVo.getCardInfo().isPassIsUnExpired() && StringUtil.isNotEmpty(privilegeVo.getCardInfo().getPassword())) {//密码没过期
                    createOrderRequest(null, privilegeVo.getCardInfo().getCardNumber(),
                            privilegeVo.getCardInfo().getPassword(),
                            privilegeVo.getCardInfo().getGradeType(),
                            null, null,
                            privilegeVo.getCardInfo().getCardCinemaLinkId(),
                            orderType,
                            String.valueOf(totalPrivilegePrice));
                } else {
                    getView().showInputRightCardPassDialog(privilegeVo.getCardInfo().getCardNumber());
                }
            } else {
                createOrderRequest(memberCard, null, null, null, onlineCouponMos, onlineCouponMosTmp, null, orderType, String.valueOf(totalPrivilegePrice));
            }
        } else {
            getView().hasNoPayMethod();
        }
    }

    private void payWithMemberCard() {
        // A member card needs credit, a discount price, pay points and a price to pay. If any is
        // missing, the view reports illegal values and no order is created.
        if (!memberCard.creditIsNotEmpty() || AppUtils.getInstance().isEmpty(memberCard.discountPrice)
                || AppUtils.getInstance().isEmpty(memberCard.payPoints)
                || AppUtils.getInstance().isEmpty(memberCard.needToPayPrice)) {
            if (isViewAttached()) {
                getView().illegalValue();
            }
            return;
        }
        // With an unexpired password, a total of 0 creates the order directly, and any other total
        // goes through pay-tool handling. An expired password opens the password dialog.
        if (memberCard.isPassIsUnExpired()) {
            if (totalPrivilegePrice == 0) {
                createOrderRequest(memberCard, null, null, null, null, null, null, orderType, String.valueOf(totalPrivilegePrice));
            } else {
                payWithPrivilege(memberCard, null, null);
            }
        } else {
            getView().showInputMemberCardPassDialog(memberCard.getCardNumber());
        }
    }

    private void payWithCard(MemberCardVo memberCard, ArrayList<OnlineCouponMo> onlineCouponMosTmp) {
        if (selectedPayTool.getMemberCardVo() != null) {
            // An unparsable balance is treated as -1 and reported as illegal. The amount is the
            // dialog override when it is 0 or more, and totalPrivilegePrice otherwise.
            int balance = NumberFormatHelper.getInstance().parseIntOrNegative(selectedPayTool.getMemberCardVo().getBalance());
            long amount = payAmountOverride < 0 ? totalPrivilegePrice : payAmountOverride;
            if (balance != -1 && amount != -1) {
                // For example, a balance of 2000 and an amount of 2500 fail this test. A
                // rechargeable card then shows the shortfall, and any other card asks for another
                // pay method.
                if (balance >= amount) {
                    createOrderRequest(memberCard, selectedPayTool.getMemberCardVo().getCardNumber(), null, null, couponMos,
                            onlineCouponMosTmp,
                            selectedPayTool.getMemberCardVo().getCardCinemaLinkId(),
                            orderType,
                            String.valueOf(amount));
                } else {
                    if ("Y".equals(selectedPayTool.getMemberCardVo().getCanChargeFlg())) {
                        getView().notEnoughMoney(selectedPayTool.getMemberCardVo().getBalance(), String.valueOf(amount));
                    } else {
                        getView().changePayMethod();
                    }
                }
            } else {
                getView().illegalValue();
            }
        }
    }

    private void payWithCoupon() {
        // A coupon that needs a password opens the dialog with its bound card number.
        // onPasswordInput then applies the password and retries.
        CouponVo defaultCoupon = CouponHelper.findCouponNeedingPassword(couponVos);
        if (defaultCoupon == null) {
            if (totalPrivilegePrice == 0) {
                createOrderRequest(null, null, null, null, couponMos, null, null, orderType, String.valueOf(totalPrivilegePrice));
            } else {
                payWithPrivilege(null, couponMos, null);
            }
        } else {
            getView().showInputMemberCardPassDialog(defaultCoupon.getBindCardNumber());
        }
    }

    private void payWithOnlineCoupon() {
        // A total of 0 creates the order with only the online coupons, and any other total also
        // needs a pay tool.
        if (totalPrivilegePrice == 0) {
            createOrderRequest(null, null, null, null, null, onlineCouponMos, null, orderType, String.valueOf(totalPrivilegePrice));
        } else {
            payWithPrivilege(null, null, onlineCouponMos);
        }
    }

    private void createOrderRequest(MemberCardVo selectedMemberCard,
                                    String payCardNumber,
                                    String payPassword,
                                    String cardType,
                                    ArrayList<CouponMo> couponMosTmp,
                                    ArrayList<OnlineCouponMo> onlineCouponMosTmp,
                                    String linkId,
                                    String orderType,
                                    String payAmount) {
        // privilegeVo, cinema, schedule, lockSeats and payInfo are dereferenced here and must all
        // be set. With no selected tool, the tool id and platform type are sent as null.
        MemberCardMo selectedCardMo = selectedMemberCard == null ? null : selectedMemberCard.getMo();
        String payToolId = selectedPayTool != null && selectedPayTool.getPayToolId() != null ? selectedPayTool.getPayToolId() : null;
        String payToolPlatformType = selectedPayTool != null && selectedPayTool.getPayToolPlatformType() != null ?
                selectedPayTool.getPayToolPlatformType() : null;

        OrderRequest orderRequest = new OrderRequest(privilegeVo.getPrivilegeId(), cinema.getCinemaLinkId(),
                schedule.getScheduleId(), schedule.getScheduleKey(), lockSeats.getLockOrderId(),
                seatIdArray, payToolId, payToolPlatformType, selectedCardMo,
                payCardNumber, payPassword, cardType, payInfo.getOriginalTotalPrice(),
                payAmount, privilegeVo.getTicketCost(), phoneNum,
                privilegeVo.getGoodParamJson(), privilegeVo.getPromotionsJson(),
                couponMosTmp, onlineCouponMosTmp, linkId, orderType, privilegeFavourable.isAvailable(), privilegeVo.getPerTicketCost());
        orderRequest.setOrderSource(ApiNameConfig.getInstance().getOrderSource());
        orderRequest.setCloudTicket(AppGlobals.flavorConfig.isCloudTicket());
        orderRequest.setTicketOrderInfos(privilegeVo.getTicketOrderInfos(), lockSeats != null ? lockSeats.selectedSeatIds : "");
        // Mobile-order fields come from the view model when the pay info supports mobile orders,
        // and that view model must then be set.
        if (payInfo.isSupportMobileOrder()) {
            orderRequest.setMobileOrderInfo(payToolCallback.getFulfillType(), payToolCallback.getSeatText(), payToolCallback.getFulfillTimePost());
        }

        // 相关字段存储在 CardVO 中
        if (selectedPayTool != null && "CARD".equals(selectedPayTool.getPayToolPlatformType())
                && selectedPayTool.getMemberCardVo() != null) {
            CardCheckInfo cardCheckInfo = new CardCheckInfo();
            cardCheckInfo.needValidCardMobile = selectedPayTool.getMemberCardVo().isNeedVaildCardMobile();
            long priceForCard = payAmountOverride < 0 ? totalPrivilegePrice : payAmountOverride;
            cardCheckInfo.totalPrice = MemberCardHelper.getInstance().formatPrivilegeValue("" + priceForCard, -1,
                    selectedPayTool.getMemberCardVo().getPointDiscount(),
                    MemberCardHelper.getInstance().getCardVoUpgradeCode(selectedPayTool.getMemberCardVo()));
            cardCheckInfo.cardMobile = selectedPayTool.getMemberCardVo().getCardMobile();
            orderRequest.setCardCheckInfo(cardCheckInfo);
        }
        orderRequest.setInvoiceInfo(getView().getInvoiceInfo());
        // The upgrade account is sent only for a privilege that passed verification.
        if (privilegeVo != null && privilegeVo.pass) {
            orderRequest.setUpAccount(privilegeVo.upAccount);
        }
        orderService.createTicketOrder(requestId, getView().getContext(), orderRequest, payAmount, createOrderCallback);
    }

    @Override
    public void goBack() {
        if (isViewAttached()) {
            // A cinema that does not sell goods makes back cancel the seat timer. In every other
            // case the view simply goes back.
            if (cinema != null && !cinema.isGoodable()) {
                getView().backShouldCancelTimer();
            } else {
                getView().justBack();
            }
        }
    }

    @Override
    public void reselectSeat() {
        if (!isViewAttached()) return;
        gotoSelectSeat();
    }

    private void gotoSelectSeat() {
        Bundle data = new Bundle();
        // The schedule and cinema are passed under the keys "schudele" and "selectCinema".
        data.putSerializable("schudele", schedule);
        data.putSerializable("selectCinema", cinema);
        getView().gotoSelectSeatActivity(data);
    }

    @Override
    public void onPasswordInput(String password, String discountType) {
        // The password is applied to whichever privilege, member card or coupon group matches the
        // discount type, and the default payment is run again with it.
        CouponHelper.applyPassword(privilegeVo, memberCard, couponMap, password, discountType);
        payByDefaultMethod();
    }

    private Map<String, Object> getPayDialogParams() {
        Map<String, Object> params = CouponHelper.buildPayDialogParams(selectedPayToolIndex, payTools, privilegeVo, totalPrivilegePrice);
        // Side effect: the dialog's total becomes the pay amount override. If the parsed value is
        // negative, later payments fall back to totalPrivilegePrice.
        payAmountOverride = NumberFormatHelper.getInstance().parseLongOrNegative(
                (String) params.get("totalPrice"));
        return params;
    }

    /**
     * 校验身份
     *
     * @param from              from
     * @param privilegeVo       privilegeVo
     * @param privilegeFavourable privilegeFavourable
     */
    @Override
    public void goVerify(int from, PrivilegeVo privilegeVo, PrivilegeFavourable privilegeFavourable) {
        // Opens the privilege page in verify mode with the origin index and the privilege, using
        // request code 4003.
        ObjectFactory.newSelectPrivilegeNavigator().params(buildPayParams().setVerifyFrom(from).setPrivilege(privilegeVo))
                .startForResult((Activity) getView(), 4003);
    }


    private void handleLoginCancel() {
        if (isViewAttached()) {
            // Passes the cinema and the schedule's film id to the view's login-cancel handling,
            // and reads schedule without a null check.
            Bundle data = new Bundle();
            data.putSerializable("selectCinema", cinema);
            data.putSerializable("filmId", schedule.getFilmId());
            getView().loginCancel(data);
        }
    }


    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }


    @Override
    public void gotoOrderDetail(String orderId) {
        if (isViewAttached()) {
            // Logs the whole seconds spent since onCreate, for example 95,400 ms become 95.
            // Navigation happens only with an order id, an order type and a cinema.
            long timeCost = System.currentTimeMillis() - startTime;
            AccountIdCache.getInstance().logEvent(getView().getContext().getClass().getName(), TicketApplication.getStr(R.string.pay_fail), timeCost / 1000);
            if (!StringUtil.isNullOrEmpty(orderId) && !StringUtil.isNullOrEmpty(orderType) && cinema != null) {
                getView().gotoMyOrderDetail(orderId, orderType, cinema.getCinemaLinkId());
            }
        }
    }

    private void onPaySuccess(String orderId) {
        if (isViewAttached()) {
            // Logs the elapsed seconds with the pay-success text and opens the success page when
            // an order id and order type are present.
            long timeCost = System.currentTimeMillis() - startTime;
            AccountIdCache.getInstance().logEvent(getView().getContext().getClass().getName(),
                    TicketApplication.getStr(R.string.status_pay_success), timeCost / 1000);
            if (!StringUtil.isNullOrEmpty(orderId) && !StringUtil.isNullOrEmpty(orderType)) {
                getView().gotoSuccess(orderId, orderType);
            }
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // The order parameters are written through the same builder that onCreate reads from. The
        // coupon lists are saved only when non-empty, under the keys that onCreate restores.
        savingState = true;
        outState.putAll(LockSeatsIntentBuilder.create().setParams(orderParams).toBundle());

        if (allCouponCodeList != null && !allCouponCodeList.isEmpty()) {
            outState.putSerializable("allCouponCodeList", allCouponCodeList);
        }

        if (onlineCouponList != null && !onlineCouponList.isEmpty()) {
            outState.putSerializable("allOnlineCouponList", onlineCouponList);
        }

        return outState;
    }

    /**
     * 是否重新请求服务器端获取各类优惠及支付方式
     *
     * @param needRefresh boolean
     */
    @Override
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }


    /**
     * 优惠购卡跳转开卡页面
     */
    @Override
    public void gotoOpenCard() {

        // Without recommendation info nothing happens. The card rule page URL is built from the
        // rule id, the cinema link id and the page tag, and opened as a web page with the card
        // detail title.
        if (openCardPrivilegeInfo == null) {
            return;
        }
        String url = H5UrlBuilder.getCardRuleWithApplyUrl(
                String.valueOf(openCardPrivilegeInfo.recommendCardRuleId),
                openCardPrivilegeInfo.cinemaLinkId,
                "ORDER_CONFIRM_PAGE");
        HashMap<String, String> param = new HashMap<>();
        param.put("url", url);
        param.put("title", TicketApplication.getStr(R.string.card_detail_title));

        com.norrerel.watlas.base.WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", param);
    }

    @Override
    public void detachView(boolean isConfigChanged) {
        // Requests tagged with requestId are cancelled before the base class detaches the view.
        orderService.cancel(requestId);
        super.detachView(isConfigChanged);
    }

    private OrderParamsFactory buildPayParams() {
        // A snapshot of the current state for the pickers. Whether a privilege is selected comes
        // from the view, and hasOnlineCoupon reflects whether any online coupon is currently
        // picked.
        return OrderParamsFactory.create()
                .setPayInfo(payInfo)
                .setLockSeats(lockSeats)
                .setCinema(cinema)
                .setSchedule(schedule)
                .setCanSelectPrivilege(canSelectPrivilege)
                .setCanSelectCoupon(canSelectCoupon)
                .setPrivilegeSelected(getView().isPrivilegeSelected())
                .setAllCouponCodeList(allCouponCodeList)
                .setGoodParamJson(goodParamJson)
                .setOnlineCouponList(onlineCouponList)
                .setHasOnlineCoupon(!AppUtils.getInstance().isEmpty(onlineCoupons));
    }

    @Override
    public boolean isCanUsePrivilege() {
        return canUsePrivilege;
    }

    @Override
    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    @Override
    public ArrayList<OnlineCouponVo> getUsableOnlineCoupons() {
        // These getters return null, false or "" until pay info has loaded.
        return payInfo != null ? payInfo.getUsableOnlineCouponVos() : null;
    }

    @Override
    public boolean isCouponUsable() {
        return payInfo != null ? payInfo.isCanUseCoupon() : false;
    }

    @Override
    public String getWarning() {
        return payInfo != null && !StringUtil.isNullOrEmpty(payInfo.getWarning()) ?
                payInfo.getWarning() : "";
    }

    @Override
    public void setPayToolCallback(OrderConfirmViewModel model) {
        payToolCallback = model;
    }
}
