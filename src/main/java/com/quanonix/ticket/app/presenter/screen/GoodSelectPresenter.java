/*
 * Drives a goods (snack) selection screen: it requests the goods for a cinema, an optional
 * schedule and optional locked seats, pushes the result into the shared view model, checks
 * purchase limits on every tap, and opens a confirmation screen. Requests start in loadGoods and
 * come back through goodsCallback, which fills viewModel and then calls refreshAdapter. Selection
 * actions change GoodVo objects inside viewModel.goodVoList and then refresh the bindings. The
 * activity and viewModel fields must be set before any method runs. startCountDown watches the
 * seat lock, and onDestroy stops both the countdown and the pending request.
 */
package com.quanonix.ticket.app.presenter.screen;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.SelectSeatParams;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.viewhelper.GoodSelectViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.ViewStateApplier;
import com.quanonix.ticket.app.ui.activity.NewGoodListActivity;
import com.quanonix.ticket.app.ui.adapter.GoodSummaryAdapter;
import com.quanonix.ticket.app.ui.adapter.OptionalGoodSelectionAdapter;
import com.quanonix.ticket.app.ui.listener.IGoodDialogCallBack;
import com.quanonix.ticket.app.ui.listener.IGoodRemoveCallBack;
import com.quanonix.ticket.app.ui.widget.countdown.CountDownManager;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.service.GoodsApi;
import com.quanonix.ticket.biz.api.GoodsRemote;
import com.quanonix.ticket.binding.PopupChooseOptionalFoodBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.intent.ActivityLauncher;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.ListViewUtils;
import com.quanonix.ticket.common.widget.countdowntimer.ICountDownFinishCallBack;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Serves as the callback for the optional-goods dialog and the summary list's remove action, so
 * the bound layouts call straight back into this object.
 */
public class GoodSelectPresenter implements IGoodDialogCallBack, IGoodRemoveCallBack {
    /**
     * Return codes of checkSelectable, which selectGood turns into toasts; only RESULT_OK changes
     * a selection.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_LIMIT_REACHED = 1;
    public static final int RESULT_DIFFERENT_PRIVILEGE = 2;
    public static final int RESULT_PRIVILEGE_EXCEEDED = 3;

    /**
     * Assigned by the owner after construction; no method here checks it for null.
     */
    public NewGoodListActivity activity;
    public GoodSelectViewModel viewModel;
    /**
     * Holds at most one optional-goods dialog, because showOptionalDialog dismisses the old one
     * before building a new one.
     */
    Dialog popupDialog;

