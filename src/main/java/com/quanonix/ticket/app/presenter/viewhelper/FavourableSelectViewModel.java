/*
 * Drives the screen where the user picks discounts for an order: privileges, vouchers, online
 * coupons and member-card points. Construction restores order parameters from saved state or the
 * launch intent, seeds the lists, chains the four kinds of decorator so that a pick in one list is
 * priced against the picks in the others, and then requests vouchers and online coupons from the
 * order service. Each list click rebuilds that chain with the clicked kind on top, then updates
 * the price, error and selection observables and flips selectionTag so observers see a change.
 * Other screens are opened through navigationEvent with request codes that onActivityResult later
 * matches, and the chosen state goes back to the caller through finishEvent.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.event.model.ActivityResultEvent;
import com.quanonix.mvvm.event.model.NavigationEvent;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.decorator.CouponFavourable;
import com.quanonix.ticket.app.presenter.decorator.MemberCardDecorator;
import com.quanonix.ticket.app.presenter.decorator.FavourableDecorator;
import com.quanonix.ticket.app.presenter.decorator.OnlineCouponDecorator;
import com.quanonix.ticket.app.presenter.decorator.PrivilegeFavourable;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.intent.OrderParams;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResult;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResultParser;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.app.presenter.vModel.EmptyScanResultVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponListVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.requestMo.GetAvailableOnlineCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetOnlineCouponRequestMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠界面的ViewModel
 */

public class FavourableSelectViewModel extends BaseViewModel implements PrivilegeFavourable.GoVerifyListener {

    /**
     * Request code for the privilege verification screen started from goVerify. onActivityResult
     * matches it alongside the literal codes 1, 16 and 2 used by openCouponList,
     * openOnlineCouponList and ensure, so it must stay distinct from those three.
     */
    public final static int REQUEST_VERIFY = 1024;


    public ObservableField<PayInfoVo> payInfo = new ObservableField<>();
    public  ObservableBoolean couponEmpty = new ObservableBoolean(false);
    public ObservableField<ActivityResultEvent> finishEvent = new ObservableField<>();
    public ObservableField<NavigationEvent> navigationEvent = new ObservableField<>();
    public ObservableField<String> errorMessage = new ObservableField<>();
    public ObservableBoolean couponLoading = new ObservableBoolean(false);
    public ObservableBoolean onlineCouponEmpty = new ObservableBoolean(false);
    public ObservableBoolean onlineCouponLoading = new ObservableBoolean(false);
    /**
     * Changed on every list click to a value that alternates between 0 and -1 (see
     * createClickListeners). Starting at -100, which is neither value, makes the first click a
     * real change that observers are notified of.
     */
    public ObservableInt selectionTag = new ObservableInt(-100);
    /**
     * Click handlers set this to null and then to the clicked item, so observers hear about it
     * even when the same item is clicked twice in a row; destroy leaves an EmptyScanResultVo here.
     */
    public ObservableField<Object> selectedItem = new ObservableField<>();// 选中项
    public ObservableBoolean showBindCard = new ObservableBoolean();// 绑定会员卡
    public ObservableField<String> privilegeTitle = new ObservableField<>(TicketApplication.getStr(R.string.privilege));
    public ObservableField<String> couponTitle = new ObservableField<>(TicketApplication.getStr(R.string.coupon));
    public ObservableField<String> onlineCouponTitle = new ObservableField<>(TicketApplication.getStr(R.string.online_coupon));
    public ObservableField<String> pointTitle = new ObservableField<>(TicketApplication.getStr(R.string.point));


    public ObservableField<AdapterModule<MemberCardVo>> cardList;
    public ObservableField<LoadingStateViewModel> couponState;
    public ObservableField<AdapterModule<PrivilegeVo>> privileges;
    public ObservableField<AdapterModule<CouponVo>> couponList;
    public ObservableField<LoadingStateViewModel> onlineCouponState;
    public ObservableField<AdapterModule<OnlineCouponVo>> onlineCoupons;

    /**
     * Not created at declaration: updatePrice builds it during initFromArguments, so it is null
     * before that step. Click handlers later write the price text returned by the top decorator
     * into it.
     */
    public ObservableField<String> priceText;
    public ObservableField<View.OnClickListener> couponRetryClick;// 优惠券加载重试
    public ObservableField<View.OnClickListener> onlineCouponRetryClick;


    private String goodsParamsJson;// 卖品参数
    /**
     * Identity hash of this instance, passed with every voucher and online coupon request so that
     * destroy can cancel exactly the requests this view model started.
     */
    private int requestTag = hashCode();
    /**
     * True while vouchers still have to be fetched. It is copied from the launch parameters,
     * cleared after any successful load or after vouchers come back from the voucher list screen,
     * set again on a retryable failure, and sent back in every result intent.
     */
    private boolean needLoadCoupon = true;
    private boolean needLoadOnlineCoupon = true;
    private int selectedSeatCount;
    OrderParams presenterInfo = null;
    /**
     * Becomes false after a voucher load fails with a retryable code; from then on loadCoupons no
     * longer takes its "nothing to load" shortcut, even when needLoadCoupon is false.
     */
    private boolean couponsNotBlocked = true;
    private String[] selectedSeatIds;
    /**
     * Each click replaces it with its bitwise complement: ~0 is -1 and ~-1 is 0, so it only ever
     * holds those two values after the first click.
     */
    private int toggleState = 0;
    /**
     * Target activity classes keyed by request code: 1 for the voucher list, 16 for the online
     * coupon list and 2 for the screen opened by ensure.
     */
    private SparseArray<Class<?>> activityClasses;
    /**
     * Error texts keyed by code. Click handlers look up decorator error codes here, and the load
     * callbacks fall back to keys 102 and 110 when the server sends no message.
     */
    private SparseArray<String> messages;


