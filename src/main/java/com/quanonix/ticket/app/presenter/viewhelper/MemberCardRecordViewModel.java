/*
 * Shows a member card's recharge and consumption records in two tabs inside a ViewSwitcher, and
 * fetches each list from the card record service when its tab is first needed. The constructor
 * gets the card from saved state or the launching intent, then loads the recharge tab, which is
 * selected at start. Each fetched list is cached in its own field, and later loads render that
 * cache instead of sending another request. Both record requests share one request tag, so destroy
 * cancels whichever is pending. Both tabs write into one shared empty/error state model.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordVoList;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class MemberCardRecordViewModel extends BaseViewModel {

    public TitleBarVo titleBar;
    private MemberCardVo memberCard;

    /**
     * One tag per instance, passed with every record request so that cancelRequest can drop them
     * together.
     */
    private int requestTag = hashCode();

    public ObservableField<AdapterModule<MemberCardRecordVo>> rechargeList = new ObservableField<>();
    public ObservableField<AdapterModule<MemberCardRecordVo>> consumptionList = new ObservableField<>();

    /**
     * Per-list visibility flags. When a flag is false, the empty state is shown instead of that
     * list. At start only the recharge list is visible.
     */
    public ObservableBoolean consumptionVisible = new ObservableBoolean(false);
    public ObservableBoolean rechargeVisible = new ObservableBoolean(true);

    public ObservableBoolean consumptionTabSelected = new ObservableBoolean(false);
    public ObservableBoolean rechargeTabSelected = new ObservableBoolean(true);

    /**
     * Cached results per record type. Null means no list has been stored yet, because nothing was
     * fetched or the last response carried no data or failed, so the next load sends a request.
     */
    private MemberCardRecordVoList rechargeRecords;
    private MemberCardRecordVoList consumptionRecords;
    private ViewSwitcher switcher;

    private Animation inFromRight;
    private Animation outToLeft;
    private Animation inFromLeft;
    private Animation outToRight;

    /**
     * Shared by both tabs: the show or fail path that ran last decides its message, icon and
     * button.
     */
    public LoadingStateViewModel emptyState = new LoadingStateViewModel();

    /**
     * 0 selects recharge and 1 selects consumption. The same value is the child index shown by the
     * switcher.
     */
    private int currentTab = 0;

    private final int rechargeTabIndex = 0;
    private final int consumptionTabIndex = 1;

    private final String rechargeType = "RECHARGE";
    private final String consumptionType = "CONSUMPTION";

    private MemberCardService cardRecordService;

    public MemberCardRecordViewModel(Activity activity, Bundle savedInstanceState, Intent intent) {
        super(activity);
        initTitleBar();
        // The service and the card must exist before loadRechargeRecords, which needs both to send
        // a request. initRecordLists must run before any show call, because those calls
        // dereference the adapter modules.
        initService();
        loadMemberCard(savedInstanceState, intent);
        initAnimations();
        initRecordLists();
        loadRechargeRecords();
    }

    public void initTitleBar() {
        this.titleBar = new TitleBarVo(View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE, null,
                TicketApplication.getStr(R.string.member_card_record));
    }

    private void initService() {
        cardRecordService = ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    }

    public void loadMemberCard(Bundle savedInstanceState, Intent intent) {
        // Saved state takes precedence over the intent. A card that is already held is kept when
        // restoring.
        if (savedInstanceState != null) {
            if (memberCard == null) {
                memberCard = (MemberCardVo) savedInstanceState.get("memberCard");
            }
        } else if (intent != null) {
            memberCard = (MemberCardVo) intent.getSerializableExtra("memberCard");
        }
    }

    private void initRecordLists() {
        AdapterModule<MemberCardRecordVo> consumptionAdapter
            = new AdapterModule<>(null, BR.recordVo, BR.recordPosition);
        consumptionList.set(consumptionAdapter);

        AdapterModule<MemberCardRecordVo> rechargeAdapter
            = new AdapterModule<>(null, BR.recordVo, BR.recordPosition);
        rechargeList.set(rechargeAdapter);
    }

    private void initAnimations() {
        inFromRight = AnimationUtils.loadAnimation(TicketApplication.getInstance(), R.anim.translate_in_from_right);
        inFromLeft = AnimationUtils.loadAnimation(TicketApplication.getInstance(), R.anim.translate_in_from_left);
        outToLeft = AnimationUtils.loadAnimation(TicketApplication.getInstance(), R.anim.translate_out_from_left);
        outToRight = AnimationUtils.loadAnimation(TicketApplication.getInstance(), R.anim.translate_out_from_right);
    }

    public void loadRechargeRecords() {
        // With no cache, a request is sent only when a card is known. With a null card nothing is
        // requested and nothing is shown.
        if (rechargeRecords == null) {
            if (memberCard != null) {
                cardRecordService.getCardRecords(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(), rechargeType, createRecordCallback(rechargeType));
            }
        } else {
            // A cached list that is empty shows the empty state rather than an empty list.
            if (AppUtils.getInstance().isEmpty(rechargeRecords.records)) {
                showRechargeEmpty();
            } else {
                showRechargeRecords(rechargeRecords);
            }
        }
    }

    public void loadConsumptionRecords() {
        if (consumptionRecords == null) {
            if (memberCard != null) {
                cardRecordService.getCardRecords(requestTag, memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(), consumptionType, createRecordCallback(consumptionType));
            }
        } else {
            if (AppUtils.getInstance().isEmpty(consumptionRecords.records)) {
                showConsumptionEmpty();
            } else {
                showConsumptionRecords(consumptionRecords);
            }
        }
    }

    /**
     * Reloads whichever tab is current; for example, currentTab 1 takes the consumption path.
     */
    public void loadCurrentTab() {
        if (currentTab == rechargeTabIndex) {
            loadRechargeRecords();
        } else {
            loadConsumptionRecords();
        }
    }

    public void switchTab(int index) {
        // Does nothing until setSwitcher has been called. It also does nothing when the requested
        // tab is already current, so repeated taps send no requests.
        if (switcher == null) {
            return;
        }

        if (currentTab == index) {
            return;
        }

        currentTab = index;
        // setDisplayedChild uses the animations already set, so the ones assigned below apply to
        // the following switch. Landing on recharge prepares in-from-right and out-to-left for the
        // next move to consumption, and the reverse holds for the other tab.
        switcher.setDisplayedChild(currentTab);

        if (currentTab == rechargeTabIndex) {
            consumptionTabSelected.set(false);
            rechargeTabSelected.set(true);
            switcher.setInAnimation(inFromRight);
            switcher.setOutAnimation(outToLeft);
            loadRechargeRecords();
        } else {
            consumptionTabSelected.set(true);
            rechargeTabSelected.set(false);
            switcher.setInAnimation(inFromLeft);
            switcher.setOutAnimation(outToRight);
            loadConsumptionRecords();
        }
    }

    private DefaultMtopResultListener<List<MemberCardRecordMo>> createRecordCallback(String type) {
        // The record type's hash is handed to the listener so that onSuccess can tell which list a
        // response belongs to.
        return new DefaultMtopResultListener<List<MemberCardRecordMo>>(type.hashCode()) {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (currentTab == rechargeTabIndex) {
                    showLoading(R.string.loading_member_card_record);
                } else {
                    showLoading(R.string.loading_member_card_record);
                }
            }

            @Override
            public void onSuccess(List<MemberCardRecordMo> data) {
                super.onSuccess(data);
                DialogManager.getInstance().dismissLoading();
                // the listener was created with the hash of its record type
                if (data != null) {
                    // Only a match with the consumption hash takes the consumption branch; any
                    // other value is treated as recharge.
                    if (errorCode == consumptionType.hashCode()) {
                        consumptionRecords = new MemberCardRecordVoList(data);
                        // A response for a tab that is not current is only cached. It is rendered
                        // when that tab is next loaded.
                        if (currentTab == consumptionTabIndex) {
                            if (AppUtils.getInstance().isEmpty(consumptionRecords.records)) {
                                showConsumptionEmpty();
                            } else {
                                showConsumptionRecords(consumptionRecords);
                            }
                        }

                    } else {
                        rechargeRecords = new MemberCardRecordVoList(data);
                        if (currentTab == rechargeTabIndex) {
                            if (AppUtils.getInstance().isEmpty(rechargeRecords.records)) {
                                showRechargeEmpty();
                            } else {
                                showRechargeRecords(rechargeRecords);
                            }
                        }
                    }
                } else {
                    // A null list is not cached, so the next load for that type requests again.
                    // The empty state is shown only if that type's tab is current.
                    if (errorCode == consumptionType.hashCode()) {
                        if (currentTab == consumptionTabIndex) {
                            showConsumptionEmpty();
                        }
                    } else if (currentTab == rechargeTabIndex) {
                        showRechargeEmpty();
                    }
                }
            }

            @Override
            public void onFail(int bizCode, int rpcCode, String msg) {
                super.onFail(bizCode, rpcCode, msg);
                DialogManager.getInstance().dismissLoading();
                // Failures are not cached either, and they ignore which tab is current, putting
                // the network error into the shared state.
                ViewStateApplier.applyState(emptyState, msg, true, true, R.mipmap.net_work_error);
            }
        };
    }

    public void showConsumptionRecords(MemberCardRecordVoList consumptionRecords) {
        consumptionVisible.set(true);
        emptyState.setShowButton(false);
        // Replaces the adapter's items instead of appending, so rendering the same cache again
        // adds no duplicates.
        consumptionList.get().items.clear();
        consumptionList.get().items.addAll(consumptionRecords.records);
    }

    public void showConsumptionEmpty() {
        consumptionVisible.set(false);
        // Shows the empty-state button, which every records view hides again.
        emptyState.setShowButton(true);
        ViewStateApplier.applyState(emptyState, TicketApplication.getStr(R.string.load_member_card_record_no_data), true, true, R.mipmap.empty_data);
    }

    public void showRechargeRecords(MemberCardRecordVoList rechargeRecord) {
        rechargeVisible.set(true);
        emptyState.setShowButton(false);
        rechargeList.get().items.clear();
        rechargeList.get().items.addAll(rechargeRecord.records);
    }

    public void showRechargeEmpty() {
        rechargeVisible.set(false);
        emptyState.setShowButton(true);
        ViewStateApplier.applyState(emptyState, TicketApplication.getStr(R.string.load_member_card_recharge_record_no_data), true, true, R.mipmap.empty_data);
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        // Only the card survives recreation. The record caches do not, so both lists are fetched
        // again afterwards.
        outState.putSerializable("memberCard", memberCard);
        return outState;
    }

    public void setSwitcher(ViewSwitcher switcher) {
        this.switcher = switcher;
    }

    public void showLoading(int msgId) {
        // Without an activity, no loading dialog is shown.
        if (activity != null) {
            DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(msgId), false);
        }
    }

    private void cancelRequest() {
        if (cardRecordService != null) {
            cardRecordService.cancel(requestTag);
        }
    }

    @Override
    public void destroy() {
        // Pending record requests are cancelled by the shared tag before dialogs are dismissed and
        // the base teardown runs.
        cancelRequest();
        DialogManager.getInstance().dismissAll();
        super.destroy();
    }
}
