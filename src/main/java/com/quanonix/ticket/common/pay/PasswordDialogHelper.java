/*
 * Builds and drives the payment password dialogs: a six-digit password dialog, optionally restyled
 * for the right card, and a member-card panel that collects an SMS verification code and the card
 * password. The single shared instance caches the skin's theme color and button selector across
 * calls and refreshes them only when the application's skin object changes. The member-card panel
 * comes from createMemberCardDialog; while it is showing, callers drive it with
 * startResendCountdown after requesting an SMS code and with showPayError after a failed reply,
 * and both look up its views by id and return early unless the dialog is showing. Input leaves
 * through the InPutPassWordCallBack or MemberCardPassInputCallBack passed in.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.callback.InPutPassWordCallBack;
import com.quanonix.ticket.common.pay.callback.MemberCardPassInputCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.PasswordInputView;
import com.quanonix.ticket.common.widget.countdowntimer.CountDownCallbackTimer;
import com.quanonix.ticket.common.widget.countdowntimer.ICountDownFinishCallBack;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallBack;

/**
 * 弹出支付时的密码输入框
 */
public class PasswordDialogHelper {
    private PasswordDialogHelper() {
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches SingletonHolder, and class
     * initialization guarantees that happens once.
     */
    private static class SingletonHolder {
        private static PasswordDialogHelper INSTANCE = new PasswordDialogHelper();
    }

    public static PasswordDialogHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Countdown length in milliseconds used by startResendCountdown when the given seconds value
     * is missing or not positive.
     */
    public static final int DEFAULT_COUNTDOWN_MS = 60000;
    /**
     * Error code matched by showPayError together with CODE_VERIFICODE_ERROR; either one clears
     * the inputs and shows the password error tips.
     */
    public static final int CODE_MEMBERCARD_PASSWORD_ERROR = 2028;
    public static final int CODE_UNUSED_2265 = 2265;
    public static final int CODE_UNUSED_22291 = 22291;
    public static final int CODE_UNUSED_10002 = 10002;
    public static final int CODE_VERIFICODE_ERROR = 2206;
    /**
     * Computed once when the class initializes, as the screen height in pixels minus 25 dp
     * converted to pixels; being static final, it keeps that value for the life of the process
     * even if the display later changes. It sets the member-card panel's window height.
     */
    public static final int DIALOG_HEIGHT = AppUtils.getAppDisplayMetrics().heightPixels - AppUtils.getInstance().dp2px(25,TicketBaseApplication.getInstance());//弹出框的最大高度

    /**
     * 会员卡密码输入框，输入完成后关闭
     */
    public Dialog showInputPasswordDialog(final Activity activity, String cardNumbers, boolean showRememberPass, final InPutPassWordCallBack callBack) {
        // The standard dialog with dismissOnComplete fixed to true, so it closes as soon as six
        // characters are entered.
        return createPasswordDialog(activity, cardNumbers, showRememberPass, true, callBack);
    }

    /**
     * "右影卡密码"
     */
    public Dialog showRightCardPasswordDialog(final Activity activity, String cardNumbers, boolean showRemember, boolean dismissOnComplete, final InPutPassWordCallBack callBack) {
        // Reuses the standard dialog and then reverses the section visibility that
        // createPasswordDialog set: the divider and title are hidden and the right-card block is
        // shown, with the card numbers substituted into the discount tip through String.format.
        Dialog dialog = createPasswordDialog(activity, cardNumbers, showRemember, dismissOnComplete, callBack);
        dialog.findViewById(R.id.v_divider).setVisibility(View.GONE);
        dialog.findViewById(R.id.rightcard_layout).setVisibility(View.VISIBLE);
        TextView useRightCardDiscount = (TextView) dialog.findViewById(R.id.tv_use_rightcard_discount_tips);
        useRightCardDiscount.setText(String.format(activity.getResources().getString(R.string.use_rightcard_discount), cardNumbers));

        TextView inputRightPassView = (TextView) dialog.findViewById(R.id.tv_rightcard_inputpass_tips);
        inputRightPassView.setText(R.string.input_rightcard_password);

        TextView title = (TextView) dialog.findViewById(R.id.pimpl_tv_name);
        title.setVisibility(View.GONE);
        return dialog;
    }

    /**
     * 创建密码输入框
     */
    public Dialog createPasswordDialog(final Activity activity, String cardNumbers, boolean showRememberPass, boolean dismissOnComplete, final InPutPassWordCallBack callBack) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_input_memcard_password_layout_ex);
        TextView title = (TextView) dialog.findViewById(R.id.pimpl_tv_name);
        TextView left = (TextView) dialog.findViewById(R.id.pimpl_left);
        TextView cardNumber = (TextView) dialog.findViewById(R.id.impl_card_number);
        final IconfontTextView checkImg = (IconfontTextView) dialog.findViewById(R.id.impl_check_img);
        // The tag holds the remember-password state as a Boolean; both click handlers below cast
        // it and negate it, so it has to be set before either can fire.
        checkImg.setTag(false);
        final TextView checkText = (TextView) dialog.findViewById(R.id.impl_check_text);
        //显示记住密码相关
        if (showRememberPass) {
            checkImg.setVisibility(View.VISIBLE);
            checkText.setVisibility(View.VISIBLE);
        } else {
            checkImg.setVisibility(View.GONE);
            checkText.setVisibility(View.GONE);
        }
        //设置弹出框按钮主题色
        if (cachedSkin != TicketBaseApplication.getInstance().skin) {
            cachedSkin = TicketBaseApplication.getInstance().skin;
            Object object = ReflectHelper.getInstance().getPublicFieldValue(TicketBaseApplication.getInstance().skin, "skinThemeColor");
            themeColor = (Integer) object;
            object = ReflectHelper.getInstance().getPublicFieldValue(TicketBaseApplication.getInstance().skin, "skinBtNextSelectorModule");
            buttonSelector = (SkinSelectorModule) object;
        }
        // The theme color is applied to the cancel text only when a non-zero color and a button
        // selector were both found; otherwise the layout's own color stays.
        if (themeColor != null && themeColor != 0 && buttonSelector != null) {
            left.setTextColor(themeColor);
        }