    /**
     * Listener for the goods request; onPreExecute runs first, then the cache hook, then success
     * or failure.
     */
    MtopResultListener<GoodsMo> goodsCallback = new MtopResultListener<GoodsMo>() {

        @Override
        public void hitCache(boolean hit, GoodsMo result) {
            handleCache(hit, result);
        }

        @Override
        public void onSuccess(GoodsMo result) {
            handleSuccess(result);
        }

        @Override
        public void onPreExecute() {
            // The loading dialog stays up until handleSuccess or onFail dismisses it, and the
            // empty view is hidden so stale errors do not show under it.
            DialogManager.getInstance().showLoading(activity, TicketBaseApplication.getStr(R.string.load_good_list), false);
            viewModel.emptyView.setShowEmpty(false);
            viewModel.setShowing(true);
        }

        /**
         * 处理缓存数据
         */
        void handleCache(boolean hit, GoodsMo result) {
            // A cache hit fills the view model straight away, but unlike handleSuccess it calls
            // neither refreshBindings nor refreshAdapter.
            if (hit) {
                viewModel.setGoods(result);
                viewModel.setShowing(true);
                viewModel.updateGoods(result);
                viewModel.initAdapter(activity,GoodSelectPresenter.this);
            }
        }

        // Treats the result as empty only when all four goods lists are null or empty; one
        // non-empty list is enough to build the screen.
        void handleSuccess(GoodsMo result) {
            /**
             * 结束提示
             */
            DialogManager.getInstance().dismissLoading();
            /**
             * 排除所有为空的数据源
             */
            if (isEmptyList(result.goodsInfo) &&
                    isEmptyList(result.groupPackageGoodsInfo) &&
                    isEmptyList(result.packageGoodsInfo) &&
                    isEmptyList(result.promotionGoodsInfos)) {
                /**
                 * 都为空，则认为无商品，显示对空页提示
                 */
                ViewStateApplier.applyState(viewModel.emptyView, TicketApplication.getStr(R.string.has_no_good), false, true, R.drawable.icon_fenghuang);
            }
            /**
             * 否则为有商品
             */
            else {
                // Order matters: goods are stored before updateGoods and initAdapter, and
                // refreshAdapter comes last because it reads goodVoList, which those calls fill.
                viewModel.setGoods(result);
                viewModel.updateGoods(result);
                viewModel.initAdapter(activity,GoodSelectPresenter.this);
                viewModel.refreshBindings();
                refreshAdapter();
            }
        }

        @Override
        public void onFail(int errorCode, int source, String errorMsg) {
            DialogManager.getInstance().dismissLoading();
            // Shows the request's own error message with the network-error image, and
            // setShowing(false) hides the goods content.
            ViewStateApplier.applyState(viewModel.emptyView, errorMsg, true, true, R.mipmap.net_work_error);
            viewModel.setShowing(false);
            viewModel.refreshBindings();
            // 3: 需要重新登录
            if (errorCode == 3) {
                // Error code 3 closes the screen after the toast, so the user goes back instead of
                // retrying here.
                AppUtils.getInstance().showToastRes(R.string.please_login);
                activity.finish();
            }
        }
    };
    /**
     * Requests are tagged with this presenter's hashCode, which lets onDestroy cancel only this
     * screen's request.
     */
    GoodsApi goodsService = ShawshankServiceManager.getSafeShawshankService(GoodsApi.class.getName(),
            GoodsRemote.class.getName());


    /**
     * The first call builds the summary adapter and turns off the list's scrolling; later calls
     * reuse it. Both paths set the height from the group count so the non-scrolling list shows
     * every group.
     */
    public void refreshAdapter() {
        if (viewModel.summaryAdapter != null) {
            viewModel.summaryAdapter.updateGood(viewModel.goodVoList);
            ListViewUtils.setListViewHeight(viewModel.binding.listView,viewModel.summaryAdapter.getGroupCount());
        } else {
            viewModel.summaryAdapter = new GoodSummaryAdapter(activity, this, viewModel.goodVoList);
            viewModel.binding.listView.setAdapter(viewModel.summaryAdapter);
            ListViewUtils.disableScroll(viewModel.binding.listView);
            ListViewUtils.setListViewHeight(viewModel.binding.listView,viewModel.summaryAdapter.getGroupCount());
        }
    }

    /**
     * Only forwards to loadGoods, so a reload repeats the full request with the current cinema,
     * schedule and seats.
     */
    public void reloadGoods() {
        loadGoods();
    }

    public void startCountDown() {
        // The timer starts only when a seat lock exists and its end time is above 1000; a lock at
        // or below that shows the timeout dialog at once, and a goods-only order with no lock does
        // nothing.
        if (viewModel.lockSeats != null && viewModel.lockSeats.getEndTime() > 1000) {
            viewModel.requestHelper.setVisible(true);
            // The countdown manager is a single shared instance, so once one exists a later end
            // time is ignored and the old countdown goes on.
            if (CountDownManager.getInstance() == null) {
                CountDownManager.initInstance(viewModel.lockSeats.getEndTime());
            }
            CountDownManager.getInstance().start(viewModel.requestHelper, new ICountDownFinishCallBack() {
                @Override
                public void countDownFinish() {
                    showLockSeatTimeoutDialog();
                }
            });
        } else if (viewModel.lockSeats != null) {
            showLockSeatTimeoutDialog();
        }
    }

