/*
 * Runs the coupon-scan screen, sending each scanned code to OrderService and reporting the result
 * through observable fields. The coupon request and the coupon lists come from saved state, or
 * from the launch intent when there is none. onCodeScanned checks for an empty or repeated code
 * before sending. The shared callback marks scanning while a request runs. On success, the coupon
 * may be added to the lists and a styled three-line result is shown; on failure, a message is set
 * and the switch callback's left action runs. clickBack returns the added coupons as the activity
 * result. onSaveInstanceState writes the keys the constructor restores from, and destroy cancels
 * pending requests by tag.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.CouponIntentdata;
import com.quanonix.ticket.app.presenter.intent.CouponIntent;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.EmptyScanResultVo;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetOnlineCouponRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券扫码的扫码过程和提示语均在此类中
 */
public class CouponScanViewModel extends BaseViewModel {
    /**
     * Holds whichever result model the view shows: an ErrorViewModel after a scan, or an
     * EmptyScanResultVo after pause or destroy.
     */
    public ObservableField<Object> resultState = new ObservableField<>();
    public ObservableBoolean         scanning    = new ObservableBoolean();
    public ObservableField<String>   buttonText  = new ObservableField<>();
    public ObservableField<String>   messageText = new ObservableField<>();

    private SwitchLayoutCallBack switchCallback;
    /**
     * Fixed at construction and used both to send requests and to cancel them in destroy.
     */
    private int                 requestTag = hashCode();
    private OrderService couponService = ShawshankServiceManager
        .getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    private DefaultMtopResultListener<CouponMo> callback;
    private GetCouponRequestMo couponRequest;
    /**
     * Codes already known to the screen, used to reject repeated scans. It may stay null until the
     * first scan with a request present.
     */
    private ArrayList<CouponVo>                 allCouponCodes;
    /**
     * Coupons added during this session; these are what clickBack returns.
     */
    private ArrayList<CouponVo>                 addedCoupons;
    // 优惠券扫码的提示语的文本样式
    private ForegroundColorSpan                 statusSpan;
    private AbsoluteSizeSpan                    titleSpan;
    private AbsoluteSizeSpan                    codeSpan;

    /**
     * Saved state takes priority over the intent. Each field is set only when the restored value
     * is non-null. addedCoupons then defaults to an empty list so later adds and clickBack can use
     * it.
     */
    public CouponScanViewModel(Bundle savedInstanceState, Intent intent, SwitchLayoutCallBack callback
                               , AbsoluteSizeSpan titleSpan
                               , AbsoluteSizeSpan codeSpan, ForegroundColorSpan statusSpan) {
        resultState = new ObservableField<>();
        CouponIntentdata data = null;
        if (savedInstanceState != null) {
            data = CouponIntent.extractData(savedInstanceState);
        } else if (intent != null) {
            data = CouponIntent.extractIntentData(intent);
        }
        if (data != null) {
            if (data.getCouponRequest != null) {
                couponRequest = data.getCouponRequest;
            }
            if (data.allCouponCodeList != null) {
                allCouponCodes = data.allCouponCodeList;
            }
            if (data.addedCouponList != null) {
                addedCoupons = data.addedCouponList;
            }
        }

        if (addedCoupons == null) {
            addedCoupons = new ArrayList<>();
        }

        this.titleSpan = titleSpan;
        this.codeSpan = codeSpan;
        this.statusSpan = statusSpan;
        this.switchCallback = callback;

        initCallback();
    }

    private void initCallback() {
        // Built once and reused for every coupon request.
        callback = new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                handleCoupon((CouponMo) result);
            }

            @Override
            public void onPreExecute() {
                // Each field is cleared before being set, so setting the same string again still
                // triggers a change notification. ObservableField only notifies when the new value
                // differs from the held reference.
                buttonText.set(null);
                messageText.set(null);
                buttonText.set(TicketApplication.getStr(R.string.get_coupon));
                scanning.set(true);
            }

            // Calls the base success handling first, then wraps the response in a CouponVo and
            // passes its code and usability to showScanResult.
            public void handleCoupon(CouponMo coupon) {
                super.onSuccess(coupon);
                CouponVo couponVo = new CouponVo(coupon);
                showScanResult(addedCoupons,
                    allCouponCodes,
                    couponVo, couponRequest, couponVo.getCouponCode(),
                    couponVo.canUse());
            }

