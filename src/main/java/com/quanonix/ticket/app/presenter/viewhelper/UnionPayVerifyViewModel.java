/*
 * View model for a screen where the user types a bank card number to check whether a card-bound
 * privilege applies to the current order, and hands the outcome back to the screen that opened it.
 * The constructor reads the order parameters from the intent, restores a previously checked
 * account if one was passed in, and starts loading the activity detail. submit() sends a privilege
 * check, and privilegeListener turns the reply into a pass or fail state. showPassResult,
 * showFailResult and hideResult switch the observable visibilities, icon and texts that the layout
 * binds to. verify() either returns the result or goes back to input, and destroy() cancels both
 * requests by this object's hashCode().
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.OrderParams;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResultParser;
import com.quanonix.ticket.app.presenter.vModel.ActivityDetailVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.ActivityDetailMo;
import com.quanonix.ticket.biz.model.PrivilegeMo;
import com.quanonix.ticket.biz.request.CheckPrivilegeRequest;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UnionPayVerifyViewModel extends BaseViewModel {


    public ObservableField<String> account = new ObservableField<>();

    public ObservableField<String> message = new ObservableField<>();

    public ObservableField<String> validateResult = new ObservableField<>();

    public ObservableField<String> activityName = new ObservableField<>();

    public ObservableField<String> buttonText = new ObservableField<>();

    /**
     * Starts as the success drawable; showPassResult and showFailResult switch it between the
     * success and not-pass images.
     */
    public ObservableInt icon = new ObservableInt(R.drawable.ic_union_pay_success);

    /**
     * Length of the formatted account text, spaces included, updated whenever the account is set
     * from a formatted value.
     */
    public ObservableInt accountLength = new ObservableInt(0);

    /**
     * Both result states show passVisibility, statusVisibility and messageVisibility, while
     * hideResult hides them. actionVisibility is shown only on pass, and inputVisibility is the
     * opposite of the result views.
     */
    public ObservableInt passVisibility = new ObservableInt(View.GONE);

    public ObservableInt actionVisibility = new ObservableInt(View.GONE);

    public ObservableInt inputVisibility = new ObservableInt(View.VISIBLE);

    public ObservableInt messageVisibility = new ObservableInt(View.GONE);

    public ObservableInt statusVisibility = new ObservableInt(View.GONE);
    /**
     * HTML from the activity detail turned into styled text; only refreshActivityInfo sets it.
     */
    public ObservableField<Spanned> activityDescription = new ObservableField<>();

    public TitleBarVo titleBar;

    /**
     * Order context taken from the launching intent. The constructor reads its privilege field
     * without a null check, so extraction is expected to yield an object.
     */
    OrderParams verifyParams;
    /**
     * Decides what verify() does. It is restored from a privilege passed in, set by the latest
     * check reply, and cleared when the account is edited.
     */
    boolean verified = false;
    ActivityDetailVo activityDetail;
    OrderService privilegeService;
    AdvertisementService activityDetailService;
    /**
     * Privilege from the latest successful check. It is null before any check, after a failed
     * check or after an edit, and verify() sends it back as is.
     */
    PrivilegeVo privilege;

    /**
     * Callbacks for checkPrivilege. A loading dialog is shown before the request and dismissed on
     * success or failure; a failure also shows the server message and the fail state.
     */
    MtopResultListener<List<PrivilegeMo>> privilegeListener = new MtopResultListener<List<PrivilegeMo>>() {

        @Override
        public void hitCache(boolean fromCache, List<PrivilegeMo> list) {
            onCachedPrivileges(fromCache, list);
        }

        @Override
        public void onPreExecute() {
            DialogManager.getInstance().showLoading(activity, "", false);
        }

        @Override
        public void onSuccess(List<PrivilegeMo> list) {
            onPrivilegesLoaded(list);
        }

        @Override
        public void onFail(int resultCode, int subCode, String message) {
            DialogManager.getInstance().dismissLoading();
            AppUtils.getInstance().showMessage(message);
            showFailResult();
        }


        // Cached replies are ignored, so only a live reply decides pass or fail.
        void onCachedPrivileges(boolean fromCache, List<PrivilegeMo> list) {
        }

        // A non-empty list counts as a pass and only its first element is used. An empty or null
        // list counts as a fail. upAccount stores the digits without spaces, so "6222 0212 3456"
        // becomes "622202123456".
        void onPrivilegesLoaded(List<PrivilegeMo> list) {
            DialogManager.getInstance().dismissLoading();
            if (list != null && list.size() > 0) {
                verified = true;
                privilege = new PrivilegeVo(list.get(0));
                privilege.pass = true;
                privilege.upAccount = AppUtils.getInstance().removeAll(account.get(), " ");
                validateResult.set(privilege.getValidateResult());
                showPassResult();
            } else {
                verified = false;
                privilege = null;
                showFailResult();
            }
        }
    };

    /**
     * Loads the activity's name and description. On failure it still refreshes, which falls back
     * to the name carried by the privilege in the intent.
     */
    MtopResultListener<ActivityDetailMo> activityDetailListener = new MtopResultListener<ActivityDetailMo>() {

        @Override
        public void hitCache(boolean fromCache, ActivityDetailMo cacheData) {
            onCachedDetail(fromCache, cacheData);
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onSuccess(ActivityDetailMo result) {
            onDetailLoaded(result);
        }

        @Override
        public void onFail(int resultCode, int errorCode, String message) {
            refreshActivityInfo();
        }

        // A cached detail is applied only when the cache actually hit; the live reply then
        // replaces it through onDetailLoaded.
        void onCachedDetail(boolean fromCache, ActivityDetailMo detail) {
            if (fromCache) {
                onDetailLoaded(detail);
            }
        }

        void onDetailLoaded(ActivityDetailMo detail) {
            activityDetail = new ActivityDetailVo(detail);
            refreshActivityInfo();
        }
    };

    public UnionPayVerifyViewModel(Activity activity) {
        attach(activity);
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.verify_union_account_title));
        // If a privilege came with the intent, its stored account is shown formatted and its pass
        // flag is restored. The screen still opens in input mode.
        verifyParams = OrderParamsFactory.extractIntentData(activity.getIntent());
        if (verifyParams.privilege != null) {
            verified = verifyParams.privilege.pass;
            account.set(AppUtils.getInstance().formatBankCard(verifyParams.privilege.upAccount));
            if (account.get() != null) {
                accountLength.set(account.get().length());
            }
        }
        hideResult();
        // Both services are looked up by interface name together with an implementation class
        // name.
        privilegeService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
        activityDetailService = ShawshankServiceManager.getSafeShawshankService(AdvertisementService.class.getName(), AdvertisementServiceImpl.class.getName());
        // The detail request needs both the privilege's activity id and the cinema link id, so it
        // is skipped when either is missing. Requests are tagged with hashCode() so destroy() can
        // cancel them.
        if (verifyParams.privilege != null && verifyParams.cinema != null) {
            activityDetailService.loadActivityDetail(hashCode(), verifyParams.privilege.getActivityId(), verifyParams.cinema.getCinemaLinkId(), activityDetailListener);
        }

    }

    void showPassResult() {
        inputVisibility.set(View.GONE);
        statusVisibility.set(View.VISIBLE);
        messageVisibility.set(View.VISIBLE);
        icon.set(R.drawable.ic_union_pay_success);
        passVisibility.set(View.VISIBLE);
        // Without activity info the message keeps whatever value it had before.
        if (verifyParams.privilege!=null && verifyParams.privilege.getActivityInfo()!=null) {
            message.set(TicketApplication.getStr(R.string.verify_pass_msg, verifyParams.privilege.getActivityInfo().getTag()));
        }
        actionVisibility.set(View.VISIBLE);
        // A fresh check result takes priority over the privilege passed in through the intent.
        if (privilege != null) {
            validateResult.set(privilege.getValidateResult());
        } else if (verifyParams != null && verifyParams.privilege != null) {
            validateResult.set(verifyParams.privilege.getValidateResult());
        }
        refreshActivityInfo();
        buttonText.set(TicketBaseApplication.getStr(R.string.btn_text_continue));
    }

    void hideResult() {
        inputVisibility.set(View.VISIBLE);
        statusVisibility.set(View.GONE);
        messageVisibility.set(View.GONE);
        passVisibility.set(View.GONE);
        actionVisibility.set(View.GONE);
        refreshActivityInfo();
    }

    /**
     * Unlike the pass state, this leaves activityName untouched and hides the action area. The
     * button turns into a re-verify prompt.
     */
    void showFailResult() {
        inputVisibility.set(View.GONE);
        statusVisibility.set(View.VISIBLE);
        messageVisibility.set(View.VISIBLE);
        icon.set(R.drawable.ic_union_pay_not_pass);
        passVisibility.set(View.VISIBLE);
        actionVisibility.set(View.GONE);
        buttonText.set(TicketBaseApplication.getStr(R.string.btn_text_reverify));
        message.set(TicketApplication.getStr(R.string.verify_not_pass_msg));
    }
    public String getTitle() {
        return TicketBaseApplication.getStr(R.string.verify_union_pay_activity_title);
    }

    /**
     * Until the detail arrives, only the name from the passed privilege is shown. Afterwards the
     * detail supplies the name and the description, falling back to the introduction. If both
     * texts are null, the previous description stays.
     */
    void refreshActivityInfo() {
        if (activityDetail == null) {
            if (verifyParams != null && verifyParams.privilege != null && verifyParams.privilege.getActivityInfo() != null) {
                activityName.set(verifyParams.privilege.getActivityInfo().getActivityName());
            }
        } else {
            activityName.set(activityDetail.getActivityName());
            String html = activityDetail.getDescription();
            if (html == null) {
                html = activityDetail.getIntroduction();
            }
            if (html != null) {
                activityDescription.set(Html.fromHtml(html));
            }
        }
    }

    public TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing the account again discards any shown verification result
            if (inputVisibility.get() != View.VISIBLE) {
                hideResult();
                verified = false;
                privilege = null;
            }
            // The formatter's output is written back only when it differs from the typed text, so
            // text that is already formatted passes through unchanged.
            String numberString = s.toString();
            String realString = AppUtils.getInstance().formatBankCard(numberString);
            if (realString != null && !realString.equals(numberString)) {
                account.set(realString);
                accountLength.set(account.get().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void submit() {
        // The number must have at least 10 characters once spaces are removed. For example, "1234
        // 5678 9" has 9 and triggers the toast.
        if (!TextUtils.isEmpty(account.get()) && AppUtils.getInstance().removeAll(account.get(), " ").length() >= 10) {
            CheckPrivilegeRequest request = new CheckPrivilegeRequest();
            if (verifyParams != null) {
                if (verifyParams.cinema != null) {
                    request.cinemaLinkId = verifyParams.cinema.getCinemaLinkId();
                }
                if (verifyParams.schedule != null) {
                    request.scheduleId = verifyParams.schedule.getScheduleId();
                    request.scheduleKey = verifyParams.schedule.getScheduleKey();
                }
                if (verifyParams.lockSeats != null) {
                    request.seatIds = verifyParams.lockSeats.getSelectedSeatIds();
                }
                request.goodsParamsJson = verifyParams.goodsParamsJson;
                // The request checks exactly one privilege id, the one passed in with the order.
                request.privilegeIds = new ArrayList<>(1);
                request.privilegeIds.add(verifyParams.privilege.getPrivilegeId());
            }
            // The check context is a one-field JSON object whose bankCardNo is the account with
            // spaces removed.
            request.checkContextJson = "{\"bankCardNo\":\"" + AppUtils.getInstance().removeAll(account.get(), " ") + "\"}";
            privilegeService.checkPrivilege(hashCode(), request, privilegeListener);
        } else {
            AppUtils.getInstance().showToastRes(R.string.notice_input_correct_account);
        }
    }

    // Closes the page with result code 0
    public void loadPrivileges() {
        ActivityResultSetter.createWithCode(Activity.RESULT_CANCELED).finishWithResult(activity);
    }

    public void verify() {
        // When verified was restored only from the intent, privilege is still null here and is
        // returned that way. Otherwise the checked privilege, the stripped account and the item
        // index go back through the result parser's key mapper.
        if (verified) {
            ActivityResultSetter.create().setKeyMapper(FavourableResultParser.getInstance()
                    .setAccount(AppUtils.getInstance().removeAll(account.get(), " "))
                    .setVerified(verified)
                    .setPrivilege(privilege)
                    .setIndex(verifyParams.index)
                    .buildKeyMapper(verifyParams.memberCard))
                    .finishWithResult(activity);
        } else {
            // Not verified means the user goes back to editing instead of leaving the page.
            hideResult();
        }
    }

    @Override
    public void destroy() {
        if (privilegeService != null) {
            privilegeService.cancel(hashCode());
        }
        if (activityDetailService != null) {
            activityDetailService.cancel(hashCode());
        }
        DialogManager.getInstance().dismissLoading();
    }
}
