/*
 * Shows the user's online coupons in three tabs (usable, used, expired), and each tab keeps its
 * own cached list, next page number and has-more flag. A single adapter shows one tab at a time by
 * swapping in that tab's list. loadCouponCounts fetches the tab counts and calls switchType, which
 * requests the first page only for a tab never loaded and otherwise shows the cached list;
 * loadMore asks for the next page. Each response passes through updateList, which marks the
 * just-added coupon, sorts, appends to the current tab and refreshes the view. After a failed load
 * the loadFailed flag blocks paging and tab loading until reload clears it, and adding a coupon
 * resets all tabs and reloads.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.CouponIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.CouponParams;
import com.quanonix.ticket.app.presenter.intent.OnlineCouponIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.ui.activity.MineCouponsActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.OnlineCouponsCountMo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineCouponsViewModel extends BaseViewModel {
    /**
     * Receives the scanned text when a request code 1001 result arrives.
     */
    private EditText barCodeInput;

    public LoadingStateViewModel loadingState = new LoadingStateViewModel();
    /**
     * Selects which list, page and flag each method uses, and is sent with the request; its values
     * must match the case labels, including "USEED".
     */
    public ObservableField<String> couponType = new ObservableField<String>("USEFUL");
    public String usefulType = "USEFUL";
    public String usedType = "USEED";
    public String expiredType = "EXPIRED";
    /**
     * Formatted with a count of zero until the count response arrives.
     */
    public ObservableField<String> notUsedCountText = new ObservableField<>(TicketApplication.getStr(R.string.not_used, 0));
    public ObservableField<String> hasUsedCountText = new ObservableField<>(TicketApplication.getStr(R.string.has_used, 0));
    public ObservableField<String> hasExpiredCountText = new ObservableField<>(TicketApplication.getStr(R.string.has_expired, 0));

    public ObservableField<String> message = new ObservableField();

    private Skin skin;
    public TitleBarVo titleBar;
    /**
     * Points at one tab's list at a time; setItems swaps it when the tab changes.
     */
    public ObservableField<AdapterModule<OnlineCouponVo>> adapter;
    public List<OnlineCouponVo> usefulCoupons = new ArrayList<>();
    public List<OnlineCouponVo> usedCoupons = new ArrayList<>();
    public List<OnlineCouponVo> expiredCoupons = new ArrayList<>();
    public ObservableBoolean loadFailed = new ObservableBoolean(false);
    /**
     * Each page number starts at 1 and advances only after a full page arrives.
     */
    public int usefulPage = 1;
    public int usedPage = 1;
    public int expiredPage = 1;
    /**
     * appendCoupons compares against the literal 20 rather than this field, so the two must stay
     * equal for the has-more test to hold.
     */
    public int pageSize = 20;
    public boolean usefulHasMore = true;
    public boolean usedHasMore = true;
    public boolean expiredHasMore = true;

    private AccountService couponService;
    /**
     * When it carries a non-empty couponCode, loaded coupons are sorted and the matching one is
     * marked as newly added.
     */
    private CouponParams couponParams;

    public MineCouponsViewModel(Activity activity, Bundle bundle, Intent intent) {
        super(activity);
        // Saved state in the bundle takes precedence over the launching intent.
        if (bundle != null) {
            couponParams = CouponIntentBuilder.paramsFromBundle(bundle);
        } else if (intent != null) {
            couponParams = CouponIntentBuilder.paramsFromIntent(intent);
        }
        couponService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.VISIBLE, TicketApplication.getStr(R.string.mine_ticket_add), TicketApplication.getStr(R.string.mine_ticket));
        initAdapter();
    }

    public void initAdapter() {
        // The adapter starts on the usable list, which is also the default tab.
        adapter = new ObservableField<>(new AdapterModule<>(usefulCoupons, BR.couponVo, BR.itemPosition));
        SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        // Only taps on the coupon_detail view are handled; the position indexes the current tab's
        // list.
        clickListeners.append(R.id.coupon_detail, new OnClickListener() {
            @Override
            public void onClick(int position) {
                openCouponDetail(position);
            }

        });
        adapter.get().setClickListeners(clickListeners);
    }

    /**
     * Does nothing when the service is missing.
     */
    public void loadCouponCounts() {
        if (couponService != null) {
            loadCounts();
            // Cleared before switchType because switchType returns early while the flag is set.
            loadFailed.set(false);
            switchType(couponType.get());
        }
    }

    /**
     * Requests the tab counts alone.
     */
    private void loadCounts() {
        // A count failure only reaches the base listener, so the tab labels keep their previous
        // text.
        couponService.getMyOnlineCouponsCount(hashCode(), new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                OnlineCouponsCountMo info = (OnlineCouponsCountMo) result;
                super.onSuccess(info);
                updateCounts(info);
            }

            @Override
            public void onFail(int bizCode, int returnCode, String bizMessage) {
                super.onFail(bizCode, returnCode, bizMessage);
            }
        });
    }

    /**
     * 预加载
     */
    public void loadMore() {
        // Once a load has failed, paging stops until reload clears the flag.
        if (loadFailed.get()) return;
        switch (couponType.get()) {
            case "USEFUL":
                if (usefulHasMore) {
                    showLoading();
                    loadCoupons(usefulPage);
                } else {
                    // Shows the no-more footer only for lists longer than five, so a list of three
                    // shows nothing.
                    if (usefulCoupons.size() > 5) {
                        showNoMore();
                    }
                }
                break;
            case "USEED":
                if (usedHasMore) {
                    showLoading();
                    loadCoupons(usedPage);
                } else {
                    if (usedCoupons.size() > 5) {
                        showNoMore();
                    }
                }
                break;
            case "EXPIRED":
                if (expiredHasMore) {
                    showLoading();
                    loadCoupons(expiredPage);
                } else {
                    if (expiredCoupons.size() > 5) {
                        showNoMore();
                    }
                }
                break;

            default:
                break;
        }
    }

    public void loadCoupons(final int page) {
        // The response is appended to whichever tab is current when it arrives, because
        // appendCoupons reads couponType at that time.
        couponService.getMyOnlineCoupons(hashCode(), couponType.get(), page, pageSize, new DefaultMtopResultListener() {
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity, activity.getResources().getString(R.string.loading_data), false);
            }

            @Override
            public void onSuccess(Object result) {
                onCouponsLoaded((List<OnlineCouponMo>) result);
            }


            @Override
            public void onFail(int bizCode, int returnCode, String bizMessage) {
                DialogManager.getInstance().dismissLoading();
                // Set to block loadMore and switchType; loadCouponCounts or a successful load
                // clears it.
                loadFailed.set(true);
                ViewStateApplier.applyState(loadingState, bizMessage, true, true, R.mipmap.net_work_error);
                finishLoading();
            }

            // Wraps each item and turns on its detail link. An empty list still reaches
            // updateList, where its size of 0 ends paging for the tab.
            public void onCouponsLoaded(List<OnlineCouponMo> onlineCouponMos) {
                DialogManager.getInstance().dismissLoading();
                if (onlineCouponMos != null && onlineCouponMos.size() >= 0) {
                    List<OnlineCouponVo> modelList = new ArrayList<>();
                    for (OnlineCouponMo mo : onlineCouponMos) {
                        OnlineCouponVo couponsVo = new OnlineCouponVo(mo);
                        couponsVo.setSeeDetail();
                        modelList.add(couponsVo);
                    }
                    loadFailed.set(false);
                    updateList(modelList);
                }
                finishLoading();
            }
        });
    }

    /**
     * The coupon is marked before sorting so the flag travels with it, and the list is sorted
     * before it is appended so only this page is reordered.
     */
    public void updateList(List<OnlineCouponVo> couponsList) {
        markNewAdded(couponsList);
        sortCoupons(couponsList);
        appendCoupons(couponsList);
        showCurrentCoupons();
    }

    /**
     * Resets all three tabs to empty, page 1 and more available, so the next switchType or load
     * starts each tab over.
     */
    private void clearLists() {
        usefulCoupons.clear();
        usedCoupons.clear();
        expiredCoupons.clear();
        usefulPage = usedPage = expiredPage = 1;
        usefulHasMore = usedHasMore = expiredHasMore = true;
    }

    /**
     * 是否是来自于添加的优惠券
     */
    private void markNewAdded(List<OnlineCouponVo> couponsList) {
        // Only the first coupon whose code matches the parameters is flagged.
        if (!hasParams()) return;
        OnlineCouponVo newCoupon = null;
        for (OnlineCouponVo item : couponsList) {
            if (couponParams.couponCode.equals(item.getCouponCode())) {
                newCoupon = item;
                break;
            }
        }
        if (newCoupon != null) {
            newCoupon.setIsNewAdded(true);
        }
    }

    private void sortCoupons(List<OnlineCouponVo> couponsList) {
        if (!hasParams()) return;
        // Uses OnlineCouponVo's own ordering, and only when coupon parameters are present.
        Collections.sort(couponsList);
    }

    private void appendCoupons(List<OnlineCouponVo> couponsList) {
        switch (couponType.get()) {
            case "USEFUL":
                usefulCoupons.addAll(couponsList);
                // Example: 20 items advance the page from 1 to 2 and keep has-more true; 7 items
                // set has-more false and leave the page unchanged.
                if (couponsList.size() < 20) {
                    usefulHasMore = false;
                } else {
                    usefulPage++;
                    usefulHasMore = true;
                }
                break;

            case "USEED":
                usedCoupons.addAll(couponsList);
                if (couponsList.size() < 20) {
                    usedHasMore = false;
                } else {
                    usedPage++;
                    usedHasMore = true;
                }
                break;

            case "EXPIRED":
                expiredCoupons.addAll(couponsList);
                if (couponsList.size() < 20) {
                    expiredHasMore = false;
                } else {
                    expiredPage++;
                    expiredHasMore = true;
                }
                break;

            default:
                break;
        }
    }

    private void updateCounts(OnlineCouponsCountMo mo) {
        // Leaves the labels unchanged when the count object is empty.
        if (AppUtils.getInstance().isEmpty(mo)) {
            return;
        }
        notUsedCountText.set(TicketApplication.getStr(R.string.not_used, mo.usefulCount));
        hasUsedCountText.set(TicketApplication.getStr(R.string.has_used, mo.usedCount));
        hasExpiredCountText.set(TicketApplication.getStr(R.string.has_expired, mo.expiredCount));
    }

    private boolean hasParams() {
        return couponParams != null && StringUtil.isNotEmpty(couponParams.couponCode);
    }

    /**
     * 切换类型, 第一次进入优惠券页面
     */
    public void switchType(String type) {
        // When isFastClick reports true, the call returns at once, and this includes calls made
        // from loadCouponCounts.
        if (AppUtils.getInstance().isFastClick()) {
            return;
        }
        // A null or empty type keeps the current tab; loadCouponCounts passes the current tab this
        // way.
        if (!StringUtil.isNullOrEmpty(type)) {
            this.couponType.set(type);
        }
        if (loadFailed.get()) return;
        refreshView();
        switch (couponType.get()) {
            case "USEFUL":
                // Requests only when the tab has never loaded; otherwise the cached list is shown
                // again without a network call.
                if (usefulHasMore && usefulCoupons.isEmpty()) {
                    loadCoupons(usefulPage);
                } else {
                    showCurrentCoupons();
                }
                break;

            case "USEED":
                if (usedHasMore && usedCoupons.isEmpty()) {
                    loadCoupons(usedPage);
                } else {
                    showCurrentCoupons();
                }
                break;

            case "EXPIRED":
                if (expiredHasMore && expiredCoupons.isEmpty()) {
                    loadCoupons(expiredPage);
                } else {
                    showCurrentCoupons();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Each footer helper acts only when the host is a MineCouponsActivity and does nothing
     * otherwise.
     */
    public void finishLoading() {
        if (activity != null && activity instanceof MineCouponsActivity) {
            ((MineCouponsActivity) activity).hideCommentFooter();
        }
    }

    public void showLoading() {
        if (activity != null && activity instanceof MineCouponsActivity) {
            ((MineCouponsActivity) activity).showCommentFooter();
        }
    }

    public void refreshView() {
        if (activity != null && activity instanceof MineCouponsActivity) {
            ((MineCouponsActivity) activity).hideNoMoreFooter();
        }
    }

    public void showNoMore() {
        if (activity != null && activity instanceof MineCouponsActivity) {
            ((MineCouponsActivity) activity).showNoMoreFooter();
        }
    }

    /**
     * Shows the tab's list, or, if it is empty, the tab's empty message, the empty-coupon image
     * and the button.
     */
    public void showCurrentCoupons() {
        switch (couponType.get()) {
            case "USEFUL":
                if (!usefulCoupons.isEmpty()) {
                    loadingState.setShowButton(false);
                    if (!usefulHasMore) {
                        // The last item is marked only once every page is loaded.
                        markLast(usefulCoupons);
                    }
                    adapter.get().setItems(usefulCoupons);
                } else {
                    loadingState.setShowButton(true);
                    ViewStateApplier.applyState(loadingState, TicketApplication.getStr(R.string.has_not_coupon_tips), false, true, R.mipmap.empty_coupon);
                }
                break;

            case "USEED":
                if (!usedCoupons.isEmpty()) {
                    loadingState.setShowButton(false);
                    if (!usedHasMore) {
                        markLast(usedCoupons);
                    }
                    adapter.get().setItems(usedCoupons);
                } else {
                    loadingState.setShowButton(true);
                    ViewStateApplier.applyState(loadingState, TicketApplication.getStr(R.string.has_not_used_coupon_tips), false, true, R.mipmap.empty_coupon);
                }
                break;

            case "EXPIRED":
                if (!expiredCoupons.isEmpty()) {
                    loadingState.setShowButton(false);
                    if (!expiredHasMore) {
                        markLast(expiredCoupons);
                    }
                    adapter.get().setItems(expiredCoupons);
                } else {
                    loadingState.setShowButton(true);
                    ViewStateApplier.applyState(loadingState, TicketApplication.getStr(R.string.has_not_expired_coupon_tips), false, true, R.mipmap.empty_coupon);
                }
                break;

            default:
                break;
        }
    }

    public void openCouponDetail(int position) {
        if (activity != null && !activity.isFinishing()) {
            // getCouponAt returns clone() of the stored item, not the stored item itself.
            OnlineCouponVo vo = getCouponAt(position);
            if (vo != null) {
                ObjectFactory.newCouponDetailNavigator()
                        .params(OnlineCouponIntentBuilder.create()
                                .setCouponsVo(vo)
                                .setHeaderResId(R.string.coupon_detail))
                        .start(activity);
            }
        }
    }

    private OnlineCouponVo getCouponAt(int position) {
        switch (couponType.get()) {
            case "USEFUL":
                // Returns null when the position is past the end of the current list.
                if (!usefulCoupons.isEmpty() && usefulCoupons.size() > position) {
                    return usefulCoupons.get(position).clone();
                }
                break;
            case "USEED":
                if (!usedCoupons.isEmpty() && usedCoupons.size() > position) {
                    return usedCoupons.get(position).clone();
                }
                break;
            case "EXPIRED":
                if (!expiredCoupons.isEmpty() && expiredCoupons.size() > position) {
                    return expiredCoupons.get(position).clone();
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void ensure() {
        // Request code 1 matches the branch in onActivityResult, which takes the added coupon's code.
        if (!LoginManager.getInstance().isLoggedIn()) {
            ObjectFactory.newLoginDefaultNavigator().startForResult(activity, 1);
        } else {
            ObjectFactory.newCouponAddNavigator().startForResult(activity, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 1) {
            if (data != null) {
                // Replaces the parameters, so the next updateList marks and sorts using the added
                // coupon's code.
                couponParams = CouponIntentBuilder.paramsFromIntent(data);
                if (couponParams != null) {
                    // the added coupon's tab asks its first page again, with the counts: every tab starts over
                    clearLists();
                    // A coupon that can be used opens the usable tab; any other opens the used
                    // tab.
                    if (couponParams.canUse) {
                        couponType.set(usefulType);
                    } else {
                        couponType.set(usedType);
                    }
                    // Page 1 matches the reset done by clearLists; a full page then moves it to 2.
                    loadCoupons(1);
                    loadCounts();
                }
            }
        } else if (requestCode == 1001) {
            String result = data.getStringExtra("KEY_BAR_CODE_RESULT");
            if (!StringUtil.isNullOrEmpty(result)) {
                // Only a non-empty scan result overwrites the input.
                barCodeInput.setText(result);
            }
        }

    }

    @Override
    public void clickBack() {
        if (activity != null) {
            // Returns OK to the caller on every back press.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void reload() {
        loadCouponCounts();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    /**
     * 标记是否是最后
     *
     * @param list
     */
    public void markLast(List<OnlineCouponVo> list) {
        // Example: three items mark index 2, while a single item gives a lastIndex of 0 and marks
        // nothing.
        int lastIndex = list.size() - 1;
        if (lastIndex > 0 && lastIndex < list.size()) {
            list.get(lastIndex).setLast(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (couponService != null) {
            // Cancels by the same hashCode() that every request in this class is sent with.
            couponService.cancel(hashCode());
        }
    }
}
