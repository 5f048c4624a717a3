/*
 * Lets the user bind a phone number in two steps: a tap on the code button sends an SMS code
 * request for the typed number and zone, then locks that button behind a 60-second countdown; a
 * tap on the bind button sends number, code and zone and, on success, finishes with RESULT_OK. The
 * zone comes from a picker screen whose reply fills the zone text that getZoneCode later pads.
 * Every request is tagged with this activity's hashCode, which onDestroy uses to cancel them,
 * along with stopping the timer.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.requestMo.BindPhoneMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.binding.PhoneVerificationBaseBinding;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class BindingPhoneActivity extends TicketActivity<PhoneVerificationBaseBinding> {
    /**
     * Assigned in onCreate and then used by both click handlers and by onDestroy.
     */
    private VerifyCodeBizBase requestService;

    /**
     * Request code for the zone picker; onActivityResult only reads replies that carry it.
     */
    private static final int countryZoneRequestCode = 1;

    /**
     * False from the moment a code request is sent until the countdown finishes; while false, taps
     * on the code button do nothing.
     */
    private boolean canSendCode = true;

    /**
     * Null until the first code request; kept so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_binding_phone);

        super.onCreate(savedInstanceState);

        /*
         * bind title
         */
        binding.setTitle(getString(R.string.bind_mobile));

        // Connects the @OnClick methods below to their views.
        ButterKnife.bind(this);

        requestService = (VerifyCodeBizBase) ShawshankServiceManager.getSafeShawshankService(VerifyCodeBizBase.class.getName(), VerifyCodeApi.class.getName());
    }

    @OnClick(R.id.btn_obtain_verfication_code)
    public void onObtainVerificationCodeClick() {
        if (canSendCode) {
            // An empty number shows a message and returns before the flag is cleared, so the
            // button stays usable.
            if (AppUtils.getInstance().isEmpty(binding.phoneInput.getText().toString().trim())) {
                AppUtils.getInstance().showMessage(getString(R.string.phone_not_null));
                return;
            }

            canSendCode = false;

            // The purpose string sets the kind of code asked for; the zone is padded by
            // getZoneCode.
            SendSmsCodeMo request = new SendSmsCodeMo(binding.phoneInput.getText().toString().trim(), "ACCOUNT_BIND_MOBILE", getZoneCode());

            requestService.getMsgCode(this.hashCode(), request, new MtopResultListener<VerifyCodeMo>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onSuccess(VerifyCodeMo data) {
                    handleSuccess(data);
                }

                @Override
                public void onFail(int bizCode, int errorCode, String errorMessage) {
                    AppUtils.getInstance().showToast(BindingPhoneActivity.this, getString(R.string.send_code_fail));
                }

                @Override
                public void hitCache(boolean hitCache, VerifyCodeMo data) {
                    handleCache(hitCache, data);
                }

                public void handleSuccess(VerifyCodeMo response) {
                }

                public void handleCache(boolean hitCache, VerifyCodeMo response) {
                }
            });
            // Starts right after the request is sent, whatever its outcome: 60 seconds, ticking
            // once a second.
            countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, e.g. 59999 ms remaining gives 59 by integer
                    // division.
                    binding.obtainCodeButton.setText(millisUntilFinished / 1000 + "");
                }

                public void onFinish() {
                    binding.obtainCodeButton.setText(getString(R.string.get_code));
                    // The only place that re-enables sending after a request.
                    canSendCode = true;
                }
            }.start();
        }
    }

    private String getZoneCode() {
        String zoneCode = binding.countryZoneText.getText().toString().trim();
        // Drops the first character of the shown zone, then left-pads with zeros to four digits:
        // "+86" becomes "86" then "0086", and "+1" becomes "0001"; four or more remaining
        // characters are left as is.
        zoneCode = zoneCode.substring(1, zoneCode.length());

        switch (zoneCode.length()) {
            case 1:
                zoneCode = "000" + zoneCode;
                break;
            case 2:
                zoneCode = "00" + zoneCode;
                break;
            case 3:
                zoneCode = "0" + zoneCode;
                break;
        }
        return zoneCode;
    }

    @OnClick(R.id.btn_bind)
    public void onBindClick() {
        String verificationCode = binding.codeInput.getText().toString().trim();
        String phone = binding.phoneInput.getText().toString().trim();

        // Only the code is checked for emptiness; number and zone are sent as they stand.
        if (AppUtils.getInstance().isEmpty(verificationCode)) {
            AppUtils.getInstance().showToast(this, getString(R.string.verification_code_not_null));
            return;
        }

        String zoneCode = getZoneCode();

        BindPhoneMo getMsgCodeRequestMo = new BindPhoneMo(phone, verificationCode, zoneCode);
        requestService.bindPhone(this.hashCode(), getMsgCodeRequestMo, new MtopResultListener<BaseMo>() {
            @Override
            public void onPreExecute() {
                // Shows a loading dialog while the bind call runs; the success and failure paths
                // both dismiss it.
                DialogManager.getInstance().showLoading(BindingPhoneActivity.this, null, false);
            }

            @Override
            public void onSuccess(BaseMo data) {
                handleSuccess(data);
            }

            @Override
            public void onFail(int bizCode, int errorCode, String errorMessage) {
                DialogManager.getInstance().dismissLoading();

                // Shows the server's error text with a confirm label; both button callbacks are
                // empty, so the screen stays open for another try.
                DialogManager.getInstance().showMessageDialog(BindingPhoneActivity.this, errorMessage,
                        getString(R.string.ensure_back), null, new SwitchLayoutCallBack() {
                            @Override
                            public void onClickLeft() {
                            }

                            @Override
                            public void onClickRight() {
                            }
                        }).show();
            }

            @Override
            public void hitCache(boolean hitCache, BaseMo data) {
                handleCache(hitCache, data);
            }

            public void handleSuccess(BaseMo response) {
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showMessage(getString(R.string.bind_success));
                finishWithResult();
            }

            public void handleCache(boolean hitCache, BaseMo response) {
            }
        });
    }

    /**
     * A successful bind and a skip both end here, so the caller gets RESULT_OK either way and
     * cannot tell them apart by result code.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.tx_ignore)
    public void onIgnoreClick() {
        finishWithResult();
    }

    @OnClick(R.id.layout_select_country_zone)
    public void onSelectCountryZoneClick() {
        Intent intent = new Intent(this, SelectCountryZoneActivity.class);
        startActivityForResult(intent, countryZoneRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if ((countryZoneRequestCode == requestCode) && (Activity.RESULT_OK == resultCode)) {
            // Keeps only the text before the first space of the picked entry, e.g. an entry like
            // "+86 China" shows "+86"; getZoneCode later strips its first character.
            String temp = data.getStringExtra("ChooseCountryZone");
            String[] result = temp.split(" ");

            binding.countryZoneText.setText(result[0]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending requests sent with this activity's hashCode as tag.
        requestService.cancel(this.hashCode());

        // The timer exists only after a code was requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