        final EditText password = (EditText) dialog.findViewById(R.id.impl_password);
        password.requestFocus();
        cardNumber.setText(cardNumbers);
        // These are the default section states; showRightCardPasswordDialog flips the divider,
        // right-card block and title after this method returns.
        dialog.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.rightcard_layout).setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        title.setText(activity.getText(R.string.input_password_ex));
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. When the text is exactly six characters the password goes to
                // the callback, and the dialog closes only if dismissOnComplete is set. Other
                // lengths are ignored, so while the dialog stays open a seventh character, if the
                // field accepts one, sends nothing, but deleting back to five and typing a sixth
                // sends again.
                String passwordTxt = null;
                if (s != null) {
                    passwordTxt = s.toString();
                }
                if (passwordTxt != null && passwordTxt.length() == 6) {
                    callBack.intputPass(passwordTxt);
                    if (dismissOnComplete) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The left text acts as cancel: the callback is told first, then the dialog closes.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.cancel();
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // On the back key the callback is cancelled and the dialog dismissed; returning
                // false lets the event continue to the dialog's default handling.
                int keyVal = event.getKeyCode();
                if (keyVal == KeyEvent.KEYCODE_BACK) {
                    callBack.cancel();
                    dialog.dismiss();
                }
                return false;
            }
        });

        // Toggles the remember-password flag kept in checkImg's tag, switches the icon glyph and
        // color to match, and reports the new value. checkImg has an identical handler below, so
        // tapping either the icon or its label toggles the same state.
        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isCheck = (Boolean) checkImg.getTag();
                isCheck = !isCheck;
                checkImg.setTag(isCheck);
                if (isCheck) {
                    checkImg.setText(R.string.iconf_fangxinggouxuankuang);
                    checkImg.setTextColor(activity.getResources().getColor(R.color.blue_ex));
                } else {
                    checkImg.setText(R.string.iconf_fangxinggouxuankuangkong);
                    checkImg.setTextColor(activity.getResources().getColor(R.color.normal_text_ex));
                }
                callBack.rememberPass(isCheck);
            }
        });

        checkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isCheck = (Boolean) checkImg.getTag();
                isCheck = !isCheck;
                checkImg.setTag(isCheck);
                if (isCheck) {
                    checkImg.setText(R.string.iconf_fangxinggouxuankuang);
                    checkImg.setTextColor(activity.getResources().getColor(R.color.blue_ex));
                } else {
                    checkImg.setText(R.string.iconf_fangxinggouxuankuangkong);
                    checkImg.setTextColor(activity.getResources().getColor(R.color.normal_text_ex));
                }
                callBack.rememberPass(isCheck);
            }
        });

        // The soft keyboard is requested once the dialog is on screen, for the password field that
        // requestFocus above already focused.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 显示输入法
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(password, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Outside taps do nothing, so from the user's side the dialog closes only through a
        // completed password, the left text or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.dialog_window_anim_ex);
        return dialog;
    }

    /**
     * Skin values cached on the single instance and shared by every dialog it builds; cachedSkin
     * is compared by reference in createPasswordDialog to decide whether to re-read them.
     */
    private Integer themeColor;
    private SkinSelectorModule buttonSelector;
    private Object cachedSkin;

    /**
     * 创建会员卡密码及验证码输入面板
     *
     * @param activity  .
     * @param basePayMo .
     * @param callback  .
     * @return 参数无效时返回 null
     */
    public Dialog createMemberCardDialog(final Activity activity, BasePayMo basePayMo, final MemberCardPassInputCallBack callback) {
        //参数检验
        if (activity == null || activity.isFinishing() || callback == null) {
            // Null means nothing was created, so callers must check before calling show; the same
            // holds when the activity is finishing.
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_input_memcard_password_layout_new);
        Window window = dialog.getWindow();
        // The panel fills the screen width and is DIALOG_HEIGHT pixels tall.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,DIALOG_HEIGHT);
        /*
         * 会员卡号信息
         */
        TextView cardNumberTv = (TextView) dialog.findViewById(R.id.pimpln_card_number);
        cardNumberTv.setText(basePayMo.cardNumber);

        /*
         * 返回按钮
         */
        IconfontTextView backBt = (IconfontTextView) dialog.findViewById(R.id.ihb_bt_back);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before cancel is reported, the opposite order from
                // the cancel text in createPasswordDialog.
                dialog.dismiss();
                callback.cancel();
            }
        });

        /*
         * 订单金额信息
         */
        TextView priceTv = (TextView) dialog.findViewById(R.id.pimpln_price);
        priceTv.setText(basePayMo.totalPrice);

        /**
         * 动态显示发送验证码的号码
         */
        TextView txtTips = (TextView) dialog.findViewById(R.id.pimpln_send_sms_tips);
        // The card mobile is put into the SMS tip; this is the same view that startResendCountdown
        // later makes visible.
        txtTips.setText(TicketBaseApplication.getStr(R.string.sms_send_tips, basePayMo.cardMobile));
        final PasswordInputView verificodeInput = (PasswordInputView) dialog.findViewById(R.id.pimpln_verificode_input);
        final TextView verificodeErrorTips = (TextView) dialog.findViewById(R.id.pimpln_verificode_input_error_tips);

        /*
         * 重新发送
         */
        final TextView resend = (TextView) dialog.findViewById(R.id.pimpln_resend);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend only asks the callback to send a code; disabling the button and counting
                // down happen when the caller then invokes startResendCountdown.
                callback.sendSMSCode();
            }
        });
        // The SMS code row is made visible only when the card mobile must be verified; otherwise
        // it keeps the visibility set in the layout.
        if (basePayMo.needVaildCardMobile) {
            LinearLayout sendSmsLayout = (LinearLayout) dialog.findViewById(R.id.pimpln_send_sms_layout);
            sendSmsLayout.setVisibility(View.VISIBLE);
        }

        final PasswordInputView membercardPassInput = (PasswordInputView) dialog.findViewById(R.id.pimpln_membercard_pass_input);
        final TextView membercardPassErrorTips = (TextView) dialog.findViewById(R.id.pimpln_membercard_pass_input_error_tips);

        // Each input's border uses the skin theme color while it has focus and color b3 otherwise.
        verificodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    verificodeInput.setBorderColor(TicketBaseApplication.getRes().getColor(R.color.skinThemeColor));
                } else {
                    verificodeInput.setBorderColor(TicketBaseApplication.getRes().getColor(R.color.b3));
                }
            }
        });
        membercardPassInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    membercardPassInput.setBorderColor(TicketBaseApplication.getRes().getColor(R.color.skinThemeColor));
                } else {
                    membercardPassInput.setBorderColor(TicketBaseApplication.getRes().getColor(R.color.b3));
                }
            }
        });
        /*
         * 确认按钮
         */
        Button ensureBt = (Button) dialog.findViewById(R.id.pimpln_ensure_bt);
        // Validates on each tap. Both error tips are hidden first; the SMS code is checked only
        // when needVaildCardMobile is set and is otherwise passed on as null; the password must
        // still be six or more characters after trimming. For example "12 345" keeps length 6
        // after trim and passes, while "  1234" trims to "1234" and fails. A failure calls
        // showPayError with code -1, which lands in its default branch and pops a message dialog
        // while the panel stays open.
        ensureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verificodeErrorTips.setVisibility(View.GONE);
                membercardPassErrorTips.setVisibility(View.GONE);
                //验证码
                String verificode = verificodeInput.getText().toString();
                if (basePayMo.needVaildCardMobile) {
                    if (StringUtil.isNullOrEmpty(verificode) || verificode.trim().length() < 6) {
                        //提示验证码输入有误
                        showPayError(activity, dialog, -1, TicketBaseApplication.getStr(R.string.verificode_input_error_toast), null);
                        return;
                    }
                } else {
                    verificode = null;
                }
                //会员卡密码
                String membercardPass = membercardPassInput.getText().toString();
                if (StringUtil.isNullOrEmpty(membercardPass) || membercardPass.trim().length() < 6) {
                    //提示会员卡密码输入有误
                    showPayError(activity, dialog, -1, TicketBaseApplication.getStr(R.string.membercard_input_error_toast), null);
                    return;
                }
                // The panel is not dismissed here; it stays showing, so showPayError can later
                // clear its fields and show its error tips.
                callback.returnInput(verificode, membercardPass);
            }
        });
        window.setWindowAnimations(R.style.dialog_window_anim_ex);
        dialog.setCanceledOnTouchOutside(false);
        // Neither outside taps nor the system back key close the panel, leaving the in-panel back
        // button or the caller's own dismiss.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 开始重新发送短信倒计时
     *
     * @param dialog               .
     * @param countDownSeconds     为空或不大于0时使用默认值
     */
    public void startResendCountdown(final Dialog dialog, String countDownSeconds) {
        // Nothing happens for a null or hidden dialog. The resend view is disabled and greyed
        // before parsing starts, so when parsing throws, it stays disabled with no timer bound to
        // re-enable it.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        final TextView resendView = (TextView) dialog.findViewById(R.id.pimpln_resend);
        final TextView smsTipsView = (TextView) dialog.findViewById(R.id.pimpln_send_sms_tips);
        resendView.setEnabled(false);
        resendView.setTextColor(TicketBaseApplication.getRes().getColor(R.color.fourth_text));
        try {
            int countDownMilliseconds = 0;
            // Null or empty input and values <= 0 fall back to 60000 ms, while "30" gives a
            // 30-second countdown. A non-numeric string throws NumberFormatException, which the
            // catch below absorbs.
            if (!StringUtil.isNullOrEmpty(countDownSeconds)) {
                // Large values wrap around: "3000000" gives 3000000 * 1000 = -1294967296 in int
                // arithmetic, which is not positive, so the default 60000 ms is used.
                countDownMilliseconds = Integer.valueOf(countDownSeconds) * 1000;
            }
            if (countDownMilliseconds <= 0) {
                countDownMilliseconds = DEFAULT_COUNTDOWN_MS;
            }
            smsTipsView.setVisibility(View.VISIBLE);
            // The timer is static and shared; startCountDown starts it, and bind attaches this
            // resend view with a callback that, on finishing, re-enables the button and restores
            // its text and color c1.
            CountDownCallbackTimer.startCountDown(countDownMilliseconds);
            CountDownCallbackTimer.instance.setPrefix(TicketBaseApplication.getStr(R.string.resend));
            CountDownCallbackTimer.instance.bind(resendView, countDownMilliseconds, new ICountDownFinishCallBack() {

                @Override
                public void countDownFinish() {
                    resendView.setEnabled(true);
                    resendView.setText(TicketBaseApplication.getStr(R.string.resend));
                    resendView.setTextColor(TicketBaseApplication.getRes().getColor(R.color.c1));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 对会员卡相关的接口错误码进行处理:
     * 错误码：2028、2206，清空密码和验证码，显示密码有误
     * 错误码：60000，清空验证码，显示验证码有误
     * 其他错误码：弹窗提示错误信息
     *
     * @param errorCode
     */
    public void showPayError(final Activity activity, Dialog dialog, int errorCode, String errorInfo, SwitchLayoutCallBack callback) {
        // Only a showing dialog is touched. The lookups cover views from both the member-card
        // panel and the six-digit password dialog; ids absent from the given dialog come back null
        // from findViewById, and setTextSafe and setVisibilitySafe skip nulls, so one method
        // serves both layouts.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        final PasswordInputView verificodeInput = (PasswordInputView) dialog.findViewById(R.id.pimpln_verificode_input);
        final TextView verificodeErrorTips = (TextView) dialog.findViewById(R.id.pimpln_verificode_input_error_tips);
        final PasswordInputView membercardPassInput = (PasswordInputView) dialog.findViewById(R.id.pimpln_membercard_pass_input);
        final TextView membercardPassErrorTips = (TextView) dialog.findViewById(R.id.pimpln_membercard_pass_input_error_tips);
        final TextView passWrong = (TextView) dialog.findViewById(R.id.pimpl_pass_wrong);
        final PasswordInputView passwordInput= (PasswordInputView) dialog.findViewById(R.id.impl_password);
        // Code 2206 or 2028 clears every code and password field and shows the password error
        // tips; 60000 clears only the SMS code and shows its tip; any other code, including the -1
        // the confirm button passes, shows errorInfo in a one-button dialog, but only when
        // activity is non-null and errorInfo is non-empty.
        switch (errorCode) {
            case CODE_VERIFICODE_ERROR:
            case CODE_MEMBERCARD_PASSWORD_ERROR:
                setTextSafe("", verificodeInput);
                setTextSafe("", membercardPassInput);
                setVisibilitySafe(View.VISIBLE, membercardPassErrorTips);
                setTextSafe("", passwordInput);
                setVisibilitySafe(View.VISIBLE, passWrong);
                break;
            case 60000:
                setTextSafe("", verificodeInput);
                setVisibilitySafe(View.VISIBLE, verificodeErrorTips);
                break;
            default:
                if (activity != null && !StringUtil.isNullOrEmpty(errorInfo)) {
                    CommonDialogManager.getInstance().showSwitchDialog(activity, errorInfo, null,
                            TicketBaseApplication.getStr(R.string.i_known),
                            null, null, callback,
                            null, true, true).show();
                }
                break;
        }
    }

    /**
     * Null-tolerant setters that let showPayError act on whichever views exist in the given
     * dialog.
     */
    private void setTextSafe(String text, TextView textView) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void setVisibilitySafe(int visibility, TextView textView) {
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }
}
