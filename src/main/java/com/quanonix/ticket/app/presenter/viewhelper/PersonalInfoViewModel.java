/*
 * Backs a screen where the signed-in user fills in the personal details that the launching intent
 * lists as required: real name, ID card number and birthday. On construction it reads those field
 * keys from the intent and prefills values from the current account. Each listed field's row is
 * shown and marked missing when the account has no value. Birthday is chosen from a bottom popup
 * date picker with a fading mask behind it, so setBinding must be called before the popup is shown
 * or dismissed. On confirmation the entries are validated and sent as an update, then the account
 * is reloaded, stored in LoginManager, and the activity finishes with RESULT_OK.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.PersonalInfoParamsBuilder;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.app.ui.widget.popwindow.BirthDaySelelctPopupWindow;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.binding.ActivityMemberPerfectPersonalInfoBinding;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonalInfoViewModel extends BaseViewModel {
    private ActivityMemberPerfectPersonalInfoBinding binding;
    private BirthDaySelelctPopupWindow birthdayPopup;
    private String birthdayText;
    private DatePicker datePicker;
    private AccountService personalInfoService;
    /**
     * Keys taken from the intent. Only these decide which rows are shown, so with no keys, or no
     * signed-in account, every row stays hidden.
     */
    private List<String> requiredFields = new ArrayList();
    public ObservableField<String> realName = new ObservableField<>();
    public ObservableField<String> idCardNo = new ObservableField<>();
    public ObservableField<String> birthday = new ObservableField<>();
    /**
     * Set by validateInputs only for fields marked missing. Fields the account already had stay
     * null and are passed as null into the update request.
     */
    String realNameTrimmed = null;
    String idCardNoTrimmed = null;
    String birthdayTrimmed = null;
    public ObservableBoolean showNameRow = new ObservableBoolean(false);
    public ObservableBoolean showIdCardRow = new ObservableBoolean(false);
    public ObservableBoolean showBirthdayRow = new ObservableBoolean(false);
    /**
     * True when a shown field had no account value and the user must enter it. Validation, the
     * date picker and the decision to submit all key off these flags, not the show flags.
     */
    public ObservableBoolean nameMissing = new ObservableBoolean(false);
    public ObservableBoolean idCardMissing = new ObservableBoolean(false);
    public ObservableBoolean birthdayMissing = new ObservableBoolean(false);
    /**
     * Shared by the popup's buttons: the popup is dismissed first on every click, so even a
     * too-fast click closes it, but only the ihttb_right button commits a date.
     */
    private View.OnClickListener onDatePickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PersonalInfoViewModel.this.birthdayPopup.dismiss();
            if (AppUtils.getInstance().isFastClick()) {
                return;
            }
            if (v.getId() == R.id.ihttb_right) {
                Calendar c = Calendar.getInstance();
                // DatePicker months are zero-based, like Calendar.set, so no adjustment is needed:
                // year 1990, month 2, day 5 is 5 March 1990. The time of day keeps the current
                // clock time.
                c.set(PersonalInfoViewModel.this.datePicker.getYear(), PersonalInfoViewModel.this.datePicker.getMonth(), PersonalInfoViewModel.this.datePicker.getDayOfMonth());
                PersonalInfoViewModel.this.birthdayText = DateUtil.formatDate(String.valueOf(c.getTimeInMillis()), "yyyy-MM-dd");
                PersonalInfoViewModel.this.birthday.set(PersonalInfoViewModel.this.birthdayText);
            }
        }
    };
    /**
     * Fades the mask out whenever the popup closes, whichever button closed it.
     */
    private PopupWindow.OnDismissListener onPopupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            PersonalInfoViewModel.this.binding.maskView.clearAnimation();
            PersonalInfoViewModel.this.binding.maskView.startAnimation(PersonalInfoViewModel.this.hideAnimation);
        }
    };
    public TitleBarVo titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.personal_info_register));
    private Animation showAnimation = null;
    private Animation hideAnimation = null;

    /**
     * readIntent must run first so fillFromAccount sees the required keys. The binding is not set
     * yet at this point, which is why the animation listeners check it for null.
     */
    public PersonalInfoViewModel(Activity activity) {
        super(activity);
        readIntent();
        initAnimations();
        initDatePicker();
        initService();
    }

    public void readIntent() {
        if (this.activity != null && this.activity.getIntent() != null) {
            // Cleared before refilling so a repeated call does not add the same keys twice.
            this.requiredFields.clear();
            this.requiredFields.addAll(PersonalInfoParamsBuilder.fromIntent(this.activity.getIntent()).fields);
        }
        // Runs even without an activity or intent; the rows then reflect whatever keys were
        // already held.
        fillFromAccount();
    }

    public void initDatePicker() {
        this.birthdayPopup = new BirthDaySelelctPopupWindow(this.activity, this.onDatePickedListener);
        this.birthdayPopup.setOnDismissListener(this.onPopupDismissListener);
        // Kept so the click listener can read the picked date from the same picker the popup
        // shows.
        this.datePicker = this.birthdayPopup.getDatepickerBirthday();
    }

    public void initService() {
        // May yield null; submitUpdate skips the request in that case.
        this.personalInfoService = ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
    }

    public void fillFromAccount() {
        AccountMo accountMo = LoginManager.getInstance().getCurrentAccount();
        if (accountMo == null) {
            return;
        }
        AccountVo accountVo = new AccountVo(accountMo);
        if (this.requiredFields.size() > 0) {
            for (String next : this.requiredFields) {
                // Maps the required field key from the intent to the row it controls
                int fieldIndex = -1;
                // Matches the hash first, then confirms with equals. A key whose hash collides
                // with one of these but whose text differs keeps -1, and any unknown key is
                // ignored.
                switch (next.hashCode()) {
                    case -189606537:
                        if (next.equals("CERTIFICATE")) {
                            fieldIndex = 2;
                        }
                        break;
                    case 516913366:
                        if (next.equals("USERNAME")) {
                            fieldIndex = 0;
                        }
                        break;
                    case 1852002941:
                        if (next.equals("BIRTHDAY")) {
                            fieldIndex = 1;
                        }
                        break;
                    default:
                        break;
                }
                // Every listed field gets its row shown. It is prefilled and marked present if the
                // account has a value, otherwise it is marked missing for the user to fill. A
                // duplicate key just repeats the same assignments.
                switch (fieldIndex) {
                    case 2:
                        if (!StringUtil.isNullOrEmpty(accountVo.getIdCardNo())) {
                            this.idCardNo.set(accountVo.getIdCardNo());
                            this.idCardMissing.set(false);
                        } else {
                            this.idCardMissing.set(true);
                        }
                        this.showIdCardRow.set(true);
                        break;
                    case 0:
                        if (!StringUtil.isNullOrEmpty(accountVo.getRealName())) {
                            this.realName.set(accountVo.getRealName());
                            this.nameMissing.set(false);
                        } else {
                            this.nameMissing.set(true);
                        }
                        this.showNameRow.set(true);
                        break;
                    case 1:
                        // A birthday of zero or less counts as absent.
                        if (accountVo.getBirthday() > 0) {
                            this.birthdayText = DateUtil.formatDate(String.valueOf(accountVo.getBirthday()), "yyyy-MM-dd");
                            this.birthday.set(this.birthdayText);
                            this.birthdayMissing.set(false);
                        } else {
                            this.birthdayMissing.set(true);
                        }
                        this.showBirthdayRow.set(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void showDatePicker() {
        // The picker opens only while the birthday is missing, so a birthday taken from the
        // account cannot be changed here.
        if (this.birthdayMissing.get()) {
            // The picker opens at the bottom of the screen.
            this.birthdayPopup.showAtLocation(this.binding.getRoot(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            this.binding.maskView.clearAnimation();
            // The show animation's start listener makes the mask visible before it fades in.
            this.binding.maskView.startAnimation(this.showAnimation);
        }
    }

    @Override
    public void ensure() {
        if (!isActivityAlive()) {
            return;
        }
        // Asks for confirmation first. The left button does nothing, so cancelling leaves the
        // entries untouched.
        DialogManager.getInstance().showMessageDialog(this.activity, TicketApplication.getStr(R.string.ensure_to_commit_personal_info), TicketApplication.getStr(R.string.cancel), TicketApplication.getStr(R.string.ensure), new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                // validateInputs must run first because it fills the trimmed values sent below. An
                // empty missing field fails silently, while a malformed ID shows a message.
                if (!PersonalInfoViewModel.this.validateInputs() || !PersonalInfoViewModel.this.validateIdCard()) {
                    return;
                }
                // Nothing is sent when no field was missing, since every value is already on the
                // account.
                if (PersonalInfoViewModel.this.nameMissing.get() || PersonalInfoViewModel.this.idCardMissing.get() || PersonalInfoViewModel.this.birthdayMissing.get()) {
                    PersonalInfoViewModel.this.submitUpdate(new GenderRequest(PersonalInfoViewModel.this.realNameTrimmed, PersonalInfoViewModel.this.idCardNoTrimmed, PersonalInfoViewModel.this.birthdayTrimmed));
                }
            }
        }).show();
    }

    /**
     * Checks only fields marked missing; a null or empty value fails. Values are trimmed before
     * storing, so " abc " is kept as "abc".
     */
    public boolean validateInputs() {
        if (this.nameMissing.get()) {
            if (StringUtil.isNullOrEmpty(this.realName.get())) {
                return false;
            }
            this.realNameTrimmed = this.realName.get().trim();
        }
        if (this.idCardMissing.get()) {
            if (StringUtil.isNullOrEmpty(this.idCardNo.get())) {
                return false;
            }
            this.idCardNoTrimmed = this.idCardNo.get().trim();
        }
        if (this.birthdayMissing.get()) {
            if (StringUtil.isNullOrEmpty(this.birthday.get())) {
                return false;
            }
            this.birthdayTrimmed = this.birthday.get().trim();
        }
        return true;
    }

    public boolean validateIdCard() {
        // Checks the untrimmed text, and only when the ID was missing and something was entered;
        // the empty case is left to validateInputs.
        if (this.idCardMissing.get() && !StringUtil.isNullOrEmpty(this.idCardNo.get()) && !AppUtils.getInstance().isIdCard(this.idCardNo.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.id_card_is_error));
            return false;
        }
        return true;
    }

    private void submitUpdate(GenderRequest request) {
        // The request is also dropped if AppUtils considers it empty.
        if (this.personalInfoService == null || AppUtils.getInstance().isEmpty(request)) {
            return;
        }
        this.personalInfoService.updatePersonalInfo(hashCode(), request, new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                onUpdateSuccess((BaseMo) result);
            }

            @Override
            public void onPreExecute() {
                if (PersonalInfoViewModel.this.isActivityAlive()) {
                    DialogManager.getInstance().showLoading(PersonalInfoViewModel.this.activity, null, false);
                }
            }

            public void onUpdateSuccess(BaseMo baseMO) {
                DialogManager.getInstance().dismissLoading();
                // A successful update chains straight into reloading the account, which shows its
                // own loading dialog.
                PersonalInfoViewModel.this.refreshAccount();
            }

            @Override
            public void onFail(int errorCode, int retryTime, String msgInfo) {
                DialogManager.getInstance().dismissLoading();
                // The server's message is shown if present, otherwise a generic update-failed
                // text.
                if (!AppUtils.getInstance().isEmpty(msgInfo)) {
                    AppUtils.getInstance().showToast(PersonalInfoViewModel.this.activity, msgInfo);
                } else {
                    AppUtils.getInstance().showToast(PersonalInfoViewModel.this.activity, TicketApplication.getStr(R.string.update_fail));
                }
            }
        });
    }

    /**
     * Runs only after a successful update in this class.
     */
    public void refreshAccount() {
        this.personalInfoService.getAccountInfo(hashCode(), new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                onAccountLoaded((AccountMo) result);
            }

            @Override
            public void onPreExecute() {
                if (PersonalInfoViewModel.this.isActivityAlive()) {
                    DialogManager.getInstance().showLoading(PersonalInfoViewModel.this.activity, null, false);
                }
            }

            public void onAccountLoaded(AccountMo accountMo) {
                DialogManager.getInstance().dismissLoading();
                AccountVo accountVo = new AccountVo(accountMo);
                // The reloaded account replaces the stored one, and its head image and nickname
                // are pushed separately. The activity then reports RESULT_OK and closes.
                LoginManager.getInstance().setCurrentAccount(accountMo);
                LoginManager.getInstance().updateHeadImg(accountVo.getHeadImgUrl());
                LoginManager.getInstance().updateNickname(accountVo.getNickname());
                PersonalInfoViewModel.this.activity.setResult(Activity.RESULT_OK);
                PersonalInfoViewModel.this.activity.finish();
            }

            @Override
            public void onFail(int errorCode, int retryTime, String msgInfo) {
                // On failure only a toast appears, and only when a message came back. The activity
                // stays open with the update already applied.
                DialogManager.getInstance().dismissLoading();
                if (!AppUtils.getInstance().isEmpty(msgInfo)) {
                    AppUtils.getInstance().showToast(PersonalInfoViewModel.this.activity, msgInfo);
                }
            }
        });
    }

    /**
     * The mask becomes visible at the start of the fade-in and hidden at the end of the fade-out,
     * so it is shown for the whole of both fades. Both listeners check binding for null because it
     * is set after construction.
     */
    private void initAnimations() {
        this.showAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.alpha_show_half_second);
        this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (PersonalInfoViewModel.this.binding != null) {
                    PersonalInfoViewModel.this.binding.maskView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.hideAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.alpha_hide_half_second);
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PersonalInfoViewModel.this.binding != null) {
                    PersonalInfoViewModel.this.binding.maskView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Must be called before showDatePicker, and before the popup can be dismissed, since both use
     * the mask view from this binding.
     */
    public void setBinding(ActivityMemberPerfectPersonalInfoBinding binding) {
        this.binding = binding;
    }
}
