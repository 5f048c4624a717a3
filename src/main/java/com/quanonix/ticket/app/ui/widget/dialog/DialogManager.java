/*
 * Builds, shows and tracks the app's Android dialogs: payment tool and discount sheets, message
 * and switch dialogs, info pop-ups, input prompts, update tips, agreement pages and a paged
 * goods-code viewer. A single shared instance is reached through getInstance, and many simple
 * dialogs are passed on to CommonDialogManager, which also receives some finished dialogs by
 * integer key through putDialog and removeDialog. Other dialogs are tracked in this class's own
 * dialogs SparseArray. Each close handler removes the key its own show method stored, so a key
 * shared by two methods holds only the most recent dialog. The create* methods return an unshown
 * dialog that the caller must show, while the show* methods build it and call show themselves. The
 * goods-code dialog keeps its page indicators in instance fields that only selectIndicator and
 * initIndicators change.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quanonix.mvvm.adapter.BindingListAdapter;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CardAcitivityVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PaymentVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeTagSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.viewhelper.PayToolViewModel;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.binding.PopGoodsCodeDialogBinding;
import com.quanonix.ticket.binding.InputPopupBinding;
import com.quanonix.ticket.binding.PopupSelectActivityBinding;
import com.quanonix.ticket.binding.PopupSelectPayToolsBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.PasswordDialogHelper;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.KeyboardUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;

import java.util.HashMap;
import java.util.List;

/**
 * Every caller shares one instance, so the dialogs registry and the indicator fields below are
 * shared across screens and across calls.
 */
public class DialogManager {

    private Dialog currentDialog = null;

    private DialogManager() {
    }

