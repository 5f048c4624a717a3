/*
 * Drives the seat-selection screen. It reads the cinema and schedule from saved state or the
 * launching intent, requests the seat map, lays it out through SeatLayout, and pushes sections,
 * notices, area prices and any unpaid order to the attached view. The view reports picked seats
 * through updateSelectedSeats. confirmSeats then checks them with SeatLayout.canLock and does one
 * of three things: locks them, unlocks a stale lock and relocks from the unlock callback, or
 * reuses the existing lock. Network results arrive through listener fields built in init, and each
 * callback checks isViewAttached before touching the view.
 */
package com.quanonix.ticket.app.presenter.base.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.prisaro.movie.seat.model.AreaInfoMo;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMap;
import com.prisaro.movie.seat.model.SeatMo;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.prisaro.movie.shawshank.time.ServerTime;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.intent.SelectSeatParams;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.helper.FlagSeatUtil;
import com.quanonix.ticket.app.presenter.vInterface.ASeatVInterface;
import com.quanonix.ticket.app.presenter.vModel.AreaInfoVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.vModel.SoldSeatThemeVo;
import com.quanonix.ticket.biz.service.SeatBizBase;
import com.quanonix.ticket.biz.service.SkinBizBase;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.model.SoldSeatThemeMo;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequest;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.FileDownloadUtil;
import com.quanonix.ticket.common.util.ZipUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择座位的presenteritem
 *
 */
public class SeatPresenter extends com.quanonix.ticket.app.presenter.base.BaseSeatPresenter {

    /**
     * Seats currently chosen in the view. updateSelectedSeats replaces the list, and a new seat
     * map or a section switch clears it. calcSelectResult counts an entry that has a lover partner
     * as two seats.
     */
    public List<FlagSeatMo> selectedSeats = new ArrayList<>();

    //上次缓存的selected seat对象，不同点在seats有区别
    private LockSeatsVo lockSeatsVo;

    /**
     * Filled first from saved state. The intent overwrites both this and cinemaVo only when either
     * is still null. requestSeatList needs its schedule id and key to be non-empty.
     */
    private ScheduleVo schedule;
    private CinemaVo cinemaVo;
    private SelectSeatParams pageParams;

    /**
     * Looked up in init. detachView sets seatQueryService to null, and submitSeats and
     * cancelLockedOrder check for that before use.
     */
    private SeatBizBase seatQueryService;
    private OrderService orderCancelService;
    private SkinBizBase skinService;
    /**
     * Handler handed in through init. updateSelectedSeats and selectSection post what=2000
     * messages on it after 200 ms, and detachView releases it.
     */
    private com.quanonix.ticket.common.callbackDiscreteness.WeakHandler taskQueue;
    private MtopResultListener<SeatMapMo> seatMapListener;
    private MtopResultListener<LockSeatsMo> lockSeatsListener;
    private MtopResultListener<BaseMo> cancelOrderListener;
    /**
     * First entry of the latest seat map's unpaid list, kept only when its orderId and orderType
     * are non-empty. cancelOrder, cancelUnpaidOrder and payUnpaidOrder read its id, type and
     * cinema link id.
     */
    private OrderMo unpaidOrder;
    // 影院id
    private String cinemaLinkId;

    /**
     * Set by showHeaderInfo when the show is not today; showNotice reads it with noticeShowTime to
     * raise the not-today warning.
     */
    private boolean isNotTodaySchedule = false;
    private long noticeShowTime;
    /**
     * One laid-out map per section, produced by SeatLayout; selectSection and refreshSeatMap index
     * into it with currentSectionIndex.
     */
    private List<com.prisaro.movie.seat.model.FlagSeatMap> flagSeatMaps;
    private com.prisaro.movie.seat.SeatLayout seatLayout; // 座位布局计算类

    /**
     * Reset to 0 on every new seat map, so asking for section 0 right after a load only clears the
     * selection.
     */
    private int currentSectionIndex = 0;
    /**
     * Allows one silent retry of the seat map request. onFail sets it before retrying, and
     * handleSeatMap clears it once a response is handled.
     */
    private boolean isRetrying = false;