    private OrderService couponService;
    private DefaultMtopResultListener<List<CouponMo>> couponCallback;
    private GetCouponRequestMo couponRequest;
    /**
     * The decorator click handler of the privilege list, built in bindAdapters. onActivityResult
     * reuses it to re-apply a privilege after verification, or to apply position -1 when
     * verification fails or is cancelled.
     */
    OnClickListener favourableClick;
    private CouponFavourable couponDecorator;
    private PrivilegeFavourable privilegeFavourable;
    private MemberCardDecorator pointDecorator;
    /**
     * After the first non-empty voucher batch this holds every voucher seen so far; later batches
     * are compared against it so that only new codes are added to the list.
     */
    private CouponsVo coupons;


    private OnlineCouponDecorator onlineCouponDecorator;
    private DefaultMtopResultListener<List<OnlineCouponMo>> onlineCouponCallback;
    private GetOnlineCouponRequestMo onlineCouponRequest;
    /**
     * Same role as coupons, for online coupons: created from the first non-empty batch and
     * extended with each later batch.
     */
    private OnlineCouponListVo onlineCouponsVo;


    private ArrayList<String> selectedGoodsIds;// 卖品
    private ScheduleVo schedule;
    private LockSeatsVo lockSeats;
    private CinemaVo cinema;

    @Override
    public void clickBack() {
        // Going back still returns RESULT_OK, but with needRefresh false, so the caller receives
        // the selections from coupons.rollBackSelectList() and
        // onlineCouponsVo.getSelectedCoupons() rather than the current list items.
        finishWithResult(false);
    }


    private void finishWithResult(boolean needRefresh) {
        Intent data = new Intent();
        // With needRefresh true neither coupon list is sent; only this flag, the two load flags
        // and the privileges extra added in finishWith go back.
        if (needRefresh) {
            data.putExtra("needRefresh", needRefresh);
        } else {
            // All three checks matter: couponList exists as soon as vouchers are allowed, while
            // coupons stays null until a non-empty batch has been added.
            if (couponList != null && couponList.get().items != null && coupons != null) {
                data.putExtra("allCouponCodeList", coupons.rollBackSelectList());
            }
            if (onlineCoupons != null && onlineCoupons.get().items != null && onlineCouponsVo != null) {
                data.putExtra("allOnlineCouponList", onlineCouponsVo.getSelectedCoupons());
            }
        }
        // Both load flags are sent in either branch, mirroring the needLoadCoupon and
        // needLoadOnlineCoupon values initFromArguments takes from the launch parameters.
        data.putExtra("needLoadCoupon", needLoadCoupon);
        data.putExtra("needLoadOnlineCoupon", needLoadOnlineCoupon);
        finishWith(data);
    }

    /**
     * The choice also goes back under the navigator's result key, as the order confirmation reads
     * every result it gets (OrderParamStore.extractResultData): the privileges as chosen.
     */
    private void finishWith(Intent data) {
        data.putExtra("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA", JsonUtil.toJson(payInfo.get().getPrivileges()));
        // Every exit path ends here with RESULT_OK, including back, so the receiver has to tell
        // the cases apart by the extras in the intent.
        finishEvent.set(new ActivityResultEvent(Activity.RESULT_OK, data));
    }

    /**
     * Confirms the current state: unlike finishWithResult it sends every item currently in both
     * lists plus the PayInfoVo, instead of the rolled-back selections.
     */
    public void createResultIntent() {
        Intent data = new Intent();
        if (couponList != null && couponList.get().items != null) {
            data.putExtra("allCouponCodeList", (ArrayList<CouponVo>) couponList.get().items);
        }

        if (onlineCouponsVo != null && onlineCoupons != null && onlineCoupons.get().items != null) {
            // The current online items are stored into onlineCouponsVo through setSelectedCoupons
            // before they are sent, keeping that object in step with what is returned.
            onlineCouponsVo.setSelectedCoupons(onlineCoupons.get().items);
            data.putExtra("allOnlineCouponList", (ArrayList<OnlineCouponVo>) onlineCoupons.get().items);
        }

        data.putExtra("needLoadCoupon", needLoadCoupon);
        data.putExtra("needLoadOnlineCoupon", needLoadOnlineCoupon);
        data.putExtra("payinfo", payInfo.get());


        finishWith(data);
    }

    public void openCouponList() {
        Bundle args = new Bundle();
        if (couponList != null && couponList.get().items != null) {
            args.putSerializable("allCouponCodeList", (ArrayList<CouponVo>) couponList.get().items);
        }
        // The request built by buildCouponRequest goes along so the next screen can fetch vouchers
        // for the same cinema, seats and goods.
        args.putSerializable("getCouponRequest", couponRequest);

        // Request code 1 pairs with case 1 in onActivityResult, which merges the returned
        // addedCouponList; the class comes from activityClasses under the same key.
        navigationEvent.set(new NavigationEvent(activityClasses.get(1), null, args, true, 1, null));
    }

    public void openOnlineCouponList() {
        Bundle args = new Bundle();
        if (onlineCoupons != null && onlineCoupons.get().items != null) {
            args.putSerializable("allOnlineCouponList", (ArrayList<OnlineCouponVo>) onlineCoupons.get().items);
        }
        args.putSerializable("getOnlineCouponRequest", onlineCouponRequest);

        // Request code 16 pairs with case 16 in onActivityResult, which merges the returned
        // addedOnlineCouponList into the online list.
        navigationEvent.set(new NavigationEvent(activityClasses.get(16), null, args, true, 16, null));
    }