    /**
     * The holder idiom creates the instance the first time this is called, and the JVM's class
     * initialisation makes that creation happen only once even across threads.
     */
    public static DialogManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static DialogManager instance = new DialogManager();
    }

    /**
     * Synchronized on this instance, the same monitor that showLoadingDialog locks, so loading
     * show and dismiss calls from different threads never overlap. The message shown is the
     * confirm_order_loading string from resources, and the last argument passed on is fixed at
     * true.
     */
    public synchronized void showLoading(Activity activity, String showStr, Boolean isTouchHide) {
        showLoadingDialog(activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), isTouchHide, true);
    }

    /**
     * Hands the flavour's loading view and its background from AppGlobals.flavorConfig to
     * CommonDialogManager, which owns the loading dialog. This class keeps no reference to it.
     */
    public void showLoadingDialog(Activity activity, String loadingMsg, Boolean cancelable, Boolean touchOutside){
        synchronized (this) {
            String loadingMsg2 = TicketBaseApplication.getStr(R.string.confirm_order_loading);
            CommonDialogManager.getInstance().showLoading(activity, loadingMsg2, cancelable, touchOutside,
                    AppGlobals.flavorConfig.getLoadingView(), AppGlobals.flavorConfig.getLoadingViewBackground());
        }
    }


    /**
     * Shares the instance monitor with showLoading, so a dismiss waits until a show already in
     * progress has finished.
     */
    public synchronized void dismissLoading() {
        CommonDialogManager.getInstance().dismissLoading();
    }

    /**
     * Forwards to CommonDialogManager.showTwoItemDialog without changing anything. Whether the
     * dialog is shown and how height is read are decided there.
     */
    public Dialog showListDialog(Activity activity, String msg, AdapterView.OnItemClickListener listener, ListAdapter adapter, int height) {
        return CommonDialogManager.getInstance().showTwoItemDialog(activity, msg, listener, adapter, height);
    }

    /**
     * Clears only what CommonDialogManager tracks. Dialogs kept in this class's dialogs array are
     * not touched by this call.
     */
    public void dismissAll() {
        CommonDialogManager.getInstance().dismissAll();
    }
    /**
     * MATCH_PARENT equals ViewGroup.LayoutParams.MATCH_PARENT (-1). The height value below is
     * computed once at class load from the display metrics: on a 1920 px tall screen where 25dp
     * converts to 75 px, every window that uses it gets 1845 px.
     */
    public final static int MATCH_PARENT = -1;
    // 屏幕高度减去 25dp
    public final static int dialogHeight = AppUtils.getAppDisplayMetrics().heightPixels - AppUtils.getInstance().dp2px(25, TicketBaseApplication.getInstance());

    /**
     * Convenience wrapper with no button-text override (msg is null). MATCH_PARENT (-1) is passed
     * as the animation id, which makes createPayToolFavDialog pick its default half-window
     * animation. The dialog is returned without being shown.
     */
    public Dialog showPayToolFavDialog(Activity activity, String title,
                                       boolean isVisibleForthButton, String fourthButtontStr, String firstStr,
                                       String secondStr,
                                       BindingListAdapter adapter,
                                       AdapterModule<PayToolVo> module,
                                       int height,
                                       PayToolAndFavCallBack callBack,
                                       Skin skin) {

        return createPayToolFavDialog(activity, title, null,
                isVisibleForthButton, fourthButtontStr,
                firstStr, secondStr, adapter, module, height, callBack, MATCH_PARENT, skin);
    }

    /**
     * Builds a bottom-anchored sheet that lists payment tools in a RecyclerView backed by the
     * caller's BindingListAdapter and module. Returns null when the activity is gone or finishing.
     * The close button, the ensure button and the back key each end in the same teardown: dismiss,
     * cancel pending list input, then detach the adapter. The caller must call show on the result.
     */
    public Dialog createPayToolFavDialog(Activity activity, String title,
                                         String msg, boolean isVisibleForthButton, String fourthButtontStr,
                                         String firstStr,
                                         String secondStr,
                                         BindingListAdapter adapter,
                                         AdapterModule<PayToolVo> module,
                                         int height,
                                         PayToolAndFavCallBack callBack,
                                         int pageAnimatIDD,
                                         Skin skin) {
        // Creating a Dialog on a finishing activity would attach a window to a dying token.
        // Callers must therefore handle a null return.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_pay_tool_fav_layout, null);
        final int screenWidth = MATCH_PARENT;
        int screenHeight = MATCH_PARENT;
        // screenWidth is MATCH_PARENT (-1), so a height of -1 fills the screen and any other value
        // is used as a pixel height. For example, 1200 gives a root that is full width and 1200 px
        // tall.
        if (height == screenWidth) {
            v.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        } else {
            v.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, height));
        }
        IconfontTextView ihbBtnClose = v.findViewById(R.id.ihb_bt_back);
        TextView ihbTvTitle = v.findViewById(R.id.ihb_tv_name);

        Button btnEnsure = v.findViewById(R.id.pptfl_ensure_bt);
        TextView tvPrice = v.findViewById(R.id.pptfl_price);
        //支付金额
        LinearLayout llNeedPay = v.findViewById(R.id.pptfl_need_pay_layout);
        RecyclerView rvList = v.findViewById(R.id.pptfl_list);

        LinearLayout llPayToolOnly = v.findViewById(R.id.pptfl_paytool_only_layout);
        TextView tvFavourable = v.findViewById(R.id.pptfl_favourable);
        TextView tvPayToolOnly = v.findViewById(R.id.pptfl_paytool_only);
        // A null firstStr hides the whole "pay tool only" row. Otherwise secondStr fills the
        // discount text and firstStr is formatted into the paytool_only template.
        if (firstStr == null) {
            llPayToolOnly.setVisibility(View.GONE);
        } else {
            llPayToolOnly.setVisibility(View.VISIBLE);
            tvFavourable.setText(secondStr);
            tvPayToolOnly.setText(String.format(TicketApplication.getStr(R.string.paytool_only), firstStr));

        }

        // The skin is applied only when the selector module and the theme colour are both present.
        // A partly filled skin leaves the layout's default look.
        if (skin != null && skin.getSkinBtNextSelectorModule() != null && skin.getSkinThemeColor() != null) {
            BindingAdapters.setBackgroundSelector(btnEnsure, skin.getSkinBtNextSelectorModule());
            ihbBtnClose.setTextColor(skin.getSkinThemeColor());
        }


        // An empty msg keeps the button label from the layout. This branch is only taken when msg
        // has content, which the showPayToolFavDialog path never supplies because it passes null.
        if (!AppUtils.getInstance().isEmpty(msg)) {
            btnEnsure.setText(msg);
        }
        // A non-empty fourthButtontStr is shown as the amount to pay. An empty one hides the whole
        // amount row.
        if (!AppUtils.getInstance().isEmpty(fourthButtontStr)) {
            llNeedPay.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(fourthButtontStr);
        } else {
            llNeedPay.setVisibility(View.GONE);
        }
        // The content must be set before the window layout below, because the window size is
        // applied to the content that is already attached.
        dialog.setContentView(v);
        // The adapter is attached before its module is set, so the module swap happens on an
        // adapter the list already observes.
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter.setAdapterModule(module);
        // Repeats the -1-versus-pixel rule for the window itself. The root view's layout params
        // alone do not size the dialog window.
        if (height == screenWidth) {
            dialog.getWindow().setLayout(screenWidth, screenHeight);
        } else {
            dialog.getWindow().setLayout(screenWidth, height);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ihbTvTitle.setText(title);
        // The flag only hides the ensure button. Its click listener is still registered below,
        // though it cannot be reached while the button is hidden.
        if (!isVisibleForthButton) {
            btnEnsure.setVisibility(View.GONE);
        }
        // The callback runs before dismissal, so the caller observes the close while the list
        // still has its adapter.
        ihbBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onclickClose();
                dialog.dismiss();
                // API 19 added View.onCancelPendingInputEvents. Older devices fall back to
                // removeCallbacks on the list.
                if (Build.VERSION.SDK_INT >= 19) {
                    rvList.onCancelPendingInputEvents();
                } else {
                    rvList.removeCallbacks(null);
                }
                // Clearing the adapter releases the list's hold on the shared BindingListAdapter
                // once the sheet is gone.
                rvList.setAdapter(null);
            }
        });

        // The ensure path is gated by the callback's return value.
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result keeps the sheet open with its list intact, for example when the
                // caller rejects the current selection.
                boolean ensureSucc = callBack.onclickEnsure();
                if (!ensureSucc) {
                    return;
                }
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= 19) {
                    rvList.onCancelPendingInputEvents();
                } else {
                    rvList.removeCallbacks(null);
                }
                rvList.setAdapter(null);
            }
        });
        // The back key runs the same teardown as the close button. Returning true consumes the
        // event so the default cancel does not also fire.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    callBack.onclickClose();
                    dialog.dismiss();
                    if (Build.VERSION.SDK_INT >= 19) {
                        rvList.onCancelPendingInputEvents();
                    } else {
                        rvList.removeCallbacks(null);
                    }
                    rvList.setAdapter(null);
                    return true;
                }
                return false;
            }
        });

        // An animation id of -1 selects the default half-window style. Any other value is used
        // directly as a style resource.
        Window w = dialog.getWindow();
        if (pageAnimatIDD==-1) {
            w.setWindowAnimations(R.style.dialog_half_window_anim);
        } else {
            w.setWindowAnimations(pageAnimatIDD);
        }
        // Taps outside never close the sheet, so every exit goes through the handlers above and
        // the teardown always runs.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Data-binding variant of the payment tool sheet. Layout, skin, view model and item layout all
     * come from PopupSelectPayToolsBinding. Returns null for a missing or finishing activity and
     * otherwise returns the dialog unshown.
     */
    public Dialog createSelectPayToolDialog(Activity activity, PayToolViewModel viewModel, int height, int animatIDD, Skin skin, SelectPayToolCallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        // The binding is inflated with no parent, so the root gets its size from the explicit
        // layout params below.
        PopupSelectPayToolsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.popup_select_pay_tools_layout, null, false);

        binding.setSkin(skin);
        binding.setViewModel(viewModel);
        binding.setItemLayout(R.layout.listitem_paytool_yun);
        View v = binding.getRoot();
        final int screenWidth = MATCH_PARENT;
        int screenHeight = MATCH_PARENT;
        // Same rule as the other sheet: -1 (MATCH_PARENT) means full height, and anything else is
        // a pixel height.
        if (height == screenWidth) {
            v.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
        } else {
            v.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, height));
        }

        // The theme colour is tested but only the selector module is applied, and only to the
        // confirm button.
        if (skin!=null&&skin.getSkinBtNextSelectorModule()!=null&&skin.getSkinThemeColor()!=null) {
            BindingAdapters.setBackgroundSelector(binding.confirmButton, skin.getSkinBtNextSelectorModule());
        }

        // Set before the window layout so the sizing applies to this content.
        dialog.setContentView(v);


        if (height == screenWidth) {
            dialog.getWindow().setLayout(screenWidth, screenHeight);
        } else {
            dialog.getWindow().setLayout(screenWidth, height);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // The view model gets the dialog and the callback, so its own click handling can dismiss
        // the sheet and report results. This wiring must happen before the dialog is shown.
        viewModel.setDialog(dialog);
        viewModel.setSelectPayToolCallBack(callBack);

        // Back first lets the view model react through clickBack, then dismisses. The event is
        // consumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    viewModel.clickBack();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        Window w = dialog.getWindow();
        // As in createPayToolFavDialog, an animation id of -1 selects the half-window default.
        if (animatIDD==-1) {
            w.setWindowAnimations(R.style.dialog_half_window_anim);
        } else {
            w.setWindowAnimations(animatIDD);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Picks a presentation from the ErrorViewModel. Without a spannable message it shows a plain
     * message dialog with a title. With one, the spannable body is used, the plain message is
     * passed through as text, and the model's cancelable flag is honoured.
     */
    public Dialog showPayDialog(Activity activity, ErrorViewModel errorViewModel){

        // The plain path always passes cancelable as true through showMessageDialog, whatever the
        // model's flag says.
        if (errorViewModel.spannableMessage == null) {
            return DialogManager.getInstance().showMessageDialog(activity, errorViewModel.title, errorViewModel.message,
                    errorViewModel.buttonText, errorViewModel.callback);
        } else {
          return  DialogManager.getInstance().showSpannableDialog(activity, errorViewModel.spannableMessage,
                    errorViewModel.message, errorViewModel.buttonText, errorViewModel.callback
            ,errorViewModel.cancelable);
        }

    }

    /**
     * Shorthand for createSpannyDialog with cancelable fixed at true.
     */
    public Dialog showSpannyDialog(Activity activity, Spanny msg, String secondbtnText, String ensurebtnText,
                                   SwitchLayoutCallBack switchLayoutCallBack) {
        return createSpannyDialog(activity, msg, secondbtnText, ensurebtnText, switchLayoutCallBack, true);
    }

    /**
     * Title-plus-text dialog, always cancelable, built through createTextDialog.
     */
    public Dialog showMessageDialog(Activity activity, String title, String msg, String enSureStr, SwitchLayoutCallBack callBack) {
        return createTextDialog(activity,title, msg, enSureStr, callBack, true);
    }

    /**
     * Passes CommonDialogManager the three-way callback in the SwitchLayoutCallback3 slot, leaving
     * the two-way callback null. The final argument is true, as in createSpannableDialog.
     */
    public Dialog showMessageDialog3(Activity activity, String title, String msg, String rightStr,
                                    String secondStr, SwitchLayoutCallback3 callback3, boolean cancable) {

        return CommonDialogManager.getInstance().showSwitchDialog(activity, title, null, msg, rightStr, secondStr, null, callback3,cancable,true);
    }

    /**
     * Forwards with a null title. The value received as secondbtnText lands in
     * createSpannableDialog's msg parameter.
     */
    public Dialog showSpannableDialog(Activity activity, Spannable spannableMsg, String secondbtnText, String ensurebtnText
            , SwitchLayoutCallBack switchLayoutCallBack,boolean cancelable) {
        return createSpannableDialog(activity, null, spannableMsg, secondbtnText, ensurebtnText, switchLayoutCallBack,cancelable);
    }

    /**
     * Spanny is passed where a Spannable is expected, so a Spanny works as any other Spannable
     * body here.
     */
    public Dialog createSpannyDialog(Activity activity, Spanny msg,
                                     String secondbtnText, String ensurebtnText, SwitchLayoutCallBack switchLayoutCallBack,boolean cancelable) {

      return createSpannableDialog(activity, null, msg, secondbtnText, ensurebtnText, switchLayoutCallBack,cancelable);
    }

    /**
     * Plain-text variant: the Spannable slot gets a typed null and msg carries the body text.
     */
    public Dialog createTextDialog(Activity activity, String title, String msg,
                                   String ensurebtnText, SwitchLayoutCallBack switchLayoutCallBack,boolean cancelable) {

      return createSpannableDialog(activity, title, (Spannable) null, msg, ensurebtnText, switchLayoutCallBack,cancelable);
    }

    /**
     * Unlike createSpannableDialog, this fills both button slots (ensure first, second after), and
     * the final argument to showSwitchDialog is false.
     */
    public Dialog createLeftCallbackDialog(Activity activity, String title, String msg,
                                   String ensurebtnText, String secondbtnText,SwitchLayoutCallBack switchLayoutCallBack,boolean cancelable) {

        return CommonDialogManager.getInstance().showSwitchDialog(activity, title, null, msg, ensurebtnText, secondbtnText,
                switchLayoutCallBack,null,cancelable,false);
    }

    /**
     * Passes three button labels and a SwitchLayoutCallback3 to CommonDialogManager's vertical
     * layout, with no two-way callback.
     */
    public Dialog createDialog3(Activity activity, String title, String msg,
                                   String ensurebtnText, String secondbtnText, String firstTxt, SwitchLayoutCallback3 callback3,boolean cancelable) {

        return CommonDialogManager.getInstance().showVerticalSwitchDialog(activity,title,msg,null,ensurebtnText,secondbtnText,firstTxt,null,
                callback3,cancelable,false);
    }

    /**
     * Same arguments as createDialog3, sent to CommonDialogManager.showHeaderDialog instead of the
     * vertical layout.
     */
    public Dialog createDialog3Variant(Activity activity, String title, String msg,
                                String ensurebtnText, String secondbtnText, String firstTxt, SwitchLayoutCallback3 callback3,boolean cancelable) {

        return CommonDialogManager.getInstance().showHeaderDialog(activity,title,msg,null,ensurebtnText,secondbtnText,firstTxt,null,
                callback3,cancelable,false);
    }

    /**
     * Shared target of the message helpers above. The first button slot is always null here, so
     * only ensurebtnText labels a button, and the final argument is true.
     */
    public Dialog createSpannableDialog(Activity activity, String title, Spannable spannablemsg,
                                        String msg, String ensurebtnText, SwitchLayoutCallBack switchLayoutCallBack,boolean cancelable) {

        return  CommonDialogManager.getInstance().showSwitchDialog(activity, title, spannablemsg, msg, null, ensurebtnText,
                switchLayoutCallBack,null,cancelable,true);
    }

    /**
     * Shows the dialog immediately and registers it with CommonDialogManager under key 5. Key 5 is also
     * used by showCommonDialog2.
     */
    public Dialog showCodesDialog(Activity activity,boolean isShowBottomCicle, CodesPageAdapter adapter){

        // The content comes straight from a layout id, so views are found on the dialog itself
        // rather than on an inflated root.
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_ticket_goods_code_dialog);
        ViewPager viewPager = dialog.findViewById(R.id.viewpager_code);
        LinearLayout layout_bottom_circle = dialog.findViewById(R.id.layout_bottom_circle);
        ImageView ic_close_dialog = dialog.findViewById(R.id.ic_close_dialog);

        // Only hides the dot row. Showing it is left to the layout's default.
        if(!isShowBottomCicle){
            layout_bottom_circle.setVisibility(View.GONE);
        }

        // Keeps one page on each side of the current one alive in the ViewPager.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        ic_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal from CommonDialogManager comes before dismiss, so key 5 no longer points
                // at this dialog once it closes.
                CommonDialogManager.getInstance().removeDialog(5);
                dialog.dismiss();
            }
        });
        // Back follows the same path as the close icon and is consumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    CommonDialogManager.getInstance().removeDialog(5);
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        // TOP gravity anchors the code viewer to the top of the screen, unlike the centred info
        // dialogs.
        w.setGravity(Gravity.TOP);
        // Registration comes before show, so the registry already holds the dialog once it is
        // visible.
        CommonDialogManager.getInstance().putDialog(5,dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Null-tolerant dismiss. It does not touch either registry, so any key the dialog was stored
     * under stays until its own handler removes it.
     */
    public void dismissDialog(Dialog dialog){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Centred dialog describing a privilege: its name, an optional card number, tags as MarkViews,
     * and an optional "pay tool only" note. It is shown at once and stored under
     * CommonDialogManager key 2.
     */
    public void showPrivilegeInfoDialog(Activity activity,PrivilegeVo privilegeVo){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_privilege_info_dialog);
        LinearLayout ppid_layout = dialog.findViewById(R.id.ppid_layout);
        TextView ppid_privilege_name = dialog.findViewById(R.id.ppid_privilege_name);
        TextView ppid_message = dialog.findViewById(R.id.ppid_message);
        TextView ppid_message_text = dialog.findViewById(R.id.ppid_message_text);
        TextView ppid_privielge_can_use_text = dialog.findViewById(R.id.ppid_privielge_can_use_text);
        ImageView ppid_close_dialog = dialog.findViewById(R.id.ppid_close_dialog);
        ppid_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Registered under CommonDialogManager key 2 below. Every close must remove that key.
                CommonDialogManager.getInstance().removeDialog(2);
            }
        });

        ppid_privilege_name.setText(privilegeVo.privilegeName);
        // With card info, the second row is labelled as a card number and shows it. Without it,
        // the row repeats the privilege name and the value text is hidden.
        if(privilegeVo.getCardInfo()!=null){
            ppid_message.setText(activity.getString(R.string.txt_card_num));
            ppid_message_text.setText(privilegeVo.getCardInfo().getCardNumber());
            ppid_message_text.setVisibility(View.VISIBLE);
        }else {
            ppid_message.setText(privilegeVo.privilegeName);
            ppid_message_text.setVisibility(View.GONE);
        }
        // Tags are inserted only when the list is non-empty. Each tag view is 15dp tall with 4dp
        // left and 8dp top margins, converted for this activity.
        if(!AppUtils.getInstance().isEmpty(privilegeVo.getPrivilegeTags())){
            List<PrivilegeTagSimpleVo> tags = privilegeVo.getPrivilegeTags();
            int len = tags.size();

            LayoutInflater mInflater = activity.getLayoutInflater();
            int height = AppUtils.getInstance().dp2px(15, activity);
            int leftM = AppUtils.getInstance().dp2px(4, activity);
            int topM = AppUtils.getInstance().dp2px(8, activity);
            // The loop runs backwards and inserts every view at child index 4, so the final order
            // matches the list. For tags [a, b, c], c is placed at 4, b then takes 4 and pushes c
            // to 5, and a then takes 4, leaving a, b, c at 4 to 6. ppid_layout must already hold
            // at least four children or addView throws.
            for (int i=len-1;i>=0;i--){
                PrivilegeTagSimpleVo simpleVo = tags.get(i);
                MarkView markView = (MarkView) mInflater.inflate(R.layout.item_privilege_tag,null);
                markView.setMarkText1(simpleVo.getTag());
                markView.setMarkText2(simpleVo.getDescription());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        height);
                params.leftMargin = leftM;
                params.topMargin = topM;
                ppid_layout.addView(markView,4,params);
            }
        }

        // paytoolOnly is an ObservableField read once here. A null value leaves the layout's own
        // text, and later changes to the field do not update the open dialog.
        String paytooOnly = privilegeVo.paytoolOnly.get();
        if(paytooOnly!=null){
            ppid_privielge_can_use_text.setText(paytooOnly);
        }

        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // Stored under key 2 before show, the key the close handler removes.
        CommonDialogManager.getInstance().putDialog(2,dialog);
        dialog.show();


    }

    /**
     * Shows coupon details for either a CouponVo or an OnlineCouponVo, checked by runtime type.
     * Any other object leaves every field null, and a null object leaves all rows as the layout
     * defines them.
     */
    public void showCouponInfoDialog(Activity activity,Object object){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_coupon_info_layout);
        TextView pcil_coupon_name = dialog.findViewById(R.id.pcil_coupon_name);
        TextView pcil_card = dialog.findViewById(R.id.pcil_card);
        TextView pcil_card_text = dialog.findViewById(R.id.pcil_card_text);
        TextView pcil_policy_detail = dialog.findViewById(R.id.pcil_policy_detail);
        TextView pcil_policy = dialog.findViewById(R.id.pcil_policy);
        TextView pcil_usepolicy_detail = dialog.findViewById(R.id.pcil_usepolicy_detail);
        TextView pcil_coupon_cinmea = dialog.findViewById(R.id.pcil_coupon_cinmea);
        TextView pcil_coupon_cinema_name = dialog.findViewById(R.id.pcil_coupon_cinema_name);
        ImageView pcil_close_dialog = dialog.findViewById(R.id.pcil_close_dialog);
        pcil_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonDialogManager.getInstance().removeDialog(3);
            }
        });

        if(object!=null){
            String couponName = null, cardNumber= null,policyDesc= null,usepolicyDesc= null,cinemaName= null;
            // A CouponVo supplies a bound card number but no policy or cinema, so those rows end
            // up hidden.
            if(CouponVo.class.isInstance(object)){
                CouponVo CouponVo = (CouponVo) object;
                couponName = CouponVo.getName();
                cardNumber = CouponVo.getBindCardNumber();
                usepolicyDesc = CouponVo.getUsePolicyDesc();
            }else if(OnlineCouponVo.class.isInstance(object)){
                OnlineCouponVo OnlineCouponVo = (OnlineCouponVo) object;
                couponName = OnlineCouponVo.getName();
                policyDesc = OnlineCouponVo.getPolicyDesc();
                usepolicyDesc = OnlineCouponVo.getUsePolicyDesc();
                cinemaName = OnlineCouponVo.getCinemaName();
            }
            pcil_coupon_name.setText(couponName);
            // Card rows depend on a non-null value. An empty string still shows them.
            if(cardNumber!=null){
                pcil_card.setVisibility(View.VISIBLE);
                pcil_card_text.setVisibility(View.VISIBLE);
                pcil_card_text.setText(cardNumber);
            }else{
                pcil_card.setVisibility(View.GONE);
                pcil_card_text.setVisibility(View.GONE);
            }

            // Policy rows use an emptiness check, so both null and empty text hide them.
            if(!AppUtils.getInstance().isEmpty(policyDesc)){
                pcil_policy.setVisibility(View.VISIBLE);
                pcil_policy_detail.setVisibility(View.VISIBLE);
                pcil_policy_detail.setText(policyDesc);
            }else{
                pcil_policy.setVisibility(View.GONE);
                pcil_policy_detail.setVisibility(View.GONE);
            }
            pcil_usepolicy_detail.setText(usepolicyDesc);
            pcil_coupon_cinema_name.setText(cinemaName);
            // The cinema name is set before the check, and only the label visibility depends on
            // the name being non-empty.
            if(!AppUtils.getInstance().isEmpty(cinemaName)){
                pcil_coupon_cinmea.setVisibility(View.VISIBLE);
            }else{
                pcil_coupon_cinmea.setVisibility(View.GONE);
            }

        }

        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // Stored under CommonDialogManager key 3, which only the close icon removes.
        CommonDialogManager.getInstance().putDialog(3,dialog);
        dialog.show();
    }


    /**
     * Centred tip for a purchase limited by level. The level text is formatted into
     * vip_buy_level_limit, and the skin colours the button, close icon and icon font. Shown at
     * once under CommonDialogManager key 4.
     */
    public void showGoldSeatBuyTipDialog(Activity activity,String levelLimit, View.OnClickListener listener, Skin skin){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.popup_dialog_glod_seat_vip_buy_tip);


        TextView pgsvb_icnf_close = dialog.findViewById(R.id.pgsvb_icnf_close);
        TextView pgsvb_tv_buy_level_tip = dialog.findViewById(R.id.pgsvb_tv_buy_level_tip);
        Button pgsvb_btn_buy_level = dialog.findViewById(R.id.pgsvb_btn_buy_level);

        IconfontTextView pdgsvbt_iconfont = dialog.findViewById(R.id.pdgsvbt_iconfont);

        pgsvb_tv_buy_level_tip.setText(TicketBaseApplication.getStr(R.string.vip_buy_level_limit, levelLimit));
        if(skin!=null&&skin.getSkinBtNextSelectorModule()!=null&&skin.getSkinThemeColor()!=null){
            BindingAdapters.setBackgroundSelector(pgsvb_btn_buy_level,skin.getSkinBtNextSelectorModule());
            pgsvb_icnf_close.setTextColor(skin.getSkinThemeColor());
            pdgsvbt_iconfont.setTextColor(skin.getSkinThemeColor());
        }

        pgsvb_icnf_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonDialogManager.getInstance().removeDialog(4);
            }
        });

        // When AppCache reports the level limit as active, the button runs only the caller's
        // listener, and closing is left to that listener. Otherwise the button is relabelled
        // "ensure" and only closes the dialog.
        if (AppCache.isLevelBuyLimit()){
            pgsvb_btn_buy_level.setOnClickListener(listener);
        }else {
            pgsvb_btn_buy_level.setText(activity.getString(R.string.ensure));
            pgsvb_btn_buy_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    CommonDialogManager.getInstance().removeDialog(4);
                }
            });
        }

        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // Key 4 in CommonDialogManager is separate from key 4 in this class's dialogs array, so
        // the two registries never replace each other's entries.
        CommonDialogManager.getInstance().putDialog(4,dialog);
        dialog.show();
    }

    /**
     * Centred dialog with an HTML body. It is stored under CommonDialogManager key 5, the same key
     * as showCodesDialog, so opening one replaces the other's registration.
     */
    public void showCommonDialog2(Activity activity, String title,String msg,String bntText, Skin skin,
                                  View.OnClickListener listener){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.popup_dialog_common_2);


        TextView pdc2_icnf_close = dialog.findViewById(R.id.pdc2_icnf_close);
        TextView pdc2_tv_title = dialog.findViewById(R.id.pdc2_tv_title);
        TextView pdc2_tv_message = dialog.findViewById(R.id.pdc2_tv_message);
        Button pdc2_btn_comfirm = dialog.findViewById(R.id.pdc2_btn_comfirm);

        pdc2_tv_title.setText(title);
        // The message is parsed as HTML, so tags such as <br/> or <b> in msg are rendered rather
        // than shown literally.
        pdc2_tv_message.setText(Html.fromHtml(msg));
        pdc2_btn_comfirm.setText(bntText);
        if(skin!=null&&skin.getSkinBtNextSelectorModule()!=null&&skin.getSkinThemeColor()!=null){
            BindingAdapters.setBackgroundSelector(pdc2_btn_comfirm,skin.getSkinBtNextSelectorModule());
            pdc2_icnf_close.setTextColor(skin.getSkinThemeColor());

        }

        // Only the close icon dismisses the dialog and removes key 5 here.
        pdc2_icnf_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonDialogManager.getInstance().removeDialog(5);
            }
        });

        // The confirm button runs the caller's listener alone. Dismissing and clearing key 5 on
        // that path is up to the listener.
        pdc2_btn_comfirm.setOnClickListener(listener);

        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        CommonDialogManager.getInstance().putDialog(5,dialog);
        dialog.show();
    }

    /**
     * Shows a centred prompt for a coupon code and returns its EditText, so the caller can read
     * the field or fill it while the dialog is open. The dialog is stored under
     * CommonDialogManager key 6.
     */
    public EditText showInputCouponDialog(Activity activity,String title,String editHint,UpdateDialogInfoCallBack infoCallBack){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.popup_dialog_input_coupon,null);
        dialog.setContentView(view);
        TextView qrcodeTv = dialog.findViewById(R.id.pdic_tv_title);
        Button btnCancle = dialog.findViewById(R.id.iecb_btn_cancel);
        Button btnConfirm = dialog.findViewById(R.id.iecb_btn_confirm);
        TextView pdicIconQrcode = dialog.findViewById(R.id.pdic_iconf_qrcode);
        EditText pdicEtInputCoupon = dialog.findViewById(R.id.pdic_et_input_coupon);
        //设置'取消'和'确定'按钮
        btnCancle.setText(TicketApplication.getStr(R.string.cancel));
        btnConfirm.setText(TicketApplication.getStr(R.string.ensure));
        qrcodeTv.setText(title);
        pdicEtInputCoupon.setHint(editHint);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CommonDialogManager.getInstance().removeDialog(6);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed before the check, so a field with only
                // spaces counts as empty.
                String input = pdicEtInputCoupon.getText().toString().trim();
                // Valid input goes to the callback before the dialog is dismissed and key 6 is
                // released.
                if(!StringUtil.isNullOrEmpty(input)){
                    infoCallBack.updateInfo(input);
                    dialog.dismiss();
                    CommonDialogManager.getInstance().removeDialog(6);
                }else{
                    // Empty input keeps the dialog open and shows the hint text itself as the
                    // toast.
                    AppUtils.getInstance().showToast(activity,editHint);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // -1 by -1 makes the window match its parent in both directions.
        w.setLayout(-1, -1);
        // Key 6 is shared with showPaymentDialog, so the later of the two replaces the other's
        // registration.
        CommonDialogManager.getInstance().putDialog(6,dialog);
        dialog.show();
        // The field is returned after show, so it already belongs to a visible window.
        return pdicEtInputCoupon;
    }

    /**
     * 弹框文案和按钮文字均可定制的提示弹框
     * @param activity
     * @param title
     * @param msg
     * @param bntText
     * @param listener
     */
    public void showCommonTipsDialog(Activity activity, String title, String msg, String bntText, View.OnClickListener listener){
        // Tracked in this class's dialogs array under key 4, not in CommonDialogManager.
        Dialog dialog = new Dialog(activity,R.style.custom_dialog);
        dialog.setContentView(R.layout.popup_dialog_common_show_tips);

        TextView iconfCloseView = dialog.findViewById(R.id.pdcst_icnf_close);
        TextView titleView = dialog.findViewById(R.id.pdcst_tv_title);
        TextView messageView = dialog.findViewById(R.id.pdcst_tv_message);
        Button confirmButton = dialog.findViewById(R.id.pdcst_btn_comfirm);

        titleView.setText(title);
        messageView.setText(msg);
        // An empty button text keeps the label from the layout.
        if (!StringUtil.isNullOrEmpty(bntText)) {
            confirmButton.setText(bntText);
        }
        // Dismisses and releases key 4 before calling the listener, so the listener runs after the
        // dialog has closed.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogs.remove(4);
                if(listener != null){
                    listener.onClick(v);
                }
            }
        });
        // The close icon only dismisses the dialog. It does not call the listener.
        iconfCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogs.remove(4);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // dialogs is this class's own SparseArray, separate from CommonDialogManager's registry. Key 4
        // is shared with showUpdateTipsDialog and showMatchConsumeGiftDialog. Appending under an
        // existing key replaces the stored dialog, so only the latest one is kept.
        dialogs.append(4, dialog);
        dialog.show();
    }

    /**
     * Shows an update prompt with the version name, size and notes in an HTML body. When
     * isAlwaysUpdate is true the dialog cannot be dismissed: the close icon is hidden, back is
     * disabled and the cancel button ends the process. Stored under key 4 of this class's dialogs
     * array.
     */
    public void showUpdateTipsDialog(Activity activity, String versionName, String versionInfo, long fileSize,
                                     boolean isAlwaysUpdate, SwitchLayoutCallBack callBack){
        Dialog dialog = new Dialog(activity,R.style.custom_dialog);
        dialog.setContentView(R.layout.popup_dialog_update_tips);

        TextView iconfCloseView = dialog.findViewById(R.id.pdut_icnf_close);
        TextView messageView = dialog.findViewById(R.id.pdut_tv_message);
        Button cancelButton = dialog.findViewById(R.id.pdut_btn_cancel);
        Button confirmButton = dialog.findViewById(R.id.pdut_btn_comfirm);

        String tipsString = "";
        String versionNameString = TicketApplication.getStr(R.string.new_version_name) + versionName + "<br/>";
        // The size is integer-divided twice by 1024, so 15,728,640 bytes shows as "15M" and
        // anything under 1 MiB shows as "0M".
        String fileSizeString = TicketApplication.getStr(R.string.page_size) + fileSize / 1024 / 1024 + "M<br/>";
        String versionInfoString = TicketApplication.getStr(R.string.update_message)+"<br/>";

        if(!isAlwaysUpdate) {
            tipsString = versionNameString + fileSizeString + versionInfoString + versionInfo;
        }else {
            tipsString = versionNameString + fileSizeString + versionInfoString + versionInfo;
        }
        // The parts are joined with <br/>, which Html.fromHtml turns into line breaks. HTML inside
        // versionInfo is rendered as well.
        messageView.setText(Html.fromHtml(tipsString));

        // Each button is looked up defensively, so a layout without it skips its wiring instead of
        // throwing.
        if (null != confirmButton) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.remove(4);
                    if(callBack!=null) {
                        callBack.onClickRight();
                    }
                }
            });
        }
        if (null != iconfCloseView) {
            iconfCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dialogs.remove(4);
                }
            });
            // With isAlwaysUpdate true the close icon is hidden, leaving the cancel and confirm
            // buttons as the only exits.
            if(isAlwaysUpdate) {
                iconfCloseView.setVisibility(View.GONE);
            }
        }

        if(null != cancelButton){
            // With isAlwaysUpdate true the cancel button is relabelled "quit".
            if(isAlwaysUpdate){
                cancelButton.setText(TicketApplication.getStr(R.string.quit));
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the update is required, cancel kills the app's own process, so no
                    // callback runs. Otherwise it dismisses, releases key 4 and reports
                    // onClickLeft.
                    if(isAlwaysUpdate) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }else {
                        dialog.dismiss();
                        dialogs.remove(4);
                        if (callBack != null) {
                            callBack.onClickLeft();
                        }
                    }
                }
            });
        }

        dialog.setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, a required update ignores back presses as well
        // as taps outside.
        dialog.setCancelable(!isAlwaysUpdate);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // Key 4 is shared with showCommonTipsDialog and showMatchConsumeGiftDialog, so only the
        // most recent of these is tracked.
        dialogs.append(4, dialog);
        dialog.show();
    }

    /**
     * PasswordDialogHelper builds the password entry dialog from the PaymentVo's title, keyboard
     * flag and callback. This method only registers it and shows it.
     */
    public void showPaymentDialog(Activity activity, PaymentVo paymentVo){
        Dialog dialog = PasswordDialogHelper.getInstance().showInputPasswordDialog(activity,
                paymentVo.getTitle(), paymentVo.isShowKeyboard(), paymentVo.getCallback());
        // Registered under CommonDialogManager key 6, the same key as the coupon input dialog.
        CommonDialogManager.getInstance().putDialog(6,dialog);
        dialog.show();

    }


    /**
     * Integer keys for the dialogs array. The id constants are used as keys for this class's own
     * dialogs, and some methods use literal numbers with the same values.
     */
    private final int idOne = 1;
    private final int idTwo = 2;//优惠项描述弹框
    private final int idThree = 3;//优惠券描述弹框
    private final int idFour = 4;
    private final int idFive = 5;
    private final int idSix = 6;
    private final int idSeven = 7;
    private final int idEight = 8;
    private final int idNine = 9;//完成弹框
    private final int idTen = 10;//说明弹框
    private final int idEleven = 11;
    /**
     * Entries are added when a dialog is shown and removed by that dialog's close handlers.
     * Removing a key that is absent changes nothing.
     */
    private SparseArray<Dialog> dialogs = new SparseArray<>();
    private final int typeFour = 4;
    private final int typeFive = 5;
    private final int typeSix = 6;
    /**
     * Centred reminder prompt with a close icon and two buttons. It is stored under idSeven (7) in
     * this class's dialogs array until one of its handlers removes it.
     */
    public void showWantToSeeDialog(Activity activity, final SwitchLayoutCallBack callBack){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_dialog_want_to_see,null);
        // -1 by -2 gives a root that matches its parent in width and wraps its content in height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
        IconfontTextView pdwtsClose = view.findViewById(R.id.pdwts_close);
        Button btnCancle = view.findViewById(R.id.iecb_btn_cancel);
        Button btnConfirm = view.findViewById(R.id.iecb_btn_confirm);

        btnCancle.setText(TicketApplication.getStr(R.string.dont_remind_me));
        btnConfirm.setText(TicketApplication.getStr(R.string.remind_me));

        dialog.setContentView(view);
        // The close icon dismisses without calling the callback, so the caller hears nothing on
        // that path.
        pdwtsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogs.remove(idSeven);
            }
        });
        // Both buttons dismiss and release key 7 before calling back: left for "don't remind",
        // right for "remind".
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogs.remove(idSeven);
                if(callBack!=null) {
                    callBack.onClickLeft();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogs.remove(idSeven);
                if(callBack!=null) {
                    callBack.onClickRight();
                }
            }
        });

        Window w = dialog.getWindow();
        // The window is full width and uses the fixed height computed at class load.
        w.setLayout(MATCH_PARENT, dialogHeight);
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        dialogs.append(idSeven, dialog);
        dialog.show();
    }

    /**
     * Shows a named protocol text with cancel, confirm and close controls. Returns at once when
     * activity is null. Cancel and confirm report onClickLeft and onClickRight after dismissing,
     * and close only dismisses.
     */
    public void showProtocolDialog(final Activity activity, String name, String content,
                                   final SwitchLayoutCallBack callBack) {
        if(activity==null)return;
        Dialog dialog=new Dialog(activity,R.style.custom_dialog);
        dialog.setContentView(R.layout.protocol_dialog);
        // The window layout is set right after the content, using the class-wide fixed height.
        dialog.getWindow().setLayout(MATCH_PARENT, dialogHeight);
        TextView tvName=dialog.findViewById(R.id.tv_protocol_name);
        TextView tvContent=dialog.findViewById(R.id.tv_content);
        tvName.setText(name);
        tvContent.setText(content);
        dialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEight);
                    if (callBack!=null)
                        callBack.onClickLeft();
                });
        dialog.findViewById(R.id.btn_confirm)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEight);
                    if (callBack!=null)
                        callBack.onClickRight();
                });
        dialog.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEight);
                });
        dialog.show();
    }

    /**
     * Like showProtocolDialog, but the body is a SpannableString whose link spans can be tapped,
     * there is no close icon, and back is disabled, so the user must choose a button.
     */
    public void showAgreementDialog(final Activity activity, String name, SpannableString content,
                                   final SwitchLayoutCallBack callBack) {
        if(activity==null)return;
        Dialog dialog=new Dialog(activity,R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_agreement);
        dialog.getWindow().setLayout(MATCH_PARENT, dialogHeight);
        TextView tvName=dialog.findViewById(R.id.tv_protocol_name);
        TextView tvContent=dialog.findViewById(R.id.tv_content);
        tvName.setText(name);
        // Without the LinkMovementMethod set on the next line, the ClickableSpans in content would
        // not react to taps.
        tvContent.setText(content);
        //让文本可点击
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEight);
                    if (callBack!=null)
                        callBack.onClickLeft();
                });
        dialog.findViewById(R.id.btn_confirm)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEight);
                    if (callBack!=null)
                        callBack.onClickRight();
                });
        // With cancelable false, back does nothing, so only cancel or confirm can close the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Single-button notice that back cannot close. Returns at once when activity is null, and
     * confirm reports onClickRight after dismissing.
     */
    public void showCommonTipDialog(final Activity activity, String tip,
                                    final SwitchLayoutCallBack callBack) {
        if(activity==null)return;
        Dialog dialog=new Dialog(activity,R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_common_tip);
        dialog.getWindow().setLayout(MATCH_PARENT, dialogHeight);
        TextView tvContent=dialog.findViewById(R.id.tv_content);
        tvContent.setText(tip);
        dialog.findViewById(R.id.btn_confirm)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEight);
                    if (callBack!=null)
                        callBack.onClickRight();
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows a schedule privilege's name and description with only a close icon. Returns at once
     * when activity is null.
     */
    public void showSchedulePrivilegeDialog(final Activity activity, String scheduleName, String scheduleDesc) {
        if(activity==null)return;
        Dialog dialog=new Dialog(activity,R.style.custom_dialog);
        dialog.setContentView(R.layout.pop_schedule_privilege_detail_dialog);
        dialog.getWindow().setLayout(MATCH_PARENT, dialogHeight);
        TextView tvName=dialog.findViewById(R.id.tv_schedule_privilege_name);
        TextView tvContent=dialog.findViewById(R.id.tv_schedule_privilege_desc);
        tvName.setText(scheduleName);
        tvContent.setText(scheduleDesc);
        dialog.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    dialogs.remove(idEleven);
                });
        dialog.show();
    }
    /**
     * Centred message dialog sized full width at the fixed class-wide height. It is stored under
     * idNine (9) in dialogs, and this method sets no click handlers.
     */
    public void showFinishDialog(Activity activity,String msg) {
        final Dialog card = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popup_dialog_finish, null);
        // The root matches its parent in width and wraps its content in height. The window layout
        // below then sets the final size.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(-1,-2));
        ((TextView)contentView.findViewById(R.id.show_message)).setText(msg);
        card.setContentView(contentView);
        card.setCanceledOnTouchOutside(false);
        Window w = card.getWindow();
        w.setLayout(MATCH_PARENT, dialogHeight);
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        // Appending under 9 replaces any finish dialog stored earlier.
        dialogs.append(idNine, card);
        card.show();
    }




    /**
     * Static, so it needs no instance and touches neither registry. It asks for a phone number,
     * with an optional pre-filled value, and cannot be closed by back or by tapping outside, so
     * confirm or cancel must be used.
     */
    public static void showInputDialog(Activity activity, String text, String defaultValue, final InputCallback callback){
        final Dialog dialog = new Dialog( activity, R.style.custom_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final
        View view = activity.getLayoutInflater().inflate(R.layout.popup_input_layout, null);
        final InputPopupBinding binding=InputPopupBinding.bind(view);
        binding.setText(text);
        binding.inputField.setText(defaultValue);
        // The cursor is moved to the end of the pre-filled text. Without a default value the field
        // stays empty.
        if (defaultValue!=null)
            binding.inputField.setSelection(defaultValue.length());
        // Validation order: empty input shows phone_not_null, then a value that isPhoneNumber
        // rejects shows phone_type_fail. Either way the dialog stays open.
        binding.setConfirmListener(v -> {
            String text1=binding.inputField.getText().toString();
            if(AppUtils.getInstance().isEmpty(text1)){
                AppUtils.getInstance().showToastRes(R.string.phone_not_null);
                return;
            }else if(!AppUtils.getInstance().isPhoneNumber(text1)){
                AppUtils.getInstance().showToastRes(R.string.phone_type_fail);
                return;
            }
            // The callback receives the text as typed and untrimmed, then the keyboard is hidden
            // before dismissing so it does not linger over the previous screen.
            if (callback!=null)
                callback.ok(binding.inputField.getText().toString());
            KeyboardUtil.hideKeyboard(binding.inputField);
            dialog.dismiss();
        });
        // Cancel reports first, then hides the keyboard and dismisses. The callback is optional on
        // both paths.
        binding.setCancelListener(v -> {
            if (callback!=null)
                callback.cancel();
            KeyboardUtil.hideKeyboard(binding.inputField);
            dialog.dismiss();
        });
        // Content is set after both listeners are bound to the binding. The view was inflated
        // without a parent.
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Result of showInputDialog: ok receives the validated text, and cancel is called when the
     * user backs out with the cancel button.
     */
    public interface InputCallback {
        void ok(String value);
        void cancel();
    }

    /**
     * Full-screen explanation page with a title, body text and a close icon. It is stored under
     * idTen (10) in dialogs, and showSelectActivityDialog opens it for an activity's introduction.
     */
    public void showExplanationDialog(Activity activity,String text,String content) {
        final Dialog card = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popup_dialog_explanation, null);
        // -1 by -1 makes the root match its parent, and the window is then set to full screen as
        // well.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        TextView explanationText=contentView.findViewById(R.id.explanation_title);
        TextView explanationContent=contentView.findViewById(R.id.explanation_content);
        IconfontTextView btnClose=contentView.findViewById(R.id.explanation_btn_close);
        explanationText.setText(text);
        explanationContent.setText(content);
        // The close icon is the only handler set here. It dismisses and releases key 10.
        btnClose.setOnClickListener(v -> {
            card.dismiss();
            dialogs.remove(idTen);
        });
        card.setContentView(contentView);
        Window w = card.getWindow();
        w.setLayout(MATCH_PARENT, MATCH_PARENT);
        w.setWindowAnimations(R.style.dialog_window_anim);
        dialogs.append(idTen, card);
        card.show();
    }

    /**
     * Centred single-button message whose text comes from a string resource id. It is stored under
     * key 4 of dialogs, shared with the tips and update dialogs.
     */
    public void showMatchConsumeGiftDialog(Activity activity, int contentId, View.OnClickListener onClickListener){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.popup_dialog_match_consume_gift);
        TextView pdmcgTvMessage = dialog.findViewById(R.id.pdmcg_tv_message);
        Button pdcst_btn_comfirm = dialog.findViewById(R.id.pdmcg_btn_comfirm);
        // Only positive ids are applied. Zero or a negative value keeps the layout's default
        // message.
        if (contentId>0)
        pdmcgTvMessage.setText(contentId);

        // Dismisses and releases key 4 before calling the optional listener.
        pdcst_btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialogs.remove(4);
                if (onClickListener!=null){
                    onClickListener.onClick(v);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.CENTER);
        dialogs.append(4, dialog);
        dialog.show();
    }

    /**
     * Bottom sheet that lists card activities, where each activity type can have one selected
     * activity. Nothing happens for a missing or finishing activity or for an empty list.
     * Selection state is written straight into the CardAcitivityVo objects, and confirm hands
     * control to the caller's listener.
     */
    public void showSelectActivityDialog(Activity activity, List<CardAcitivityVo> cards, View.OnClickListener listener){
        if(activity==null||activity.isFinishing()){
            return;
        }
        if (AppUtils.getInstance().isEmpty(cards)){
            return;
        }

        // The module wraps the caller's own list, so selection changes made here are visible to
        // the caller after confirm. The two numbers are passed to AdapterModule as given.
        ObservableField<AdapterModule<CardAcitivityVo>> adapterModule = new ObservableField<>(new AdapterModule<>(cards,33,222));

        SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        // The listener registered under key 315 gets an item position and opens that item's
        // introduction in showExplanationDialog.
        clickListeners.append(315,new OnClickListener() {
            @Override
            public void onClick(int i) {
                // Positions outside the list are ignored, so a stale index after the list changes
                // cannot throw.
                if (i<0||i>=cards.size()){
                    return;
                }
                DialogManager.getInstance().showExplanationDialog(activity,TicketApplication.getStr(R.string.activity_description),cards.get(i).getIntroduction());

            }
        });
        // The listener under key 219 marks the tapped activity as selected and clears any other
        // activity of the same type.
        clickListeners.append(219,new OnClickListener() {
            @Override
            public void onClick(int i) {
                if (i<0||i>=cards.size()){
                    return;
                }
                CardAcitivityVo cardAcitivityVo = cards.get(i);
                cardAcitivityVo.selected.set(true);
                // Only items with the same activityType but a different activityId are cleared.
                // Given A(type x, id 1), B(type x, id 2) and C(type y, id 3), tapping B selects B,
                // clears A and leaves C as it was. Another item with the same type and id as the
                // tapped one also keeps its state.
                for (CardAcitivityVo vo:cards){
                    if (cardAcitivityVo.getActivityType().equals(vo.getActivityType())&&!cardAcitivityVo.getActivityId().equals(vo.getActivityId())){
                        vo.selected.set(false);
                    }
                }


            }
        });

        // The click listeners are attached to the module before the binding receives it, so the
        // first bound items already carry them.
        adapterModule.get().setClickListeners(clickListeners);

        Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.popup_select_activity, null);

        // The binding is built over the inflated view, and the same view becomes the dialog
        // content below.
        PopupSelectActivityBinding binding = PopupSelectActivityBinding.bind(view);
        binding.setItemLayout(R.layout.listitem_select_gift_activity);
        binding.setAdapter(adapterModule.get());

        // Cancel only dismisses. Selection flags already changed on the items stay changed.
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The caller's listener runs before dismissal and can read the updated selected fields.
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });



        // Bottom-anchored with the half-window animation. The -1 by -1 layout makes the window
        // match its parent.
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_half_window_anim);
        w.setLayout(-1, -1);
        w.setGravity(Gravity.BOTTOM);

        // Display.getWidth and getHeight give the size of the whole display, which is then used as
        // the content view's layout size.
        Display defalutDisplay = activity.getWindowManager().getDefaultDisplay();
        int windowWidth = defalutDisplay.getWidth();
        int windowHeight = defalutDisplay.getHeight();

        // Setting content after the window setup uses the explicit display size, so the sheet's
        // root is as large as the display.
        dialog.setContentView(view, new ViewGroup.LayoutParams(windowWidth, windowHeight));
        dialog.show();

    }

    /**
     * Shows the confirmation id and the goods code as pages of a ViewPager, with dot indicators,
     * anchored to the top of the screen. Only non-empty values become pages, so there are zero,
     * one or two pages. The indicator state lives in this shared instance, so the most recent
     * dialog owns it.
     */
    public void showGoodsCodeDialog(Activity context, String confirmationId, String goodCode){
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pop_ticket_goods_code_dialog, null);
        PopGoodsCodeDialogBinding popGoodsCodeDialogBinding = PopGoodsCodeDialogBinding.bind(contentView);

        // The map keys "confirmationId" and "goodCode" are passed to CodesPageAdapter as they are,
        // and the map's size sets the number of pages and indicators.
        HashMap<String,String> map = new HashMap<>();
        if(!AppUtils.getInstance().isEmpty(confirmationId)){
            map.put("confirmationId",confirmationId);
        }
        if(!AppUtils.getInstance().isEmpty(goodCode)){
            map.put("goodCode",goodCode);
        }

        // One page on each side is kept alive, which holds both pages in memory when there are
        // two.
        popGoodsCodeDialogBinding.codeViewPager.setOffscreenPageLimit(1);
        // Only page selection matters here. Scroll progress and state changes are ignored.
        popGoodsCodeDialogBinding.codeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter is set before initIndicators, so page 0 is current when the first indicator
        // is disabled.
        CodesPageAdapter adapter = new CodesPageAdapter(context,map);
        popGoodsCodeDialogBinding.codeViewPager.setAdapter(adapter);

        // Must run after the layout is bound, because it reads the dots from bottomCircleLayout by
        // child index.
        initIndicators(popGoodsCodeDialogBinding,map.size());

        // Closing only dismisses. This dialog is not placed in either registry.
        popGoodsCodeDialogBinding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        w.setWindowAnimations(R.style.dialog_window_anim);
        w.setGravity(Gravity.TOP);

        // Content is attached after the window is configured, which is still before show, so the
        // settings apply to the first display.
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Shared indicator state for the goods-code dialog: the dot views, how many pages exist, and
     * which dot is current (disabled). Opening a new goods-code dialog overwrites all three.
     */
    private ImageView[] indicators;
    private int pageCount;
    private int currentIndex;
    /**
     * Links the first size children of bottomCircleLayout to pages and hides the rest. A disabled
     * dot marks the current page.
     */
    private void initIndicators(PopGoodsCodeDialogBinding popGoodsCodeDialogBinding,int size){
        pageCount = size;
        currentIndex = 0;
        // The array holds exactly pageCount entries, and selectIndicator's range check is based on
        // that count.
        indicators=new ImageView[pageCount];
        // Each dot's tag stores its own page index, which its click handler reads to move both the
        // dot state and the pager.
        for(int i=0;i<size;i++){
            //得到每个view
            indicators[i] = (ImageView) popGoodsCodeDialogBinding.bottomCircleLayout.getChildAt(i);
            //给每个view添加一个监听器
            indicators[i].setEnabled(true);
            indicators[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The tag is set after the listener is attached but before any click can
                    // happen, so it is always an Integer here.
                    int position = (Integer)v.getTag();
                    selectIndicator(position);
                    popGoodsCodeDialogBinding.codeViewPager.setCurrentItem(position);
                }
            });
            //值的标识
            indicators[i].setTag(i);
        }
        // Hides the extra dots from the end. With three dots in the layout and two pages, the loop
        // runs once at i = 3 and hides child index 2.
        for(int i=popGoodsCodeDialogBinding.bottomCircleLayout.getChildCount();i>size;i--){
            popGoodsCodeDialogBinding.bottomCircleLayout.getChildAt(i-1).setVisibility(View.GONE);
        }
        // Page 0 starts as current, so its dot starts disabled and all others enabled.
        indicators[0].setEnabled(false);
    }

    /**
     * Moves the current marker to position: re-enables the old dot, disables the new one and
     * records the index. The ViewPager listener and the dot clicks both call it.
     */
    public void selectIndicator(int position){
        // Out-of-range positions and the already-current page are ignored. With two pages,
        // position 2 or -1 does nothing.
        if(position<0||position>pageCount-1||currentIndex==position){
            return;
        }
        // The old dot is re-enabled before the new one is disabled, so exactly one dot stays
        // disabled after each change.
        indicators[currentIndex].setEnabled(true);
        indicators[position].setEnabled(false);
        currentIndex=position;
    }

}
