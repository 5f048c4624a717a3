/*
 * Runs the order confirmation screen for a ticket order. It builds the data-binding layout and an
 * OrderConfirmViewModel, hands both to a ConfirmOrderPresenter, and then serves as that
 * presenter's view: the presenter pushes ticket, goods, privilege, coupon, price, invoice and
 * payment state through the interface methods, and user taps go back to it through ButterKnife
 * click handlers and dialog callbacks. A price-detail panel slides up over a dimmed backdrop,
 * sized from its list contents and capped at three quarters of the screen height. A shared static
 * countdown timer bounds the order; when it ends, the presenter is asked to return to seat
 * selection. privilegeState records whether a privilege or an online coupon is applied, so a
 * warning appears before the user switches from one to the other.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.mvvm.adapter.BaseListViewAdapter;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.ComandAdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CouponHelper;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.ipresenter.IConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.confirmorder.ConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderInterface;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderDetailVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PayToolViewModel;
import com.quanonix.ticket.app.ui.adapter.GoodItemAdapter;
import com.quanonix.ticket.app.ui.adapter.TicketItemAdapter;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.PayToolAndFavCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.common.widget.countdowntimer.CountDownTextTimer;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.PasswordDialogHelper;
import com.quanonix.ticket.common.pay.callback.CardPasswordCallBack;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.countdowntimer.ICountDownFinishCallBack;
import com.quanonix.ticket.binding.ActivityConfirmOrderBinding;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implements both presenter-facing view interfaces plus ICountDownFinishCallBack, so the shared
 * countdown timer can report its end through countDownFinish.
 */
public class ConfirmOrderActivity extends TicketActivity<ActivityConfirmOrderBinding> implements AConfirmOrderInterface, AConfirmOrderVInterface, ICountDownFinishCallBack {

    @BindView(R.id.open_card_privilege_amount)
    TextView openCardPrivilegeAmount;
    @BindView(R.id.open_card_privilege_msg)
    TextView openCardPrivilegeMsg;
    @BindView(R.id.recommend_card_settlement_msg)
    TextView recommendCardSettlementMsg;
    @BindView(R.id.recommend_card_rule_name)
    TextView recommendCardRuleName;
    @BindView(R.id.recommend_apply_card)
    View recommendApplyCard;
    @BindView(R.id.ppdd_good_fee_tv)
    TextView ppddGoodFeeTv;
    @BindView(R.id.ppdd_good_fee_layout)
    LinearLayout ppddGoodFeeLayout;
    @BindView(R.id.ppdd_goods_fees)
    TextView ppddGoodsFees;
    @BindView(R.id.ppdd_good_list)
    ListView ppddGoodList;
    @BindView(R.id.ppdd_good_content_layout)
    LinearLayout ppddGoodContentLayout;
    @BindView(R.id.goods)
    TextView goodsList;
    /**
     * Text returned by the invoice editor (request 4001). While it is empty, updateInvoiceInfo
     * shows the default invoice tips string instead.
     */
    private String invoiceTips = "";
    private OrderConfirmViewModel confirmOrderVm;
    private IConfirmOrderPresenter presenter;
    /**
     * Built once in initAnimations and reused for every open and close of the detail panel. The
     * fade pair drives the dark backdrop.
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Both slide animations move the panel by detailPanelHeight, and that distance is fixed when
     * they are created. This is why initPresenter must compute the height before initAnimations
     * runs.
     */
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * The shown dialogs are kept in fields so that onPause and onDestroy can dismiss them. Showing
     * a new dialog of the same kind replaces the reference.
     */
    private Dialog payToolDialog;
    private Dialog seatTimeoutDialog;
    private Dialog rechargeDialog;
    private Dialog cardPassDialog;

    /**
     * Screen height in pixels and the detail panel's cap, set to three quarters of it with integer
     * division. For example, 1920 gives 1920/4*3 = 1440, and 1922 also gives 1440.
     */
    private int screenHeight;
    private int detailPanelHeight;
    /**
     * Height the detail panel had in its layout before any clamping, read on the first open.
     */
    private Integer detailPanelLayoutHeight;
    /**
     * Set when a close starts from the price row or the dark view, so repeated taps during the 300
     * ms slide-out do not restart it. It is cleared only when the panel is opened again.
     */
    private boolean detailClosing = false;
    private PayToolAndFavCallBack payToolCallBack;
    private SwitchLayoutCallBack switchLayoutCallBack;
    private PayToolViewModel payToolDialogVm;
    private CardPasswordCallBack passInputCallBack;
    /**
     * Copied from PrivilegeVo in updateInvoiceInfo. When it is true, tapping the invoice row shows
     * a free-invoice tip instead of opening the invoice editor.
     */
    private boolean onlyTicketPrice = false;
    @BindView(R.id.itml_film_name_tv)
    TextView filmNameTv;
    @BindView(R.id.itml_cinema_name_tv)
    TextView cinemaNameTv;
    @BindView(R.id.itml_show_date_tv)
    TextView showDateTv;
    @BindView(R.id.itml_language_and_vision_tv)
    TextView languageAndVisionTv;
    @BindView(R.id.itml_seat_tv)
    TextView seatTv;
    @BindView(R.id.ppdd_online_coupon_layout)
    LinearLayout ppddOlineCouponLayout;//线上优惠券布局
    @BindView(R.id.ppdd_privilege_price_tv)
    TextView ppddPrivilegePriceTv;
    @BindView(R.id.ppdd_other_favourable_layout)
    LinearLayout ppddFavourableLayout;
    @BindView(R.id.ppdd_favourable_text)
    TextView ppddFavourableText;
    @BindView(R.id.ppdd_favourable_price)
    TextView ppddFavourablePrice;
    private GoodItemAdapter goodAdapter;
    private TicketItemAdapter ticketAdapter;
    @BindView(R.id.ppdd_ticket_list)
    ListView ppddTicketList;

    @BindView(R.id.ppdd_ticket_content_layout)
    LinearLayout ppddTicketContentLayout;

    @BindView(R.id.ppdd_fees)
    TextView ppddFees;
    @BindView(R.id.ppdd_fee_layout)
    LinearLayout ppddFeeLayout;
    @BindView(R.id.ppdd_fee_tv)
    TextView ppddFeeTv;

    @BindView(R.id.ibntkl_buy_attention_detail_tv)
    TextView buyAttentionDetailTv;
    @BindView(R.id.ppdd_compensation_list)
    ListView ppddCompensationList;
    @BindView(R.id.ppdd_compensation_layout)
    LinearLayout ppddCompensationLayout;
    private BaseListViewAdapter<OrderDetailVo, Skin> compensationAdapter;
    private ComandAdapterModule<OrderDetailVo> compensationAdapterModule;
    @BindView(R.id.aco_timeLay)
    LinearLayout timeLay;
    @BindView(R.id.times)
    TextView times;

