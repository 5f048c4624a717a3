/*
 * Drives a coupon selection screen for an order. parseIntent reads the order params, derives the
 * seat count, goods quantity and cinema, schedule and seat identifiers, and builds a
 * CouponSelector from the pay info's online coupons so the adapter can show the usable or the
 * unusable list. Tapping a usable coupon hands the selection to the selector and redraws the
 * RecyclerView. ensure opens an add-coupon screen with request code 1; when it returns OK with
 * coupon params, requestCouponList re-queries pay info, and payInfoCallback rebuilds the selector,
 * marks and sorts the added coupon and switches to the unusable tab if that coupon can't be used.
 * onConfirm finishes the activity with a price result, calling the server first only when coupons
 * are selected. payInfoHolder and couponDecorator are the shared state, so parseIntent has to run
 * before confirming.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.decorator.CouponSelector;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.intent.CouponIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.CouponParams;
import com.quanonix.ticket.app.presenter.intent.OrderParams;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.params.result.CouponResultBuilder;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.PreferCouponInfo;
import com.quanonix.ticket.biz.requestMo.CouponListRequestMo;
import com.quanonix.ticket.biz.requestMo.PreferCouponRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CouponSelectViewModel extends BaseViewModel {
    /**
     * These are the two values couponStatus takes. setStatus switches the shown list on them, and
     * item clicks act only while the status is CAN_USED.
     */
    public static final String CAN_USED_STATUS = "CAN_USED";
    public static final String CANT_USED_STATUS = "CANT_USED";
    private int viewModelId = hashCode();
    private Skin skin;
    public LoadingStateViewModel emptyState = new LoadingStateViewModel();


    public ObservableField<String> couponStatus = new ObservableField<>(CAN_USED_STATUS);
    /**
     * Both texts start at a count of zero. updateCounts overwrites a text only when the matching
     * list is non-empty.
     */
    public ObservableField<String> canUseCountText = new ObservableField<>(TicketApplication.getStr(R.string.can_used, 0));
    public ObservableField<String> cantUseCountText = new ObservableField<>(TicketApplication.getStr(R.string.cant_used, 0));
    public ObservableField<Boolean> hasCoupons = new ObservableField<>(false);

    /**
     * This maps the item class name to its row layout so the binding layer can pick a layout per
     * item type.
     */
    public HashMap<String, Integer> layoutMap = new HashMap<>();
    public ObservableInt selectedPosition = new ObservableInt(-100);
    public AdapterModule<OnlineCouponVo> couponAdapter;

    public TitleBarVo navBarInfo = new TitleBarVo(View.VISIBLE ,TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
            View.VISIBLE, TicketApplication.getStr(R.string.mine_ticket_add),
            TicketApplication.getStr(R.string.select_coupons));

    /**
     * These are the order params parsed from the launching intent, and the field is null when the
     * intent carried none. Its payInfo is replaced on each successful pay-info query, and
     * buildDecorator reads the coupons from it.
     */
    private OrderParams payInfoHolder;

    //order params
    private int selectedSeatCount = 0;
    /**
     * This is the sum of the goods quantities from goodsParamsJson. Together with
     * selectedSeatCount it is passed to the CouponSelector constructor.
     */
    private int goodsQuantity;
    private String cinemaLinkId;
    private String scheduleId;
    private String scheduleKey;
    private String selectedSeatIds;
    /**
     * This holds the raw goodsParamsJson string and is sent with both the coupon-list request and
     * the prefer-coupon request.
     */
    private String allowDiscount;
    private boolean preferCoupon;

    private String placeholderText;

    /**
     * This is set from the add-coupon screen's result. Its couponCode is used to locate the newly
     * added coupon in the selector's lists.
     */
    private CouponParams selectedCouponInfo;

    private OrderService couponService;
    /**
     * This is the last selector that buildDecorator created. It stays null until pay info with at
     * least one online coupon has been seen, and clicks, confirm and the prefer-coupon request all
     * depend on it.
     */
    private CouponSelector couponDecorator;

    private DefaultMtopResultListener<PayInfoMo> payInfoCallback;
    private RecyclerView recyclerView;

    /**
     * The cinema link id comes from AppCache first; parseIntent falls back to the intent's cinema
     * only when this value is empty.
     */
    public CouponSelectViewModel(Activity activity) {
        super(activity);
        this.cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
        init();
    }

    private void init() {
        initService();
        initCallback();
        initAdapter();
    }

    private void initCallback() {
        payInfoCallback = new DefaultMtopResultListener<PayInfoMo>() {
            @Override
            public void onSuccess(PayInfoMo payInfoMo) {
                // The pay info is replaced before the selector is rebuilt, so buildDecorator works
                // from the freshly returned coupons.
                if (payInfoHolder != null) {
                    payInfoHolder.payInfo = new PayInfoVo(payInfoMo, null);
                }
                // The order matters here. The selector is built, the added coupon is flagged, the
                // list containing it is sorted, the list and counts are pushed to the view, and
                // only then is the coupon validated, which may switch the tab to unusable.
                CouponSelector selector = buildDecorator();
                markNewlyAdded(selector);
                sortCoupons(selector);
                refreshCoupons(selector);
                validateSelectedCoupon(selector);
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity, "", false);
            }

            @Override
            public void onFail(int code, int retCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                if (TextUtils.isEmpty(msg)) {
                    msg = TicketApplication.getStr(R.string.system_error_tips);
                }
                // A failure shows the network-error empty state with the message, or with a
                // generic text when the message is empty, and also shows the message as a toast.
                ViewStateApplier.applyState(emptyState, msg, true, true, R.mipmap.net_work_error);
                AppUtils.getInstance().showToast(activity, msg);
            }
        };
    }

    private void validateSelectedCoupon(CouponSelector couponSelector) {
        // A coupon that is found in neither list is treated as unusable, so the tip dialog and the
        // switch to the unusable tab also happen in that case.
        if (!isCouponUsable(findSelectedCoupon(couponSelector))) {
            DialogManager.getInstance().showCommonTipsDialog(activity, "", TicketApplication.getStr(R.string.bind_coupon_cant_use), null, null);
            setStatus(CANT_USED_STATUS);
        }
    }

    private boolean isCouponUsable(OnlineCouponVo selectedCoupon) {
        boolean usable;
        if (selectedCoupon == null) {
            usable = false;
        } else {
            usable = selectedCoupon.canUse();
        }
        return usable;
    }

    private void sortCoupons(CouponSelector selector) {
        // Only the list that contains the added coupon is sorted, in place, by OnlineCouponVo's
        // natural ordering. Nothing happens when no list contains that code.
        List<OnlineCouponVo> onlineCouponVos = findCouponList(selector, selectedCouponInfo.couponCode);
        if (AppUtils.getInstance().isEmpty(onlineCouponVos)){
            return;
        }
        Collections.sort(onlineCouponVos);
    }

    public void initService() {
        couponService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    public void initAdapter() {
        layoutMap.put(OnlineCouponVo.class.getName(), R.layout.listitem_mine_coupon);
        // data binding variable ids
        couponAdapter = new AdapterModule<>(null, BR.couponVo, BR.itemPosition);
        SparseArray<OnClickListener> borrowListeners = new SparseArray<>();
        borrowListeners.append(BR.onItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Clicks are ignored while the unusable tab is shown or before any selector
                // exists.
                if (couponDecorator != null && CAN_USED_STATUS.equals(couponStatus.get())) {
                    couponDecorator.onCouponClicked(position);
                    // The selector may change the state of rows other than the tapped one, so
                    // every row is redrawn through the RecyclerView's adapter.
                    notifyAdapter();
                }
            }
        });
        couponAdapter.setClickListeners(borrowListeners);
    }

    public void parseIntent(Intent intent) {
        payInfoHolder = OrderParamsFactory.fromIntent(intent);
        if (payInfoHolder != null) {
            emptyState.setShowButton(false);
            if (payInfoHolder.lockSeats != null && !StringUtil.isNullOrEmpty(payInfoHolder.lockSeats.selectedSeatIds)) {
                // The pipe is escaped because split takes a regex. For example, "A|B|C" gives 3
                // selected seats.
                String[] seatIds = payInfoHolder.lockSeats.selectedSeatIds.split("\\|");
                selectedSeatCount = seatIds.length;//选座数量
            }

            if (!StringUtil.isNullOrEmpty(payInfoHolder.goodsParamsJson)) {
                List<OrderGoodVO> goods = CouponHelper.parseGoods(payInfoHolder.goodsParamsJson);
                for (OrderGoodVO g : goods) {
                    // Each quantity is added to the running total. For example, goods with
                    // quantities "2" and "1" give a goodsQuantity of 3.
                    int quantity = StringUtil.parseIntOrZero(g.quantity);
                    goodsQuantity += quantity;//选品数量
                }
            }

            if (StringUtil.isNullOrEmpty(cinemaLinkId) && payInfoHolder.cinema != null && !StringUtil.isNullOrEmpty(payInfoHolder.cinema.getCinemaLinkId())) {
                cinemaLinkId = payInfoHolder.cinema.getCinemaLinkId();
            }

            if (payInfoHolder.schedule != null) {
                scheduleId = payInfoHolder.schedule.getScheduleId();
                scheduleKey = payInfoHolder.schedule.getScheduleKey();
            }

            if (payInfoHolder.lockSeats != null) {
                selectedSeatIds = payInfoHolder.lockSeats.selectedSeatIds;
            }

            preferCoupon = payInfoHolder.preferCoupon;
            allowDiscount = payInfoHolder.goodsParamsJson;
            // When the pay info has no coupons, buildDecorator has already shown the empty state
            // and returns null, and refreshCoupons then shows the empty usable list.
            refreshCoupons(buildDecorator());

        } else {
            // Without order params there is nothing to query, so only the empty state is shown,
            // this time with its button visible.
            emptyState.setShowButton(true);
            ViewStateApplier.applyState(emptyState, TicketApplication.getStr(R.string.no_coupon_currently), false, true, R.mipmap.empty_coupon);
        }
    }

    private void refreshCoupons(CouponSelector couponSelector) {
        showCanUseList(couponSelector);
        updateCounts(couponSelector);
    }

    private void showCanUseList(CouponSelector couponSelector) {
        if (hasUsableCoupons(couponSelector)) {
            hasCoupons.set(true);
            emptyState.setShowButton(false);
            List<OnlineCouponVo> couponVos = couponSelector.getEnabledCoupons();
            // The last row is flagged only when the list has at least two items. A size of 3 gives
            // lastIndex 2, which is marked, while a size of 1 gives lastIndex 0, so nothing is
            // marked.
            int lastIndex = couponVos.size() - 1;
            if (lastIndex > 0 && lastIndex < couponVos.size()) {
                couponVos.get(lastIndex).setLast(true);
            }
            couponAdapter.setItems(couponVos);

        } else {
            hasCoupons.set(false);
            emptyState.setShowButton(true);
            ViewStateApplier.applyState(emptyState, TicketApplication.getStr(R.string.no_coupon_currently), false, true, R.mipmap.empty_coupon);
        }
    }

    private void showCantUseList(CouponSelector couponSelector) {
        // hasCoupons is cleared on the unusable tab even when unusable coupons are listed, because
        // it tracks only whether usable coupons are shown.
        hasCoupons.set(false);
        if (hasUnusableCoupons(couponSelector)) {
            emptyState.setShowButton(false);
            List<OnlineCouponVo> couponVos = couponSelector.getDisabledCoupons();
            int lastIndex = couponVos.size() - 1;
            if (lastIndex > 0 && lastIndex < couponVos.size()) {
                couponVos.get(lastIndex).setLast(true);
            }
            couponAdapter.setItems(couponVos);
        } else {
            emptyState.setShowButton(true);
            ViewStateApplier.applyState(emptyState, TicketApplication.getStr(R.string.no_cant_use_coupon_currently), false, true, R.mipmap.empty_coupon);
        }
    }

    private void markNewlyAdded(CouponSelector selector) {
        OnlineCouponVo selectedCoupon = findSelectedCoupon(selector);
        if(selectedCoupon!=null){
            selectedCoupon.setIsNewAdded(true);
        }
    }

    /**
     * This returns whichever selector list contains the code, checking the enabled coupons before
     * the disabled ones, or null when neither list contains it.
     */
    private List<OnlineCouponVo> findCouponList(CouponSelector selector, String couponCode) {
        if (hasUsableCoupons(selector)) {
            for (OnlineCouponVo couponVo : selector.getEnabledCoupons()) {
                if (couponVo.getCouponCode().equals(couponCode)) {
                    return selector.getEnabledCoupons();
                }
            }
        }
        if (hasUnusableCoupons(selector)) {
            for (OnlineCouponVo couponVo : selector.getDisabledCoupons()) {
                if (couponVo.getCouponCode().equals(couponCode)) {
                    return selector.getDisabledCoupons();
                }
            }
        }
        return null;
    }

    private OnlineCouponVo findSelectedCoupon(CouponSelector selector) {
        // The matching list is scanned again to return the coupon itself. Entries that are null or
        // have an empty code are skipped.
        List<OnlineCouponVo> couponVoList = findCouponList(selector, this.selectedCouponInfo.couponCode);
        if (AppUtils.getInstance().isEmpty(couponVoList)){
            return null;
        }
        for (OnlineCouponVo couponVo : couponVoList){
            if (couponVo != null && StringUtil.isNotEmpty(couponVo.getCouponCode())
                    && couponVo.getCouponCode().equals(selectedCouponInfo.couponCode)){
                return couponVo;
            }
        }
        return null;
    }

    private void updateCounts(CouponSelector selector) {
        if (hasUsableCoupons(selector)) {
            canUseCountText.set(TicketApplication.getStr(R.string.can_used, selector.getEnabledCoupons().size()));
        }
        if (hasUnusableCoupons(selector)) {
            cantUseCountText.set(TicketApplication.getStr(R.string.cant_used, selector.getDisabledCoupons().size()));
        }
    }

    private boolean hasUsableCoupons(CouponSelector selector) {
        return selector != null && selector.getEnabledCoupons() != null && selector.getEnabledCoupons().size() > 0;
    }

    private boolean hasUnusableCoupons(CouponSelector selector) {
        return selector != null && selector.getDisabledCoupons() != null && selector.getDisabledCoupons().size() > 0;
    }

    private CouponSelector buildDecorator() {
        PayInfoVo payInfoVo;
        // When there is no pay info, the previously built selector is returned unchanged, and it
        // may be null. When the coupon list is empty, the empty state is shown and null is
        // returned, while couponDecorator keeps its earlier value.
        if (payInfoHolder != null && payInfoHolder.payInfo != null) {
            if (AppUtils.getInstance().isEmpty(payInfoHolder.payInfo.getOnlineCouponVos())){
                emptyState.setShowButton(true);
                ViewStateApplier.applyState(emptyState, TicketApplication.getStr(R.string.no_coupon_currently), false, true, R.mipmap.empty_coupon);
                return null;
            }
            payInfoVo = payInfoHolder.payInfo;
            // The selector gets the coupons together with the seat count, goods quantity, the
            // order's coupon rule and the prefer flag, so it can decide which coupons are usable
            // and selectable.
            couponDecorator = new CouponSelector(payInfoVo.getOnlineCouponVos(), selectedSeatCount,
                    goodsQuantity, payInfoHolder.couponRule, preferCoupon);
        }
        return couponDecorator;
    }

    public void requestPreferCoupon() {
        // The method returns quietly when the service, the order params or a selector is missing.
        if (couponService == null || payInfoHolder == null || couponDecorator == null) {
            return;
        }
        PreferCouponRequestMo couponSelectionRequest = new PreferCouponRequestMo(couponDecorator.getSelectedCouponCodes(), cinemaLinkId, scheduleId, scheduleKey, selectedSeatIds, allowDiscount);
        couponService.queryPreferCoupon(hashCode(), couponSelectionRequest, new DefaultMtopResultListener<PreferCouponInfo>() {
            @Override
            public void onSuccess(PreferCouponInfo preferCouponInfo) {
                DialogManager.getInstance().dismissLoading();
                if (preferCouponInfo != null) {
                    long price = preferCouponInfo.getPrivilegeTotalPriceLong();
                    // The discount is the original total minus the privileged total. For example,
                    // an original total of 10000 and a privileged total of 8000 give a discount of
                    // 2000.
                    long discountPrice = payInfoHolder.payInfo.getOriginalTotalPriceLong() - price;
                    payInfoHolder.payInfo.setPreferCouponInfo(preferCouponInfo);
                    // The prefer-coupon info and the full coupon list, including the selection
                    // state, are written back into payInfo so that the result handed back carries
                    // them.
                    payInfoHolder.payInfo.setOnlineCouponVos(couponDecorator.getAllCoupons());
                    submitPayment(price, discountPrice);
                }
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoadingDialog(activity, "", false, false);
            }

            @Override
            public void onFail(int code, int retCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                // Unlike the pay-info failure, this path has no fallback text for an empty
                // message.
                AppUtils.getInstance().showToast(activity, msg);
            }
        });
    }

    public void setStatus(String status) {
        couponStatus.set(status);
        // Any status other than the two constants leaves the shown list unchanged.
        switch (couponStatus.get()) {
            case CAN_USED_STATUS:
                showCanUseList(couponDecorator);
                break;
            case CANT_USED_STATUS:
                showCantUseList(couponDecorator);
                break;
        }
    }

    public void submitPayment(long price, long discountPrice) {
        // This finishes the activity with a result holding the total, the discount, a changed
        // flag, the selected coupons and the updated pay info.
        ActivityResultSetter.create().setKeyMapper(CouponResultBuilder.create().totalPrice(price)
                .discountPrice(discountPrice).changed(true)
                .selectedCoupons(couponDecorator.getSelectedCoupons()).payInfo(payInfoHolder.payInfo)).finishWithResult(activity);

    }

    public void onConfirm() {
        // Requires couponDecorator and payInfoHolder.payInfo to be non-null. With no selection,
        // it returns the original total and a zero discount without calling the server.
        if (couponDecorator.getSelectedCoupons().size() > 0){
            requestPreferCoupon();
        } else {
            submitPayment(payInfoHolder.payInfo.getOriginalTotalPriceLong(), 0);
        }
    }

    @Override
    public void clickBack() {
        // The activity is finished only while it is still alive, so a late tap after teardown does
        // nothing.
        if (isActivityAlive()) {
            activity.finish();
        }
    }

    @Override
    public void ensure() {
        if (isActivityAlive()) {
            // Request code 1 is matched in onActivityResult, which reloads the coupon list after a
            // coupon is added.
            ObjectFactory.newCouponAddNavigator().startForResult(activity, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                if (data != null) {
                    // When the result intent is null, the previous selectedCouponInfo is kept, and
                    // the list is still re-requested if that value is non-null.
                    selectedCouponInfo = CouponIntentBuilder.paramsFromIntent(data);
                }
                if (selectedCouponInfo != null){
                    requestCouponList();
                }
                break;
            default:
                break;
        }
    }

    public void requestCouponList() {
        // The request uses the same cinema, schedule, seat and goods identifiers as the
        // prefer-coupon request, minus the coupon codes.
        CouponListRequestMo couponListRequestMo = new CouponListRequestMo(cinemaLinkId, scheduleId,
                scheduleKey, selectedSeatIds, allowDiscount);
        couponService.queryPayInfo(viewModelId, couponListRequestMo, payInfoCallback);
    }


    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    private String formatCount(int count) {
        if (count > 99) {
            // Counts above 99 are capped. For example, 100 gives "99+" and 99 gives "99".
            return "99+";
        } else {
            return String.valueOf(count);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void notifyAdapter() {
        // This does nothing until setRecyclerView has supplied a view with an attached adapter.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
