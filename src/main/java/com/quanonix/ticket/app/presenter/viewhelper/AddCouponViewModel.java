/*
 * Backs a screen where the user adds coupons, either by typing an online coupon code that is bound
 * through the account service or by scanning codes on a separate screen started for result. Coupon
 * lists and the two request objects come from the saved-instance Bundle or, on first creation,
 * from the launching intent's "bundle" extra. onSaveInstanceState writes them back under the same
 * keys. Newly added coupons are tracked apart from the full lists so ensure() can return only the
 * additions. A successful bind instead finishes the activity with the bound code and its usable
 * flag. User-facing texts come from an injected SparseArray keyed by integer ids.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.event.model.ActivityResultEvent;
import com.quanonix.mvvm.event.model.ToastEvent;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.intent.CouponIntent;
import com.quanonix.ticket.app.presenter.intent.CouponIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.BindCouponMo;
import com.quanonix.ticket.biz.request.BindOnlineCouponRequest;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetOnlineCouponRequestMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.PermissionHelper;
import com.quanonix.ticket.factory.ObjectFactory;

import java.io.Serializable;
import java.util.ArrayList;

public class AddCouponViewModel extends BaseViewModel {
    /**
     * Request code passed to the camera permission request in startScan.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 2003;
    /**
     * Coupons added on this screen, returned by ensure() and persisted across recreation; it
     * starts empty in the constructor and is only replaced by a non-null restored list, so it is
     * never null.
     */
    private ArrayList<CouponVo> addedCoupons;
    private ArrayList<OnlineCouponVo> addedOnlineCoupons;
    /**
     * Full coupon list forwarded to the scanner; it stays null until restored from state or from
     * the intent, or until a scan returns results.
     */
    private ArrayList<CouponVo> allCoupons;
    /**
     * Full online-coupon list that bindCouponCode searches for duplicates; bindOnlineCoupon or
     * onActivityResult creates it when it is still null.
     */
    private ArrayList<OnlineCouponVo> allOnlineCoupons;
    public ObservableField<AdapterModule<CouponVo>> couponAdapter;
    /**
     * Code of the latest bind attempt, kept so finishWithResult can return it after the bind
     * succeeds.
     */
    private String couponCode;
    private AccountService couponService;
    private DefaultMtopResultListener<BindCouponMo> bindCallback;
    private CinemaVo cinema;
    private SparseArray<Class<?>> classes;
    /**
     * When non-null, this selects key 2001 in getRequestCode and is forwarded to the scanner.
     */
    private GetCouponRequestMo getCouponRequest;
    private GetOnlineCouponRequestMo getOnlineCouponRequest;
    public TitleBarVo header;
    public ObservableField<String> progressText;
    public ObservableBoolean loading;
    public ObservableField<String> errorMessage;
    public ObservableField<AdapterModule<OnlineCouponVo>> onlineCouponAdapter;
    private OrderService requestService;
    /**
     * Texts looked up by integer id for the progress and error messages.
     */
    private SparseArray<String> messages;
    /**
     * Holds the request codes under keys 2001 and 2002 that getRequestCode chooses between.
     */
    private SparseArray<Integer> requestCodes;
    public ObservableField<ActivityResultEvent> result = new ObservableField<>();
    public ObservableField<ToastEvent> toast = new ObservableField<>();
    /**
     * Tag passed with the bind call and used again in destroy() to cancel pending work.
     */
    private int requestId = hashCode();

    public AddCouponViewModel(Bundle state, Intent intent, SparseArray<Class<?>> classes, SparseArray<String> messages, SparseArray<Integer> requestCodes) {
        this.loading = new ObservableBoolean(false);
        this.errorMessage = new ObservableField<>();
        // A default request is built before init so the online flow has one. The intent path can
        // replace it, even with null when the bundle lacks the key.
        this.getOnlineCouponRequest = new GetOnlineCouponRequestMo("", "", "", "", "");
        this.progressText = new ObservableField<>();
        this.classes = classes;
        this.messages = messages;
        this.requestCodes = requestCodes;
        this.addedCoupons = new ArrayList<>();
        this.addedOnlineCoupons = new ArrayList<>();
        // Runs after the added lists are created; otherwise the empty defaults would overwrite the
        // lists restored inside init.
        init(state, intent);
    }

    private void init(Bundle state, Intent intent) {
        this.couponService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        this.requestService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
        this.cinema = CinemaManager.getInstance().resolveCinema(this.cinema, false);
        // Saved state takes priority, and the intent is read only on first creation. Each restored
        // value replaces a field only when its key is present, so the defaults set above survive
        // missing keys.
        if (state != null) {
            Serializable savedCoupons = state.getSerializable("allCouponCodeList");
            if (savedCoupons != null) {
                this.allCoupons = (ArrayList) savedCoupons;
            }
            Serializable savedCouponRequest = state.getSerializable("getCouponRequest");
            if (savedCouponRequest != null) {
                this.getCouponRequest = (GetCouponRequestMo) savedCouponRequest;
            }
            Serializable savedOnlineCoupons = state.getSerializable("allOnlineCouponList");
            if (savedOnlineCoupons != null) {
                this.allOnlineCoupons = (ArrayList) savedOnlineCoupons;
            }
            Serializable savedOnlineCouponRequest = state.getSerializable("getOnlineCouponRequest");
            if (savedOnlineCouponRequest != null) {
                this.getOnlineCouponRequest = (GetOnlineCouponRequestMo) savedOnlineCouponRequest;
            }
            Serializable savedAddedCoupons = state.getSerializable("addedCouponList");
            if (savedAddedCoupons != null) {
                this.addedCoupons = (ArrayList) savedAddedCoupons;
            }
            Serializable savedAddedOnlineCoupons = state.getSerializable("addedOnlineCouponList");
            if (savedAddedOnlineCoupons != null) {
                this.addedOnlineCoupons = (ArrayList) savedAddedOnlineCoupons;
            }
        } else if (intent != null) {
            // Unlike the state path, the two request objects are assigned even when their keys are
            // missing, which leaves them null. A null online request makes bindOnlineCoupon show
            // the message under key 105 instead of binding.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                if (bundle.getSerializable("allCouponCodeList") != null) {
                    this.allCoupons = (ArrayList) bundle.getSerializable("allCouponCodeList");
                }
                this.getCouponRequest = (GetCouponRequestMo) bundle.getSerializable("getCouponRequest");
                if (bundle.getSerializable("allOnlineCouponList") != null) {
                    this.allOnlineCoupons = (ArrayList) bundle.getSerializable("allOnlineCouponList");
                }
                this.getOnlineCouponRequest = (GetOnlineCouponRequestMo) bundle.getSerializable("getOnlineCouponRequest");
            }
        }
        // The adapters are built without the restored lists; in this class their items grow only
        // through addCoupon and addCoupons.
        this.couponAdapter = new ObservableField<>(new AdapterModule(null, BR.couponVo, BR.couponAddedPosition));
        this.onlineCouponAdapter = new ObservableField<>(new AdapterModule(null, BR.onlineCoupon, BR.promoCodeAddedPosition));
        initBindCallback();
        initHeader();
    }

    private void initHeader() {
        this.header = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.add_coupon_title));
    }

    /**
     * The coupon request wins when both requests are set, giving the entry under key 2001;
     * otherwise the online request gives key 2002. The result is 0 when neither request is set,
     * when the key has no entry, or when the lookup throws, for example because requestCodes is
     * null.
     */
    public int getRequestCode() {
        Integer requestCode = null;
        try {
            if (this.getCouponRequest != null) {
                requestCode = this.requestCodes.get(2001);
            } else if (this.getOnlineCouponRequest != null) {
                requestCode = this.requestCodes.get(2002);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestCode == null ? 0 : requestCode.intValue();
    }

    private void initBindCallback() {
        this.bindCallback = new DefaultMtopResultListener<BindCouponMo>() {
            @Override
            public void onPreExecute() {
                // Shows the progress text under key 106 and raises the loading flag before the
                // bind request goes out.
                AddCouponViewModel.this.progressText.set(AddCouponViewModel.this.messages.get(106));
                AddCouponViewModel.this.loading.set(true);
            }

            @Override
            public void onSuccess(BindCouponMo bindCoupon) {
                handleBindResult(bindCoupon);
            }

            // Loading is cleared in every case, but only a result with bindSuccess set shows a
            // dialog. A null result, or bindSuccess false, shows no message.
            public void handleBindResult(final BindCouponMo bindCoupon) {
                AddCouponViewModel.this.loading.set(false);
                if (bindCoupon != null && bindCoupon.bindSuccess) {
                    DialogManager.getInstance().showMessageDialog(AddCouponViewModel.this.activity, TicketApplication.getStr(R.string.bind_coupon_success), null, TicketApplication.getStr(R.string.ensure), new SwitchLayoutCallBack() {
                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            // Confirming the success dialog closes the screen with the bound code
                            // and whether it can be used.
                            AddCouponViewModel.this.finishWithResult(bindCoupon.canUse);
                        }
                    }).show();
                }
            }

            @Override
            public void onFail(int requestId, int errCode, String errDesc) {
                String message;
                AddCouponViewModel.this.loading.set(false);
                ObservableField<String> observableField = AddCouponViewModel.this.errorMessage;
                // Falls back to the text under key 107 when no description arrives.
                if (errDesc == null) {
                    message = AddCouponViewModel.this.messages.get(107);
                } else {
                    message = errDesc;
                }
                observableField.set(message);
            }
        };
    }

    /**
     * Returns RESULT_OK with an intent built from couponCode, so bindCouponCode must already have
     * stored the bound code.
     */
    public void finishWithResult(boolean canUse) {
        this.activity.setResult(Activity.RESULT_OK, CouponIntentBuilder.create().setCouponCode(this.couponCode).setCanUse(canUse).buildIntent());
        this.activity.finish();
    }

    /**
     * Add step shared by both coupon kinds. A null coupon or request, or a coupon that
     * CouponHelper says does not match the request, pushes the errorMsgId text to errorMessage. A
     * match is appended to the added list, the full list and the adapter, keeping all three in
     * step.
     */
    private <T, M> void addCoupon(ArrayList<T> addedCoupons, ArrayList<T> allCoupons, ObservableField<AdapterModule<T>> adapter, T coupon, M request, int errorMsgId) {
        if (coupon == null || request == null || !CouponHelper.isMatched(coupon, request)) {
            AppUtils.getInstance().refreshField(this.errorMessage, this.messages.get(errorMsgId));
        } else {
            addedCoupons.add(coupon);
            allCoupons.add(coupon);
            adapter.get().items.add(coupon);
        }
    }

    /**
     * Bulk form of addCoupon without the match check; an empty list changes nothing.
     */
    private <T> void addCoupons(ArrayList<T> coupons, ArrayList<T> addedCoupons, ArrayList<T> allCoupons, ObservableField<AdapterModule<T>> adapter) {
        if (!AppUtils.getInstance().isEmpty(coupons)) {
            addedCoupons.addAll(coupons);
            allCoupons.addAll(coupons);
            adapter.get().items.addAll(coupons);
        }
    }

    /**
     * Shows a no-camera message when the device lacks the feature. Otherwise it launches the
     * scanner only when requestCameraPermission returns true, passing the current request and any
     * known coupons. The scanner is started with request code 3, the code onActivityResult
     * handles.
     */
    public void startScan() {
        if (!PermissionHelper.create().hasCameraFeature()) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.user_no_camera));
        } else if (PermissionHelper.create().requestCameraPermission(this.activity, REQUEST_CAMERA_PERMISSION)) {
            CouponIntent intent = CouponIntent.of();
            if (this.getCouponRequest != null) {
                intent.setGetCouponRequest(this.getCouponRequest);
            }
            if (!AppUtils.getInstance().isEmpty(this.allCoupons)) {
                intent.setAllCouponCodeList(this.allCoupons);
            }
            ObjectFactory.newScanCodeNavigator().params(intent).startForResult(this.activity, 3);
        }
    }

    /**
     * Needs the online request, otherwise the text under key 105 is shown. The full list is
     * created first so the duplicate check has a list to search.
     */
    public void bindOnlineCoupon(String code) {
        if (this.getOnlineCouponRequest != null) {
            if (this.allOnlineCoupons == null) {
                this.allOnlineCoupons = new ArrayList<>();
            }
            bindCouponCode(code, this.allOnlineCoupons, this.getOnlineCouponRequest, 113, 114);
            return;
        }
        AppUtils.getInstance().refreshField(this.errorMessage, this.messages.get(105));
    }

    /**
     * Rejects an empty code and a code already in coupons before binding. For example, through
     * bindOnlineCoupon, a repeated code shows the text under key 114 and sends no request.
     */
    private <T, M> void bindCouponCode(String code, ArrayList<T> coupons, M request, int emptyCodeMsgId, int existCodeMsgId) {
        if (AppUtils.getInstance().isEmpty(code)) {
            AppUtils.getInstance().refreshField(this.errorMessage, this.messages.get(emptyCodeMsgId));
        } else if (CouponHelper.containsCode(coupons, code)) {
            AppUtils.getInstance().refreshField(this.errorMessage, this.messages.get(existCodeMsgId));
        } else {
            // Stored before the call so the success dialog can return this exact code.
            this.couponCode = code;
            BindOnlineCouponRequest bindRequest = new BindOnlineCouponRequest();
            bindRequest.couponCode = this.couponCode;
            bindRequest.cinemaLinkId = this.cinema.getCinemaLinkId();
            this.couponService.bindOnlineCoupon(this.requestId, bindRequest, this.bindCallback);
        }
    }

    @Override
    public void ensure() {
        Intent intent = new Intent();
        if (this.addedCoupons != null) {
            intent.putExtra("addedCouponList", this.addedCoupons);
        }
        if (this.addedOnlineCoupons != null) {
            intent.putExtra("addedOnlineCouponList", this.addedOnlineCoupons);
        }
        this.result.set(new ActivityResultEvent(-1, intent));
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        if (this.addedCoupons != null) {
            outState.putSerializable("addedCouponList", this.addedCoupons);
        }
        if (this.addedOnlineCoupons != null) {
            outState.putSerializable("addedOnlineCouponList", this.addedOnlineCoupons);
        }
        if (!AppUtils.getInstance().isEmpty(this.allCoupons)) {
            outState.putSerializable("allCouponCodeList", this.allCoupons);
        }
        if (!AppUtils.getInstance().isEmpty(this.allOnlineCoupons)) {
            outState.putSerializable("allOnlineCouponList", this.allOnlineCoupons);
        }
        if (this.getCouponRequest != null) {
            outState.putSerializable("getCouponRequest", this.getCouponRequest);
        }
        if (this.getOnlineCouponRequest != null) {
            outState.putSerializable("getOnlineCouponRequest", this.getOnlineCouponRequest);
        }
        return outState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the scanner (request code 3) is handled. Plain coupons take
        // precedence, so when both extras arrive the online list is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            Serializable addedCoupon = data.getSerializableExtra("addedCouponList");
            Serializable addedOnlineCoupon = data.getSerializableExtra("addedOnlineCouponList");
            if (addedCoupon != null) {
                if (this.allCoupons == null) {
                    this.allCoupons = new ArrayList<>();
                }
                addCoupons((ArrayList) addedCoupon, this.addedCoupons, this.allCoupons, this.couponAdapter);
            } else if (addedOnlineCoupon != null) {
                if (this.allOnlineCoupons == null) {
                    this.allOnlineCoupons = new ArrayList<>();
                }
                addCoupons((ArrayList) addedOnlineCoupon, this.addedOnlineCoupons, this.allOnlineCoupons, this.onlineCouponAdapter);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        this.requestService.cancel(this.requestId);
    }

    @Override
    public void clickBack() {
        this.result.set(new ActivityResultEvent(0, null));
    }
}