            @Override
            public void onFail(int httpCode, int bizCode, String bizMessage) {
                // Falls back to a generic failure text when the server message is empty, then
                // invokes the switch callback's left action.
                super.onFail(httpCode, bizCode, bizMessage);
                scanning.set(false);
                if (!AppUtils.getInstance().isEmpty(bizMessage)) {
                    messageText.set(bizMessage);
                } else {
                    messageText.set(TicketApplication.getStr(R.string.get_coupon_fail));
                }
                switchCallback.onClickLeft();
            }
        };
    }

    /**
     * The coupon is added to both lists only when CouponHelper matches it to the current request.
     * The status text is the success label, the code and the usability text, separated by
     * newlines. The title span covers label + newline + code. The code and status spans cover the
     * rest: for a 4-char label and code "AB12", the title covers 0–9 and the others cover from 9
     * (the second newline) to the end.
     */
    private <T, M> void showScanResult(List<T> addedCoupons,
                                       List<T> allCoupons,
                                       T coupon,
                                       M couponRequest,
                                       String couponCode,
                                       boolean canUse) {

        if (coupon != null && couponRequest != null && CouponHelper.isSameCoupon(coupon, couponRequest)) {
            addedCoupons.add(coupon);
            allCoupons.add(coupon);
        }

        scanning.set(false);
        String scanSuccess = TicketApplication.getStr(R.string.scan_success);
        String statusStr = scanSuccess + "\n" + couponCode + "\n";
        if (canUse) {
            statusStr += TicketApplication.getStr(R.string.can_use);
        } else {
            statusStr += TicketApplication.getStr(R.string.cant_use);
        }
        SpannableString span = new SpannableString(statusStr);
        span.setSpan(titleSpan, 0, scanSuccess.length() + couponCode.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(codeSpan, scanSuccess.length() + couponCode.length() + 1, statusStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(statusSpan, scanSuccess.length() + couponCode.length() + 1, statusStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultState.set(new ErrorViewModel(span, TicketApplication.getStr(R.string.go_on_scan),
            TicketApplication.getStr(R.string.finish), switchCallback, false));
    }

    /**
     * Without a coupon request, no request is sent; an illegal-value message is shown and the left
     * action runs. Otherwise, allCouponCodes is created on first use.
     */
    public void onCodeScanned(String code) {
        if (couponRequest != null) {
            if (allCouponCodes == null) {
                allCouponCodes = new ArrayList<>();
            }
            requestCoupon(code, allCouponCodes, couponRequest);
        } else {
            messageText.set(null);
            messageText.set(TicketApplication.getStr(R.string.illegalValue));
            switchCallback.onClickLeft();
        }
    }

    /**
     * An empty code or one already in allCodes only sets a message and returns, so no request is
     * sent for it.
     */
    private <T, M> void requestCoupon(String couponCode, ArrayList<T> allCodes, M couponRequest) {
        if (AppUtils.getInstance().isEmpty(couponCode)) {
            messageText.set(null);
            messageText.set(TicketApplication.getStr(R.string.empty_coupon));
            return;
        }
        if (CouponHelper.containsCode(allCodes, couponCode)) {
            messageText.set(null);
            messageText.set(TicketApplication.getStr(R.string.has_coupon));
            return;
        }

        // The same request object has its code overwritten on each scan and is sent with the
        // shared callback and tag.
        if (GetCouponRequestMo.class.isInstance(couponRequest)) {
            ((GetCouponRequestMo) couponRequest).setCouponCode(couponCode);
            couponService.requestGetCoupon(requestTag, ((GetCouponRequestMo) couponRequest), callback);
        } else if (GetOnlineCouponRequestMo.class.isInstance(couponRequest)) {
            // 暂时不请求
            GetOnlineCouponRequestMo onlineRequest = (GetOnlineCouponRequestMo) couponRequest;
        }
    }

    @Override
    public void clickBack() {
        Intent intent = new Intent();
        // The extra is added only when coupons were added, so a caller receives no list when none
        // were added.
        if (!AppUtils.getInstance().isEmpty(addedCoupons)) {
            intent.putExtra("addedCouponList", addedCoupons);
        }
        ActivityResultSetter.create().setIntent(intent).finishWithResult(activity);
    }

    @Override
    public void onPause() {
        // Clears the shown result when the screen leaves the foreground.
        resultState.set(new EmptyScanResultVo());
    }

    @Override
    public Bundle onSaveInstanceState(Bundle bundle) {
        // Keys match the ones the constructor restores from. Empty lists are not saved, so after
        // restoration allCouponCodes is null and addedCoupons becomes a new empty list.
        if (couponRequest != null) {
            bundle.putSerializable("getCouponRequest", couponRequest);
        }
        if (!AppUtils.getInstance().isEmpty(allCouponCodes)) {
            bundle.putSerializable("allCouponCodeList", allCouponCodes);
        }
        if (!AppUtils.getInstance().isEmpty(addedCoupons)) {
            bundle.putSerializable("addedCouponList", addedCoupons);
        }
        return bundle;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels pending requests with this tag so the shared callback stops updating fields
        // after teardown.
        couponService.cancel(requestTag);
        resultState.set(new EmptyScanResultVo());
    }
}