    void showLockSeatTimeoutDialog() {
        // Returns early so no dialog is attached to an activity that is already closing.
        if (activity.isFinishing()) {
            return;
        }
        // A single-button dialog that cannot be cancelled: the left button reopens seat selection
        // with CLEAR_TOP, passing the same schedule, cinema and summaryText, and closes this
        // screen.
        DialogManager.getInstance().createTextDialog(activity, activity.getString(R.string.lock_seat_timeout), activity.getString(R.string.i_know), null, new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                //        重新选座
                ObjectFactory.newSelectSeatNavigator().params(SelectSeatParams.create().setActivityId(viewModel.summaryText).setSchedule(viewModel.schedule).setSelectCinema(viewModel.cinema)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(activity);
                activity.finish();
            }

            @Override
            public void onClickRight() {
                //        没有按钮
            }
        }, false).show();
    }

    public void loadGoods() {
        // Seat ids and schedule id may be null for a goods-only purchase, but cinema is
        // dereferenced and must be set.
        String seatIds = viewModel.lockSeats != null ? viewModel.lockSeats.selectedSeatIds : null;
        String scheduleId = viewModel.schedule != null ? viewModel.schedule.getScheduleId() : null;
        goodsService.getGoods(hashCode(), viewModel.cinema.getCinemaLinkId(), scheduleId, seatIds, goodsCallback);
    }

    /**
     * Works as a toggle: an open summary is hidden, and a closed one opens only when at least one
     * good is selected, with the adapter refreshed to show current counts.
     */
    public void goToNextStep() {


        if (viewModel.isSummaryVisible()) {
            viewModel.hideSummary();
        } else if (viewModel.countSelectedGoods() > 0) {
            viewModel.showSummary();
            refreshAdapter();
        }
    }

    @Override
    public void remove(final GoodSummaryAdapter.GoodSummaryItem item) {
        // Matches entries on both goods id and type, since one id can appear under several types;
        // a null selection on the item clears the whole count, otherwise only the removed
        // selection is taken off.
        Observable.from(viewModel.goodVoList).filter(new Func1<GoodVo, Boolean>() {
            @Override
            public Boolean call(GoodVo goodVo) {
                return goodVo.getGoodsId().equals(item.goodsId)
                        &&
                        goodVo.getType() == item.type;
            }
        }).subscribe(new Action1<GoodVo>() {
            @Override
            public void call(GoodVo vo) {
                if (item.selection == null) {
                    vo.setSelectCount(0);
                } else {
                    vo.removeCurrentSelection(item.removedSelection);
                }

                refreshAdapter();
            }
        });
        viewModel.refreshBindings();
    }

    /**
     * Closes any earlier popup first so popupDialog never loses track of a dialog that is still
     * showing.
     */
    public void showOptionalDialog(GoodVo goodVo) {
        dismissOptionalDialog();
        popupDialog = new Dialog(activity, R.style.custom_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_choose_optional_food, null);
        popupDialog.setContentView(view);
        // The popup fills the width, and its height comes from DialogManager.dialogHeight.
        popupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DialogManager.dialogHeight);
        PopupChooseOptionalFoodBinding binding = PopupChooseOptionalFoodBinding.bind(view);
        binding.setGood(goodVo);
        binding.setCallback(this);
        binding.setVariable(210, TicketBaseApplication.getInstance().skin);
        // Scrolling is turned off and the height is set from the group count, so the dialog shows
        // every option group in full.
        ListViewUtils.disableScroll(binding.optionalFoodList);
        OptionalGoodSelectionAdapter adapter = new OptionalGoodSelectionAdapter(goodVo, activity);
        binding.optionalFoodList.setAdapter(adapter);
        ListViewUtils.setListViewHeight(binding.optionalFoodList,adapter.getGroupCount());
        popupDialog.show();
    }

    @Override
    public void confirmOptionalSelection(GoodVo goodVo) {
        // Dismisses before committing, so the candidate added in selectGood becomes a real
        // selection only through this call.
        dismissOptionalDialog();
        goodVo.confirmOptionalCandidate();
        viewModel.refreshBindings();
    }

    @Override
    public void cancelOptionalSelection(GoodVo goodVo) {
        // Clearing the optional state throws away the candidate that selectGood added, leaving the
        // earlier selections as they were.
        dismissOptionalDialog();
        goodVo.clearOptional();
        viewModel.refreshBindings();
    }

    public void submitOrder() {
        // Gathers each good with a count above zero into both the order list and the id list,
        // keeping the same order in each.
        final List<OrderGoodVO> orderGoods = new ArrayList<OrderGoodVO>();
        final ArrayList<String> goodsIds = new ArrayList<>();
        Observable.from(viewModel.goodVoList).filter(new Func1<GoodVo, Boolean>() {
            @Override
            public Boolean call(GoodVo goodVo) {
                return goodVo.getSelectCount() > 0;
            }
        }).subscribe(new Action1<GoodVo>() {
            @Override
            public void call(GoodVo good) {
                orderGoods.add(new OrderGoodVO(good));
                goodsIds.add(good.getGoodsId());
            }
        });

        LockSeatsIntentBuilder builder = LockSeatsIntentBuilder.create();
        ActivityLauncher launcher;
        // Chooses the next screen from two facts, whether seats are locked and whether goods were
        // chosen; with neither, only a toast is shown and nothing opens.
        if (orderGoods.isEmpty()) {
            if (viewModel.lockSeats == null) {
                //        未选座，未选商品
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.please_choose_to_good));
                launcher = null;
            } else {
                //        选了座，未选商品
                launcher = ObjectFactory.newConfirmOrderNavigator();
                AccountIdCache.getInstance().record(activity.getClass().getName(), TicketApplication.getStr(R.string.buy_ticket) + "_" + TicketApplication.getStr(R.string.good_no_selection));
            }
        } else {
            if (viewModel.lockSeats == null) {
//        未选座，选了商品
                launcher = ObjectFactory.newConfirmGoodOrderNavigator();
                // A goods-only order uses the dedicated goods confirmation navigator, while every
                // branch with seats uses the order confirmation navigator.
                AccountIdCache.getInstance().record(activity.getClass().getName(), TicketApplication.getStr(R.string.buy_pos_only));
            } else {
//        选了座，选了商品
                launcher = ObjectFactory.newConfirmOrderNavigator();
                AccountIdCache.getInstance().record(activity.getClass().getName(), TicketApplication.getStr(R.string.buy_ticket) + "_" + TicketApplication.getStr(R.string.select_good));
            }
            // Goods parameters go on the intent only when at least one good was chosen; the JSON
            // and the list are built from the same orderGoods.
            builder.setGoodParamsDisplayJson(JsonUtil.toJson(orderGoods));
            builder.setGoodIds(goodsIds);
            builder.setSelectedGoods(new ArrayList<>(orderGoods));
        }

        // Cinema, schedule, seats and activity id are added in every case that opens a screen;
        // seats and schedule may still be null.
        if (launcher != null) {
            builder.setCinema(viewModel.cinema).setSchedule(viewModel.schedule).setSeats(viewModel.lockSeats).setActivityId(viewModel.summaryText);
            ((ActivityLauncher)launcher.params(builder)).start(activity);
        }
    }

    /**
     * Decides whether one more unit may be added. A count already at maxCanBuy fails at once;
     * otherwise other entries with the same goods id are added into tempCount before the limit is
     * checked again.
     */
    int checkSelectable(GoodVo goodVo) {
        if (goodVo.getSelectCount() >= goodVo.getMaxCanBuy()) {
            return RESULT_LIMIT_REACHED;
        }

        int tempCount = goodVo.getSelectCount();
        AppUtils appUtils = AppUtils.getInstance();
        // For a privileged good: a different selected type-0 privileged good gives
        // RESULT_DIFFERENT_PRIVILEGE, and non-privileged entries with the same id add to
        // tempCount. Example: max 4, min 2, own count 1, one such entry with count 1 gives 2+2=4,
        // which is not above 4, so OK.
        if (!appUtils.isEmpty(goodVo.getPrivilegeTags())) {
            for (GoodVo vo : viewModel.goodVoList) {
                if ((vo.getSelectCount() > 0) &&
                        !(appUtils.isEmpty(vo.getPrivilegeTags())) &&
                        (vo.getType() == 0)) {
                    if (!goodVo.getGoodsId().equals(vo.getGoodsId())) {
                        return RESULT_DIFFERENT_PRIVILEGE;
                    } else if (goodVo.getSelectCount() + goodVo.getPrivilegeMinCount() > goodVo.getPrivilegeMaxCount()) {
                        return RESULT_PRIVILEGE_EXCEEDED;
                    }
                } else if ((vo.getSelectCount() > 0) && vo != goodVo &&
                        goodVo.getGoodsId().equals(vo.getGoodsId())) {
                    tempCount += vo.getSelectCount();
                }
            }

            if (tempCount + goodVo.getPrivilegeMinCount() > goodVo.getMaxCanBuy()) {
                return RESULT_LIMIT_REACHED;
            } else {
                return RESULT_OK;
            }
        } else {
            // For an ordinary good, only privileged entries with the same id are added in.
            // Example: own count 2, one such entry with count 1, max 3 gives 3, which is not below
            // 3, so the limit is reached.
            for (GoodVo vo : viewModel.goodVoList) {
                if (!(appUtils.isEmpty(vo.getPrivilegeTags())) &&
                        goodVo.getGoodsId().equals(vo.getGoodsId())) {
                    tempCount += vo.getSelectCount();
                }
            }

            if (tempCount < goodVo.getMaxCanBuy()) {
                return RESULT_OK;
            } else {
                return RESULT_LIMIT_REACHED;
            }
        }
    }

    public void selectGood(GoodVo goodVo) {
        switch (checkSelectable(goodVo)) {
            case RESULT_LIMIT_REACHED:
                // Type-0 goods show the numeric limit in the toast; other types show a general
                // message.
                if (goodVo.getType() == 0) {
                    AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.goods_max_limit, goodVo.getMaxCanBuy()));
                } else {
                    AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.select_too_much));
                }
                break;
            case RESULT_DIFFERENT_PRIVILEGE:
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.select_not_same_privilege));
                break;
            case RESULT_PRIVILEGE_EXCEEDED:
                AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.select_too_much_privielge));
                break;
            case RESULT_OK:
                // Goods without categories are counted at once; goods with categories get a
                // pending candidate and the choice dialog, and the count is committed only on
                // confirm.
                if (isEmptyList(goodVo.getCategories())) {
                    goodVo.addSelectCount();
                } else {
                    goodVo.addCandidate();
                    showOptionalDialog(goodVo);
                }
                viewModel.refreshBindings();
                break;
        }
    }

    public void deselectGood(GoodVo goodVo) {
        // Goods with categories cannot be decreased here; the tip sends the user to the summary's
        // remove action, while the bindings are still refreshed.
        if (isEmptyList(goodVo.getCategories())) {
            goodVo.minusSelectCount();
        } else {

            AppUtils.getInstance().showToast(activity, TicketBaseApplication.getStr(R.string.optional_good_delete_tip));
        }
        viewModel.refreshBindings();
    }

    /**
     * Treats null like an empty list, so callers need no separate null check.
     */
    boolean isEmptyList(List any) {
        return any == null || any.isEmpty();
    }

    void dismissOptionalDialog() {
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /**
     * Stops the shared countdown and cancels only the request tagged with this presenter's
     * hashCode.
     */
    public void onDestroy() {
        if (CountDownManager.getInstance() != null) {
            CountDownManager.getInstance().cancel();
        }
        goodsService.cancel(hashCode());
    }
}
