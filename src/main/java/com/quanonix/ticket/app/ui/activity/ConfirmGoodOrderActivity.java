/*
 * Runs the confirmation screen for a goods-only order and serves as the view for a
 * ConfirmGoodOrderPresenter. Taps on the screen are passed to the presenter. The presenter calls
 * back through the view-interface methods to fill the goods, price, coupon and privilege rows,
 * open pay-tool and card-password dialogs, and report failures. The int privilegeState records
 * whether an activity-card privilege, an online coupon or neither is applied, and the click
 * handlers read it to warn before switching from one to the other. Child screens report back
 * through onActivityResult, which routes each request code to the presenter or the viewModel.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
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

import com.quanonix.mvvm.adapter.BindingListAdapter;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.impl.BasePresenter;
import com.quanonix.ticket.app.presenter.confirmorder.ConfirmGoodOrderPresenter;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PayToolViewModel;
import com.quanonix.ticket.app.ui.adapter.GoodItemAdapter;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.PayToolAndFavCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.binding.ConfirmGoodOrderBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.PasswordDialogHelper;
import com.quanonix.ticket.common.pay.callback.CardPasswordCallBack;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.List;

/**
 * Implements both view interfaces so the presenter can reach goods-specific callbacks and the
 * shared confirm-order callbacks through one object.
 */