    @Override
    public void ensure() {
        Bundle args = new Bundle();
        args.putSerializable("selectCinema", cinema);
        // A RESULT_OK return for code 2 makes this screen finish at once through
        // finishWithResult(true).
        navigationEvent.set(new NavigationEvent(activityClasses.get(2), null, args, true, 2, null));
    }

    public void dismissBindCard() {
        showBindCard.set(false);
    }

    @Override
    public Bundle onSaveInstanceState(Bundle data) {
        if (lockSeats != null) {
            data.putSerializable("lockSeatBack", lockSeats);
        }
        data.putSerializable("selectCinema", cinema);
        // The schedule is written only when a cinema is set, whatever the schedule itself holds.
        if (cinema != null)
            data.putSerializable("schudele", schedule);

        data.putSerializable("payinfo", payInfo.get());

        // Only the voucher list is written here; online coupons and the two load flags are not put
        // into this bundle.
        if (couponList != null && couponList.get().items != null) {
            data.putSerializable("allCouponCodeList", (ArrayList<CouponVo>) couponList.get().items);
        }
        if (goodsParamsJson != null) {
            data.putSerializable("goodsParamsJson", goodsParamsJson);
        }
        if (selectedGoodsIds != null) {
            data.putSerializable("com.quanonix.data.SELECTED_GOODS_ID", selectedGoodsIds);
        }
        return data;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result is acted on only for verification; cancelling the coupon screens or the
        // ensure screen leaves every list and flag unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VERIFY:
                    FavourableResult result = FavourableResultParser.parse(data);
                    if (privilegeFavourable != null) {
                        // On success the decorator remembers the verified index and privilege,
                        // then the privilege click handler is run again at that index so the chain
                        // and price are recomputed with the verified privilege.
                        if (result.verified) {
                            privilegeFavourable.verifiedIndex = result.index;
                            privilegeFavourable.cachedPrivilege = result.privilege;
                            favourableClick.onClick(result.index);
                        } else {
                            // A failed verification clears the cached privilege and runs the
                            // handler with position -1.
                            privilegeFavourable.verifiedIndex = -1;
                            privilegeFavourable.cachedPrivilege = null;
                            favourableClick.onClick(-1);
                        }
                    }
                    break;
                case 1:
                    // The returned vouchers are merged through addCoupons; clearing needLoadCoupon
                    // stops loadCoupons from fetching again.
                    ArrayList<CouponVo> addedCoupon = (ArrayList<CouponVo>) data.getSerializableExtra("addedCouponList");
                    addCoupons(addedCoupon);
                    needLoadCoupon = false;
                    break;
                case 16:
                    ArrayList<OnlineCouponVo> addedOnlineCoupon = (ArrayList<OnlineCouponVo>) data.getSerializableExtra("addedOnlineCouponList");
                    addOnlineCoupons(addedOnlineCoupon);
                    needLoadOnlineCoupon = false;
                    break;
                case 2:
                    finishWithResult(true);
                    break;
                default:
                    break;
            }
        }else{
            switch (requestCode) {
                case REQUEST_VERIFY:
                    // A cancelled verification is handled like a failed one: the cache is cleared
                    // and position -1 is applied.
                    privilegeFavourable.verifiedIndex = -1;
                    privilegeFavourable.cachedPrivilege = null;
                    favourableClick.onClick(-1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        selectedItem.set(new EmptyScanResultVo());


        couponRetryClick.set(null);
        couponRetryClick = null;
        // The privilege list always exists after construction, so its listeners are dropped
        // unconditionally.
        privileges.get().setClickListeners(null);// 取消点击，防止泄露

        // couponList and couponDecorator are created together in addCoupons, so a non-null
        // decorator means the list is there.
        if (couponDecorator != null) {
            couponList.get().setClickListeners(null);// 取消点击，防止泄露
        }

        if (cardList != null) {
            cardList.get().setClickListeners(null);
        }

        // Both voucher and online coupon requests were started with requestTag, so this one call
        // cancels any of them still pending.
        couponService.cancel(requestTag);
    }

    public FavourableSelectViewModel(Activity ctx, Bundle savedInstanceState, Intent data, SparseArray<Class<?>> activityClasses, SparseArray<String> messages) {
        // The activity and both lookup tables are set before initFromArguments, because that
        // method already starts navigation-related setup and network loads that use them.
        setActivity(ctx);
        this.activityClasses = activityClasses;
        this.messages = messages;

        initFromArguments(savedInstanceState, data);
    }





    private void initFromArguments(Bundle savedInstanceState, Intent data) {
        // The service is fetched first because loadCoupons and loadOnlineCoupons at the end of
        // this method call it.
        couponService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());

        // Saved state takes precedence over the intent; one of them must be present, since
        // presenterInfo is read straight after without a null check.
        if (savedInstanceState != null) {
            presenterInfo = OrderParamsFactory.fromBundle(savedInstanceState);
        } else if (data != null) {
            presenterInfo = OrderParamsFactory.fromIntent(data);
        }
        payInfo.set(presenterInfo.payInfo);

        //1.影院
        this.cinema = presenterInfo.cinema;

        this.lockSeats = presenterInfo.lockSeats;
        // Seat ids are parsed before any coupon is added, because the decorators created inside
        // addCoupons and addOnlineCoupons take selectedSeatCount at creation time.
        parseSeatIds();

        //2.优惠券预加载
        if (presenterInfo.coupons != null && payInfo.get().canUseVou()) {
            // Preloaded vouchers are applied only when vouchers are allowed; addCoupons also
            // checks this itself.
            addCoupons(presenterInfo.coupons);
        }

        //3.线上优惠券预加载
        if (presenterInfo.onlineCoupons != null) {
            addOnlineCoupons(presenterInfo.onlineCoupons);
        }

        //4.锁座/排期
        if (presenterInfo.lockSeats != null) {
            this.lockSeats = presenterInfo.lockSeats;
        }
        if (presenterInfo.schedule != null) {
            this.schedule = presenterInfo.schedule;
        }

        //5.卖品参数
        if (presenterInfo.goodsParamsJson != null) {
            this.goodsParamsJson = presenterInfo.goodsParamsJson;
        }

        //6.选中goodsIds
        if (presenterInfo.selectedGoodsIds != null) {
            selectedGoodsIds = presenterInfo.selectedGoodsIds;
        }

        // The load flags are taken only when an intent was given; with saved state alone they keep
        // their default true and both lists are fetched again.
        if (data != null) {
            this.needLoadCoupon = presenterInfo.needLoadCoupon;
            this.needLoadOnlineCoupon = presenterInfo.needLoadOnlineCoupon;
        }

        // 7. CommandList
        parseSeatIds();
        buildCouponRequest();
        buildOnlineCouponRequest();

        // cinema must be non-null here, as must payInfo in every step below.
        this.showBindCard.set(this.cinema.canBindCard());

        // Privileges and points must exist before bindAdapters and updatePrice, which read their
        // modules and decorators.
        loadPrivileges();
        initPoints();
        // +++PreLoadPart
        addCoupons(null);
        addOnlineCoupons(null);
        bindAdapters();
        updatePrice();
        initStateAndRetry();
        // Both callbacks are created before the two loads below, which pass them to the service.
        initCouponCallback();
        initOnlineCouponCallback();

        loadCoupons();
        loadOnlineCoupons();
        // ---PreLoadPart
    }

    private void loadPrivileges() {
        // This view model is passed as the GoVerifyListener, so verification requests from the
        // privilege decorator reach goVerify.
        privilegeFavourable = new PrivilegeFavourable(null, null, this, null);
        this.privileges = new ObservableField<>(new AdapterModule<>(CouponHelper.toObservableList(payInfo.get().getPrivileges()), BR.privilege, BR.privilegePosition));
        // The count shown is the number of privileges minus one: four privileges give a title
        // ending in "(3)".
        this.privilegeTitle.set(TicketApplication.getStr(R.string.privilege) + "(" + (payInfo.get().getPrivileges().size() - 1) + ")");
    }

    private void parseSeatIds() {
        selectedSeatCount = 0;
        // split takes a regex, so the pipe is escaped: "A|B|C" yields three ids and a count of 3.
        // A null or empty id string leaves the count at 0 and selectedSeatIds unchanged.
        if (lockSeats != null && !AppUtils.getInstance().isEmpty(this.lockSeats.selectedSeatIds)) {
            this.selectedSeatIds = this.lockSeats.selectedSeatIds.split("\\|");
            this.selectedSeatCount = this.selectedSeatIds.length;
        }
    }

    private void addCoupons(ArrayList<CouponVo> couponCodes) {

        // Without voucher permission nothing is created, so couponList and couponDecorator stay
        // null and every later use checks for that.
        if (!payInfo.get().canUseVou()) return;

        List<CouponVo> cvos;

        // Created once, capturing the seat count at that moment; later calls only add items to the
        // same list.
        if (this.couponList == null) {

            this.couponDecorator = new CouponFavourable(null, null, payInfo.get(), selectedSeatCount);
            this.couponList = new ObservableField<>(new AdapterModule<CouponVo>(new ObservableArrayList<CouponVo>(), BR.coupon, BR.couponPosition));
        }

        // Returns only after the containers exist, which is what addCoupons(null) during
        // initialisation relies on.
        if (AppUtils.getInstance().isEmpty(couponCodes)) return;

        if (this.coupons == null) // 首次设置
        {
            // First non-empty batch: the codes are wrapped with the cinema, the first privilege
            // and the decorator's limit and coverage state, and all resulting vouchers go into the
            // list.
            this.coupons = new CouponsVo(couponCodes,
                    cinema,
                    payInfo.get().getPrivileges().get(0),
                    couponDecorator.isLimitReached(),
                    couponDecorator.isPartiallyCovered());

            cvos = this.coupons.getCouponVos();
            couponEmpty.set(false);

        } else // 更新coupons
        {
            // Later batches: the decorator is pointed at the current list and refreshed so its
            // limit and coverage state reflect the vouchers already chosen; then only codes not
            // yet in coupons are converted.
            couponDecorator.setDelegate(null, (ObservableArrayList<CouponVo>) this.couponList.get().items);
            couponDecorator.refresh(payInfo.get(), selectedSeatCount);
            couponDecorator.getSelectedItem();

            cvos = this.coupons.getListNotInAllCoupons(couponCodes,
                    cinema,
                    payInfo.get().getPrivileges().get(0),
                    couponDecorator.isLimitReached(),
                    couponDecorator.isPartiallyCovered() // 更新新加入的券码
            );

            // The per-call decorator state is cleared, and the new vouchers are also appended to
            // coupons so it keeps the full set for the next comparison.
            couponDecorator.clear();
            this.coupons.getCouponVos().addAll(cvos);// 初始化后，coupons持有的是全集
        }

        this.couponList.get().items.addAll(cvos);

        if (!AppUtils.getInstance().isEmpty(this.couponList.get().items)) {
            // Shows the list size minus one, so five vouchers give "(4)".
            this.couponTitle.set(TicketApplication.getStr(R.string.coupon) + "(" + (this.couponList.get().items.size() - 1) + ")");
        }

    }

    private void initPoints() {
        // The points list exists only when the pay info allows point cards; otherwise cardList and
        // pointDecorator stay null.
        if (payInfo.get().canUsePointCanUseCard()) {

            this.pointDecorator = new MemberCardDecorator(null, null);
            this.cardList = new ObservableField<>(new AdapterModule<MemberCardVo>(CouponHelper.toObservableList(payInfo.get().getPointCanUseCards()), BR.memberCard, BR.memberCardPointPosition));
            this.pointTitle.set(TicketApplication.getStr(R.string.point) + "(" + (payInfo.get().getPointCanUseCards().size() - 1) + ")");
        }
    }

    private void addOnlineCoupons(List<OnlineCouponVo> onlineCoupons) {

        // Same gate as vouchers: without permission the online list and its decorator are never
        // created.
        if (!payInfo.get().canUseOnlineCoupon()) return;

        List<OnlineCouponVo> cvos;

        if (this.onlineCoupons == null) {
            this.onlineCouponDecorator = new OnlineCouponDecorator(null, null, payInfo.get(), selectedSeatCount);
            this.onlineCoupons = new ObservableField<>(new AdapterModule<OnlineCouponVo>(new ObservableArrayList<OnlineCouponVo>(), BR.onlineCoupon, BR.onlineCouponPosition));
        }

        // An empty or null batch ends here, after the list and decorator have been created.
        if (!AppUtils.getInstance().isEmpty(onlineCoupons)) {

            if (this.onlineCouponsVo == null) // 首次设置
            {
                // First non-empty batch: wrapped with the first privilege and its goods infos, and
                // all resulting coupons go into the list.
                this.onlineCouponsVo = new OnlineCouponListVo(
                        onlineCoupons,
                        payInfo.get().getPrivileges().get(0),
                        payInfo.get().getPrivileges().get(0).getGoodsInfos());
                cvos = this.onlineCouponsVo.getCoupons();

            } else // 更新coupons
            {
                // Later batches: the decorator reads the current selection for its limit and
                // coverage state before addNewCoupons converts only the new coupons.
                onlineCouponDecorator.setDelegate(null, (ObservableArrayList<OnlineCouponVo>) this.onlineCoupons.get().items);
                onlineCouponDecorator.getSelectedItem();

                cvos = this.onlineCouponsVo.addNewCoupons(
                        onlineCoupons,
                        payInfo.get().getPrivileges().get(0),
                        onlineCouponDecorator.isLimitReached(),
                        onlineCouponDecorator.isPartiallyCovered(),
                        payInfo.get().getPrivileges().get(0).getGoodsInfos() // 更新新加入的券码
                );

                onlineCouponDecorator.clear();
                this.onlineCouponsVo.getCoupons().addAll(cvos);// 初始化后，持有的是全集
            }

            this.onlineCoupons.get().items.addAll(cvos);

            // Re-pointed at the list so the decorator sees the coupons just added.
            onlineCouponDecorator.setDelegate(null, (ObservableArrayList<OnlineCouponVo>) this.onlineCoupons.get().items);


            if (!AppUtils.getInstance().isEmpty(this.onlineCoupons.get().items)) {
                this.onlineCouponTitle.set(TicketApplication.getStr(R.string.online_coupon) + "(" + (this.onlineCoupons.get().items.size() - 1) + ")");
            }
        }
    }

    private void bindAdapters() {
        // A missing list passes a null module; createClickListeners skips a null decorator and so
        // never touches that module.
        AdapterModule<MemberCardVo> cardModule = this.cardList==null? null: this.cardList.get();
        AdapterModule<CouponVo> couponModule = this.couponList==null? null : this.couponList.get();
        AdapterModule<OnlineCouponVo> onlineCouponModule = this.onlineCoupons==null? null:this.onlineCoupons.get();

        // Privilege list handler: privilege decorator on top, with points, vouchers and online
        // coupons chained below it in that order.
        SparseArray<OnClickListener> clickListeners = createClickListeners(BR.onItemClick,
                privilegeFavourable,
                pointDecorator,
                couponDecorator,
                onlineCouponDecorator,
                privileges.get(),
                cardModule,
                couponModule,
                onlineCouponModule,
                payInfo.get(),
                selectedSeatCount);

        // Kept so onActivityResult can replay a privilege click after verification.
        favourableClick = clickListeners.get(BR.onItemClick);

        // The same array carries the decorator handler under BR.onItemClick and the selection
        // handler under BR.privilegeClick.
        bindPrivilegeClick(clickListeners);
        this.privileges.get().setClickListeners(clickListeners);

        if (this.couponList != null) {
            // Voucher list handler: voucher decorator on top, below it points, privileges and
            // online coupons.
            clickListeners = createClickListeners(BR.onCouponItemClick,
                    couponDecorator,
                    pointDecorator,
                    privilegeFavourable,
                    onlineCouponDecorator,
                    couponList.get(),
                    cardModule,
                    privileges.get(),
                    onlineCouponModule,
                    payInfo.get(),
                    selectedSeatCount);

            bindCouponClick(clickListeners);
            this.couponList.get().setClickListeners(clickListeners);
        }

        if (this.cardList != null) {
            clickListeners = createClickListeners(BR.onMItemClick,
                    pointDecorator,
                    couponDecorator,
                    privilegeFavourable,
                    onlineCouponDecorator,
                    cardList.get(),
                    couponModule,
                    privileges.get(),
                    onlineCouponModule,
                    payInfo.get(),
                    selectedSeatCount);

            // Point cards get only the decorator handler; no selection handler writes card clicks
            // to selectedItem.
            this.cardList.get().setClickListeners(clickListeners);
        }

        if (this.onlineCoupons != null) {
            clickListeners = createClickListeners(BR.oCItemClick,
                    onlineCouponDecorator,
                    privilegeFavourable,
                    pointDecorator,
                    couponDecorator,
                    onlineCoupons.get(),
                    privileges.get(),
                    cardModule,
                    couponModule,
                    payInfo.get(),
                    selectedSeatCount);

            bindOnlineCouponClick(clickListeners);
            this.onlineCoupons.get().setClickListeners(clickListeners);
        }

    }

    private void bindPrivilegeClick(SparseArray<OnClickListener> clickListeners) {
        clickListeners.append(BR.privilegeClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Cleared first so observers are notified even when the same privilege is picked
                // again.
                selectedItem.set(null);
                selectedItem.set(privileges.get().items.get(position)); // 查询当前选中优惠
            }
        });
    }

    private void bindCouponClick(SparseArray<OnClickListener> clickListeners) {
        clickListeners.append(BR.couponClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Cleared first for the same reason as privilege clicks, so a repeated voucher
                // pick still notifies.
                selectedItem.set(null);
                selectedItem.set(couponList.get().items.get(position)); // 查询当前选中优惠
            }
        });
    }

    private void bindOnlineCouponClick(SparseArray<OnClickListener> clickListeners) {
        clickListeners.append(BR.onlineCouponClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Cleared first so a repeated online coupon pick still notifies observers.
                selectedItem.set(null);
                selectedItem.set(onlineCoupons.get().items.get(position)); // 查询当前选中优惠
            }
        });
    }

    /**
     * Builds the click listener for one list under tag. On each click, fd1, fd2 and fd3 are
     * chained in that order, skipping nulls, each becoming the delegate of the next; fd0 goes on
     * top and selects the clicked position. For a voucher click with all kinds present the chain
     * is points, then privileges, then online coupons, with vouchers on top. fd0 and fcl0 must be
     * non-null, and each non-null decorator needs its matching module.
     */
    private SparseArray<OnClickListener> createClickListeners(final int tag,
                                                              final FavourableDecorator fd0,
                                                              final FavourableDecorator fd1,
                                                              final FavourableDecorator fd2,
                                                              final FavourableDecorator fd3,
                                                              final AdapterModule<? extends Object> fcl0,
                                                              final AdapterModule<? extends Object> fcl1,
                                                              final AdapterModule<? extends Object> fcl2,
                                                              final AdapterModule<? extends Object> fcl3,
                                                              final PayInfoVo payInfo,
                                                              final int selectedSeatCount) {
        SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        clickListeners.append(tag,
                new OnClickListener() {
                    @Override
                    public void onClick(int position) {

                        // 本地刷新
                        FavourableDecorator previous = null;

                        // The first non-null decorator gets a null delegate, so it is the bottom
                        // of the chain.
                        if (fd1 != null) {
                            fd1.setDelegate(previous, fcl1.items);
                            fd1.refresh(payInfo, selectedSeatCount);
                            previous = fd1;
                        }

                        if (fd2 != null) {
                            fd2.setDelegate(previous, fcl2.items);
                            fd2.refresh(payInfo, selectedSeatCount);
                            previous = fd2;
                        }
                        if (fd3 != null) {
                            fd3.setDelegate(previous, fcl3.items);
                            fd3.refresh(payInfo, selectedSeatCount);
                            previous = fd3;
                        }

                        // fd0 is not null-checked: every caller passes the decorator of the list
                        // whose clicks this handles.
                        fd0.setDelegate(previous, fcl0.items);
                        fd0.refresh(payInfo, selectedSeatCount);

                        // notify neighbors
                        toggleState = ~toggleState;
                        selectionTag.set(toggleState);

                        // An empty price text leaves the previously shown price as it is.
                        String priceContent = fd0.selectItem(position);
                        if (!AppUtils.getInstance().isEmpty(priceContent)) {
                            priceText.set(priceContent);
                        }

                        int errorCode = fd0.getErrorCode();
                        // An error code of -1 means no error; setting null first lets the same
                        // message be shown again on the next failure.
                        if (errorCode != -1) {
                            errorMessage.set(null);
                            errorMessage.set(messages.get(errorCode));
                        }

                        fd0.clear(); // 单次缓存的选中券码
                    }
                });
        return clickListeners;
    }

    private void updatePrice() {

        // Same chain as a click, but in the fixed order points, vouchers, online coupons, with
        // privileges on top; it computes the price shown before any click.
        FavourableDecorator previous = null;
        if (pointDecorator != null) {
            pointDecorator.setDelegate(previous, (ObservableArrayList<MemberCardVo>) cardList.get().items);
            previous = pointDecorator;
        }
        if (couponDecorator != null) {
            couponDecorator.setDelegate(previous, (ObservableArrayList<CouponVo>) couponList.get().items);// 配置
            previous = couponDecorator;
        }
        if (onlineCouponDecorator != null) {
            onlineCouponDecorator.setDelegate(previous, (ObservableArrayList<OnlineCouponVo>) onlineCoupons.get().items);// 配置
            previous = onlineCouponDecorator;
        }
        // privilegeFavourable always exists here, since loadPrivileges ran earlier in
        // initFromArguments.
        privilegeFavourable.setDelegate(previous, (ObservableArrayList<PrivilegeVo>) privileges.get().items);// 配置
        privilegeFavourable.getSelectedItem(); // 配置
        String tkText = privilegeFavourable.getDisplayText();
        if (AppUtils.getInstance().isEmpty(tkText)) {
            // With no display text the price falls back to a minus sign, the money string and "0".
            tkText = "-" + TicketBaseApplication.getStr(R.string.money) + "0";
        }
        // A new field object is created here, so bindings must read priceText after
        // initFromArguments has finished.
        this.priceText = new ObservableField<>(tkText);
        privilegeFavourable.clear(); // 重置
    }

    private void initStateAndRetry() {
        LoadingStateViewModel couponStateVm = new LoadingStateViewModel();
        // The retry button stays hidden until a load fails with a retryable code.
        couponStateVm.setShowButton(false);
        couponState = new ObservableField<>(couponStateVm);

        View.OnClickListener clickRetry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through loadCoupons, so its early returns still apply.
                loadCoupons();
            }
        };
        couponRetryClick = new ObservableField<>(clickRetry);

        LoadingStateViewModel onlineCouponStateVm = new LoadingStateViewModel();
        onlineCouponStateVm.setShowButton(false);
        onlineCouponState = new ObservableField<>(onlineCouponStateVm);

        View.OnClickListener onlineCouponRetryClickRetry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOnlineCoupons();
            }
        };
        onlineCouponRetryClick = new ObservableField<>(onlineCouponRetryClickRetry);
    }


    private void initCouponCallback() {
        this.couponCallback = new DefaultMtopResultListener<List<CouponMo>>() {

            @Override
            public void onSuccess(List<CouponMo> data) {
                onCouponsLoaded(data);
            }

            @Override
            public void onPreExecute() {
                // Each request resets the state: no retry button, not empty, loading shown.
                couponState.get().setShowButton(false);
                couponEmpty.set(false);
                couponLoading.set(true);
            }

            public void onCouponsLoaded(List<CouponMo> data) {
                couponLoading.set(false);
                if (!AppUtils.getInstance().isEmpty(data)) {
                    couponEmpty.set(false);
                    couponState.get().setShowButton(false);
                    // Server models are converted with the cinema, first privilege and pay info
                    // cards; an empty result after conversion also counts as empty.
                    ArrayList<CouponVo> couponCodes = new CouponsVo(data, cinema, payInfo.get().getPrivileges().get(0), payInfo.get().getCards()).getCouponVos();
                    if (!AppUtils.getInstance().isEmpty(couponCodes)) {
                        addCoupons(couponCodes);
                    } else {
                        couponEmpty.set(true);
                    }
                } else {
                    couponEmpty.set(true);
                }
                // Any successful response, even an empty one, stops further voucher loads.
                needLoadCoupon = false;
            }

            @Override
            public void onFail(int retCode, int resCode, String resMsg) {
                couponLoading.set(false);
                // The message is set and then cleared at once, so the same text can be published
                // again later; without a server message key 102 is used.
                errorMessage.set((resMsg == null) ? messages.get(102) : resMsg);
                errorMessage.set(null);

                // resCode 5001 is treated as a final empty result with no retry. Any other code
                // shows a retry button titled with the server message, asks for a reload and
                // disables the shortcut in loadCoupons.
                if (5001 != resCode) {
                    couponState.get().setTitle(resMsg);
                    couponState.get().setShowButton(true);
                    needLoadCoupon = true;
                    couponEmpty.set(false);
                    couponsNotBlocked = false;

                } else {
                    needLoadCoupon = false;
                    couponEmpty.set(true);
                    couponState.get().setShowButton(false);
                }
            }
        };

    }

    private void initOnlineCouponCallback() {
        this.onlineCouponCallback = new DefaultMtopResultListener<List<OnlineCouponMo>>() {

            @Override
            public void onSuccess(List<OnlineCouponMo> data) {
                onOnlineCouponsLoaded(data);
            }

            @Override
            public void onPreExecute() {
                onlineCouponState.get().setShowButton(false);
                onlineCouponEmpty.set(false);
                onlineCouponLoading.set(true);
            }

            public void onOnlineCouponsLoaded(List<OnlineCouponMo> data) {
                onlineCouponLoading.set(false);
                if (!AppUtils.getInstance().isEmpty(data)) {
                    onlineCouponEmpty.set(false);
                    onlineCouponState.get().setShowButton(false);
                    // Converted with the first privilege and its goods infos; an empty result
                    // after conversion counts as empty.
                    List<OnlineCouponVo> couponCodes = new OnlineCouponListVo(
                            payInfo.get().getPrivileges().get(0),
                            data,
                            payInfo.get().getPrivileges().get(0).getGoodsInfos()).getCoupons();
                    if (!AppUtils.getInstance().isEmpty(couponCodes)) {
                        addOnlineCoupons(couponCodes);
                    } else {
                        onlineCouponEmpty.set(true);
                    }

                } else {
                    onlineCouponEmpty.set(true);
                }
                needLoadOnlineCoupon = false;
            }

            @Override
            public void onFail(int retCode, int resCode, String resMsg) {
                onlineCouponLoading.set(false);
                // Online coupon failures have no special code: each one shows a retry button and
                // asks for a reload; without a server message key 110 is used.
                errorMessage.set((resMsg == null) ? messages.get(110) : resMsg);
                errorMessage.set(null);
                onlineCouponState.get().setTitle(resMsg);
                onlineCouponState.get().setShowButton(true);

                needLoadOnlineCoupon = true;
                onlineCouponEmpty.set(false);
            }
        };

    }

    private void loadCoupons() {
        if (!payInfo.get().canUseVou()) return;
        // Vouchers already in the list, preloaded or returned from the voucher screen, are never
        // fetched again.
        if (couponDecorator != null && couponList.get() != null && !AppUtils.getInstance().isEmpty(couponList.get().items)) return;
        // With nothing to load and no earlier failure, the list is shown as empty and no request
        // is made.
        if (!needLoadCoupon && couponsNotBlocked) // 不需加载时，提前return
        {
            couponEmpty.set(true);
            return;
        }

        // Seat orders use the first ticket info's price with lock, schedule and seat data, so
        // lockSeats and schedule must be set; otherwise a cinema-wide request carries the selected
        // goods ids.
        if (!AppUtils.getInstance().isEmpty(payInfo.get().getPrivileges().get(0).getTicketInfos()))// 选座优惠券信息
        {
            String normalPriceStr = payInfo.get().getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice();

            GetCouponsRequestMo getCouponsMo = new GetCouponsRequestMo(cinema.getCinemaLinkId(),
                    lockSeats.getLockOrderId(),
                    schedule.getScheduleId(),
                    schedule.getScheduleKey(),
                    normalPriceStr,
                    lockSeats.selectedSeatIds,
                    goodsParamsJson);
            couponService.getCoupons(requestTag, getCouponsMo, couponCallback);
        } else {
            couponService.getCinemaCoupons(requestTag, cinema.getCinemaLinkId(), selectedGoodsIds, couponCallback);
        }
    }

    private void buildCouponRequest() {
        // Without seats the request carries only the cinema id, the type and the goods params;
        // with seats it also carries lock, schedule, the first seat id and the first ticket price.
        if(selectedSeatIds==null || selectedSeatIds.length==0) {
            couponRequest = new GetCouponRequestMo(cinema.getCinemaLinkId(), "VOUCHER", null, null, null, null, null, null, goodsParamsJson);
        }else{
            couponRequest = new GetCouponRequestMo(cinema.getCinemaLinkId(), "VOUCHER", null,
                    lockSeats.getLockOrderId(),
                    schedule.getScheduleId(),
                    schedule.getScheduleKey(),
                    selectedSeatIds[0],
                    payInfo.get().getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice(), goodsParamsJson);
        }
    }


    //远程加载
    private void loadOnlineCoupons() {
        if (!payInfo.get().canUseOnlineCoupon()) return;
        // As with vouchers, a non-empty online list is never reloaded.
        if (onlineCoupons != null && onlineCoupons.get() != null && !AppUtils.getInstance().isEmpty(onlineCoupons.get().items)) return;
        if (needLoadOnlineCoupon) {
            GetAvailableOnlineCouponsRequestMo getCouponsMo = null;
            // The seat branch sends hall, schedule, film and seat count details with the first
            // ticket price; the goods-only branch sends just the cinema id and goods params.
            if (!AppUtils.getInstance().isEmpty(payInfo.get().getPrivileges().get(0).getTicketInfos()))// 选座券信息
            {
                getCouponsMo = new GetAvailableOnlineCouponsRequestMo(
                        schedule.getHallId(),
                        schedule.getScheduleId(),
                        schedule.getScheduleKey(),
                        cinema.getCinemaLinkId(),
                        schedule.getFilmId(),
                        schedule.getFilmVersion(),
                        String.valueOf(selectedSeatCount),
                        payInfo.get().getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice(),
                        CouponHelper.parseGoodsParams(goodsParamsJson)); // 兼顾卖品
            } else {
                getCouponsMo = new GetAvailableOnlineCouponsRequestMo(null, null,
                        null, cinema.getCinemaLinkId(),
                        null, null, null,
                        null,
                        CouponHelper.parseGoodsParams(goodsParamsJson)); // 兼顾卖品
            }

            couponService.getAvailableOnlineCoupons(requestTag, getCouponsMo, onlineCouponCallback);
        } else {
            // With no load needed the online list is shown as empty.
            onlineCouponEmpty.set(true);
        }
    }

    private void buildOnlineCouponRequest() {
        if(selectedSeatIds==null || selectedSeatIds.length==0) {
            // Without seats only the goods params are set; with seats the film id, film version
            // and first ticket price are added.
            onlineCouponRequest = new GetOnlineCouponRequestMo(null, null, null, null, goodsParamsJson);
        }else{
            onlineCouponRequest = new GetOnlineCouponRequestMo(null, schedule.getFilmId(),
                    schedule.getFilmVersion(), payInfo.get().getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice(), goodsParamsJson);
        }
    }

    @Override
    public void goVerify(int requestCode, PrivilegeVo privilegeVo, PrivilegeFavourable t) {
        // The requestCode argument becomes the index in the order params, which comes back as
        // result.index in onActivityResult under REQUEST_VERIFY.
        ObjectFactory.newSelectPrivilegeNavigator().params(OrderParamsFactory.builder().withParams(presenterInfo).withIndex(requestCode).withPrivilege(privilegeVo)).startForResult(activity, FavourableSelectViewModel.REQUEST_VERIFY);
    }
}