    @Override
    public void init(ASeatVInterface ASeatVInterface, Bundle savedInstanceState, Intent intent, com.quanonix.ticket.common.callbackDiscreteness.WeakHandler taskQueue) {
        // getSafeShawshankService is used here. cancelOrder registers and fetches the order
        // service itself if this lookup left orderCancelService null.
        seatQueryService = ShawshankServiceManager.getSafeShawshankService(SeatBizBase.class.getName(), com.quanonix.ticket.biz.api.SeatApi.class.getName());
        orderCancelService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), com.quanonix.ticket.biz.api.TicketOrderApi.class.getName());
        skinService = ShawshankServiceManager.getSafeShawshankService(SkinBizBase.class.getName(), com.quanonix.ticket.biz.api.SkinApi.class.getName());

        initSeatCallback();
        initLockCallback();
        initCancelCallback();

        super.init(ASeatVInterface, savedInstanceState, intent, taskQueue);

    }

    @Override
    protected void receiveArguments(Bundle savedInstanceState, Intent intent, com.quanonix.ticket.common.callbackDiscreteness.WeakHandler taskQueue) {
        // Values come back under the same keys saveState writes ("selectCinema" and "schudele"),
        // and a field already set is kept.
        if (savedInstanceState != null) {
            if (this.cinemaVo == null) {
                this.cinemaVo = (CinemaVo) savedInstanceState.get("selectCinema");
            }
            if (this.schedule == null) {
                this.schedule = (ScheduleVo) savedInstanceState.get("schudele");
            }
        }
        if (intent != null) {
            // pageParams is stored even when cinema and schedule came from saved state, because
            // goToNextStep reads its activityId.
            this.pageParams = SelectSeatParams.paramsFromIntent(intent);
            if (pageParams != null && (this.cinemaVo == null || this.schedule == null)) {
                this.cinemaVo = pageParams.cinemaVo;
                this.schedule = pageParams.scheduleVo;
            }
        }

        this.taskQueue = taskQueue;
    }

    /**
     * 首先显示影片，影院，语言版本等信息
     */
    @Override
    public void showHeaderInfo() {
        // 显示影院，影片等信息
        if (!isViewAttached()) {
            return;
        }
        // Each header field goes to the view only when it is non-empty, so a partial schedule
        // still shows what it has.
        if (schedule != null) {
            if (!AppUtils.getInstance().isEmpty(schedule.getFilmName())) {
                getView().receiveFilmName(schedule.getFilmName());
            }
            // A show time of 0 is treated as absent. A show on another day than today keeps its
            // time for the not-today warning shown in showNotice.
            if (schedule.getShowTime() != 0) {
                getView().receiveDateTime(schedule.getShowTime(), schedule.getShowTime());
                if (!DateUtil.isToday(schedule.getShowTime())) {
                    noticeShowTime = schedule.getShowTime();
                    isNotTodaySchedule = true;
                }
            }
            // Language and version are shown only as a pair; if either is empty, neither is sent.
            if (!AppUtils.getInstance().isEmpty(schedule.getFilmLang()) && !AppUtils.getInstance().isEmpty(schedule.getFilmVersion())) {
                getView().receiveLanguageAndVision(String.valueOf(schedule.getFilmLang()) , String.valueOf(schedule.getFilmVersion()));
            }
            if (!AppUtils.getInstance().isEmpty(schedule.getHallName())) {
                getView().receiveHallName(schedule.getHallName());
            }

        }
        if (cinemaVo != null && !AppUtils.getInstance().isEmpty(cinemaVo.getName())) {
            getView().receiveCinemaName(cinemaVo.getName());
            // Set only when the cinema has a name, and it falls back to AppCache's cinema when the
            // link id is empty. submitSeats and cancelLockedOrder use this field, while
            // requestSeatList and the relock in the check-seat callback use
            // cinemaVo.getCinemaLinkId().
            cinemaLinkId = cinemaVo.getCinemaLinkId();
            if (StringUtil.isNullOrEmpty(cinemaLinkId) && AppCache.getCinemaVo() != null) {
                cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
            }
        }
    }

    //为mtop接口初始化回调
    private void initSeatCallback() {
        // The same listener instance serves every seat map request, including the automatic retry
        // and the reload after an order is cancelled.
        seatMapListener = new com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<SeatMapMo>() {
            @Override
            public void onSuccess(SeatMapMo result) {

                handleSeatMap(result);

            }

            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().loadingSeat();
                }
            }

            // A null map or one with no sections goes to receiveEmptySeatList. Otherwise the
            // selection and section index are reset, all sections are laid out, and then come
            // notices, the 3D glasses message, the unpaid-order check, and the first section's
            // gold-seat flag and area prices.
            void handleSeatMap(SeatMapMo seatMapMo) {
                if(!isViewAttached()){return;}
                if (seatMapMo == null || AppUtils.getInstance().isEmpty(seatMapMo.sections)) {
                    getView().receiveEmptySeatList();
                } else {
                    selectedSeats.clear();
                    currentSectionIndex = 0;
                    flagSeatMaps = buildFlagSeatMaps(seatMapMo);
                    getView().receiveSeatList(flagSeatMaps);
                    showNotice(seatMapMo.notice);
                    showNoticeList(seatMapMo.popupNoticeMsg);
                    getView().show3DGlasses(seatMapMo.tdNoticeMsg);
                    checkUnpaidOrders(seatMapMo.unpaidOrders);
                    if (seatMapMo.sections.size() > 0){
                        getView().showGoldSeat("Y".equals(seatMapMo.sections.get(0).showGoldSeatFlag));
                        refreshAreaPrice(seatMapMo.sections.get(0).areaInfos);
                    }

                }
                // Cleared in both branches so that a later failure of a fresh request may retry
                // once again.
                isRetrying = false;
            }

            @Override
            public void onFail(int what, int errorCode, String msg) {
                if (isViewAttached()) {
                    // what 7 means login cancelled and 3 means login expired. what 1 retries once:
                    // the first failure sets isRetrying and re-requests, and if that also fails
                    // with 1 the flag is still set, so receiveSeatListFail is shown instead.
                    if (what == 7) {
                        getView().loginCancel();
                    } else if (what == 3) {
                        getView().loginExpried();
                    } else if (what == 1 && !isRetrying) { // 重试一次
                        isRetrying = true;
                        requestSeatList();
                    } else {
                        getView().receiveSeatListFail(msg);
                    }
                }
            }
        };
    }

    private void checkUnpaidOrders(List<OrderMo> orderList) {
        // Only the first order is examined. An empty or unusable list leaves any earlier
        // unpaidOrder unchanged and shows nothing.
        if(!AppUtils.getInstance().isEmpty(orderList) && orderList.get(0) != null
                && !AppUtils.getInstance().isEmpty(orderList.get(0).orderId)
                && !AppUtils.getInstance().isEmpty(orderList.get(0).orderType)){
            unpaidOrder = orderList.get(0);
            getView().showUnPaidOrder();
        }
    }

    private void initLockCallback() {
        lockSeatsListener = new com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<LockSeatsMo>() {
            @Override
            public void onSuccess(LockSeatsMo lockSeatsMo) {
                handleLockSeats(lockSeatsMo);
            }

            void handleLockSeats(LockSeatsMo lockSeatsMo) {
                if(!isViewAttached()){return;}

                // Pairs the lock response with the selection that was locked; calcSelectResult
                // later compares its selectedSeatIds with new picks to decide whether to lock
                // again.
                lockSeatsVo = new LockSeatsVo(lockSeatsMo, selectedSeats);
                getView().lockSeatSuccess();
            }

            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().lockingSeat();
                }
            }

            @Override
            public void onFail(int what, int errorCode, String msg) {
                if (isViewAttached()) {
                    getView().lockSeatFail(errorCode, msg);
                }
            }
        };
    }

    private void initCancelCallback() {
        cancelOrderListener = new com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<BaseMo>() {
            @Override
            public void onSuccess(BaseMo result) {
                // After the unpaid order is cancelled, the view is told and the seat map is
                // requested again so the released seats appear.
                handleCancelOrder(result);
            }

            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().showCancelOrderLoading();
                }
                super.onPreExecute();
            }

            void handleCancelOrder(BaseMo mo) {
                if (isViewAttached()) {
                    getView().cancelOrderSuccess();
                }
                requestSeatList();
                super.onSuccess(mo);
            }

            @Override
            public void onFail(int what, int errorCode, String msg) {
                // On failure the error is shown and cancelUnpaidOrder opens the order detail with
                // auto-cancel, leaving the cancel to that page.
                if (isViewAttached()) {
                    getView().cancelOrderFail(msg);
                    cancelUnpaidOrder();
                }
                super.onFail(what, errorCode, msg);
            }
        };


    }

    /**
     * Callback for unlockSeats. With isCheckAgain true, which is the submitSeats path, progress is
     * shown and a successful unlock relocks the current selection. With false, which is the
     * cancelLock path, nothing is shown and no relock happens.
     */
    private com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<BaseMo> createCheckSeatCallback(final boolean isCheckAgain) {
        return new com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<BaseMo>() {

            @Override
            public void onSuccess(BaseMo mo) {
                handleCheckSeat(mo);
            }

            @Override
            public void onPreExecute() {
                if (isViewAttached() && isCheckAgain) {
                    getView().isCheckSeat();
                }
                super.onPreExecute();
            }

            void handleCheckSeat(BaseMo dataMo) {
                if (isViewAttached() && isCheckAgain) {
                    getView().isCheckSeatSuccess();
                    // The relock uses whatever selectedSeats holds when the unlock returns, not
                    // the list at the time confirmSeats was called.
                    seatQueryService.lockSeats(hashCode(), cinemaVo.getCinemaLinkId(), schedule.getScheduleId(), FlagSeatUtil.getInstance().joinSeatIds(selectedSeats), schedule.getScheduleKey(), lockSeatsListener);
                }

                super.onSuccess(dataMo);
            }

            @Override
            public void onFail(int what, int errorCode, String msg) {
                if (isViewAttached() && isCheckAgain) {
                    getView().isCheckSeatFail();
                }
                super.onFail(what, errorCode, msg);
            }
        };
    }

    /**
     * Builds the SeatLayout from AppCache's level number and the server time difference, and keeps
     * it for canLock, section switching and relayout. It reads the view's context, so a view must
     * be attached.
     */
    private List<FlagSeatMap> buildFlagSeatMaps(SeatMap seatMap) {
        int levelNumber =  AppCache.getLevelNumber();
        seatLayout = new com.prisaro.movie.seat.SeatLayout(seatMap, getView().getContext().getApplicationContext(), levelNumber, ServerTime.getTimeDiff());
        return seatLayout.layoutSections();
    }

    private boolean hasLoverSeat(SeatMap seatMap) {
        for (SeatMo seatMo : seatMap.seats) {
            if (seatMo.isLover()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRetry() {
        // Setting the flag first means a failure of this manual request is reported to the view
        // instead of being retried automatically.
        isRetrying = true;
        requestSeatList();
    }

    @Override
    public void requestSeatList() {
        // 没有cinema和schecdle的情况下不再请求
        if (cinemaVo == null || schedule == null
                || StringUtil.isNullOrEmpty(cinemaVo.getCinemaLinkId())
                || StringUtil.isNullOrEmpty(schedule.getScheduleId())
                || StringUtil.isNullOrEmpty(schedule.getScheduleKey())){
            // Without cinema link id, schedule id and schedule key the request is skipped
            // entirely, and no loading state is shown.
            return;
        }

        // Tagged with hashCode so detachView can cancel every request this presenter started by
        // the same id.
        seatQueryService.getSeatMap(hashCode(), cinemaVo.getCinemaLinkId(), schedule.getHallId(), schedule.getScheduleId(), schedule.getScheduleKey(), seatMapListener);
    }

    /**
     * 提交选择好的座位到服务器
     */
    @Override
    public void confirmSeats() {
        //首先验证本次选座结果能否提交注锁
        if (seatLayout.canLock(selectedSeats)) {
            // seatLayout is assigned only in buildFlagSeatMaps, so confirming needs a loaded seat
            // map.
            submitSeats();
        } else {
            getView().cantSelectCast();
        }
    }

    private void submitSeats() {
        if (selectedSeats != null && seatQueryService != null && schedule != null) {
            // Result 1 locks the seats directly. Result 2 unlocks the previous lock, and the
            // unlock callback relocks. Result 3 reuses the existing lock and reports success
            // without a request.
            int seatResult = calcSelectResult();
            if (seatResult == 1) {
                seatQueryService.lockSeats(hashCode(), cinemaLinkId, schedule.getScheduleId(), FlagSeatUtil.getInstance().joinSeatIds(selectedSeats), schedule.getScheduleKey(), lockSeatsListener);
            } else if(seatResult == 2) {
                cancelLockedOrder(true);
            } else{
                getView().lockSeatSuccess();
            }
        } else {
            if (isViewAttached()) {
                getView().selectSeatIsEmpty();
            }
        }
    }

    //注锁座位结果和本地记录做对比，是否有变化，并给出建议
    //结果定义：1-之前从没锁座；2-座位改变；3-座位没有改变
    private int calcSelectResult() {

        // With no previous lock, or one with no seat ids, a fresh lock is needed.
        if (lockSeatsVo == null || AppUtils.getInstance().isEmpty(lockSeatsVo.selectedSeatIds)) {
            return 1;
        }

        int result = 3;

        // Stored ids are pipe-separated; the pipe is escaped because split takes a regex. For
        // example, "a|b" gives {a, b}.
        String[] preSelectIds = lockSeatsVo.selectedSeatIds.split("\\|");

        Set<String> preSelectIdSet = new HashSet<>();
        for (int i = 0; i < preSelectIds.length; i++) {
            preSelectIdSet.add(preSelectIds[i]);
        }

        // Each lover entry adds 2 and each plain entry adds 1. For example, one lover pair plus
        // one single seat counts 3, so it can only match a previous lock of three ids.
        int nowSelectCount = 0;
        for (int i = 0; i < selectedSeats.size(); i++){
            if (selectedSeats.get(i).getLoverFlagSeatMo() != null) {
                nowSelectCount += 2;
            } else {
                nowSelectCount += 1;
            }
        }

        //首先比较座位数量，若不等，说明结果一定有变
        if (preSelectIdSet.size() != nowSelectCount) {
            result = 2;
        } else {
            // Each current seat id, and its lover partner's id, is removed from the previous set;
            // any id left over means different seats. For example, previous {a, b} and current {a,
            // c} leave b, giving 2.
            for (int i = 0; i < selectedSeats.size(); i++) {
                if (selectedSeats.get(i).getLoverFlagSeatMo() != null) {
                    preSelectIdSet.remove(selectedSeats.get(i).getLoverFlagSeatMo().seatMo.seatId);
                }
                preSelectIdSet.remove(selectedSeats.get(i).seatMo.seatId);
            }

            if (preSelectIdSet.size() != 0) {
                //现在为止preSelectIdSet中剩下的座位即为选定的其它座位,这种情况结果有变
                result = 2;
            }
        }

        // An unchanged selection stays 3 only while lockSeatsVo.getEndTime() is above 1000*60;
        // otherwise it is treated as changed and the seats are locked again.
        if (result == 3 && lockSeatsVo.getEndTime() > 1000 * 60) {
            result = 3;
        } else {
            result = 2;
        }

        return result;
    }

    private void cancelLockedOrder(boolean isCheckAgain) {
        // Does nothing without a previous lock. From submitSeats this branch is reached only with
        // result 2, which calcSelectResult returns only when lockSeatsVo exists.
        if (seatQueryService != null && lockSeatsVo != null) {
            seatQueryService.unlockSeats(hashCode(), cinemaLinkId, lockSeatsVo.getLockOrderId(), createCheckSeatCallback(isCheckAgain));
        }
    }

    @Override
    public void updateSelectedSeats(List<FlagSeatMo> seatMos, int result) {
        // The list reference from the view is kept as is, so later changes by the view show up
        // here.
        this.selectedSeats = seatMos;
        if (isViewAttached()) {
            getView().refreshSelectSeatCount(result);

            // Pending messages are dropped so that only the newest what=2000 message fires,
            // carrying true when result is positive and false otherwise.
            taskQueue.removeCallbacksAndMessages(null);
            Message toast = new Message();
            toast.what = 2000;
            if (result > 0) {
                toast.obj = true;
            } else {
                toast.obj = false;
            }
            taskQueue.sendMessageDelayed(toast, 200);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isViewAttached()) {
            // With seats selected, the view is asked to confirm leaving and false is returned.
            // With no selection but an existing lock, the lock is released without a relock and
            // true is returned; a detached view also returns true.
            if (selectedSeats.size() > 0) {
                getView().backWillUnLockSeat();
                return false;
            } else if (lockSeatsVo != null) {
                cancelLock();
            }
        }
        return true;
    }

    /**
     * 主动取消注锁，比如点击返回键
     */
    @Override
    public void cancelLock() {
        cancelLockedOrder(false);
    }

    /**
     * 取消未支付订单
     */
    @Override
    public void cancelOrder() {


            // Fallback for when init's safe lookup returned null: the order service is registered
            // and then fetched.
            if(orderCancelService == null) {
                ShawshankServiceManager.registerShawshankService(OrderService.class.getName(), com.quanonix.ticket.biz.api.TicketOrderApi.class.getName(), true);
                orderCancelService = ShawshankServiceManager.getShawshankService(OrderService.class.getName());
            }
            // unpaidOrder is set only by checkUnpaidOrders, from the latest seat map.
            CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(unpaidOrder.orderId, unpaidOrder.orderType, unpaidOrder.cinemaLinkId);
            orderCancelService.cancelOrder(hashCode(), cancelOrderRequest, cancelOrderListener);

    }

    /**
     * 跳转到订单详情界面
     */
    @Override
    public void cancelUnpaidOrder() {
        if (isViewAttached()) {
            // Opens the unpaid order's detail with setAutoCancel(true); the cancel-order failure
            // path also lands here.
            ObjectFactory.newMyOrderDetailNavigator()
                    .params(OrderDetailParams.create()
                            .setOrderId(unpaidOrder.orderId)
                            .setOrderType(unpaidOrder.orderType)
                            .setCinemaLinkId(unpaidOrder.cinemaLinkId)
                            .setAutoCancel(true))
                    .start(getView().getContext());
        }
    }

    /**
     * 支付未支付订单: the unpaid order's detail page, where it is paid.
     */
    public void payUnpaidOrder() {
        if (isViewAttached()) {
            // Uses the same order fields as cancelUnpaidOrder but without auto-cancel, and passes
            // them as the extras of the built intent.
            getView().gotoOrderDetail(OrderDetailParams.create()
                    .setOrderId(unpaidOrder.orderId)
                    .setOrderType(unpaidOrder.orderType)
                    .setCinemaLinkId(unpaidOrder.cinemaLinkId)
                    .buildIntent().getExtras());
        }
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        // Keys must match the ones receiveArguments reads, including the spelling "schudele".
        bundle.putSerializable("selectCinema", cinemaVo);
        bundle.putSerializable("schudele", schedule);
        return bundle;
    }

    /**
     * 更新选好的座位到next step presenter
     */
    @Override
    public void goToNextStep() {
        if (isViewAttached()) {
            // Goes to goods selection when the cinema reports isGoodable, otherwise to order
            // confirmation. Both carry the lock, cinema, schedule and an activityId that defaults
            // to "". The confirm path casts the view to Activity.
            if (isGoodable()) {
                getView().goToGood(GoodSelectIntent.create()
                        .setLockSeatBack(lockSeatsVo)
                        .setSelectCinema(cinemaVo)
                        .setScheduleVo(schedule)
                        .setActivityId(pageParams != null ? pageParams.activityId : ""));
            } else {
                ObjectFactory.newConfirmOrderNavigator()
                        .params(LockSeatsIntentBuilder
                                .create()
                                .setSeats(lockSeatsVo)
                                .setCinema(cinemaVo)
                                .setSchedule(schedule)
                                .setActivityId(pageParams != null ? pageParams.activityId : ""))
                        .start((Activity) getView());
            }
            // Recorded under the view's context class name, with the two resource strings joined
            // by "_".
            AccountIdCache.getInstance().record(getView().getContext().getClass().getName(), TicketApplication.getStr(R.string.lock_seat) + "_" + TicketApplication.getStr(R.string.buy_ticket));
        }
    }

    @Override
    public void selectLastSection() {
        // Acts only when there are at least two sections.
        if (flagSeatMaps != null && flagSeatMaps.size() > 1){
            selectSection(flagSeatMaps.size()-1);
        }
    }

    @Override
    public void selectSection(int sectionIndex) {
        // 切换影厅，需要清除已选的座位
        selectedSeats.clear();
        if (isViewAttached()) {
            // A false what=2000 message is posted because the selection was just cleared.
            Message toast = new Message();
            toast.what = 2000;
            toast.obj = false;
            taskQueue.sendMessageDelayed(toast, 200);

            // Switches only to an index of 3 or less that differs from the current one. For
            // example, from 0 to 2 redraws section 2, while asking for 0 again only clears the
            // selection.
            if (sectionIndex <= 3 && sectionIndex != currentSectionIndex) {

                currentSectionIndex = sectionIndex;

                // The layout's current section is updated before seat statuses are reset and the
                // section is shown, so canLock checks against the visible section.
                seatLayout.setCurrentSection(this.flagSeatMaps.get(currentSectionIndex));
                FlagSeatUtil.getInstance().resetSeatStatus(this.flagSeatMaps.get(currentSectionIndex));
                getView().showSectionSeat(this.flagSeatMaps.get(currentSectionIndex));
                getView().showGoldSeat("Y".equals(this.flagSeatMaps.get(currentSectionIndex).showGoldSeatFlag));
                refreshAreaPrice(this.flagSeatMaps.get(currentSectionIndex).areaInfos);

            }
        }
    }

    /**
     * Wraps each AreaInfoMo in an AreaInfoVo and hands the whole list to the view; an empty list
     * still reaches the view.
     */
    public void refreshAreaPrice(List<AreaInfoMo> areaInfoMos) {
        List<AreaInfoVo> areaInfoVos = new ArrayList<>();
        for (AreaInfoMo infoMo : areaInfoMos) {
            areaInfoVos.add(new AreaInfoVo(infoMo));
        }
        getView().refreshAreaPrice(areaInfoVos);
    }

    private boolean isGoodable() {
        return cinemaVo != null && cinemaVo.isGoodable();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Releases the handler and cancels requests tagged with hashCode. Nulling seatQueryService
        // makes submitSeats and cancelLockedOrder skip their calls afterwards.
        super.detachView(retainInstance);
        if (taskQueue != null) {
            taskQueue.release();
        }
        seatQueryService.cancel(hashCode());
        seatQueryService = null;

        orderCancelService.cancel(hashCode());

    }

    @Override
    public void showNoticeOnce() {
        // 显示只显示一次
        if (isViewAttached()) {
            // Sets the flag that showNotice reads. Once false, the notice text is no longer
            // shown.
            PrefsCache.getInstance(getView().getContext()).writeBoolean("show_notice", false);
        }
    }

    /**
     * 显示公告
     */
    private void showNotice(String notice) {
        if (isViewAttached()) {
            // The not-today warning is shown with every seat map, regardless of the "show_notice"
            // preference.
            if (isNotTodaySchedule) {
                getView().isNotTodaySchedule(noticeShowTime);
            }

            // The preference defaults to true, so the notice shows until showNoticeOnce writes
            // false; pipes in the text become newlines.
            if (PrefsCache.getInstance(getView().getContext()).readBoolean("show_notice", true)) {
                if (!AppUtils.getInstance().isEmpty(notice)) {
                    getView().showNotice(AppUtils.getInstance().replacePipeWithNewline(notice));
                }
            }
        }
    }

    /**
     * 弹窗消息
     */
    private void showNoticeList(List<String> msgList) {
        if (isViewAttached() && !AppUtils.getInstance().isEmpty(msgList)) {
            // Each message is prefixed with "·", with a newline between messages and none after
            // the last. For example, ["A", "B"] becomes "·A\n·B".
            StringBuilder noticeBuilder = new StringBuilder();
            for (int i = 0; i < msgList.size(); i++) {
                if (i == msgList.size() - 1) {
                    noticeBuilder.append("·" + msgList.get(i));
                } else {
                    noticeBuilder.append("·" + msgList.get(i) + "\n");
                }
            }
            getView().showNotice(noticeBuilder.toString());
        }
    }

    private com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<SoldSeatThemeMo> createSoldSeatCallback() {
        return new com.quanonix.ticket.common.shawshank.DefaultMtopResultListener<SoldSeatThemeMo>() {

            @Override
            public void onSuccess(SoldSeatThemeMo mo) {
                handleSoldSeatTheme(mo);
            }

            @Override
            public void onPreExecute() {
                if (isViewAttached()) {
                    getView().loadingSeat();
                }

                super.onPreExecute();
            }

            void handleSoldSeatTheme(SoldSeatThemeMo dataMo) {
                SoldSeatThemeVo vo = new SoldSeatThemeVo(dataMo);

                if ("DEFAULT".equals(vo.getThemeCode())) {
                    return;
                }
            }
        };
    }

    private void downloadSoldSeatTheme(final SoldSeatThemeVo vo) {
        if (vo != null && System.currentTimeMillis() >= vo.getEffectDate()) {
            FileDownloadUtil.download("soldSeat.zip", vo.getZipUrl(), new FileDownloadUtil.OnDownloadFinish() {
                @Override
                public void onFinish(String destPath, boolean isSuccess) {
                    if (isSuccess) {
                        try {
                            if (schedule != null) {
                                File fileDir = new File(ApkInstaller.getDownloadDir(), "soldSeat" + File.separator + schedule.getFilmId());
                                File zipFile = new File(ApkInstaller.getDownloadDir(), "soldSeat.zip");
                                ZipUtil.unzip(zipFile, fileDir.getAbsolutePath());
                                vo.setImageFileList(fileDir);
                                PrefsCache.putString(TicketBaseApplication.getInstance(), schedule.getFilmId(), null);
                                PrefsCache.putObject(TicketBaseApplication.getInstance(), schedule.getFilmId(), vo);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    @Override
    public void refreshSeatMap() {
        // Lays the sections out again with the current level number and redraws the current
        // section when its index is still in range; before the first seat map this does nothing.
        if (seatLayout != null){
            int levelNumber =  AppCache.getLevelNumber();
            flagSeatMaps = this.seatLayout.relayoutSections(this.flagSeatMaps,levelNumber);
            if (flagSeatMaps!= null && flagSeatMaps.size() > currentSectionIndex){
                List<FlagSeatMap> list ;
                list = seatLayout.relayoutSections(this.flagSeatMaps,levelNumber);
                getView().showSectionSeat(list.get(currentSectionIndex));
            }
        }
    }
}
