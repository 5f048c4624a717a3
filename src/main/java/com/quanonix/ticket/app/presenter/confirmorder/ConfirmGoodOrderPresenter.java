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
import com.quanonix.ticket.app.presenter.impl.BasePresenter;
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
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.navigation.result.OnlineCouponResult;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.OrderListViewModel;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.OpenCardPrivilegeInfoMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.CouponListRequest;
import com.quanonix.ticket.biz.requestMo.CreateOrderRequest;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements GoVerifyListener so this presenter can be handed to the root PrivilegeFavourable as
 * its listener; goVerify has an empty body.
 */
public class ConfirmGoodOrderPresenter
        extends BasePresenter
        implements PrivilegeFavourable.GoVerifyListener {
    /**
     * Tags every pay-info and order request so detachView can cancel them by id; it is recomputed
     * in onResume.
     */
    private int requestId = hashCode();

    /**
     * Latest pay info, built in handlePayInfo or taken from an intent in restoreFromIntent;
     * refreshPrivileges and refreshOnlinePrivileges return early while it is null, and the submit
     * path reads it without a check.
     */
    private PayInfoVo payInfo;
    // 该页面显示和提交所需的参数
    ConfirmPageArgs pageParams;
    //第一条优惠信息
    private PrivilegeVo privilege;
    // 订单商品
    private ArrayList<OrderGoodVO> orderGoods = new ArrayList<OrderGoodVO>();
    //优惠决策树【根结点】
    private PrivilegeFavourable privilegeFavourable;
    // 优惠券码
    private ArrayList<CouponVo> coupons;
    // 选中的在线券
    private ArrayList<OnlineCouponVo> selectedOnlineCoupons = new ArrayList<OnlineCouponVo>();
    // 选中的在线券
    private ArrayList<OnlineCouponMo> selectedOnlineCouponMos = new ArrayList<OnlineCouponMo>();
    //优惠券优惠金额
    private long discountAmount;
    /**
     * Member card chosen by the decorator chain in applyPayState, null when none; submitByPayMode
     * uses it only when neither coupons nor online coupons are selected.
     */
    private MemberCardVo memberCard;
    //待支付金额
    private long payAmount;

    /**
     * Copied from the page arguments; submitOrder and checkPayParams stop with illegalValue while
     * it is null.
     */
    private CinemaVo cinema;
    // 实际选中的支付工具
    private PayToolVo selectedPayTool;
    //支付工具列表
    private List<PayToolVo> payTools;
    //选中的支付工具索引
    private int selectedPayToolIndex;
    //下单成功但未支付的结果
    private OrderResultMo orderResult;
    // 商品参数json
    private String goodsParamJson;

    /**
     * Holds pageParams.goodIds; buildPageParams passes it on as the selected goods ids.
     */
    private ArrayList<String> selectedCouponCodes;
    /**
     * Full coupon code list fed to buildDecorators; taken from the saved bundle or the returning
     * intent, and saved again in saveInstanceState when not empty.
     */
    private ArrayList<CouponVo> allCouponCodes;
    /**
     * Selected coupons grouped by card through groupByCard; applyPayState sets it to null when no
     * coupons are selected, and the password paths hand it to CouponHelper.
     */
    private HashMap<String, List<CouponVo>> couponMap = new HashMap<String, List<CouponVo>>();
    /**
     * Full online coupon list fed to buildDecorators, with the same restore and save rules as
     * allCouponCodes.
     */
    private ArrayList<OnlineCouponVo> onlineCoupons;
    /**
     * Model form of the selected coupons, sent in the order request on the coupon paths.
     */
    private ArrayList<CouponMo> couponMos;
    /**
     * Pay tool list from the current pay info; its canSelectPayTool decides in confirmPay whether
     * the user picks a tool by hand.
     */
    private PayToolListVo payToolList;

    /**
     * Card payment amount parsed from the dialog params in buildPriceParams; confirmPay resets it
     * to -1, and submitCardPay and submitOrderRequest fall back to payAmount whenever it is
     * negative.
     */
    private long cardPayAmount;
    /**
     * False when there are no privileges or the only one is the "not use" privilege.
     */
    public boolean privilegeUsable;//是否可用优惠
    /**
     * Set in refreshCouponState and reported through isNewCouponAvailable.
     */
    public boolean couponAvailable;

    //优惠券决策树
    private CouponFavourable couponDecorator;
    private MemberCardDecorator cardDecorator;
    // 优惠券决策树【在线券】
    private OnlineCouponDecorator goodsDecorator;

    /**
     * Open-card recommendation from the last pay-info response; openRecommendCardRule does nothing
     * while it is null.
     */
    private OpenCardPrivilegeInfoMo openCardPrivilegeInfo;

    /**
     * View model set through setCheckoutListener; handlePayInfo and confirmPay skip it when null,
     * and submitOrderRequest reads its fulfill type, seat text and time when the pay info supports
     * mobile orders.
     */
    private OrderConfirmViewModel checkoutListener;

    // 服务
    private OrderService orderService;
    // 下单回调
    private ResultCallback<OrderResultMo, List<MemberCardMo>> orderCallback;
    // 支付信息回调
    private DefaultMtopResultListener<PayInfoMo> payInfoCallback;
    private String warningMessage;

    /**
     * Pay tool of the previous onPayToolSelected call, compared by reference to decide whether
     * requestToken is replaced.
     */
    private PayToolVo lastPayTool;

    /**
     * Preferred pay tool id from getInitPayToolId, recomputed on each refresh and passed to
     * buildPayTools.
     */
    private String initPayToolId;

    /**
     * Cleared when the privilege or coupon page is opened and set again by the flags
     * restoreFromIntent reads; buildPageParams passes it as both canSelectCoupon and
     * canSelectPrivilege.
     */
    private boolean couponEnabled = true;
    /**
     * Cleared when a selection page opens and set again when restoreFromIntent sees
     * needLoadOnlineCoupon.
     */
    private boolean onlineCouponEnabled = true;
    /**
     * Starts true so the first onResume queries pay info; cleared when a selection page returns
     * data that is applied locally, so the next onResume does not replace it with a fresh query.
     */
    private boolean needRefresh = true;
    /**
     * Set by saveInstanceState and cleared by onResume; a type 3 pay-info failure closes the page
     * only while it is false.
     */
    private boolean leaving = false;
    /**
     * Sent with each CreateOrderRequest; it stays the same across submissions with one pay tool
     * and is replaced in onPayToolSelected when the tool changes.
     */
    private String requestToken = UUID.randomUUID().toString();

    /**
     * Resolves the order service first, then takes page arguments from the saved bundle when one
     * exists, otherwise from the intent; pageParams must be non-null afterwards because cinema,
     * goodIds and activityId are read from it.
     */
    @Override
    protected void initArguments(Bundle savedInstanceState, Intent intent) {
        orderService = ShawshankServiceManager
                .getSafeShawshankService(
                        OrderService.class.getName(), TicketOrderApi.class.getName());
        if (savedInstanceState != null) {
            this.pageParams = LockSeatsIntentBuilder.paramsFromBundle(savedInstanceState);
            // Coupon lists come from the bundle only while the fields are still empty, so lists
            // already held in memory are kept.
            if (allCouponCodes == null || allCouponCodes.isEmpty()) {
                allCouponCodes = (ArrayList<CouponVo>) savedInstanceState.get("allCouponCodeList");
            }
            if (onlineCoupons == null || onlineCoupons.isEmpty()) {
                onlineCoupons = (ArrayList<OnlineCouponVo>) savedInstanceState.get("allOnlineCouponList");
            }
        } else if (intent != null) {
            pageParams = LockSeatsIntentBuilder.paramsFromIntent(intent);
        }
        this.cinema = pageParams.cinema;
        selectedCouponCodes = pageParams.goodIds;

        // Goods from the arguments replace orderGoods and seed goodsParamJson, which submitOrder
        // needs before any pay info exists; with no selected goods the JSON stays null and
        // submitOrder reports illegalValue.
        if (!AppUtils.getInstance().isEmpty(pageParams.selectedGoods)) {
            orderGoods.clear();
            orderGoods.addAll(pageParams.selectedGoods);
            goodsParamJson = CouponHelper.buildGoodParamJson(pageParams.selectedGoods);
        }

        // Clears values left in the shared order param store by an earlier visit;
        // prepareBridgeParams writes fresh ones before the coupon page opens.
        OrderParamStore.clearOrderParams();
        // Callbacks must exist before onResume sends the first pay-info query, and decorators
        // before handlePayInfo runs the chain.
        initCallbacks();
        initDecorators();
        showPhoneNum();
    }

    /**
     * Builds the two listeners given to orderService: a pay-info result refreshes the whole page,
     * and an order result either finishes, keeps an unpaid order or retries.
     */
    private void initCallbacks() {
        payInfoCallback = new DefaultMtopResultListener<PayInfoMo>() {
            @Override
            public void onSuccess(PayInfoMo result) {
                handlePayInfo(result);
            }

            @Override
            public void onPreExecute() {
                // Each callback returns early once the view is detached, because a response can
                // arrive after the page has gone.
                if (!isViewAttached()) return;
                getView().loadingPayInfo();
            }

            public void handlePayInfo(PayInfoMo result) {
                if (!isViewAttached()) return;
                // Wraps the response together with the current goods; this PayInfoVo is what the
                // decorator chain and the submit paths read.
                payInfo = new PayInfoVo(result, orderGoods);
                payToolList = payInfo.getPayToolListVo();
                // The server's first privilege supplies the goods JSON used by later queries and
                // by the coupon page. A missing or empty privilege list keeps the previous one.
                if (!AppUtils.getInstance().isEmpty(payInfo.getPrivileges())) {
                    goodsParamJson = payInfo.getPrivileges().get(0).newGoodParamJson;
                }
                // Refund flag and loading state are updated before the heavier refresh below.
                getView().showCanRefund(payInfo.isRefundable());
                getView().cancelLoading();
                openCardPrivilegeInfo = result.openCardPrivilegeInfo;
                updateAttentionDetail(result.warningInfo);
                // Recomputes coupon and privilege availability and, when privileges exist, runs
                // refreshPrivileges to derive the payable amount and default pay tool.
                refreshCouponState();
                if (checkoutListener != null) {
                    // Inactive cards and pickup texts are loaded only when a checkout view model
                    // has been set.
                    checkoutListener.loadMemberCardList(payInfo.getInitUnActivateCards());
                    checkoutListener.setPickupTexts(payInfo.isSupportMobileOrder(), payInfo.getExpectDate(), payInfo.getExpectHallDate());
                }
                showRecommendCard(result.openCardPrivilegeInfo);
            }

            @Override
            public void onFail(int type, int code, String errorInfo) {
                if (!isViewAttached()) return;
                // Type 3 closes the page unless saveInstanceState has marked it as leaving, in
                // which case the error is shown instead.
                if (type == 3 && !leaving) {
                    getView().justBack();
                } else {
                    getView().payInfoFail(errorInfo);
                }
            }
        };

        orderCallback = new ResultCallback<OrderResultMo, List<MemberCardMo>>() {
            @Override
            public void onPreExecute() {
                if (!isViewAttached()) return;
                getView().ordering();
            }

            @Override
            public void onSuccess(OrderResultMo result) {
                handleSuccess(result);
            }

            @Override
            public void onFail(int type, int code, String errorMsg, List<MemberCardMo> result) {
                handleFailure(type, code, errorMsg, result);
            }

            public void handleSuccess(OrderResultMo result) {
                // Lets the base ResultCallback run its own success handling before the page logic.
                super.onSuccess(result);
                if (!isViewAttached()) return;
                // Marks the privilege card's password as still valid, so a later grade "A" submit
                // in submitByPayTool goes straight to the request instead of prompting; privilege
                // is non-null here because checkPayParams requires it before any submit.
                if (privilege.getCardInfo() != null) {
                    privilege.getCardInfo().setPassIsUnExpired(true);
                }
                // An order created but not yet paid is kept in orderResult; onResume then stops
                // querying pay info and, when the back-check flag is set, opens the order detail.
                if (result.orderSuccessNotPayYet) {
                    orderResult = result;
                } else {
                    gotoOrderSuccess(result.orderId);
                }
            }

            public void handleFailure(int type, int code, String errorMsg, List<MemberCardMo> result) {
                if (!isViewAttached()) return;
                // Clears the stored right-card password after a failure, so the next grade "A"
                // submit finds it empty and shows the password dialog.
                if (privilege.getCardInfo() != null && privilege.getCardInfo().isRightCard()) {
                    privilege.getCardInfo().setPassword("");
                }
                // Type -200 carries a message shaped "first|second", and the parts go to payFail
                // in reverse order: "A|B" gives payFail("B", "A"), while text without a pipe gives
                // payFail(null, null).
                if (type == -200) {
                    String[] messages = errorMsg.split("\\|");
                    if (messages.length > 1) {
                        getView().payFail(messages[1], messages[0]);
                    } else {
                        getView().payFail(null, null);
                    }
                } else {
                    // A wrong or invalid card password updates the cards from the returned list
                    // and runs submitByPayMode again, which can prompt for the password; a
                    // privilege timeout queries pay info again. In both cases and any other non
                    // -200 failure the message is shown.
                    if (code == MemberCardVo.PASS_INVALID || code == MemberCardVo.PASS_WRONG) {
                        CouponHelper.updateCardsAfterFail(result, privilege, memberCard, couponMap);
                        submitByPayMode();
                    } else if (code == PrivilegeVo.PRIVILEGE_TIMEOUT) {
                        submitOrder();
                    }
                    getView().createTicketOrderFail(errorMsg);
                }
            }

        };
    }

    /**
     * Creates placeholder decorators with null parts; applyDecoratorChain replaces each with the
     * instance buildDecorators returns. The root gets this presenter as its listener and the
     * page's activity id.
     */
    private void initDecorators() {
        //决策树初始化
        privilegeFavourable = new PrivilegeFavourable(null, null, this, pageParams.activityId);

        //优惠券决策
        couponDecorator = new CouponFavourable(null, null, null, 0);
        cardDecorator = new MemberCardDecorator(null, null);
        // 在线券
        goodsDecorator = new OnlineCouponDecorator(null, null, null, 0);
    }

    /**
     * Reads the cached phone into phoneNum and shows it masked; checkPayParams later compares the
     * view's number with this field.
     */
    private void showPhoneNum() {
        if (isViewAttached()) {
            phoneNum = AppCache.getUserPhone();
            getView().updatePhoneNum(StringUtil.maskPhoneNumber(phoneNum));
        }
    }

    /**
     * Pipes in the warning become line breaks, and the flag tells the view whether there is text
     * to show.
     */
    private void updateAttentionDetail(String attention) {
        if (isViewAttached() && !AppUtils.getInstance().isEmpty(attention)) {
            getView().updateAttentionBuyDetail(AppUtils.getInstance().replacePipeWithNewline(attention), true);
        } else {
            getView().updateAttentionBuyDetail(AppUtils.getInstance().replacePipeWithNewline(attention), false);
        }
    }

    /**
     * The non-cloud flavor hands a bundle to the view, while the cloud flavor uses a navigator and
     * adds the cinema link id; both ask the detail page to go back to main.
     */
    @Override
    public void openOrderDetail(String orderId) {
        if (isViewAttached()) {
            if (!AppGlobals.flavorConfig.isCloudTicket()) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderType", "GOODS");
                bundle.putBoolean("should_back_to_main", true);
                getView().gotoMyOrderDetail(bundle);
            } else {
                ObjectFactory.newMyOrderDetailNavigator()
                        .params(OrderDetailParams.create().setOrderId(orderId)
                        .setOrderType("GOODS").setCinemaLinkId(cinema.getCinemaLinkId())
                        .setBackToMain(true))
                        .start(getView().getContext());
            }
        }
    }

    @Override
    public void setCheckoutListener(OrderConfirmViewModel checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    /**
     * When coupons can be used, couponAvailable follows whether usable online coupons exist; when
     * they cannot, it is set true. payInfo must be non-null here.
     */
    public void refreshCouponState() {
        if (payInfo.isCanUseCoupon()) {
            if (payInfo.getUsableOnlineCouponVos() != null && payInfo.getUsableOnlineCouponVos().size() > 0) {
                couponAvailable = true;
            } else {
                couponAvailable = false;
            }
        } else {
            couponAvailable = true;
        }

        if (payInfo.getPrivileges() != null && payInfo.getPrivileges().size() > 0) {
            // Example: privileges [notUse] give privilegeUsable false, while [notUse, X] or [X]
            // give true.
            if (payInfo.getPrivileges().size() == 1 && payInfo.getPrivileges().get(0).isNotUsePrivilege()) {
                privilegeUsable = false;
            } else {
                privilegeUsable = true;
            }
            // Only this branch runs the chain; with no privileges the previous privilege, amounts
            // and pay tool stay as they were.
            refreshPrivileges();
        } else {
            privilegeUsable = false;
        }
    }

    /**
     * Full recompute after new pay info or a privilege page result: rebuild decorators, copy their
     * selection into fields, then update goods, prices, total and the default pay tool in that
     * order, since each step reads fields set by the steps before it.
     */
    private void refreshPrivileges() {
        if (payInfo == null) {
            return;
        } else {
            if (payInfo.getPrivileges() != null && payInfo.getPrivileges().size() > 0) {
                applyDecoratorChain();
                applyPayState();

                // The upgrade code (POINT, COUNT or money) decides how prices and goods detail are
                // formatted; it comes from the privilege applyPayState has just set.
                int type = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(privilege);
                showPrivilegeItem();

                initPayToolId = getInitPayToolId(privilege, coupons);
                if (privilege != null && privilege.getGoodsInfos().size() > 0) {
                    getView().updateGoodsInfo(privilege.getGoodsInfos().get(0).getGoodsName(),
                            countGoods(privilege.getGoodsInfos()), 100);
                    showGoodsDetail(privilege, type);
                }

                // goodsParamJson follows the chosen privilege, so the next pay-info query and the
                // coupon page use its goods.
                goodsParamJson = privilege.getGoodParamJson();
                showGoodsPrice(privilege, type);
                // payAmount comes from the root decorator's getDiscountAmount, and both
                // showTotalPrice and buildPayTools use this value.
                payAmount = privilegeFavourable.getDiscountAmount();
                showTotalPrice();// 支付的结果
                // The list built here is used only to choose the default tool and is not stored in
                // payTools; confirmPay builds its own list. selectedPayTool can become null when
                // no tool fits.
                selectDefaultPayTool(CouponHelper.buildPayTools(payToolList, privilege, initPayToolId, coupons, memberCard, selectedOnlineCoupons, payAmount), payAmount);
            }
        }
    }

    /**
     * Variant used after the online coupon page: it runs the decorators but skips applyPayState,
     * so the coupons, member card and online coupon selection set by onCouponResult survive, and
     * it takes the first server privilege directly.
     */
    private void refreshOnlinePrivileges() {
        if (payInfo == null) {
            return;
        } else {
            if (payInfo.getPrivileges() != null && payInfo.getPrivileges().size() > 0) {
                applyDecoratorChain();
                privilege = payInfo.getPrivileges().get(0);
                int type = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(privilege);
                showPrivilegeItem();
                initPayToolId = getInitPayToolId(privilege, coupons);

                if (privilege != null && privilege.getGoodsInfos().size() > 0) {
                    getView().updateGoodsInfo(privilege.getGoodsInfos().get(0).getGoodsName(),
                            countGoods(privilege.getGoodsInfos()), 100);
                    showGoodsDetail(privilege, type);
                }
                //已选在线券时，使用支付信息中的商品优惠价
                if (selectedOnlineCoupons != null && selectedOnlineCoupons.size() > 0) {
                    // With online coupons chosen, payAmount and discountAmount from onCouponResult
                    // are kept and the goods price shows the pay info's privilege price.
                    getView().updateGoodsPrice(payInfo.getTotalGoodsPrivilegePrice(),
                            -1, privilege.getOriginalGoodCost(), "", MemberCardVo.MONEY, 100);
                } else {
                    // Without online coupons the amount falls back to the privilege price and the
                    // discount is zeroed; a price of "2500" sets payAmount 2500 and discountAmount
                    // 0, so showCouponItem shows a zero discount.
                    payAmount = StringUtil.parseIntOrZero(privilege.getTotalGoodsPrivilegePrice()).intValue();
                    discountAmount = 0L;
                    // Writes the price back so the pay info matches what is displayed.
                    payInfo.setTotalGoodsPrivilegePrice(privilege.getTotalGoodsPrivilegePrice());
                    showGoodsPrice(privilege, type);
                }

                showTotalPrice();// 支付的结果
                showCouponItem();
                selectDefaultPayTool(CouponHelper.buildPayTools(payToolList, privilege, initPayToolId, coupons, memberCard, selectedOnlineCoupons, payAmount), payAmount);
            }
        }
    }

    /**
     * Hides the card recommendation when the response has no open-card info; otherwise fills its
     * texts, adding the currency string after the privilege message.
     */
    private void showRecommendCard(OpenCardPrivilegeInfoMo mo) {
        if (mo == null) {
            getView().hideRecommendApplyCard();
        } else {
            getView().displayRecommendApplyCard();
            getView().renderRecommendCardRuleName(mo.recommendCardRuleName);
            getView().renderOpenCardPrivilegeMsg(mo.openCardPrivilegeMsg + TicketApplication.getStr(R.string.money));
            getView().renderRecommendCardSettlementMsg(mo.recommendCardSettlementMsg);
            getView().renderOpenCardPrivilegeAmount(NumberFormatHelper.getInstance()
                    .formatAmountOrEmpty(String.valueOf(mo.openCardPrivilegeAmount)));
        }
    }

    /**
     * buildDecorators returns a sparse array keyed 11 to 14 for the root, coupon, member card and
     * online coupon decorators; a missing key keeps the current instance, so no decorator is set
     * to null here.
     */
    private void applyDecoratorChain() {
        SparseArray<FavourableDecorator> map = CouponHelper.buildDecorators(privilegeFavourable,
                couponDecorator, cardDecorator, goodsDecorator, payInfo,
                allCouponCodes, onlineCoupons, 0);
        if (map.get(11) != null) {
            privilegeFavourable = (PrivilegeFavourable) map.get(11);
        }
        if (map.get(12) != null) {
            couponDecorator = (CouponFavourable) map.get(12);
        }
        if (map.get(13) != null) {
            cardDecorator = (MemberCardDecorator) map.get(13);
        }
        if (map.get(14) != null) {
            goodsDecorator = (OnlineCouponDecorator) map.get(14);
        }
    }

    /**
     * Reads the selection out of the root decorator: key 1 the privilege, 2 coupons, 3 the member
     * card, 4 online coupons. A missing privilege keeps the old one, while missing coupons, card
     * or online coupons are cleared, so earlier choices are not submitted.
     */
    private void applyPayState() {
        SparseArray<Object> map = CouponHelper.collectSelection(privilegeFavourable, payInfo.getPrivileges().get(0));
        if (map.get(1) != null) {
            privilege = (PrivilegeVo) map.get(1);
        }
        if (map.get(2) != null) {
            // Coupons, their models and the per-card grouping are set together so the submit and
            // password paths see the same selection.
            coupons = (ArrayList<CouponVo>) map.get(2);
            couponMos = CouponHelper.toCouponMos(coupons);
            couponMap = CouponHelper.groupByCard(coupons);
        } else {
            coupons = null;
            couponMos = null;
            couponMap = null;
        }
        //在线券
        if (map.get(4) != null) {
            // Present online coupons replace the field with the returned list; absent ones empty
            // the existing lists in place.
            selectedOnlineCoupons = (ArrayList<OnlineCouponVo>) map.get(4);
            selectedOnlineCouponMos = CouponHelper.toOnlineCouponMos(selectedOnlineCoupons);
        } else {
            selectedOnlineCoupons.clear();
            selectedOnlineCouponMos.clear();
        }

        if (map.get(3) != null) {
            memberCard = (MemberCardVo) map.get(3);
        } else {
            memberCard = null;
        }
    }

    /**
     * Reads the initial pay tool from the info map getPayToolInfo builds for the privilege, the
     * coupons and the current online coupon selection.
     */
    private String getInitPayToolId(PrivilegeVo privilege, ArrayList<CouponVo> coupons) {
        // The key is read exactly as spelled. A mismatch with getPayToolInfo yields null.
        return (String) CouponHelper.getPayToolInfo(privilege, coupons, selectedOnlineCoupons).get("initPayTooId");
    }

    /**
     * A usable privilege shows its display text after "*"; the "not use" privilege shows minus
     * currency zero. Nothing is shown while privilege is null.
     */
    private void showPrivilegeItem() {
        if (isViewAttached() && privilegeFavourable != null) {
            if (privilege != null) {
                if (!privilege.isNotUsePrivilege()) {
                    getView().updatePrivilegeItem("*" + privilegeFavourable.getDisplayText(), 100, privilege.isOnlyUnionPay());
                } else {
                    getView().updatePrivilegeItem("-" + TicketApplication.getStr(R.string.money)
                            + "0", 100, privilege.isOnlyUnionPay());
                }


            }
        }
    }

    /**
     * Shows discountAmount as a negative money value formatted by formatCentAmount.
     */
    private void showCouponItem() {
        if (!isViewAttached()) return;
        String value = "-" + TicketApplication.getStr(R.string.money)
                + NumberFormatHelper.getInstance().formatCentAmount(discountAmount);
        getView().updateCouponItem(value, 0);
    }

    /**
     * findDefaultPayToolIndex returns -1 when no tool fits; selectedPayTool is then cleared, and
     * selectPayTool and updatePayToolTips still run on the list with that index.
     */
    private void selectDefaultPayTool(List<PayToolVo> payTools, long payAmount) {
        boolean hasPrivilege = privilege != null ? !privilege.isNotUsePrivilege() : false;
        int selectedIndex = CouponHelper.findDefaultPayToolIndex(payTools, payAmount, hasPrivilege);
        if (selectedIndex != -1) {
            selectedPayTool = payTools.get(selectedIndex);
        } else {
            selectedPayTool = null;
        }
        PayToolListVo.selectPayTool(payTools, selectedIndex);
        PayToolListVo.updatePayToolTips(payTools, hasPrivilege);
    }

    /**
     * With no goods the view gets null prices and code 200; otherwise code 100 with the
     * privilege's total and original cost. The POINT type also reads the card's point discount, so
     * the privilege must have card info then.
     */
    private void showGoodsPrice(PrivilegeVo privilegeVo, int type) {
        if (privilegeVo == null || privilegeVo.getGoodsInfos() == null) {
            getView().updateGoodsPrice(null, -1, null, "", MemberCardVo.MONEY, 200);
            return;
        }
        if (privilegeVo.getGoodsInfos().size() > 0) {
            String priceString = privilegeVo.getTotalGoodsPrivilegePrice();
            if (type == MemberCardVo.POINT) {
                getView().updateGoodsPrice(priceString, -1,
                        privilegeVo.getOriginalGoodCost(), privilegeVo.getCardInfo().getPointDiscount(), MemberCardVo.POINT, 100);
            } else {
                getView().updateGoodsPrice(priceString, -1,
                        privilegeVo.getOriginalGoodCost(), "", MemberCardVo.MONEY, 100);
            }
        } else {
            getView().updateGoodsPrice(null, -1, null, "", MemberCardVo.MONEY, 200);
        }
    }

    /**
     * Sums goods counts rather than entries: counts 2 and 3 give 5.
     */
    private int countGoods(List<GoodVo> goodVos) {
        int result = 0;
        for (int i = 0; i < goodVos.size(); i++) {
            result = result + goodVos.get(i).getGoodsCount();
        }
        return result;
    }

    /**
     * Shows the currency string followed by payAmount through formatAmountOrEmpty.
     */
    private void showTotalPrice() {
        if (isViewAttached()) {
            String result = TicketApplication.getStr(R.string.money)
                    + NumberFormatHelper.getInstance().formatAmountOrEmpty(String.valueOf(payAmount));
            getView().updateTotalPrice(result, 100);
        }
    }

    /**
     * Point and count cards show consumption times and point discount from the card info; any
     * other type shows the money layout with -1 and an empty discount.
     */
    private void showGoodsDetail(PrivilegeVo privilegeVo, int type) {
        if (privilegeVo == null || privilegeVo.getGoodsInfos().size() <= 0) {
            return;
        } else {
            if (type == MemberCardVo.POINT || type == MemberCardVo.COUNT) {
                getView().updateGoodsDetail(cinema.getName(), privilegeVo.getGoodForDisplay(),
                        privilegeVo.getCardInfo().getConsumeTm(),
                        privilegeVo.getCardInfo().getPointDiscount(), type);
            } else {
                getView().updateGoodsDetail(cinema.getName(), privilegeVo.getGoodForDisplay(),
                        -1, "", MemberCardVo.MONEY);
            }
        }
    }

    /**
     * Opens the privilege page for request 102 only once pay info with privileges exists, and
     * clears both coupon flags until restoreFromIntent sets them again.
     */
    @Override
    public void openBindCard() {
        if (isViewAttached() && payInfo != null && !AppUtils.getInstance().isEmpty(payInfo.getPrivileges())) {
            ObjectFactory.newSelectPrivilegeNavigator().params(buildPageParams()).startForResult((Activity) getView(), 102);
            couponEnabled = false;
            onlineCouponEnabled = false;
        }
    }

    // 优惠券选择
    @Override
    public void openCouponSelect() {
        if (isViewAttached() && payInfo != null && !AppUtils.getInstance().isEmpty(payInfo.getPrivileges())) {
            couponEnabled = false;
            onlineCouponEnabled = false;
            // Writes the goods JSON and current pay info values into OrderParamStore before
            // navigation.
            prepareBridgeParams();
            // Request code 103 returns through onCouponResult, with the coupon page's result data.
            ObjectFactory.newSelectCouponNavigator().params(buildPageParams()).startForResult((Activity) getView(), 103);
        }
    }


    /**
     * goodsParamsJson is written even without pay info; the other three keys only when payInfo
     * exists. curSelectedCoupons holds the model list of the selected online coupons.
     */
    public void prepareBridgeParams() {
        OrderParamStore.saveValue("goodsParamsJson", goodsParamJson);
        if (payInfo != null) {
            OrderParamStore.saveValue("preferCouponInfo", payInfo.getPreferCouponInfo());
            OrderParamStore.saveValue("privileges", payInfo.getPrivileges());
            OrderParamStore.saveValue("curSelectedCoupons", selectedOnlineCouponMos);
        }
    }

    /**
     * Passes the cinema to the bind page as a serializable extra.
     */
    @Override
    public void gotoBindPage() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCinema", cinema);
            getView().gotoBind(bundle);
        }
    }

    // 会员卡密码验证
    @Override
    public void submitPassword(String cardNumber, String password) {
        CouponHelper.applyPassword(privilege, memberCard, couponMap, password, cardNumber);
        submitByPayMode();
    }

    /**
     * Handles the privilege page result. Pay info and coupon lists come from extras; coupon lists
     * missing from the intent are cleared, while missing pay info keeps the current one.
     */
    @Override
    public void restoreFromIntent(Intent intent) {
        Serializable tmpInfo = intent.getSerializableExtra("payinfo");
        if (tmpInfo != null) {
            payInfo = (PayInfoVo) tmpInfo;
        }

        Serializable tmpAllCoupons = intent.getSerializableExtra("allCouponCodeList");
        if (tmpAllCoupons != null) {
            allCouponCodes = (ArrayList<CouponVo>) tmpAllCoupons;
        } else {
            allCouponCodes = null;
        }

        Serializable tmpAllOnlineCoupons = intent.getSerializableExtra("allOnlineCouponList");
        if (tmpAllOnlineCoupons != null) {
            onlineCoupons = (ArrayList<OnlineCouponVo>) tmpAllOnlineCoupons;
        } else {
            onlineCoupons = null;
        }

        // With needRefresh the next onResume queries pay info again; otherwise the returned
        // selection is applied at once by refreshPrivileges and onResume skips the query.
        if (intent.getBooleanExtra("needRefresh", false)) {
            needRefresh = true;
            couponEnabled = true;
        } else {
            //使用优惠券页面数据处理
            if (intent.getBooleanExtra("needLoadCoupon", false)) {
                couponEnabled = true;
            }

            if (intent.getBooleanExtra("needLoadOnlineCoupon", false)) {
                onlineCouponEnabled = true;
            }
            needRefresh = false;
            refreshPrivileges();
        }
    }

    /**
     * 在线券的选择结果
     */
    @Override
    public void onCouponResult(Intent intent) {
        String resultJson = OrderParamStore.extractResultData(intent);
        if (!StringUtil.isNullOrEmpty(resultJson)) {
            OnlineCouponResult result = JsonUtil.fromJson(resultJson, OnlineCouponResult.class);
            // Amounts change only when a total and at least one coupon came back: original total
            // 5000 and totalPrice "3500" give payAmount 3500 and discountAmount 1500. The coupon
            // selection is replaced either way.
            if (!StringUtil.isNullOrEmpty(result.totalPrice) && !AppUtils.getInstance().isEmpty(result.selectedCoupons)) {
                payAmount = StringUtil.parseLongOrZero(result.totalPrice);
                discountAmount = payInfo.getOriginalTotalPriceLong() - payAmount;
                payInfo.setTotalGoodsPrivilegePrice(result.goodsPrice);
            }
            handleOnlineCoupons(result.selectedCoupons);
            // Cleared so the next onResume keeps this selection instead of querying pay info.
            needRefresh = false;
            refreshOnlinePrivileges();
        }
    }

    /**
     * Replaces both selections together, the view list converted from the models, so they stay in
     * step; null or empty input leaves both empty.
     */
    private void handleOnlineCoupons(ArrayList<OnlineCouponMo> coupons) {
        selectedOnlineCouponMos.clear();
        selectedOnlineCoupons.clear();
        if (coupons != null && coupons.size() > 0) {
            selectedOnlineCoupons.addAll(CouponHelper.toOnlineCouponVos(coupons));
            selectedOnlineCouponMos.addAll(coupons);
        } else {
            selectedOnlineCouponMos.clear();
        }
    }

    @Override
    public void onShowOrderDetail() {
        if (isViewAttached() && privilegeFavourable != null) {
            int upgradeCode = MemberCardHelper.getInstance().getPrivilegeUpgradeCode(privilege);
            if (upgradeCode == MemberCardVo.POINT || upgradeCode == MemberCardVo.COUNT) {
                getView().showOrderDetail(privilege, null, null,
                        privilege.getCardInfo().getConsumeTm(), privilege.getCardInfo().getPointDiscount(), upgradeCode, 100);
            } else {
                getView().showOrderDetail(privilege, privilegeFavourable.getLabel(),
                        privilegeFavourable.getDisplayText(), -1, "", MemberCardVo.MONEY, 100);
            }
        }
    }

    @Override
    public void onSelectPayTool(int position) {
        if (isViewAttached()) {
            if (payTools.size() <= position) {
                return;
            }

            if (!payTools.get(position).isCanUse()) {
                return;
            }

            selectedPayToolIndex = position;
            PayToolListVo.selectPayTool(payTools, selectedPayToolIndex);
            getView().notifyPayToolSelect();

            // buildPriceParams runs for both flavors and refreshes cardPayAmount, but only the
            // non-cloud flavor shows the new total.
            Map<String, Object> params = buildPriceParams();
            if (!AppGlobals.flavorConfig.isCloudTicket()) {
                getView().updateDialogTotal(MemberCardHelper.getInstance().formatPrivilegeValue(
                        (String) params.get("totalPrice"),
                        (Integer) params.get("consumeTimes"),
                        (String) params.get("pointDiscount"),
                        (Integer) params.get("type")));
            }
        }
    }

    /**
     * Also stores the dialog's totalPrice as cardPayAmount; a negative parse result makes card
     * payment fall back to payAmount.
     */
    private Map<String, Object> buildPriceParams() {
        Map<String, Object> params = CouponHelper.buildPayDialogParams(selectedPayToolIndex, payTools, privilege, payAmount);
        cardPayAmount = NumberFormatHelper.getInstance().parseLongOrNegative(
                (String) params.get("totalPrice"));
        return params;
    }

    // 充值
    @Override
    public void onRechargeClick() {
        rechargeMemberCard(selectedPayToolIndex);
    }

    /**
     * Recharge is offered only when the card's charge flag is "Y" and the flavor enables recharge;
     * otherwise the view is told the card can't be recharged. posistion must be a valid index into
     * payTools.
     */
    @Override
    public void rechargeMemberCard(int posistion) {
        if (isViewAttached()) {
            if ("Y".equals(payTools.get(posistion).getMemberCardVo().getCanChargeFlg())
                    && AppGlobals.flavorConfig.openMemberCardRechange()) {
                ObjectFactory.newCardRechargeNavigator()
                        .params(MemberCardRechargeIntentBuilder.create()
                        .setMemberCard(payTools.get(posistion).getMemberCardVo())
                        .setType("recharge")
                        .setOrderType("LEVEL_GOODS"))
                        .start(getView().getContext());
            } else {
                getView().cantRecharge();
            }
        }
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void openRecommendCardRule() {
        if (openCardPrivilegeInfo == null)
            return;
        String urI = H5UrlBuilder.getCardRuleWithApplyUrl(
                String.valueOf(openCardPrivilegeInfo.recommendCardRuleId),
                openCardPrivilegeInfo.cinemaLinkId,
                "ORDER_CONFIRM_PAGE");
        HashMap<String, String> params = new HashMap<>();
        params.put("url", urI);
        params.put("title", TicketApplication.getStr(R.string.card_detail_title));
        com.norrerel.watlas.base.WatlasContext.getNavigatorService().navigatorTo(
                "watlas", "h5", params);
    }

    /**
     * Prepares the page after each return: clears leaving, recomputes requestId and queries pay
     * info only when no unpaid order exists and a refresh is pending; needRefresh is cleared first
     * so a later resume does not repeat the query.
     */
    @Override
    public void onResume() {
        // payTools is created only when missing, so an open pay tool dialog keeps its list.
        leaving = false;
        requestId = hashCode();
        orderService.clear();
        if (payTools == null) {
            payTools = new ArrayList<>();
        }
        showPhoneNum();

        if (orderResult == null && needRefresh) {
            needRefresh = false;
            submitOrder();
        } else if (orderResult != null && orderResult.isWEIXINNeedToBackCheck) {
            openOrderDetail(orderResult.orderId);
        }
    }

    /**
     * Queries pay info rather than creating an order: it needs a cinema and a goods JSON, and
     * sends them under requestId so the result reaches payInfoCallback.
     */
    @Override
    public void submitOrder() {
        if (cinema == null || AppUtils.getInstance().isEmpty(goodsParamJson)) {
            getView().illegalValue();
        } else {
            CouponListRequest param = new CouponListRequest(
                    cinema.getCinemaLinkId(), null, null, null, this.goodsParamJson);
            orderService.queryPayInfo(requestId, param, payInfoCallback);

        }
    }

    /**
     * Runs under the presenter's lock. It closes the detail view, stops when the fulfill time
     * check returns true, then validates input before choosing one of three paths.
     */
    @Override
    public void confirmPay() {
        synchronized (this) {
            if (isViewAttached()) {
                getView().closePayDetailView();
            }

            if (checkoutListener != null && checkoutListener.fulfillFlag.get()
                    && checkoutListener.checkFulfillTimeSelected()) {
                return;
            }

            if (!isViewAttached()) return;
            if (!checkPayParams()) return;

            // A positive amount with selectable tools shows the pay tool dialog; online coupons
            // with a zero amount submit directly; anything else shows the dialog with the
            // privilege total.
            if (payToolList != null && payToolList.canSelectPayTool() && payAmount > 0) { // 手动选择
                payTools = CouponHelper.buildPayTools(payToolList, privilege, initPayToolId, coupons, memberCard, selectedOnlineCoupons, payAmount);
                // -1 from findSelectedPayToolIndex means no usable tool, which leads to
                // hasNoPayMethod.
                selectedPayToolIndex = CouponHelper.findSelectedPayToolIndex(payTools);
                if (selectedPayToolIndex != -1) {//有可选的支付工具
                    Map<String, Object> params = buildPriceParams();
                    getView().showSelectPayToolDialog(payTools, 0L, "GOODS",
                            MemberCardHelper.getInstance().formatPrivilegeValue(
                                    (String) params.get("totalPrice"),
                                    (Integer) params.get("consumeTimes"),
                                    (String) params.get("pointDiscount"),
                                    (Integer) params.get("type")));
                } else {
                    //没有可用的支付方式
                    getView().hasNoPayMethod();
                }
            } else if (!AppUtils.getInstance().isEmpty(selectedOnlineCoupons) && payAmount == 0L) {
                // Resetting to -1 makes card paths use payAmount instead of an old dialog total.
                cardPayAmount = -1;
                submitByPayMode();
            } else {
                cardPayAmount = -1;
                if (privilege != null) {
                    payTools = CouponHelper.buildPayTools(payToolList, privilege, initPayToolId, coupons, memberCard, selectedOnlineCoupons, payAmount);
                    getView().showSelectPayToolDialog(payTools, 0L, "GOODS",
                            MemberCardHelper.getInstance().formatPrivilegeValue(
                                    privilege.getPrivilegeTotalPrice(), -1, "", MemberCardVo.MONEY));
                }
            }
        }
    }

    /**
     * Commits the dialog's index as selectedPayTool, skipping -1 or an index past the list end,
     * then submits.
     */
    @Override
    public void onPayToolSelected() {
        if (isViewAttached() && selectedPayToolIndex != -1 && payTools.size() > selectedPayToolIndex) {
            this.selectedPayTool = payTools.get(this.selectedPayToolIndex);
            // requestToken is regenerated here when the chosen pay tool is not the one submitted
            // last, so a retry with the same tool sends the same token.
            if (this.lastPayTool == null || this.selectedPayTool != this.lastPayTool) {
                requestToken = UUID.randomUUID().toString();
            }
            this.lastPayTool = this.selectedPayTool;
            submitByPayMode();
        }
    }

    /**
     * Syncs phoneNum with the view: a new non-empty number is also stored in AppCache, and an
     * empty field clears it. Checks then run in order (phone, privilege, a way to pay, cinema),
     * and only the first failure is reported.
     */
    private boolean checkPayParams() {
        if (isViewAttached()) {
            if (!AppUtils.getInstance().isEmpty(getView().getPhoneNum()) &&
                    !getView().getPhoneNum().equals(phoneNum)) {
                phoneNum = getView().getPhoneNum();
                AppCache.setUserPhone(phoneNum);
            } else if (AppUtils.getInstance().isEmpty(getView().getPhoneNum())) {
                phoneNum = "";
            }
        }

        if (AppUtils.getInstance().isEmpty(phoneNum)) {
            //未输入手机号
            getView().hasNoPhone();
            return false;
        }

        if (privilege == null) {
            //没有优惠信息
            getView().hasNoPrivilege();
            return false;
        }

        if (AppUtils.getInstance().isEmpty(privilege) && memberCard == null &&
                AppUtils.getInstance().isEmpty(selectedOnlineCoupons) && selectedPayTool == null) {
            //无支付方式
            getView().hasNoPayMethod();
            return false;
        }

        if (cinema == null) {
            //内部数据错误
            getView().illegalValue();
            return false;
        }

        return true;
    }

    /**
     * Picks one path by priority: coupons, then online coupons, then member card, then plain pay
     * tool; with both coupons and a member card selected only the coupon path runs.
     */
    private void submitByPayMode() {
        if (!AppUtils.getInstance().isEmpty(coupons)) {
            checkCouponThenSubmit();
        } else if (!AppUtils.getInstance().isEmpty(selectedOnlineCoupons)) {
            submitWithOnlineCoupon();
        } else if (memberCard != null) {
            submitWithMemberCard();
        } else {//无券无卡直接走支付流程
            submitByPayTool(null, null, null);
        }
    }

    // 优惠券与会员卡密码输入
    private void checkCouponThenSubmit() {
        // A coupon whose bound card needs a password stops here with the password dialog;
        // submitPassword comes back through submitByPayMode.
        CouponVo couponNeedToInputPass = CouponHelper.findCouponNeedingPassword(coupons);

        if (couponNeedToInputPass == null) {
            // A zero payable amount goes straight to the order request with only the coupon
            // models, skipping the pay tool checks in submitByPayTool.
            if (payAmount == 0) {/* 全额抵扣 */
                submitOrderRequest(null, null, null, null, null, couponMos, null, OrderListViewModel.goodsType);
            } else {
                submitByPayTool(null, couponMos, null);
            }
        } else {
            getView().showInputMemberCardPassDialog(couponNeedToInputPass.getBindCardNumber());
        }
    }

    private void submitWithOnlineCoupon() {
        // Same split as the coupon path: zero submits the online coupon models directly, anything
        // else goes through the selected pay tool.
        if (payAmount == 0) {/* 全额抵扣 */
            submitOrderRequest(null, null, null, null, null, null, selectedOnlineCouponMos, OrderListViewModel.goodsType);
        } else {
            submitByPayTool(null, null, selectedOnlineCouponMos);
        }
    }

    // 会员卡密码输入
    private void submitWithMemberCard() {
        if (memberCard.creditIsNotEmpty()) {
            if (!AppUtils.getInstance().isEmpty(memberCard.discountPrice)) {
                if (!AppUtils.getInstance().isEmpty(memberCard.payPoints)) {
                    if (!AppUtils.getInstance().isEmpty(memberCard.needToPayPrice)) {
                        if (memberCard.isPassIsUnExpired()) {
                            if (payAmount == 0) {/* 全额抵扣 */
                                submitOrderRequest(null, null, null, null, memberCard, null, null, OrderListViewModel.goodsType);
                            } else {
                                submitByPayTool(memberCard, null, null);
                            }
                        } else {
                            getView().showInputMemberCardPassDialog(memberCard.getCardNumber());
                        }
                        return;
                    }
                }
            }
        }

        if (isViewAttached()) {
            getView().illegalValue();
        }
    }

    /**
     * Needs selectedPayTool: a CARD platform pays from the card balance; a privilege card of grade
     * "A" uses its stored unexpired password or prompts for it, and its request carries the card
     * credentials but no coupons or member card; any other tool submits with the given card and
     * coupons.
     */
    private void submitByPayTool(MemberCardVo memberCard, ArrayList<CouponMo> coupons, ArrayList<OnlineCouponMo> onlineCoupons) {
        if (selectedPayTool != null) {
            if ("CARD"
                    .equals(selectedPayTool.getPayToolPlatformType())) { // 会员卡
                submitCardPay(memberCard, onlineCoupons);
            } else if ((privilege.getCardInfo() != null) && "A".equals(privilege.getCardInfo().getGradeType())) {
                if (privilege.getCardInfo().isPassIsUnExpired()
                        && StringUtil.isNotEmpty(privilege.getCardInfo().getPassword())) {
                    submitOrderRequest(
                            privilege.getCardInfo().getCardCinemaLinkId(),
                            privilege.getCardInfo().getCardNumber(),
                            privilege.getCardInfo().getPassword(),
                            privilege.getCardInfo().getGradeType(),
                            null,
                            null,
                            null,
                            OrderListViewModel.goodsType);
                } else {
                    getView().showInputRightCardPassDialog(
                            privilege.getCardInfo().getCardNumber());
                }
            } else {
                submitOrderRequest(null, null, null, null, memberCard, coupons, onlineCoupons, OrderListViewModel.goodsType);
            }

        } else {
            //没有可用的支付方式
            getView().hasNoPayMethod();
        }
    }

    /**
     * Compares the card balance with cardPayAmount, or payAmount when that is negative. Balance
     * "3000" and amount 2500 submit; amount 3500 shows notEnoughMoney if the card can be charged,
     * else asks to change method. A value parsed as -1 stops with illegalValue, and a tool without
     * a card does nothing.
     */
    private void submitCardPay(MemberCardVo memberCard, ArrayList<OnlineCouponMo> onlineCoupons) {
        if (selectedPayTool.getMemberCardVo() != null) {
            int balance = NumberFormatHelper.getInstance().parseIntOrNegative(
                    selectedPayTool.getMemberCardVo().getBalance());
            long payAmount = cardPayAmount >= 0 ? cardPayAmount : this.payAmount;
            if (balance == -1 || payAmount == -1) {
                getView().illegalValue();
                return;
            }
            if (balance >= payAmount) {// 可以用此卡支付
                submitOrderRequest(
                        selectedPayTool.getMemberCardVo().getCardCinemaLinkId(),
                        selectedPayTool.getMemberCardVo().getCardNumber(),
                        null, null, memberCard, couponMos, onlineCoupons, OrderListViewModel.goodsType);
            } else {
                // 余额不足
                if ("Y".equals(selectedPayTool.getMemberCardVo().getCanChargeFlg())) {
                    getView().notEnoughMoney(selectedPayTool.getMemberCardVo().getBalance(), String.valueOf(payAmount));
                } else {
                    getView().changePayMethod();
                }
            }
        }
    }

    /**
     * Phone sent with the order; filled from the cache in showPhoneNum, changed by
     * onPhoneNumChanged and synced with the view in checkPayParams.
     */
    private String phoneNum;

    @Override
    public void onPhoneNumChanged(String phoneNum) {
        this.phoneNum = phoneNum;
        if (isViewAttached()) {
            getView().updatePhoneNum(phoneNum);
        }
    }

    /**
     * Builds the CreateOrderRequest from the arguments plus shared state: privilege, cinema,
     * phone, pay tool id and platform, original total, payAmount as a string and the root
     * decorator's availability. privilege, cinema and payInfo must already be set.
     */
    private void submitOrderRequest(String cardCinemaLinkId, String cardNumber,
                                    String cardPassword, String gradeType, MemberCardVo memberCard,
                                    ArrayList<CouponMo> couponMos, ArrayList<OnlineCouponMo> onlineCouponMos,
                                    String goodsType) {
        MemberCardMo memberCardMo = null;
        if (memberCard != null) {
            memberCardMo = memberCard.getMo();
        }
        String payToolCode = null;
        if (selectedPayTool != null && selectedPayTool.getPayToolId() != null) {
            payToolCode = selectedPayTool.getPayToolId();
        }
        String payToolPlatform = null;
        if (selectedPayTool != null && selectedPayTool.getPayToolPlatformType() != null) {
            payToolPlatform = selectedPayTool.getPayToolPlatformType();
        }
        CreateOrderRequest param = new CreateOrderRequest(
                privilege.getPrivilegeId(), cinema.getCinemaLinkId(),
                phoneNum, privilege.getGoodParamJson(), privilege.getPromotionsJson(),
                payToolCode, payToolPlatform, payInfo.getOriginalTotalPrice(), String.valueOf(payAmount),
                memberCardMo, couponMos, onlineCouponMos, cardCinemaLinkId, cardNumber,
                cardPassword, gradeType, goodsType, privilegeFavourable.isAvailable());
        param.setApiName(ApiNameConfig.getInstance().getApiName());
        param.setCloudTicket(AppGlobals.flavorConfig.isCloudTicket());
        // Token from onPayToolSelected; it is unchanged between submissions with the same pay
        // tool.
        param.setRequestToken(requestToken);
        //selectedPayTool可能为空，需先判断
        if (this.selectedPayTool != null) {
            //组装cardcheckinfo
            if ("CARD"
                    .equals(selectedPayTool.getPayToolPlatformType()) && selectedPayTool.getMemberCardVo() != null) {
                CardCheckInfo cardCheckInfo = new CardCheckInfo();
                cardCheckInfo.needValidCardMobile = this.selectedPayTool.getMemberCardVo().isNeedVaildCardMobile();
                // Same fallback as submitCardPay: cardPayAmount when non-negative, else payAmount,
                // formatted with the card's point discount and upgrade code.
                long amount = cardPayAmount >= 0 ? cardPayAmount : this.payAmount;
                cardCheckInfo.totalPrice = MemberCardHelper.getInstance().formatPrivilegeValue(
                        "" + amount, -1,
                        this.selectedPayTool.getMemberCardVo().getPointDiscount(),
                        MemberCardHelper.getInstance().getCardVoUpgradeCode(this.selectedPayTool.getMemberCardVo()));
                cardCheckInfo.cardMobile = this.selectedPayTool.getMemberCardVo().getCardMobile();
                param.setCardCheckInfo(cardCheckInfo);
            }
        }
        param.setInvoiceInfo(getView().getInvoiceInfo());
        // The up account is sent only for a privilege whose pass flag is set.
        if (privilege != null && privilege.pass) {
            param.setUpAccount(privilege.upAccount);
        }
        // Fulfill type, seat text and time are attached only when the pay info supports mobile
        // orders.
        if (payInfo.isSupportMobileOrder()) {
            param.setFulfillInfo(
                    checkoutListener.getFulfillType(),
                    checkoutListener.getSeatText(),
                    checkoutListener.getFulfillTimePost());
        }
        // The result comes back through orderCallback, which handles success, retries and failure
        // display.
        orderService.submitOrder(requestId, getView().getContext(), param, String.valueOf(payAmount), orderCallback);
    }

    @Override
    public void onCancelClick() {
        if (isViewAttached()) {
            getView().justBack();
        }
    }

    /**
     * bundle存储所有必须的属性
     */
    @Override
    public Bundle saveInstanceState(Bundle savedInstanceState) {
        leaving = true;
        //保存进入页面的参数
        savedInstanceState.putAll(LockSeatsIntentBuilder.create().setParams(pageParams).toBundle());
        if (selectedPayTool != null) {
            savedInstanceState.putSerializable("selectPayToolVo", selectedPayTool);
        }
        if (privilege != null) {
            savedInstanceState.putSerializable("selectPrivilege", privilege);
        }
        //必需保存当前可用优惠券
        if (allCouponCodes != null && !allCouponCodes.isEmpty()) {
            savedInstanceState.putSerializable("allCouponCodeList", allCouponCodes);
        }

        if (onlineCoupons != null && !onlineCoupons.isEmpty()) {
            savedInstanceState.putSerializable("allOnlineCouponList", onlineCoupons);
        }
        return savedInstanceState;
    }

    /**
     * An empty order id leaves the page where it is.
     */
    private void gotoOrderSuccess(String orderID) {
        if (isViewAttached()) {
            if (!StringUtil.isNullOrEmpty(orderID)) {
                getView().gotoSuccess(orderID);
            }
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        orderService.cancel(requestId);// 取消请求
        super.detachView(retainInstance);
    }

    @Override
    public boolean isPrivilegeUsable() {
        return privilegeUsable;
    }

    @Override
    public boolean isNewCouponAvailable() {
        return couponAvailable;
    }

    /**
     * Null while no pay info has arrived.
     */
    @Override
    public ArrayList<OnlineCouponVo> getUsableOnlineCoupons() {
        return payInfo != null ? payInfo.getUsableOnlineCouponVos() : null;
    }

    @Override
    public boolean isCanUseCoupon() {
        return payInfo != null ? payInfo.isCanUseCoupon() : false;
    }

    /**
     * Returns an empty string instead of null when there is no pay info or no warning.
     */
    @Override
    public String getWarning() {
        return payInfo != null ? (StringUtil.isNullOrEmpty(payInfo.getWarning()) ? "" : payInfo.getWarning()) : "";
    }

    /**
     * Used by both the privilege and coupon pages; couponEnabled sets both coupon and privilege
     * selectability, and the privilege-selected state is read from the view.
     */
    OrderParamsFactory buildPageParams() {
        return OrderParamsFactory.create()
                .setPayInfo(payInfo)
                .setCinema(cinema)
                .setCanSelectCoupon(couponEnabled)
                .setCanSelectPrivilege(couponEnabled)
                .setPrivilegeSelected(getView().isPrivilegeSelected())
                .setAllCouponCodeList(allCouponCodes)
                .setOnlineCouponList(onlineCoupons)
                .setGoodParamJson(goodsParamJson)
                .setSelectedGoodsIds(selectedCouponCodes);
    }

    @Override
    public void goVerify(int type, PrivilegeVo attributes, PrivilegeFavourable rule) {
    }
}