    /**
     * Built from the R.string.money currency string as "-", that string, then "0". A privilege or
     * coupon amount equal to this text is treated as no discount by updatePrivilegeItem and
     * updateCouponItem.
     */
    private String zeroPriceText = new StringBuilder().append("-").append(TicketApplication.getStr(R.string.money)).append("0").toString();
    @BindView(R.id.ppdd_line)
    View line;
    private InvoiceInfo invoiceInfo;//发票信息
    /**
     * Starts at 2000. updatePrivilegeItem sets 2001 when it shows a nonzero privilege amount, and
     * updateCouponItem sets 2002 when it shows a nonzero coupon discount. Any other outcome of
     * either method resets it to 2000. isPrivilegeSelected and onClickSelectPrivilege read it.
     */
    private int privilegeState = 2000;

    /**
     * Handed to the pay-tool dialog's view model. The position is the tapped row's index in the
     * pay-tool list and is passed to the presenter unchanged.
     */
    private OnClickListener selectPayToolListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            presenter.onSelectPayTool(position);
        }
    };
    /**
     * Second row listener for the pay-tool dialog. The tapped position goes to
     * presenter.rechargeMemberCard instead of the tool-selection path.
     */
    private OnClickListener changePayToolListener = new OnClickListener() {
        @Override
        public void onClick(int position) {
            presenter.rechargeMemberCard(position);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // The binding is assigned before super.onCreate, so it is already non-null while the base
        // class's onCreate runs.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        super.onCreate(bundle);
        this.confirmOrderVm = new OrderConfirmViewModel(this);
        this.binding.setVm(this.confirmOrderVm);
        // Must follow setContentView, since ButterKnife looks the @BindView views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Order matters. initPresenter computes detailPanelHeight, which initAnimations bakes into
        // the slide animations, and the callbacks built next call into the presenter.
        initPresenter(bundle, getIntent());
        initCallbacks();
        initTitle();
        initAnimations();
        refreshInvoiceVisibility();
    }

    private void initTitle() {
        this.binding.setPageTitle(getString(R.string.ensure_order));
    }

    private void initPresenter(Bundle bundle, Intent intent) {
        // The panel cap is derived from the display height in pixels. See the detailPanelHeight
        // field for a worked value.
        this.screenHeight = AppUtils.getInstance().getDisplayMetrics(this).heightPixels;
        this.detailPanelHeight = (this.screenHeight / 4) * 3;
        // The presenter and its links to the view model are created only once. attachView still
        // runs on every call, with the current saved state and intent.
        if (this.presenter == null) {
            this.presenter = new ConfirmOrderPresenter();
            this.presenter.setViewModel(this.confirmOrderVm);
            this.confirmOrderVm.setConfirmOrderInterface(this);
        }
        // The saved-state bundle given here pairs with what presenter.onSaveState writes in
        // onSaveInstanceState, so a recreated activity can restore the presenter.
        this.presenter.attachView(this, bundle, intent);

    }

    private void initAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_half_second);
        // The backdrop is made visible at the start of the fade-in, so the fade is actually seen.
        // The fade-out listener below hides it only at the end.
        this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ConfirmOrderActivity.this.binding.darkView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_half_second);
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ConfirmOrderActivity.this.binding.darkView.setVisibility(View.GONE);
            }
        });
        // Slides the panel up from detailPanelHeight pixels below its place to its resting
        // position over 300 ms. The panel becomes VISIBLE as the slide starts.
        this.slideInAnimation = new TranslateAnimation(0.0f, 0.0f, this.detailPanelHeight, 0.0f);
        this.slideInAnimation.setDuration(300);
        this.slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ConfirmOrderActivity.this.binding.payDetailLayout.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // The reverse slide. Its end listener sets the panel to GONE, and onClickShowOrderDetail,
        // closePayDetailView and the back handlers test for that state.
        this.slideOutAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, this.detailPanelHeight);
        this.slideOutAnimation.setDuration(300);
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ConfirmOrderActivity.this.binding.payDetailLayout.getRoot().setVisibility(View.GONE);
            }
        });
    }

    private void initCallbacks() {
        // On confirm, the pay-tool dialog's callback tells the presenter to confirm the chosen
        // tool and then returns true. Closing the dialog does nothing here.
        this.payToolCallBack = new PayToolAndFavCallBack() {
            @Override
            public boolean onclickEnsure() {
                ConfirmOrderActivity.this.presenter.confirmPayTool();
                return true;
            }

            @Override
            public void onclickClose() {
            }
        };
        // Shared by the cantRecharge, changePayMethod and notEnoughMoney dialogs. Only the right
        // button acts, starting a member-card recharge through the presenter.
        this.switchLayoutCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                ConfirmOrderActivity.this.presenter.onMemberCardRecharge();
            }
        };
        // Handles both password dialogs. The card number is stored on it before each dialog is
        // created, and on input the payment request is sent first, then the dialog is dismissed if
        // it is still showing.
        this.passInputCallBack = new CardPasswordCallBack() {
            @Override
            public void intputPass(String password) {
                ConfirmOrderActivity.this.presenter.payByMemberCard(getMemberCardNumber(), password);
                if (ConfirmOrderActivity.this.cardPassDialog == null || !ConfirmOrderActivity.this.cardPassDialog.isShowing()) {
                    return;
                }
                ConfirmOrderActivity.this.cardPassDialog.dismiss();
            }

            @Override
            public void cancel() {
            }

            @Override
            public void rememberPass(boolean isRemember) {
            }
        };
        // Tapping the phone row opens an input dialog. Whatever text is confirmed goes through
        // updatePhoneNum, with no format check here.
        this.binding.setPhoneClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.showInputDialog(ConfirmOrderActivity.this, "请输入手机号码", "", new DialogManager.InputCallback() {
                    @Override
                    public void ok(String phoneNum) {
                        ConfirmOrderActivity.this.updatePhoneNum(phoneNum);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    @Override
    public View.OnClickListener getClickBack() {
        // The title bar's back action goes to presenter.onBack, the same path as the hardware back
        // key in onBackPressed.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmOrderActivity.this.presenter.onBack();
            }
        };
    }

    @OnClick({R.id.ppdd_other_favourable_layout, R.id.aco_privilege_layout})
    public void onClickSelectPrivilege() {
        // Taps can arrive before a presenter exists. In that case they are ignored.
        if (this.presenter == null) {
            return;
        }
        // 2002 means an online coupon discount is currently shown. The user is warned that the two
        // cannot be combined; the right button goes on to privilege selection and the left leaves
        // things as they are.
        if (2002 == privilegeState) {
            DialogManager.getInstance().showMessageDialog(this, TicketApplication.getStr(R.string.tips_not_support_use_with_coupon),
                    TicketApplication.getStr(R.string.temporarily_not_used), TicketApplication.getStr(R.string.use_activity_card_privilege), new SwitchLayoutCallBack() {
                        @Override
                        public void onClickLeft() {
                        }

                        @Override
                        public void onClickRight() {
                            presenter.selectPrivilege();
                        }
                    }).show();
        } else {
            presenter.selectPrivilege();
        }
    }

    @OnClick({R.id.ppdd_online_coupon_layout, R.id.aco_coupon_layout})
    public void onClickSelectCoupon() {
        if (this.presenter == null) {
            return;
        }
        // The coupon tap has three outcomes. If coupons are not selectable, the presenter's reason
        // is shown. If a privilege is applied (2001) and coupons exist, a conflict warning is
        // shown first. Otherwise the selection opens directly.
        if (this.presenter.isCouponSelectable()) {
            if (isPrivilegeSelected() && this.presenter.hasAvailableCoupons()) {
                showPrivilegeConflictDialog();
            } else {
                this.presenter.selectCoupon();
            }
        } else {
            showTipDialog(this.presenter.getCouponUnavailableTip());
        }
    }

    /**
     * 弹出提示对话框
     *
     * @param tip 提示内容
     */
    public void showTipDialog(final String tip) {
        // Dialog with a single acknowledge button and no callback. The tip text is shown as given.
        DialogManager.getInstance().showMessageDialog(ConfirmOrderActivity.this, tip,
                TicketApplication.getStr(R.string.i_know), null, null).show();
    }

    /**
     * 提示线上优惠券不能与已选优惠同时使用
     */
    public void showPrivilegeConflictDialog() {
        // The right button continues with coupon selection despite the applied privilege. The left
        // button dismisses without changes.
        DialogManager.getInstance().showMessageDialog(ConfirmOrderActivity.this,
                TicketApplication.getStr(R.string.tips_not_support_use_with_privilege),
                TicketApplication.getStr(R.string.temporarily_not_used),
                TicketApplication.getStr(R.string.use_online_coupon), new SwitchLayoutCallBack() {

                    @Override
                    public void onClickRight() {
                        presenter.selectCoupon();
                    }

                    @Override
                    public void onClickLeft() {

                    }
                }).show();
    }

    @OnClick({R.id.aco_payEnsuerButton})
    public void onClickEnsureBt() {
        // The pay button first hands payment to the presenter, then records the page-tracking
        // event only when the view model exists.
        this.presenter.onPayDetailClick();
        if (confirmOrderVm != null) {
            confirmOrderVm.trackOrderConfirmPage();
        }
    }

    @OnClick({R.id.ibntkl_invoice_information_ll})
    public void onClickInvoiceInformation() {
        synchronized (this) {
            // onlyTicketPrice comes from the last updateInvoiceInfo call. Before that call it is
            // false, so the editor opens.
            if (this.onlyTicketPrice) {
                String free_invoice = TicketBaseApplication.getStr(R.string.free_invoice);
                String free_invoice_tips = TicketBaseApplication.getStr(R.string.free_invoice_tips);
                DialogManager.getInstance().showCommonTipsDialog(ConfirmOrderActivity.this,
                        free_invoice, free_invoice_tips, null, null);
            } else {

                Intent intent = new Intent();
                intent.setClass(this, InvoiceEditActivity.class);
                // The current invoiceInfo, possibly null, is sent under key "InvoiceInfo". The
                // editor's reply is read under the lowercase key "invoiceInfo" in onActivityResult
                // for request 4001.
                intent.putExtra("InvoiceInfo", this.invoiceInfo);
                startActivityForResult(intent, 4001);
            }
        }
    }

    @OnClick({R.id.ibntkl_pay_price_ll})
    public void onClickShowOrderDetail() {
        // The price row toggles the panel. When the panel is GONE, the arrow flips and the
        // presenter is asked to show the detail, which is built and animated in showPayDetail.
        // When it is visible, it closes unless a close is already running.
        if (this.binding.payDetailLayout.getRoot().getVisibility() == View.GONE) {
            this.binding.payDetailArrow.setText(getString(R.string.iconf_xiangxiajiantou));
            this.presenter.showPrivilegeDetail();
            this.detailClosing = false;
        } else if (!this.detailClosing) {
            this.detailClosing = true;
            closePayDetailView();
        }
    }

    @OnClick({R.id.ibntkl_dark_view})
    public void onClickDarkView() {
        // Tapping the dimmed backdrop closes the panel, guarded by the same flag as the price row
        // so a running close is not restarted.
        if (!this.detailClosing) {
            this.detailClosing = true;
            closePayDetailView();
        }
    }

    @Override
    public BaseVM getVm() {
        return this.confirmOrderVm;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's resume hook also runs from onActivityResult for requests 104 and 106,
        // after needRefresh is set to true.
        this.presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // All tracked dialogs and the loading dialog are dismissed, and the pay-tool countdown is
        // stopped, before the presenter is detached and the binding released.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissDialog(this.payToolDialog);
        DialogManager.getInstance().dismissDialog(this.seatTimeoutDialog);
        DialogManager.getInstance().dismissDialog(this.rechargeDialog);
        DialogManager.getInstance().dismissDialog(this.cardPassDialog);
        if (this.payToolDialogVm != null) {
            this.payToolDialogVm.cancelCountDown();
        }
        this.presenter.detachView(false);
        this.payToolDialog = null;
        // The binding is released last among the activity's own steps, after the presenter no
        // longer holds this view.
        if (this.binding != null) {
            this.binding.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void updateTimeLeft(long timeLeft) {
        // The countdown row is shown. The static timer instance is started only when none exists,
        // so an already running countdown keeps its own time. It is then bound to this screen's
        // text view, with this activity receiving countDownFinish.
        this.timeLay.setVisibility(View.VISIBLE);
        if (CountDownTextTimer.instance == null) {
            CountDownTextTimer.startCountDown(timeLeft);
        }
        CountDownTextTimer.instance.bind(this.times, this, timeLeft);
    }

    @Override
    public void updateTicketInfo(TicketOrderInfoVo ticketOrderInfoVo) {
        // Data arrival ends any loading dialog. Each text field is overwritten only when its value
        // is non-empty, so otherwise the previous text stays.
        DialogManager.getInstance().dismissLoading();
        if (ticketOrderInfoVo != null) {
            if (!AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getFilmName())) {
                this.filmNameTv.setText(ticketOrderInfoVo.getFilmName());
            }
            // Cinema and hall are joined with a space: cinema "A" and hall "3" give "A 3". A
            // missing hall leaves "A " and both missing give "". The cinema line is always set.
            StringBuilder sb = new StringBuilder("");
            if (!AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getCinemaName())) {
                sb.append(ticketOrderInfoVo.getCinemaName()).append(" ");
            }
            if (!AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getHallName())) {
                sb.append(ticketOrderInfoVo.getHallName());
            }
            this.cinemaNameTv.setText(sb.toString());
            if (!AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getShowTime())) {
                this.showDateTv.setText(CouponHelper.formatShowTime(ticketOrderInfoVo.getShowTime()));
            }
            // The language-and-version line is written only when both values are present. If
            // either is missing, the earlier text is kept.
            if (!AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getFilmLang()) && !AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getFilmVision())) {
                this.languageAndVisionTv.setText(CouponHelper.formatLangAndVision(ticketOrderInfoVo.getFilmLang(), ticketOrderInfoVo.getFilmVision()));
            }
            if (!AppUtils.getInstance().isEmpty(ticketOrderInfoVo.getSeatName())) {
                this.seatTv.setText(ticketOrderInfoVo.getSeatName());
            }
        }
    }

    @Override
    public void updateGoodsInfo(List<OrderGoodVO> goods) {
        // One line per good in the form name, two spaces, "x", quantity. For example, popcorn ×2
        // and water ×1 give "popcorn  x2\nwater  x1". A null or empty list hides the view.
        if (goods != null && goods.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (OrderGoodVO good : goods) {
                builder.append(good.name)
                        .append("  x")
                        .append(good.quantity).append("\n");
            }
            // Drops the trailing newline from the last item. The list is non-empty here, so the
            // builder holds at least one character.
            builder.deleteCharAt(builder.length() - 1);
            goodsList.setText(builder.toString());
            goodsList.setVisibility(View.VISIBLE);
        } else {
            goodsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatePrivilegeItem(int remainder, String privilegeAmount, int state, boolean onlyUnionPay) {
        // Three cases: a nonzero privilege amount (state 2001), onlyUnionPay with no amount, or
        // nothing applied (state 2000). The online-coupon row is hidden in every case and the
        // privilege tip is always reset to GONE first.
        this.binding.privilegeAvailableTip.setVisibility(View.GONE);

        if (privilegeAmount != null && !this.zeroPriceText.equals(privilegeAmount)) {
            // Any "*" and "-" in the amount are removed, and one minus sign is put in front. For
            // example, "-*12.5" becomes "12.5" after the removals, then "-12.5", drawn in color
            // c3.
            String amountText = new StringBuilder().append("-").append(privilegeAmount.replace("*", "").replace("-", "")).toString();
            Spanny spanny = new Spanny();
            spanny.appendWithSpan(amountText, ColorUtil.getColor(R.color.c3));
            this.binding.privilegeText.setText(spanny);
            updateCouponStatus();
            this.privilegeState = 2001;
            this.binding.unionpayTag.setVisibility(View.GONE);
            ppddOlineCouponLayout.setVisibility(View.GONE);
        } else if (onlyUnionPay) {
            this.binding.privilegeText.setText(getString(R.string.hot_unionpay_activity));
            this.binding.unionpayTag.setVisibility(View.VISIBLE);
            this.privilegeState = 2000;
            ppddOlineCouponLayout.setVisibility(View.GONE);
        } else {
            // No privilege is applied. The text says either that privileges exist but are not
            // used, or that none are available, depending on the presenter.
            if (this.presenter.hasAvailablePrivileges()) {
                this.binding.privilegeText.setText(getString(R.string.not_use_privilege));
            } else {
                this.binding.privilegeText.setText(getString(R.string.tips_no_available));
            }
            this.privilegeState = 2000;
            updateCouponStatus();
            ppddOlineCouponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCouponItem(String couponDiscount, int visibility) {
        // The requested visibility is applied first but may be overridden to GONE below when the
        // discount is empty or equals zeroPriceText.
        ppddOlineCouponLayout.setVisibility(visibility);
        ppddPrivilegePriceTv.setText(couponDiscount);

        this.binding.couponAvailableTip.setVisibility(View.GONE);
        // Resets the privilege row to its available or none-available text. A privilege amount
        // shown earlier is cleared whenever the coupon item is updated.
        updatePrivilegeStatus();
        // This overwrites whatever privilegeState updatePrivilegeItem left. An empty or zero
        // discount sets 2000 and refreshes the coupon row. Any other discount is normalized like
        // the privilege amount, for example "*5" becomes "-5", and sets 2002.
        if (StringUtil.isEmpty(couponDiscount) || this.zeroPriceText.equals(couponDiscount)) {
            updateCouponStatus();
            ppddOlineCouponLayout.setVisibility(View.GONE);
            this.privilegeState = 2000;
        } else {
            String amountText = new StringBuilder().append("-").append(couponDiscount.replace("*", "").replace("-", "")).toString();
            Spanny spanny = new Spanny();
            spanny.appendWithSpan(amountText, ColorUtil.getColor(R.color.c3));
            this.binding.couponText.setText(spanny);
            this.privilegeState = 2002;
        }
    }

    /**
     * First case: when coupons exist and the list is non-null, the count tip is shown with the
     * list size, for example 3 coupons give the tips_available_nums text with 3.
     */
    private void updateCouponStatus() {
        if (this.presenter.hasAvailableCoupons() && this.presenter.getAvailableCoupons() != null) {
            this.binding.couponText.setText("");
            this.binding.couponAvailableTip.setVisibility(View.VISIBLE);
            this.binding.couponAvailableTip.setText(TicketApplication.getStr(R.string.tips_available_nums, this.presenter.getAvailableCoupons().size()));
        } else if (!this.presenter.isCouponSelectable()) {
            this.binding.couponText.setText("");
            this.binding.couponAvailableTip.setVisibility(View.VISIBLE);
            this.binding.couponAvailableTip.setText(TicketApplication.getStr(R.string.tips_available));
        } else {
            this.binding.couponAvailableTip.setVisibility(View.GONE);
            this.binding.couponText.setText(getString(R.string.tips_no_available));
        }
    }

    /**
     * When privileges exist, the text is cleared and the available tip is shown. Otherwise only
     * the text changes, and the tip's visibility is left as the caller last set it.
     */
    private void updatePrivilegeStatus() {
        if (this.presenter.hasAvailablePrivileges()) {
            this.binding.privilegeText.setText("");
            this.binding.privilegeAvailableTip.setVisibility(View.VISIBLE);
            this.binding.privilegeAvailableTip.setText(getString(R.string.tips_available));
            return;
        }
        this.binding.privilegeText.setText(getString(R.string.tips_no_available));
    }

    @Override
    public void updateInvoiceInfo(PrivilegeVo privilegeVo) {
        // privilegeVo is dereferenced at once, so callers must pass a non-null value. In the
        // free-invoice case invoiceInfo is dropped, and getInvoiceInfo then returns null.
        this.onlyTicketPrice = privilegeVo.isOnlyTicketPrice();
        if (this.onlyTicketPrice) {
            this.binding.invoiceInfoText.setText(TicketBaseApplication.getStr(R.string.free_invoice));
            this.invoiceInfo = null;
        } else if (StringUtil.isEmpty(this.invoiceTips)) {
            this.binding.invoiceInfoText.setText(TicketBaseApplication.getStr(R.string.invoice_information_tips));
        } else {
            this.binding.invoiceInfoText.setText(this.invoiceTips);
        }
    }

    public void refreshInvoiceVisibility() {
        // Whether the invoice row is offered at all comes from the build flavor's configuration.
        this.binding.setSupportInvoice(AppGlobals.flavorConfig.isSupportInvoice());
    }

    /**
     * When state is 200, both ticket price texts are cleared and nothing is formatted.
     */
    @Override
    public void updateTicketPrice(String ticketPrice, int consumeTimes, String originalTicketCost, String pointDiscount, int upgradeCode, int state) {
        // State 200 blanks both ticket-price texts. Any other state formats ticketPrice through
        // MemberCardHelper without a minus sign.
        if (200 == state) {
            this.binding.ticketPriceText.setText("");
            this.binding.ticketPriceExtraText.setText("");
            return;
        }
        setPriceText(this.binding.ticketPriceText, ticketPrice, consumeTimes, pointDiscount, upgradeCode, false);
    }

    /**
     * The goods price row is visible only when state is 100. The price text is formatted
     * either way.
     */
    @Override
    public void updateGoodsPrice(String goodsPrice, int consumeTimes, int plainGoodsCount, int categorizedGoodsCount, String pointDiscount, int upgradeCode, int state) {
        // Only the row's visibility depends on state. The goods price text is formatted into
        // goodsPriceText in every case.
        if (100 == state) {
            this.binding.goodsPriceLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.goodsPriceLayout.setVisibility(View.GONE);
        }
        setPriceText(this.binding.goodsPriceText, goodsPrice, consumeTimes, pointDiscount, upgradeCode, false);
    }

    /**
     * Formatting is left to MemberCardHelper. When negative is true, a minus sign is placed in front of
     * the result.
     */
    private String formatPrice(String price, int consumeTimes, String pointDiscount, int upgradeCode, boolean negative) {
        if (negative) {
            // For example, if the helper formats the value as "12", the result is "-12".
            return new StringBuilder().append("-").append(MemberCardHelper.getInstance().formatPrivilegeValue(price, consumeTimes, pointDiscount, upgradeCode)).toString();
        }
        return MemberCardHelper.getInstance().formatPrivilegeValue(price, consumeTimes, pointDiscount, upgradeCode);
    }

    /**
     * Thin wrapper that puts formatPrice's result into the given text view. The callers here
     * always pass negative as false.
     */
    private void setPriceText(TextView textView, String price, int consumeTimes, String pointDiscount, int upgradeCode, boolean negative) {
        textView.setText(formatPrice(price, consumeTimes, pointDiscount, upgradeCode, negative));
    }

    @Override
    public void updateAttentionBuyDetail(String detail, boolean show) {
        // Only shows and fills the notice. A later call with show false leaves an earlier notice
        // visible.
        if (show) {
            this.binding.buyAttentionLayout.setVisibility(View.VISIBLE);
            this.buyAttentionDetailTv.setText(detail);
        }
    }

    @Override
    public void updatePhoneNum(String phoneNum) {
        // A null number is ignored, but an empty string is written, which clears the row.
        if (phoneNum != null) {
            this.binding.phoneText.setText(phoneNum);
        }
    }

    @Override
    public void updateTotalPrice(String totalPrice, int state) {
        // Writes the presenter's already formatted total.
        this.binding.totalPriceText.setText(totalPrice);
    }

    @Override
    public void showOrderDetail(PrivilegeVo privilegeVo, String favourableMsg, String price, HashMap<String, Integer> compensations, int consumeTimes, String pointDiscount, int upgradeCode, int state) {
        // The detail panel is built and animated by showPayDetail. The state argument is not
        // forwarded.
        showPayDetail(privilegeVo, favourableMsg, price, compensations, consumeTimes, pointDiscount, upgradeCode);
    }

    @Override
    public void showInputMemberCardPassDialog(String cardNumber) {
        // Any earlier password dialog is dismissed first, so cardPassDialog refers to one dialog
        // at most. The card number is stored on the callback before the new dialog is created.
        DialogManager.getInstance().dismissDialog(this.cardPassDialog);
        this.passInputCallBack.setMemberCardNumber(cardNumber);
        this.cardPassDialog = PasswordDialogHelper.getInstance().createPasswordDialog(this, cardNumber, false, false, this.passInputCallBack);
        // The new dialog is shown only if the helper returned one.
        if (this.cardPassDialog != null) {
            this.cardPassDialog.show();
        }
    }

    @Override
    public void showInputRightCardPassDialog(String cardNumber) {
        // Same sequence as the member-card variant, but the dialog comes from
        // showRightCardPasswordDialog with a different pair of flags.
        DialogManager.getInstance().dismissDialog(this.cardPassDialog);
        this.passInputCallBack.setMemberCardNumber(cardNumber);
        this.cardPassDialog = PasswordDialogHelper.getInstance().showRightCardPasswordDialog(this, cardNumber, false, true, this.passInputCallBack);
        if (this.cardPassDialog != null) {
            this.cardPassDialog.show();
        }
    }

    @Override
    public String getPhoneNum() {
        // Returns whatever the phone row currently shows, which may be empty if no number was set.
        return this.binding.phoneText.getText().toString();
    }

    @Override
    public void updateDialogTotal(String totalPrice) {
        // Only a pay-tool dialog that is currently showing is updated. An empty total leaves the
        // dialog's price text unchanged.
        if (this.payToolDialog == null || !this.payToolDialog.isShowing()) {
            return;
        }
        if (!AppUtils.getInstance().isEmpty(totalPrice)) {
            ((TextView) this.payToolDialog.findViewById(R.id.pptfl_price)).setText(totalPrice);
        }
    }

    @Override
    public void cantRecharge() {
        // The pay button is enabled again before the not-supported message appears. The dialog
        // uses switchLayoutCallBack with no right label.
        this.binding.payButton.setEnabled(true);
        String message = getString(R.string.tips_not_support_recharge);
        this.rechargeDialog = DialogManager.getInstance().showMessageDialog(this, message, getString(R.string.i_know), null, this.switchLayoutCallBack);
        this.rechargeDialog.show();
    }

    @Override
    public void showSelectPayToolDialog(List<PayToolVo> payTools, long waitPayTime, String orderTypeCode, String formattedAmount) {
        // The old pay-tool dialog is dismissed and a new one built on each call. The view model is
        // created and set up only on the first call, so later calls refresh just the tool list and
        // price, not waitPayTime or orderTypeCode.
        DialogManager.getInstance().dismissDialog(this.payToolDialog);
        if (this.payToolDialogVm == null) {
            this.payToolDialogVm = new PayToolViewModel(this);
            this.payToolDialogVm.setupData(payTools, waitPayTime, orderTypeCode, formattedAmount);
            this.payToolDialogVm.setPayToolAndFavCallBack(this.payToolCallBack);
            this.payToolDialogVm.setClickListeners(this.selectPayToolListener, this.changePayToolListener);
        }
        this.payToolDialogVm.updatePayTools(payTools);
        this.payToolDialogVm.setPriceText(formattedAmount);
        // The dialog is built around the shared view model, whose tool list and price were just
        // updated.
        this.payToolDialog = DialogManager.getInstance().createSelectPayToolDialog(this, this.payToolDialogVm, DialogManager.dialogHeight, -1, skin, null);
        if (this.payToolDialog != null) {
            this.payToolDialog.show();
        }
    }

    @Override
    public void showCanRefund(boolean refundable) {
        // Sets the refund label and icon to one of two fixed states. The icon is also disabled
        // when the ticket cannot be refunded.
        if (!refundable) {
            this.binding.refundText.setText(getString(R.string.cant_refund));
            this.binding.refundIcon.setEnabled(false);
            this.binding.refundIcon.setText(getString(R.string.iconf_fork_hollow));
            return;
        }
        this.binding.refundText.setText(getString(R.string.can_refund));
        this.binding.refundIcon.setEnabled(true);
        this.binding.refundIcon.setText(getString(R.string.iconf_check_hollow));
    }

    @Override
    public void cancelLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    /**
     * Shown when the seat lock times out. The left button returns to SeatActivity with the
     * original extras. With FLAG_ACTIVITY_CLEAR_TOP, an existing seat screen in the
     * task is reused and the screens above it are finished.
     */
    @Override
    public void gotoSelectSeatActivity(final Bundle bundle) {
        String message = getString(R.string.lock_seat_timeout);
        // The right button has no label and no action, so the left button is the only way out of
        // this dialog.
        this.seatTimeoutDialog = DialogManager.getInstance().createTextDialog(this, message, getString(R.string.i_know), null, new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                Intent intent = new Intent();
                intent.setClass(ConfirmOrderActivity.this, SeatActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // With CLEAR_TOP, an existing seat screen in the task is reused and the screens
                // above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ConfirmOrderActivity.this.startActivity(intent);
            }

            @Override
            public void onClickRight() {
            }
        }, false);
        this.seatTimeoutDialog.show();
    }

    @Override
    public void showPayLoadingDialog() {
        // Blocking loading text while an order is placed.
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.ordering), false, false);
    }

    @Override
    public void loginCancel(Bundle bundle) {
        // The shared timer is stopped before leaving. The bundle goes to putExtras unchecked, so
        // callers must supply a non-null one.
        if (CountDownTextTimer.instance != null) {
            CountDownTextTimer.instance.cancel();
        }
        Intent intent = new Intent();
        intent.setClass(this, SelectFilmShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The same loading dialog is used whether or not the load is a pull-to-refresh.
        DialogManager.getInstance().showLoading(this, getString(R.string.confirm_order_loading), false);
    }

    @Override
    public void showContent() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        // Errors passed as throwables only end the loading state and show nothing to the user.
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showError(String msg) {
        DialogManager.getInstance().dismissLoading();
        // The dialog has a single acknowledge button in the right position and no callback.
        DialogManager.getInstance().createTextDialog(ConfirmOrderActivity.this, msg, null, TicketBaseApplication.getStr(R.string.i_known), null, true).show();
    }

    @Override
    public void changePayMethod() {
        // This reuses the rechargeDialog field and switchLayoutCallBack. Only the most recently
        // shown recharge-type dialog is tracked for dismissal.
        String message = getString(R.string.tips_not_support_pay_by_select_privilege);
        this.rechargeDialog = DialogManager.getInstance().showMessageDialog(this, message, getString(R.string.i_know), null, this.switchLayoutCallBack);
        this.rechargeDialog.show();
    }

    @Override
    public void hasNoPhone() {
        // Input-validation feedback from the presenter is shown as short toasts rather than
        // dialogs.
        AppUtils.getInstance().showToast(this, getString(R.string.no_phone));
    }

    @Override
    public void hasNoPrivilege() {
        AppUtils.getInstance().showToast(this, getString(R.string.no_privilege));
    }

    @Override
    public void hasNoPayMethod() {
        AppUtils.getInstance().showToast(this, getString(R.string.no_input_paymethod));
    }

    @Override
    public void illegalValue() {
        AppUtils.getInstance().showToast(this, getString(R.string.illegalValue));
    }

    @Override
    public void createTicketOrderFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        // A non-empty message is shown in the error dialog. Otherwise showToastOrRes receives the
        // empty message together with the create_order_fail fallback resource.
        if (!StringUtil.isEmpty(msg)) {
            showError(msg);
        } else {
            AppUtils.getInstance().showToastOrRes(this, msg, R.string.create_order_fail);
        }
    }

    @Override
    public void gotoSuccess(String orderId, String orderNo) {
        // The shared timer is cancelled so it cannot call countDownFinish after this screen leaves
        // for the success page.
        if (CountDownTextTimer.instance != null) {
            CountDownTextTimer.instance.cancel();
        }
        ObjectFactory.newPaySuccessNavigator().params(OrderDetailParams.create().setOrderId(orderId).setOrderNo(orderNo)).start(this);
    }

    @Override
    public void notEnoughMoney(String balance, String showPrice) {
        // "{0}" is replaced with the formatted balance and "{1}" with the formatted price. The
        // right button, "recharge now", goes through switchLayoutCallBack to
        // presenter.onMemberCardRecharge.
        String message = getString(R.string.recharge_tips).replace("{0}", NumberFormatHelper.getInstance().formatAmountOrEmpty(balance)).replace("{1}", NumberFormatHelper.getInstance().formatAmountOrEmpty(showPrice));
        this.rechargeDialog = DialogManager.getInstance().showMessageDialog(this, message,
                getString(R.string.cancel), getString(R.string.recharge_now), this.switchLayoutCallBack);
        this.rechargeDialog.show();
    }

    @Override
    public void gotoMyOrderDetail(String orderId, String orderType, String cinemaLinkId) {
        if (CountDownTextTimer.instance != null) {
            CountDownTextTimer.instance.cancel();
        }
        // setFromConfirm(true) marks the detail screen as opened from order confirmation.
        ObjectFactory.newMyOrderDetailNavigator().params(OrderDetailParams.create().setOrderId(orderId).setOrderType(orderType).setCinemaLinkId(cinemaLinkId).setFromConfirm(true)).start(this);
    }

    @Override
    public void payFail(final String title, final String message) {
        // Only the title is shown. The message is passed to presenter.onPayFail when the right
        // button is tapped, and only if the message is non-empty and a presenter exists.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().createTextDialog(ConfirmOrderActivity.this, title, null, TicketBaseApplication.getStr(R.string.i_known),
                new SwitchLayoutCallBack() {
                    @Override
                    public void onClickRight() {
                        if (presenter != null && !StringUtil.isEmpty(message)) {
                            presenter.onPayFail(message);
                        }
                    }

                    @Override
                    public void onClickLeft() {
                    }
                }, true).show();
    }

    @Override
    public void backShouldCancelTimer() {
        // If the detail panel is open, back only closes it, keeping the timer and the screen.
        // Otherwise the shared timer is cancelled and the activity finishes.
        if (this.binding.payDetailLayout.getRoot().getVisibility() == View.VISIBLE) {
            closePayDetailView();
            return;
        }
        if (CountDownTextTimer.instance != null) {
            CountDownTextTimer.instance.cancel();
        }
        finish();
    }

    @Override
    public void justBack() {
        // Same as backShouldCancelTimer but the shared timer is left running when the screen
        // finishes.
        if (this.binding.payDetailLayout.getRoot().getVisibility() == View.VISIBLE) {
            closePayDetailView();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes the screen directly. The presenter chooses between the back
        // handlers.
        this.presenter.onBack();
    }

    @Override
    public void countDownFinish() {
        // Fired by the shared countdown when time runs out. The presenter decides how to return to
        // seat selection.
        this.presenter.onSelectSeat();
    }

    @Override
    public void closePayDetailView() {
        // Does nothing if the panel is already GONE. detailClosing is not changed here; the click
        // handlers set it and the next open clears it.
        if (this.binding.payDetailLayout.getRoot().getVisibility() == View.GONE) {
            return;
        }
        this.binding.payDetailArrow.setText(getString(R.string.iconf_xiangshangjiantou));
        // Any running open animation is cleared first, so the fade-out and slide-out start from
        // the current state. The panel becomes GONE when the slide-out ends.
        this.binding.darkView.clearAnimation();
        this.binding.payDetailLayout.getRoot().clearAnimation();
        this.binding.darkView.startAnimation(this.fadeOutAnimation);
        this.binding.payDetailLayout.getRoot().startAnimation(this.slideOutAnimation);
    }

    private void showPayDetail(final PrivilegeVo privilegeVo, String favourableMsg, String price, HashMap<String, Integer> compensations, int consumeTimes, String pointDiscount, int upgradeCode) {
        // Titles and the close icon are set on every open. The close listener is installed only
        // once.
        this.binding.setDetailTitle(getString(R.string.pay_detail));
        this.binding.setDetailSubTitle("");
        this.binding.setDetailRightIcon(getString(R.string.iconf_overlapping));
        if (this.binding.getDetailCloseListener() == null) {
            this.binding.setDetailCloseListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmOrderActivity.this.closePayDetailView();
                }
            });
        }
        // Without detail data the user sees the illegal-value toast and the panel is not opened,
        // although the titles were already updated.
        if (privilegeVo == null) {
            illegalValue();
            return;
        }
        // All heights are in pixels. They are summed below to choose the panel height.
        int ticketDetailItemHeight = 0;
        int goodDetailItemHeight = 0;
        int compenstaionDetailItemHeight = 0;
        int totalHeight = 0;
        // Each section is shown only when it has data. Its list height counts toward the total;
        // hidden sections add 0.
        if (!AppUtils.getInstance().isEmpty(privilegeVo.getTicketInfos())) {
            this.ppddTicketContentLayout.setVisibility(View.VISIBLE);
            ticketDetailItemHeight = fillTicketList(privilegeVo, consumeTimes, pointDiscount, upgradeCode);
        } else {
            this.ppddTicketContentLayout.setVisibility(View.GONE);
        }
        // The separator line is shown and hidden together with the goods section.
        if(!AppUtils.getInstance().isEmpty(privilegeVo.getGoodsInfos())) {
            this.ppddGoodContentLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            goodDetailItemHeight = fillGoodList(privilegeVo,consumeTimes, pointDiscount, upgradeCode);
        } else {
            this.ppddGoodContentLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!AppUtils.getInstance().isEmpty(favourableMsg)) {
            this.ppddFavourableLayout.setVisibility(View.VISIBLE);
            this.ppddFavourableText.setText(favourableMsg);
            this.ppddFavourablePrice.setText(price);
            // The favourable row adds a fixed 38 dp to the estimate, for example 114 px at density
            // 3.0.
            totalHeight += AppUtils.getInstance().dp2px(38, this);
        } else {
            this.ppddFavourableLayout.setVisibility(View.GONE);
        }
        // Compensations are listed only when the map is non-empty. fillCompensationList turns each
        // entry into a row.
        if (!AppUtils.getInstance().isEmpty(compensations)) {
            ppddCompensationLayout.setVisibility(View.VISIBLE);
            compenstaionDetailItemHeight = fillCompensationList(compensations, consumeTimes, pointDiscount, upgradeCode);
        } else {
            ppddCompensationLayout.setVisibility(View.GONE);
        }
        // Estimated content height is the ticket list + compensation list + 168dp of fixed rows +
        // goods list, plus 38dp when the favourable row is shown. Only when this exceeds
        // detailPanelHeight is the panel clamped to that height; otherwise it keeps its layout height.
        totalHeight += ticketDetailItemHeight + compenstaionDetailItemHeight + AppUtils.getInstance().dp2px(168, this) + goodDetailItemHeight;
        // The layout height is read only once, before this method ever changes it. Re-reading it
        // later could capture the clamped value written below and lose the original.
        if (this.detailPanelLayoutHeight == null) {
            this.detailPanelLayoutHeight = this.binding.payDetailLayout.getRoot().getLayoutParams().height;
        }
        // Example: on a 1920 px screen the cap is 1440. A content estimate of 1600 clamps the
        // panel to 1440, while 1200 restores the original layout height.
        if (totalHeight > this.detailPanelHeight) {
            this.binding.payDetailLayout.getRoot().getLayoutParams().height = this.detailPanelHeight;
        } else {
            this.binding.payDetailLayout.getRoot().getLayoutParams().height = this.detailPanelLayoutHeight;
        }
        // Animations are cleared before new ones start. The slide-in's start listener makes the
        // panel visible.
        this.binding.darkView.clearAnimation();
        this.binding.payDetailLayout.getRoot().clearAnimation();
        this.binding.darkView.startAnimation(this.fadeInAnimation);
        this.binding.payDetailLayout.getRoot().startAnimation(this.slideInAnimation);
    }

    private int fillTicketList(final PrivilegeVo privilegeVo, final int consumeTimes, final String pointDiscount, final int upgradeCode) {
        // The adapter is created on the first fill and afterwards given the new tickets and
        // display parameters, so the list keeps one adapter instance.
        if (this.ticketAdapter == null) {
            this.ticketAdapter = new TicketItemAdapter(this, privilegeVo.getTicketInfos(), consumeTimes, pointDiscount, upgradeCode);
        } else {
            this.ticketAdapter.setTicketOrders(privilegeVo.getTicketInfos());
            this.ticketAdapter.setShowMoneyMessage(consumeTimes, pointDiscount, upgradeCode);
        }
        // The fees label is hidden first. It is shown again only if the order has a ticket cost or
        // any ticket reports a fee or cost, with the loop stopping at the first match.
        ppddFees.setVisibility(View.GONE);
        this.ppddTicketList.setAdapter(this.ticketAdapter);
        this.ticketAdapter.notifyDataSetChanged();
        // Measured after the adapter is set and notified, so the height reflects the current rows.
        int totalHeight = AppUtils.getInstance().measureListView(this.ppddTicketList);

        NumberFormatHelper.getInstance().formatAmountOrEmpty(privilegeVo.getTicketCost());
        if (privilegeVo.hasTicketCost()) {
            ppddFees.setVisibility(View.VISIBLE);
        } else {
            for (TicketOrderInfoVo ticketOrderInfoVo : privilegeVo.getTicketInfos()) {
                if (ticketOrderInfoVo.hasFee() || ticketOrderInfoVo.hasCost()) {
                    ppddFees.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        return totalHeight;
    }

    private int fillGoodList(final PrivilegeVo privilegeVo, final int consumeTimes, final String pointDiscount, final int upgradeCode) {
        // Same reuse pattern as the ticket list. The goods fees label is always hidden here.
        if (this.goodAdapter == null) {
            this.goodAdapter = new GoodItemAdapter(this, privilegeVo.getGoodForDisplay());
        } else {
            this.goodAdapter.setGoods(privilegeVo.getGoodForDisplay());
        }
        ppddGoodList.setAdapter(this.goodAdapter);
        goodAdapter.notifyDataSetChanged();
        ppddGoodsFees.setVisibility(View.GONE);
        // Without a view model the goods height defaults to detailPanelHeight. Adding the fixed
        // 168 dp then always pushes the total over the cap, so the panel is clamped.
        int defultValue = this.detailPanelHeight;
        if (confirmOrderVm != null) {
            defultValue = confirmOrderVm.measureListViewHeight(ppddGoodList);
        }
        return defultValue;
    }

    private int fillCompensationList(HashMap<String, Integer> compensations, int consumeTimes, String pointDiscount, int upgradeCode) {
        // One row per map key, with text formatted key + " x " + count. For example, key "20" with
        // count 2 gives the formatted value of "20" followed by " x 2". HashMap iteration order is
        // unspecified, so row order can change between calls.
        Set<String> keys = compensations.keySet();
        List<OrderDetailVo> list = new ArrayList<>();
        for (String key : keys) {
            OrderDetailVo orderDetailVo = new OrderDetailVo();
            orderDetailVo.highlight = false;
            orderDetailVo.text = new StringBuilder()
                    .append(MemberCardHelper.getInstance().formatPrivilegeValue(key, consumeTimes, pointDiscount, upgradeCode))
                    .append(" x ")
                    .append(String.valueOf(compensations.get(key))).toString();
            list.add(orderDetailVo);
        }
        if (compensationAdapter == null) {
            // The adapter and its module are built on the first call. Later calls replace the
            // module's items in place and notify the adapter, keeping the same adapter on the
            // list.
            compensationAdapter = new BaseListViewAdapter<>(this, R.layout.listitem_confirm_order_detail);
            compensationAdapterModule =
                    new ComandAdapterModule<>(list, 192, 288, true);
            compensationAdapter.addAdapterMoudle(compensationAdapterModule);
            ppddCompensationList.setAdapter(this.compensationAdapter);
        } else {
            compensationAdapterModule.items.clear();
            compensationAdapterModule.items.addAll(list);
            compensationAdapter.notifyDataSetChanged();
        }
        // The measured height feeds the panel-size estimate in showPayDetail.
        return AppUtils.getInstance().measureListView(ppddCompensationList);
    }

    /**
     * Request codes are routed only on RESULT_OK. The view model sees every OK result after
     * the specific handling. A cancelled 102 turns refresh off. A 4002 result turns refresh off
     * whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                this.presenter.handlePrivilegeResult(data);
            }
            if (requestCode == 103) {
                this.presenter.handleCouponResult(data);
            }
            if (requestCode == 4001) {
                // On RESULT_OK, data is read without a null check. The invoice tips are shown at
                // once.
                this.invoiceTips = data.getStringExtra("invoiceTips");
                this.invoiceInfo = (InvoiceInfo) data.getSerializableExtra("invoiceInfo");
                this.binding.invoiceInfoText.setText(this.invoiceTips);
                // An invoice whose handle method is the empty string is discarded, so
                // getInvoiceInfo reports none while the returned tips text remains.
                if (this.invoiceInfo != null && "".equals(this.invoiceInfo.getHandleMethod())) {
                    this.invoiceInfo = null;
                }
            }
            if (requestCode == 4003) {
                this.presenter.handleCardResult(data);
            }
            if (requestCode == 105 && this.confirmOrderVm != null) {
                this.confirmOrderVm.activateMemberCard();
            }
            // Requests 104 and 106 force a reload by setting needRefresh and running the
            // presenter's resume hook right away.
            if (requestCode == 104 || requestCode == 106) {
                this.presenter.setNeedRefresh(true);
                this.presenter.onResume();
            }
            if (this.confirmOrderVm != null) {
                this.confirmOrderVm.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 102) {
            presenter.setNeedRefresh(false);
        }
        if (requestCode == 4002) {
            presenter.setNeedRefresh(false);
        }
        // The superclass sees every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Pausing dismisses every tracked dialog and hides the detail panel and backdrop at once,
        // without animation. The arrow is reset to its closed icon.
        DialogManager.getInstance().dismissDialog(this.payToolDialog);
        if (this.binding.payDetailLayout.getRoot().getVisibility() == View.VISIBLE) {
            this.binding.payDetailLayout.getRoot().setVisibility(View.GONE);
            this.binding.darkView.setVisibility(View.GONE);
        }
        DialogManager.getInstance().dismissDialog(this.seatTimeoutDialog);
        DialogManager.getInstance().dismissDialog(this.rechargeDialog);
        DialogManager.getInstance().dismissDialog(this.cardPassDialog);
        this.binding.payDetailArrow.setText(getString(R.string.iconf_xiangshangjiantou));
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The presenter writes its state into the bundle before the superclass saves it.
        // attachView receives it back in onCreate.
        super.onSaveInstanceState(this.presenter.onSaveState(bundle));
    }

    @Override
    public InvoiceInfo getInvoiceInfo() {
        // Null when no invoice was chosen, in the free-invoice case, or after an empty handle
        // method was returned.
        return this.invoiceInfo;
    }

    @Override
    public void setNeedReLoadPayInfo(boolean isReload) {
        // Ignored when no presenter exists yet.
        if (this.presenter != null) {
            this.presenter.setNeedRefresh(isReload);
        }
    }

    @Override
    public boolean isPrivilegeSelected() {
        // True only for state 2001, a nonzero privilege amount shown by updatePrivilegeItem. A
        // shown coupon (2002) counts as not selected.
        return 2001 == privilegeState;
    }

    @Override
    public void displayRecommendApplyCard() {
        // The recommend-card views are shown, hidden and filled only when the presenter asks.
        recommendApplyCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecommendApplyCard() {
        recommendApplyCard.setVisibility(View.GONE);
    }

    @Override
    public void renderRecommendCardRuleName(String name) {
        recommendCardRuleName.setText(name);
    }

    @Override
    public void renderRecommendCardSettlementMsg(String msg) {
        recommendCardSettlementMsg.setText(msg);
    }

    @Override
    public void renderOpenCardPrivilegeMsg(String msg) {
        openCardPrivilegeMsg.setText(msg);
    }

    @Override
    public void renderOpenCardPrivilegeAmount(String amount) {
        openCardPrivilegeAmount.setText(amount);
    }

    @OnClick({R.id.recommend_apply_card})
    void applyCard() {
        // Tapping the recommend-card view hands the action to the presenter.
        presenter.onOpenCardRecommendClick();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public String getUTPageName() {
        // Fixed page name string returned for this screen.
        return "ORDER_CONFIRM_PAGE";
    }

    @Override
    public void loadData(boolean refresh) {

    }

    @Override
    public void setData(Object result) {

    }

}