public class ConfirmGoodOrderActivity extends TicketActivity<ConfirmGoodOrderBinding>
        implements AConfirmGoodOrderVInterface, AConfirmOrderInterface {

    /**
     * Typed as BasePresenter but created as a ConfirmGoodOrderPresenter in initPresenter; several
     * click handlers return early while it is still null.
     */
    private BasePresenter presenter;
    /**
     * Holds the most recent message dialog from changePayMethod, notEnoughMoney or cantRecharge so
     * onPause and onDestroy can dismiss it.
     */
    private Dialog confirmDialog;

    @BindView(R.id.igml_good_count_tv)
    TextView igmlGoodCountTv;
    @BindView(R.id.igml_good_name_tv)
    TextView igmlGoodNameTv;
    @BindView(R.id.igml_cinema_name_tv)
    TextView igmlCinemaNameTv;
    @BindView(R.id.ppdd_good_content_layout)
    LinearLayout ppddGoodContentLayout;
    @BindView(R.id.ppdd_good_list)
    ListView ppddGoodList;
    @BindView(R.id.recommend_apply_card)
    View recommendApplyCard;
    @BindView(R.id.recommend_card_rule_name)
    TextView recommendCardRuleName;
    @BindView(R.id.recommend_card_settlement_msg)
    TextView recommendCardSettlementMsg;
    @BindView(R.id.open_card_privilege_msg)
    TextView openCardPrivilegeMsg;
    @BindView(R.id.open_card_privilege_amount)
    TextView openCardPrivilegeAmount;


    @BindView(R.id.ppdd_goods_fees)
    TextView ppddGoodsFees;
    @BindView(R.id.goods)
    TextView goodsList;
    @BindView(R.id.ppdd_good_fee_layout)
    LinearLayout ppddGoodFeeLayout;

    @BindView(R.id.ppdd_good_fee_tv)
    TextView ppddGoodFeeTv;
    @BindView(R.id.acgo_invoice_information_layout)
    LinearLayout acgoInvoiceInformationLayout;
    @BindView(R.id.acgo_invoice_information_line)
    View acgoInvoiceInformationLine;
    @BindView(R.id.acgo_invoice_information_tv)
    TextView acgoInvoiceInformationTv;
    @BindView(R.id.ibntkl_buy_attention_detail_tv)
    TextView ibntklBuyAttentionDetailTv;
    @BindView(R.id.ibntkl_title_tv)
    TextView ibntklTitleTv;

    @BindView(R.id.ppdd_compensation_layout)
    LinearLayout ppddCompensationLayout;

    // 其他优惠活动
    @BindView(R.id.ppdd_other_favourable_layout)
    LinearLayout ppddFavourableLayout;
    @BindView(R.id.ppdd_favourable_text)
    TextView ppddFavourableText;
    @BindView(R.id.ppdd_favourable_price)
    TextView ppddFavourablePrice;

    // 在线优惠券
    @BindView(R.id.ppdd_online_coupon_layout)
    LinearLayout ppddOlineCouponLayout;
    @BindView(R.id.ihb_tv_name)
    TextView ihbTvName;
    @BindView(R.id.ppdd_line)
    View line;

    @BindView(R.id.ppdd_privilege_price_tv)
    TextView ppddPrivilegePriceTv;

    /**
     * Shared by changePayMethod, notEnoughMoney and cantRecharge; only its right button acts,
     * asking the presenter to start a recharge.
     */
    private SwitchLayoutCallBack rechargeCallback;

    /**
     * Both heights are set in initPresenter; contentMaxHeight is three quarters of the screen,
     * computed with integer division first, e.g. 1920 / 4 * 3 = 1440.
     */
    private int screenHeight;
    private int contentMaxHeight;
    /**
     * Created once in initCallbacks; the card number it submits is set on it just before each
     * password dialog opens.
     */
    private CardPasswordCallBack passwordCallback;

    /**
     * Only one password dialog is kept; the previous one is dismissed before a new one replaces
     * it.
     */
    private Dialog passwordDialog;
    /**
     * Created lazily by setupPayToolAdapter, refreshed by notifyPayToolSelect and dropped in
     * onDestroy.
     */
    private BindingListAdapter payToolAdapter;
    private GoodItemAdapter goodItemAdapter;
    /**
     * Invoice details returned by InvoiceEditActivity; null means no invoice is wanted, and the
     * presenter reads it through getInvoiceInfo.
     */
    private InvoiceInfo invoiceInfo;
    /**
     * Created in onCreate before initPresenter, because the presenter takes it as its checkout
     * listener and it is also bound into the layout.
     */
    private OrderConfirmViewModel viewModel;
    /**
     * Built on the first showSelectPayToolDialog call and reused afterwards; onDestroy cancels its
     * countdown.
     */
    private PayToolViewModel payToolViewModel;

    /**
     * The fades drive the dim mask behind the detail panel and the summary animations drive the
     * panel itself; their listeners switch visibility at start or end.
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Animation summaryShowAnimation;
    private Animation summaryHideAnimation;
    /**
     * Rebuilt on every showPayToolSelector call, with its click listeners cleared before it is
     * discarded.
     */
    private AdapterModule<PayToolVo> payToolListAdapter;
    private PayToolAndFavCallBack payToolCallback;
    /**
     * Maps fixed keys to the pay-tool and recharge listeners for the adapter module; the same keys
     * are removed again in onDestroy.
     */
    private SparseArray<OnClickListener> clickListeners;

    /**
     * The text for a zero discount, "-" plus the currency string plus "0"; incoming privilege and
     * coupon prices equal to it are treated as nothing applied.
     */
    private String noPrivilegeText = "-" + TicketApplication.getStr(R.string.money) + "0";
    /**
     * Set to false when the detail panel opens and to true when a tap on the detail row starts
     * closing it; while the panel is showing, that tap only closes it when the flag is still
     * false.
     */
    boolean detailExpanded = false;
    /**
     * Summary text from the invoice editor, shown in the invoice row.
     */
    private String invoiceTips = "";


    /**
     * Written by updatePrivilegeItem and updateCouponItem, and read by the two selection click
     * handlers and isPrivilegeSelected.
     */
    private int privilegeState = 2000;// 活动：2001，券：2002，都没有：2000；

    /**
     * Receives the list position of the tapped pay tool and asks the presenter to select it.
     */
    private OnClickListener onPayToolClick = new OnClickListener() {

        @Override
        public void onClick(int position) {
            presenter.onSelectPayTool(position);
        }

    };
    /**
     * Passes the received number to the presenter as a member-card recharge request.
     */
    private OnClickListener onFavClick = new OnClickListener() {

        @Override
        public void onClick(int num) {
            presenter.rechargeMemberCard(num);
        }
    };
    /**
     * Holds whichever pay-tool dialog was built last, from either showSelectPayToolDialog or
     * showPayToolSelector; each builder first dismisses the old one.
     */
    private Dialog payToolDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as content before anything else, so the layout exists
        // when ButterKnife binds views and the presenter starts.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_good_order);
        super.onCreate(savedInstanceState);
        viewModel = new OrderConfirmViewModel(this);
        viewModel.attach(this);
        binding.setViewModel(viewModel);

        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; initPresenter then writes to ibntklTitleTv.
        ButterKnife.bind(this);
        // initPresenter runs before initAnimations, so contentMaxHeight is already set when the
        // animations are built.
        initPresenter(savedInstanceState, getIntent());
        initCallbacks();
        setSubmitButtonText();
        updateInvoiceVisibility();
        initAnimations();
    }

    private void initAnimations() {
        // The mask becomes visible when the fade-in starts and goes GONE when the fade-out ends,
        // so it stays hidden whenever the panel is closed.
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_half_second);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.maskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_half_second);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.maskView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        summaryShowAnimation = new TranslateAnimation(0.0f, 0.0f, contentMaxHeight, 0.0f);
        summaryShowAnimation.setDuration(300);
        // The panel's show motion comes from the show_summary resource loaded here; its listener
        // makes the panel visible as soon as the animation starts.
        summaryShowAnimation = AnimationUtils.loadAnimation(this, R.anim.show_summary);
        summaryShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.summaryBinding.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Hiding the panel waits for the end of the hide animation, so the panel stays on screen
        // while it slides away.
        summaryHideAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_summary);
        summaryHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.summaryBinding.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Hands the order to the presenter first, then records the confirm-page event if the viewModel
     * exists.
     */
    @OnClick(R.id.villa_ensure)
    public void onClickEnsure() {
        presenter.confirmPay();
        if (viewModel != null) {
            viewModel.trackOrderConfirmPage();
        }
    }

    /**
     * When an online coupon is in use, the user is warned that it cannot be combined with an
     * activity-card privilege; only the dialog's right button continues to card binding, and the
     * left one does nothing.
     */
    @OnClick(R.id.favourable_select_layout)
    public void onClickSelectFavLayout() {
        if (null == presenter) {
            return;
        }
        if (2002 == privilegeState) {//当前使用在线优惠券
            //优惠券与活动卡优惠不能同时使用
            DialogManager.getInstance().showMessageDialog(this, TicketApplication
                            .getStr(R.string.tips_not_support_use_with_coupon), TicketApplication
                            .getStr(R.string.temporarily_not_used),
                    TicketApplication.getStr(R.string.use_activity_card_privilege),
                    new SwitchLayoutCallBack() {

                        @Override
                        public void onClickLeft() {

                        }

                        @Override
                        public void onClickRight() {
                            presenter.openBindCard();
                        }
                    }).show();
        } else {
            presenter.openBindCard();
        }
    }

    /**
     * The presenter decides whether coupons can be used at all; if not, its warning text is shown.
     * If a privilege is applied and a new coupon is available, the conflict dialog comes first;
     * otherwise the coupon picker opens directly.
     */
    @OnClick(R.id.coupon_select_layout)
    public void onClickSelectCoupon() {
        if (null == presenter) {
            return;
        }

        if (presenter.isCanUseCoupon()) {
            if (2001 == privilegeState && presenter.isNewCouponAvailable()) {
                //优惠券与活动卡优惠不能同时使用
                showCouponConflictDialog();
            } else {

                presenter.openCouponSelect();
            }
        } else {
            showErrorDialog(presenter.getWarning());
        }
    }

    /**
     * Shows the message with a single acknowledge button and no callback.
     */
    public void showErrorDialog(String mesage) {
        DialogManager.getInstance().showMessageDialog(this, mesage,
                TicketApplication.getStr(R.string.i_know), null, null).show();
    }

    /**
     * 优惠券与活动卡优惠不能同时使用
     */
    public void showCouponConflictDialog() {
        // The right button opens the coupon picker even though a privilege is applied; the left
        // button only closes the dialog.
        DialogManager.getInstance().showMessageDialog(this, TicketApplication
                        .getStr(R.string.tips_not_support_use_with_privilege),
                TicketApplication.getStr(R.string.temporarily_not_used),
                TicketApplication.getStr(R.string.use_online_coupon),
                new SwitchLayoutCallBack() {

                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        presenter.openCouponSelect();
                    }
                }).show();
    }

    /**
     * Leaving is left to the presenter, which calls justBack when the screen may really close.
     */
    @Override
    public void onBackPressed() {
        presenter.onCancelClick();
    }

    /**
     * Opens the invoice editor with the current invoice under the key "InvoiceInfo"; the result
     * comes back with request code 4001 and is read in onActivityResult.
     */
    @OnClick(R.id.acgo_invoice_information_tv)
    public void onClick() {
        Intent data = new Intent();
        data.setClass(this, InvoiceEditActivity.class);
        data.putExtra("InvoiceInfo", invoiceInfo);
        startActivityForResult(data, 4001);
    }

    private void initCallbacks() {
        // Confirming in the pay-tool dialog tells the presenter that a tool was chosen and returns
        // true to the dialog.
        payToolCallback = new PayToolAndFavCallBack() {

            @Override
            public boolean onclickEnsure() {
                presenter.onPayToolSelected();
                return true;
            }

            @Override
            public void onclickClose() {

            }
        };

        rechargeCallback = new SwitchLayoutCallBack() {

            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                presenter.onRechargeClick();
            }
        };
        // Submits the entered password with the card number stored on this callback by the
        // dialog-opening methods, then closes the password dialog if it is still showing.
        passwordCallback = new CardPasswordCallBack() {

            @Override
            public void rememberPass(boolean isRemember) {
            }

            @Override
            public void intputPass(String pass) {
                presenter.submitPassword(getMemberCardNumber(), pass);
                if (null != passwordDialog && passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
            }
        };


        // The phone row opens a text-input dialog; the entered text goes through updatePhoneNum,
        // which ignores null.
        binding.setPhoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showInputDialog(ConfirmGoodOrderActivity.this, "请输入手机号码", "", new DialogManager
                        .InputCallback() {
                    @Override
                    public void ok(String text) {
                        updatePhoneNum(text);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    private void setSubmitButtonText() {
        binding.setSubmitText(getString(R.string.ensure_order));
    }

    /**
     * Measures the screen for the panel height limit, creates the presenter only when none exists
     * yet, links it to the viewModel, and hands it this view together with the saved state and
     * launch intent.
     */
    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        DisplayMetrics dm = AppUtils.getInstance().getDisplayMetrics(this);
        screenHeight = dm.heightPixels;
        contentMaxHeight = screenHeight / 4 * 3;
        if (presenter == null) {
            presenter = new ConfirmGoodOrderPresenter();
            presenter.setCheckoutListener(viewModel);
        }
        presenter.init(this, savedInstanceState, intent);
        ibntklTitleTv.setText(R.string.attention_buy_goods);
    }

    /**
     * Lets the presenter refresh its data each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void loadingPayInfo() {
        DialogManager.getInstance().showLoading(this, getString(R.string.get_pay_info), false);
    }

    /**
     * Closes the loading dialog and re-enables the confirm button; the toast uses msg or falls
     * back to the default failure text.
     */
    @Override
    public void payInfoFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        binding.villaConfirmPay.setEnabled(true);
        AppUtils.getInstance().showToastOrRes(this, msg, R.string.get_pay_info_fail);
    }

    /**
     * Each good becomes one line of name, two spaces, "x" and quantity, e.g. popcorn 2 and cola 1
     * give "popcorn  x2\ncola  x1".
     */
    @Override
    public void updateGoodsDetail(String cinemaName, List<OrderGoodVO> goods, int goodsCount,
                                  String goodsName, int canChoose) {
        if (!AppUtils.getInstance().isEmpty(cinemaName)) {
            igmlCinemaNameTv.setText(cinemaName);
        }
        if (!AppUtils.getInstance().isEmpty(goods)) {
            binding.goodsLayout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (OrderGoodVO orderGoodVO : goods) {
                stringBuilder.append(orderGoodVO.name).append("  x").append(orderGoodVO
                        .quantity).append("\n");
            }
            // Removes the newline after the last line; the list was checked to be non-empty, so at
            // least one character exists to delete.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            goodsList.setText(stringBuilder.toString());
        } else {
            binding.goodsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateGoodsInfo(String good, int goodsCount, int goodsImageRes) {
        // The name is followed by the "and" string, and the count is shown as "x" plus the number,
        // e.g. "x3".
        igmlGoodNameTv.setText(good + getString(R.string.and));
        igmlGoodCountTv.setText("x" + String.valueOf(goodsCount));
    }

    @Override
    public void updateAttentionBuyDetail(String content, boolean hasContent) {
        if (hasContent) {
            binding.buyAttentionLayout.setVisibility(View.VISIBLE);
            ibntklBuyAttentionDetailTv.setText(content);
        } else {
            binding.buyAttentionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The goods layout is shown only when type is 100 and hidden for every other value, before the
     * price is formatted without a minus sign.
     */
    @Override
    public void updateGoodsPrice(String price, int discountType, String symbol,
                                 String discountDesc, int discountAmount, int type) {
        if (100 == type) {
            binding.goodsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.goodsLayout.setVisibility(View.GONE);
        }
        bindPriceText(binding.priceView, price, discountType, discountDesc, discountAmount, false);
    }

    @Override
    public void updatePhoneNum(String phoneNum) {
        if (phoneNum != null) {
            binding.phoneNumView.setText(phoneNum);
        }
    }

    @Override
    public void illegalValue() {
        binding.villaConfirmPay.setEnabled(true);
        AppUtils.getInstance().showToast(this, getString(R.string.illegalValue));
    }

    /**
     * A non-empty message gets a dialog; a null or empty one gets a toast with the default
     * order-failure text.
     */
    @Override
    public void createTicketOrderFail(String msg) {
        binding.villaConfirmPay.setEnabled(true);
        DialogManager.getInstance().dismissLoading();
        if (!StringUtil.isNullOrEmpty(msg)) {
            showCreateOrderError(msg);
        } else {
            AppUtils.getInstance().showToastOrRes(this, msg, R.string.create_order_fail);
        }
    }


    public void showCreateOrderError(String errMsg) {
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().createTextDialog(this, errMsg, null, TicketBaseApplication.getStr(R.string.i_known), null, true).show();
    }

    @Override
    public void updateTotalPrice(String price, int type) {
        binding.totalPriceText.setText(price);
    }

    /**
     * MemberCardHelper formats the price with the discount data; when reverse is true the result
     * gets a leading "-".
     */
    private void bindPriceText(TextView priceText, String countedPrice, int type, String symbol,
                               int amount, boolean reverse) {
        if (reverse) {
            priceText.setText("-" + MemberCardHelper.getInstance().formatPrivilegeValue
                    (countedPrice, type, symbol, amount));
        } else {
            priceText.setText(MemberCardHelper.getInstance().formatPrivilegeValue(countedPrice,
                    type, symbol, amount));
        }
    }

    @Override
    public void goMemberCardRechargeView(Bundle data) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardRecharegeActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void hasNoPhone() {
        AppUtils.getInstance().showToast(this, getString(R.string.no_phone));
    }

    @Override
    public void hasNoPayMethod() {
        AppUtils.getInstance().showToast(this, getString(R.string.not_useful_method));
    }

    /**
     * The view model is set up from the first call's tools, seconds, price and discount; later
     * calls replace only the tool list and the discount text, keeping the first seconds and price.
     * A new dialog is built on every call.
     */
    @Override
    public void showSelectPayToolDialog(List<PayToolVo> payTools, long secs, String price,
                                        String discount) {
        DialogManager.getInstance().dismissDialog(payToolDialog);
        if (payToolViewModel == null) {
            payToolViewModel = new PayToolViewModel(this);
            payToolViewModel.setupData(payTools, secs, price, discount);
            payToolViewModel.setPayToolAndFavCallBack(payToolCallback);
            payToolViewModel.setClickListeners(onPayToolClick, onFavClick);
        }
        payToolViewModel.updatePayTools(payTools);
        payToolViewModel.setPriceText(discount);
        payToolDialog = DialogManager.getInstance().createSelectPayToolDialog(this, payToolViewModel, DialogManager.dialogHeight, ViewGroup.LayoutParams.MATCH_PARENT, skin, null);
        if (payToolDialog != null) {
            payToolDialog.show();
        }
    }

    /**
     * Builds the alternative pay-tool dialog from adapters rebuilt by setupPayToolAdapter and a
     * formatted original price, replacing any earlier pay-tool dialog.
     */
    @Override
    public void showPayToolSelector(String originalPrice, int payDiscountType, final
    String payDiscountUnit, int payDiscountAmount, String payDiscountText, final String
                                            extraPay, List<PayToolVo> payToolVos) {
        DialogManager.getInstance().dismissDialog(payToolDialog);
        setupPayToolAdapter(payToolVos);
        payToolDialog = DialogManager.getInstance()
                .showPayToolFavDialog(this, getString(R.string.select_pay_tool), true,
                        MemberCardHelper.getInstance().formatPrivilegeValue(originalPrice,
                                payDiscountType, payDiscountUnit, payDiscountAmount),
                        payDiscountText, extraPay, payToolAdapter, payToolListAdapter,
                        DialogManager.dialogHeight, payToolCallback, skin);
        payToolDialog.show();
    }

    /**
     * The adapter and listener map are created once. The previous adapter module has its listeners
     * cleared before a new module takes the new tool list and the shared map.
     */
    private void setupPayToolAdapter(List<PayToolVo> payToolVos) {
        if (null == payToolAdapter) {
            payToolAdapter = new BindingListAdapter<>(R.layout.listitem_paytool_mvvm);
            clickListeners = new SparseArray<>();
            clickListeners.append(315, onPayToolClick);
            clickListeners.append(55, onFavClick);
        }
        if (payToolListAdapter != null) {
            payToolListAdapter.setClickListeners(null);
        }
        payToolListAdapter = new AdapterModule<PayToolVo>(payToolVos, 244, 288, true);
        payToolListAdapter.setClickListeners(clickListeners);
    }

    /**
     * Explains that the chosen privilege cannot be paid with the current method; the dialog is
     * kept in confirmDialog for later dismissal.
     */
    @Override
    public void changePayMethod() {
        String msg = getString(R.string.tips_not_support_pay_by_select_privilege);
        confirmDialog = DialogManager.getInstance().showMessageDialog(this, msg, getString(R
                .string.i_know), null, rechargeCallback);
        confirmDialog.show();
    }

    @Override
    public void cancelLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    /**
     * The refund label reads the same either way; only the button's enabled state and icon show
     * whether refunds are allowed.
     */
    @Override
    public void showCanRefund(boolean canRefund) {
        if (!canRefund) {
            binding.refundText.setText(getString(R.string.can_refund));
            binding.refundButton.setEnabled(false);
            binding.refundButton.setText(getString(R.string.iconf_shibai));
        } else {
            binding.refundText.setText(getString(R.string.can_refund));
            binding.refundButton.setEnabled(true);
            binding.refundButton.setText(getString(R.string.iconf_roundcheckfill));
        }
    }

    /**
     * The coupon row is reset first. A privilege price other than the zero text means a privilege
     * is applied, which hides the online-coupon layout and sets the state to privilege.
     */
    @Override
    public void updatePrivilegeItem(String privilegePrice, int visible, boolean hasActivity) {

        binding.availableTipText.setVisibility(View.GONE);
        updateCouponState();
        if (null != binding.privilegeText
                && !noPrivilegeText.equals(privilegePrice)) {
            // Strips every "*" and "-" and adds a single "- " prefix, e.g. "*-12.00" becomes "-
            // 12.00", shown in the highlight color.
            String fixedDiscountD = "- " + privilegePrice.replace("*", "").replace("-", "");
            Spanny spanny = new Spanny();
            spanny.appendWithSpan(fixedDiscountD, ColorUtil.getColor(R.color.c3));
            binding.privilegeText.setText(spanny);
            binding.privilegeArrow.setVisibility(View.GONE);
            privilegeState = 2001;
            ppddOlineCouponLayout.setVisibility(View.GONE);
        } else {
            // With no privilege applied, the row shows the activity hint (with arrow), or a
            // not-used or none-available text depending on the presenter.
            if (hasActivity) {
                binding.privilegeText.setText(getString(R.string.hot_unionpay_activity));
                binding.privilegeArrow.setVisibility(View.VISIBLE);
            } else if (presenter.isPrivilegeUsable()) {
                binding.privilegeText.setText(getString(R.string.not_use_privilege));
            } else {
                binding.privilegeText.setText(getString(R.string.tips_no_available));
            }
            privilegeState = 2000;
            ppddOlineCouponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The caller's visibility is applied first and the privilege row is refreshed. A non-empty
     * coupon price other than the zero text marks a coupon as applied; otherwise the coupon row
     * falls back to the available-count text and the coupon layout is hidden.
     */
    @Override
    public void updateCouponItem(String couponPrice, int visible) {
        ppddOlineCouponLayout.setVisibility(visible);
        ppddPrivilegePriceTv.setText(couponPrice);
        binding.couponCountText.setVisibility(View.GONE);
        updatePrivilegeAvailability();
        if (!StringUtil.isNullOrEmpty(couponPrice)
                && !noPrivilegeText.equals(couponPrice)) {
            String fixedDiscountD = "- " + couponPrice.replace("*", "").replace("-", "");
            Spanny spanny = new Spanny();
            spanny.appendWithSpan(fixedDiscountD, ColorUtil.getColor(R.color.c3));
            binding.couponText.setText(spanny);
            privilegeState = 2002;
        } else {
            updateCouponState();
            ppddOlineCouponLayout.setVisibility(View.GONE);
            privilegeState = 2000;
        }

    }

    /**
     * When new coupons are available, the row shows their count, e.g. three usable coupons format
     * tips_available_nums with 3; otherwise it shows the none-available text.
     */
    private void updateCouponState() {
        if (presenter.isNewCouponAvailable()
                && presenter.getUsableOnlineCoupons() != null) {
            binding.couponText.setText("");
            binding.couponCountText.setVisibility(View.VISIBLE);
            binding.couponCountText.setText(TicketApplication
                    .getStr(R.string.tips_available_nums, presenter.getUsableOnlineCoupons().size()));
        } else {
            binding.couponCountText.setVisibility(View.GONE);
            binding.couponText.setText(getString(R.string.tips_no_available));
        }
    }

    /**
     * Shows an "available" tip in place of the privilege text when the presenter reports a usable
     * privilege; otherwise it shows the none-available text.
     */
    private void updatePrivilegeAvailability() {
        if (presenter.isPrivilegeUsable()) {
            binding.privilegeText.setText("");
            binding.availableTipText.setVisibility(View.VISIBLE);
            binding.availableTipText.setText(getString(R.string.tips_available));
        } else {
            binding.privilegeText.setText(getString(R.string.tips_no_available));
        }
    }

    @Override
    public void gotoBind(Bundle mBundle) {

        Intent intent = new Intent();
        intent.setClass(this, MemberCardBindActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * The card number is stored on the shared callback before the dialog opens, so intputPass
     * submits the password for this card.
     */
    @Override
    public void showInputMemberCardPassDialog(String cardNo) {
        DialogManager.getInstance().dismissDialog(passwordDialog);
        passwordCallback.setMemberCardNumber(cardNo);
        passwordDialog = PasswordDialogHelper.getInstance().createPasswordDialog(this, cardNo,
                false, false, passwordCallback);
        if (null != passwordDialog) {
            passwordDialog.show();
        }
    }

    /**
     * Same flow as the member-card dialog but uses the rights-card password dialog, and the stored
     * number is the rights card's.
     */
    @Override
    public void showInputRightCardPassDialog(String rightCardNo) {
        DialogManager.getInstance().dismissDialog(passwordDialog);
        passwordCallback.setMemberCardNumber(rightCardNo);
        passwordDialog = PasswordDialogHelper.getInstance()
                .showRightCardPasswordDialog(this, rightCardNo, false, true, passwordCallback);
        if (null != passwordDialog) {
            passwordDialog.show();
        }
    }

    /**
     * Request code 102; an OK result is passed to presenter.restoreFromIntent.
     */
    @Override
    public void gotoSelectPrivilege(Bundle data) {
        Intent intent = new Intent();
        intent.setClass(this, SelectPrivilegeActivity.class);
        intent.putExtras(data);
        this.startActivityForResult(intent, 102);
    }

    /**
     * The phone number is read back from the view, so edits from the input dialog reach the
     * presenter.
     */
    @Override
    public String getPhoneNum() {
        return binding.phoneNumView.getText().toString();
    }

    /**
     * Updates the price inside the open pay-tool dialog only when the dialog is showing and the
     * price is non-empty.
     */
    @Override
    public void updateDialogTotal(String price) {
        if (null != payToolDialog && payToolDialog.isShowing()
                && !AppUtils.getInstance().isEmpty(price)) {
            Spanny spanny = new Spanny();
            spanny.appendWithSpan(price, ColorUtil.getColor(R.color.c3));
            TextView priceText = (TextView) payToolDialog.findViewById(R.id.pptfl_price);
            priceText.setText(spanny);
        }
    }

    @Override
    public void notifyPayToolSelect() {
        if (payToolAdapter != null) {
            payToolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hasNoPrivilege() {
        AppUtils.getInstance().showToast(this, getString(R.string.no_privilege));
    }

    @Override
    public void gotoMyOrderDetail(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, YunMyOrderDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Re-enables the confirm button and shows the error; if an order id was given, the right
     * button opens that order's detail.
     */
    @Override
    public void payFail(String msg, final String orderId) {

        binding.villaConfirmPay.setEnabled(true);
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().createTextDialog(this, msg, null,
                TicketBaseApplication.getStr(R.string.i_known), new SwitchLayoutCallBack() {

                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        if (presenter != null && !StringUtil.isNullOrEmpty(orderId)) {
                            presenter.openOrderDetail(orderId);
                        }
                    }
                }, true).show();
    }

    /**
     * Calls the superclass back handling directly, skipping this class's override, which only
     * forwards to the presenter.
     */
    @Override
    public void justBack() {
        super.onBackPressed();
    }

    /**
     * Opens the pay-success screen for this order with the order type fixed to "GOODS".
     */
    @Override
    public void gotoSuccess(String orderId) {
        ObjectFactory.newPaySuccessNavigator()
                .params(OrderDetailParams.create().setOrderId(orderId).setOrderType("GOODS")).start(this);
    }

    /**
     * The template's "{0}" is replaced with the formatted total and "{1}" with the usable balance,
     * and the right button leads to recharge.
     */
    @Override
    public void notEnoughMoney(String totalAmount, String useableAmount) {
        binding.villaConfirmPay.setEnabled(true);
        String msg = getString(R.string.recharge_tips)
                .replace("{0}", NumberFormatHelper.getInstance().formatAmountOrEmpty(totalAmount))
                .replace("{1}",
                        NumberFormatHelper.getInstance().formatAmountOrEmpty(useableAmount));

        confirmDialog = DialogManager.getInstance()
                .showMessageDialog(this, msg, getString(R.string.cancel),
                        getString(R.string
                                .recharge_now), rechargeCallback);
        confirmDialog.show();
    }

    @Override
    public void cantRecharge() {
        binding.villaConfirmPay.setEnabled(true);
        String msg = getString(R.string.tips_not_support_recharge);
        confirmDialog = DialogManager.getInstance().showMessageDialog(this, msg, getString(R
                .string.i_known), null, rechargeCallback);
        confirmDialog.show();
    }

    /**
     * Disables the confirm button while the order is created; payInfoFail, illegalValue,
     * createTicketOrderFail, notEnoughMoney, cantRecharge and payFail re-enable it.
     */
    @Override
    public void ordering() {
        binding.villaConfirmPay.setEnabled(false);
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.ordering),
                false, false);

    }

    /**
     * Any result other than RESULT_OK is dropped, including the forwarding to the viewModel at the
     * end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 102) {
            presenter.restoreFromIntent(intent);
        }

        // Code 103 carries the coupon picker's result to the presenter.
        if (requestCode == 103) {
            presenter.onCouponResult(intent);
        }

        if (requestCode == 4001) {
            // The editor returns "invoiceTips" and "invoiceInfo"; the tips text is shown in the
            // invoice row even when the info is then cleared.
            invoiceTips = intent.getStringExtra("invoiceTips");
            invoiceInfo = (InvoiceInfo) intent.getSerializableExtra("invoiceInfo");
            acgoInvoiceInformationTv.setText(invoiceTips);
            //不需要开发票时处理方式为空，此时置为null
            if (null != invoiceInfo && "".equals(invoiceInfo.getHandleMethod())) {
                invoiceInfo = null;
            }
        }
        // Code 4002 tells the presenter that no refresh is needed.
        if (requestCode == 4002) {
            presenter.setNeedRefresh(false);
        }
        // Code 105 asks the viewModel to activate the member card.
        if (requestCode == 105) {
            if (viewModel != null) {
                viewModel.activateMemberCard();
            }
        }
        // Every OK result also reaches the viewModel, whatever its request code.
        if (viewModel != null) {
            viewModel.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Whether the invoice row is shown depends only on the build flavor's configuration.
     */
    public void updateInvoiceVisibility() {
        binding.setInvoiceVisible(AppGlobals.flavorConfig.isSupportInvoice());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState and returns the bundle passed to super;
        // initPresenter hands the saved bundle back to presenter.init.
        super.onSaveInstanceState(presenter.saveInstanceState(outState));
    }

    @Override
    public void onPause() {
        // Closes every dialog and collapses the detail panel and mask at once, without animation,
        // and resets the arrow to its closed icon.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissDialog(payToolDialog);
        DialogManager.getInstance().dismissDialog(confirmDialog);
        if (binding.summaryBinding.getRoot().getVisibility() == View.VISIBLE) {
            binding.summaryBinding.getRoot().setVisibility(View.GONE);
            binding.maskView.setVisibility(View.GONE);
        }
        binding.detailArrowText.setText(getString(R.string.iconf_xiangshangjiantou));
        super.onPause();
    }

    @Override
    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and the countdown cancelled before the presenter detaches, after
        // which adapter, dialog and listener references are dropped and the binding is unbound.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissDialog(payToolDialog);
        DialogManager.getInstance().dismissDialog(confirmDialog);
        if (payToolViewModel != null) {
            payToolViewModel.cancelCountDown();
        }
        presenter.detachView(false);
        payToolAdapter = null;
        payToolDialog = null;
        if (clickListeners != null) {
            clickListeners.remove(315);
            clickListeners.remove(55);
        }

        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }


    /**
     * When the panel is hidden, the arrow flips and the presenter is asked for the details, which
     * it delivers through showOrderDetail; otherwise the tap closes the panel.
     */
    @OnClick(R.id.villa_pay_detail_layout)
    public void onClickShowOrderDetail() {
        if (binding.summaryBinding.getRoot().getVisibility() == View.GONE) {
            binding.detailArrowText.setText(getString(R.string.iconf_xiangxiajiantou));
            presenter.onShowOrderDetail();
            detailExpanded = false;
        } else {
            if (!detailExpanded) {
                detailExpanded = true;
                closePayDetailView();
            }
        }

    }

    /**
     * Does nothing when the panel is already hidden. Running animations are cleared first so the
     * fade-out and slide-out start fresh; their listeners hide the views when they end.
     */
    @Override
    public void closePayDetailView() {
        if (binding.summaryBinding.getRoot().getVisibility() == View.GONE) {
            return;
        }

        binding.detailArrowText.setText(getString(R.string.iconf_xiangshangjiantou));
        binding.maskView.clearAnimation();
        binding.summaryBinding.getRoot().clearAnimation();
        binding.maskView.startAnimation(fadeOutAnimation);
        binding.summaryBinding.getRoot().startAnimation(summaryHideAnimation);
    }

    /**
     * Reuses the goods adapter when it exists, reattaches it and returns the list's measured
     * height, or contentMaxHeight if there is no viewModel.
     */
    private int setupGoodList(PrivilegeVo privilegeVo, int discountType, String
            discountUnit, int
                                      discountAmount) {
        if (null == goodItemAdapter) {
            goodItemAdapter = new GoodItemAdapter(this, privilegeVo.getGoodForDisplay());

        } else {
            goodItemAdapter.setGoods(privilegeVo.getGoodForDisplay());
        }
        ppddGoodList.setAdapter(goodItemAdapter);
        goodItemAdapter.notifyDataSetChanged();

        ppddGoodsFees.setVisibility(View.GONE);

        int contentHeight = contentMaxHeight;
        if (viewModel != null) {
            contentHeight = viewModel.measureListViewHeight(ppddGoodList);
        }
        return contentHeight;
    }

    @Override
    public void showOrderDetail(PrivilegeVo allPrivilegeItem, String favourableText,
                                String favourablePrice, int discountType, String discountUnit,
                                int discountAmount, int compensationPrivilege) {
        // The close listener is attached only once, even though this method runs every time the
        // panel opens.
        binding.setDetailTitle(getString(R.string.pay_detail));
        binding.setDetailSubtitle("");
        binding.setDetailCloseText(getString(R.string.close));
        if (binding.getDetailCloseListener() == null) {
            binding.setDetailCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePayDetailView();
                }
            });
        }
        // 展示订单详情--单品卖品
        ppddCompensationLayout.setVisibility(View.GONE);
        if (allPrivilegeItem != null) {
            int goodsHeightResult = 0;
            int feeHeight = 0;
            //单品卖品
            if (!AppUtils.getInstance().isEmpty(allPrivilegeItem.getGoodsInfos())) {
                ppddGoodContentLayout.setVisibility(View.VISIBLE);

                goodsHeightResult = setupGoodList(allPrivilegeItem, discountType, discountUnit,
                        discountAmount);

            } else {
                ppddGoodContentLayout.setVisibility(View.GONE);
                goodsHeightResult = 0;
            }

            // 优惠活动
            if (!AppUtils.getInstance().isEmpty(favourableText)) {
                ppddFavourableLayout.setVisibility(View.VISIBLE);
                ppddFavourableText.setText(favourableText);
                ppddFavourablePrice.setText(favourablePrice);
                feeHeight = AppUtils.getInstance().dp2px(38, this);
            } else {
                ppddFavourableLayout.setVisibility(View.GONE);
            }
            // The panel height is capped at contentMaxHeight when the content would exceed it;
            // e.g. at density 3 a 900px list plus 114px fee row plus 504px fixed part is 1518 >
            // 1440, so the panel becomes 1440px. Below the cap its height is left unchanged.
            if (feeHeight + goodsHeightResult +
                    AppUtils.getInstance().dp2px(168, this) > contentMaxHeight) {
                binding.summaryBinding.getRoot().getLayoutParams().height = contentMaxHeight;
            }
            // Running animations are cleared so the fade-in and slide-in start from the beginning.
            binding.maskView.clearAnimation();
            binding.summaryBinding.getRoot().clearAnimation();
            binding.maskView.startAnimation(fadeInAnimation);
            binding.summaryBinding.getRoot().startAnimation(summaryShowAnimation);
        } else {
            // A missing privilege item is reported as an illegal value instead of opening the
            // panel.
            illegalValue();
        }
    }

    /**
     * Forwards the reload flag to the presenter, if it has been created.
     */
    @Override
    public void setNeedReLoadPayInfo(boolean isNeedReLoad) {
        if (null != presenter) {
            presenter.setNeedRefresh(isNeedReLoad);
        }
    }

    /**
     * True only while an activity-card privilege is applied, not when a coupon is applied or
     * nothing is.
     */
    @Override
    public boolean isPrivilegeSelected() {
        return 2001 == privilegeState;
    }

    @Override
    public void displayRecommendApplyCard() {
        recommendApplyCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecommendApplyCard() {
        recommendApplyCard.setVisibility(View.GONE);
    }

    @Override
    public void renderRecommendCardRuleName(String cardRuleName) {
        recommendCardRuleName.setText(cardRuleName);
    }

    @Override
    public void renderRecommendCardSettlementMsg(String settlementMsg) {
        recommendCardSettlementMsg.setText(settlementMsg);
    }

    @Override
    public void renderOpenCardPrivilegeMsg(String openCardPrivilegeMsg) {
        this.openCardPrivilegeMsg.setText(openCardPrivilegeMsg);
    }

    @Override
    public void renderOpenCardPrivilegeAmount(String amount) {
        openCardPrivilegeAmount.setText(amount);
    }

    /**
     * Tapping the recommended-card block asks the presenter to open that card's rules.
     */
    @OnClick(R.id.recommend_apply_card_layout)
    void applyCard() {
        presenter.openRecommendCardRule();
    }

    /**
     * Returns this activity for presenter calls that need an Activity.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
