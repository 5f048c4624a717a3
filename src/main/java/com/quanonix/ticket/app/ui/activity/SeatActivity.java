/*
 * Runs the seat selection screen: user actions go to SeatPresenter, and the presenter pushes film,
 * hall, seat map, lock, order and login results back through the ASeatVInterface methods, which
 * update the data-bound layout. YunSeatTable draws the seats and reports selection changes and
 * thumbnails through the two listener interfaces; the activity forwards these to the presenter and
 * to SeatSelectViewModel. The bottom bar and the area price list share one pair of slide
 * animations, and the displayMode field decides which of them each animation callback changes.
 * onCreate builds the binding, view model, injected views, presenter and seat table listeners in
 * that order.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.seat.YunSeatTable;
import com.prisaro.movie.seat.model.FlagSeatMap;
import com.prisaro.movie.seat.model.FlagSeatMo;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.binding.SeatBinding;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.base.impl.SeatPresenter;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.vInterface.ASeatVInterface;
import com.quanonix.ticket.app.presenter.vModel.AreaInfoVo;
import com.quanonix.ticket.app.presenter.viewhelper.SeatSelectViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.listener.LoadBitmapCallback;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.ImageUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 选座页面
 */
public class SeatActivity extends TicketActivity<SeatBinding> implements YunSeatTable.OnThumbnailsListener, YunSeatTable.SeatTableListener, ASeatVInterface {
    /**
     * Created in initViewModel and bound to the layout, it holds the seat table, both recyclers
     * and the selected seat list, and it backs the sold seat visibility flag that the slide
     * animations toggle.
     */
    private SeatSelectViewModel seatViewModel;
    /**
     * Owns the screen's logic and state; the activity only forwards clicks to it and renders what
     * it reports back.
     */
    private SeatPresenter seatPresenter;
    @BindView(R.id.ihb_tv_name)
    TextView tvTitleName;
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout layoutRefresh;
    @BindView(R.id.ifr_error_message)
    TextView tvErrorMessage;
    /**
     * Request code for the order detail screen; a RESULT_OK coming back with it closes this
     * activity.
     */
    private static final int REQUEST_ORDER_DETAIL = 200;
    /**
     * Request code for the login screen opened from the buy limit dialog; a result other than
     * RESULT_OK with it makes the presenter refresh the seat map.
     */
    private static final int REQUEST_LOGIN = 201;
    /**
     * Animation target selectors: MODE_SEAT makes the shared slides act on the bottom bar through
     * soldSeatVisible, and MODE_AREA_PRICE makes them act on the area price recycler.
     */
    private static final int MODE_SEAT = 0;
    private static final int MODE_AREA_PRICE = 1;

    /**
     * Read by the animation listeners when they fire. setBottomBarShown sets it to MODE_SEAT and
     * showAreaPriceOrNot sets it to MODE_AREA_PRICE, in each case before the animation starts.
     */
    private int displayMode = MODE_SEAT;

    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * Each dialog is built on first use and cached, so later calls only show it again. onDestroy
     * dismisses any that were created.
     */
    private Dialog backDialog;
    private Dialog noTodayDialog;
    private Dialog unpaidOrderDialog;
    private Dialog noticeDialog;

    /**
     * Click handlers built once in initDialogCallbacks and passed to the dialogs; they route the
     * button presses to the presenter.
     */
    private SwitchLayoutCallBack backDialogCallBack;
    private SwitchLayoutCallBack unpaidOrderCallBack;
    private SwitchLayoutCallBack alertCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and binding are created before super.onCreate. The view model is then
        // created before it is set on the binding, and ButterKnife.bind runs after setContentView
        // so the views it injects already exist.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seat);
        super.onCreate(savedInstanceState);
        initViewModel();
        binding.setSeatViewModel(seatViewModel);
        binding.setAreaPriceLayout(R.layout.item_seat_table_area_price);
        binding.setTicketPriceLayout(R.layout.item_seat_table_ticket_price);
        ButterKnife.bind(this);
        // The handler is passed to the presenter, which receives it together with the saved state
        // and the launch intent.
        WeakHandler handler = new WeakHandler(this);
        initPresenter(savedInstanceState, getIntent(), handler);
        initSeatTable();
        initAnimations();
        initDialogCallbacks();
    }

    /**
     * Puts the screen in its loaded state by hiding the retry layout and showing the seat
     * container. It then registers this activity for seat status changes and thumbnail updates.
     */
    private void initSeatTable() {

        layoutRefresh.setVisibility(View.GONE);
        binding.seatContainer.setVisibility(View.VISIBLE);
        binding.seatTable.addListener(this);
        binding.seatTable.setOnThumbnailsListener(this);
    }

    private void initViewModel() {
        seatViewModel = new SeatSelectViewModel(this);
        seatViewModel.setSeatTable(binding.seatTable);
        seatViewModel.initAreaRecycler(binding.areaRecycler);
        seatViewModel.initSeatRecycler(binding.seatRecycler);
        // The view model gets the seat table's own remove listener, so removing a seat from the
        // selected list deselects it on the table as well.
        seatViewModel.setRemoveSeatListener(binding.seatTable.getRemoveSelectSeatListener());
        seatViewModel.handleIntent(getIntent());
    }

    /**
     * Loads the cinema logo only when a skin exists, its logo is valid and selectSeatLogo is not
     * empty. The bitmap is sized from the two dimension resources, and the first decoded bitmap
     * becomes the seat table's logo.
     */
    private void loadCinemaLogo() {
        if (skin != null && skin.isLogoValid() && !StringUtil.isNullOrEmpty(skin.selectSeatLogo)) {
            int width = (int) TicketBaseApplication.getInstance().getResources()
                    .getDimension(R.dimen.select_seat_logo_image_width);
            int height = (int) TicketBaseApplication.getInstance().getResources()
                    .getDimension(R.dimen.sold_seat_image_height);
            ImageUtils.loadBitmapsFromPath(skin.selectSeatLogo, width, height,
                    new LoadBitmapCallback() {
                        @Override
                        public void onLoadBack(List<Bitmap> bitmaps) {
                            // A null or empty bitmap list leaves the current logo in place.
                            if (binding.seatTable != null && bitmaps != null && bitmaps.size() > 0) {
                                binding.seatTable.setCinemaLogoBitmap(bitmaps.get(0));
                            }
                        }
                    });
        }
    }

    @Override
    public BaseVM getVm() {
        return seatViewModel;
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();
        loadCinemaLogo();
    }

    /**
     * Both slides move by 108 dp over 200 ms. Slide in starts 108 dp below the resting position
     * and ends at 0; slide out moves from 0 to 108 dp below.
     */
    private void initAnimations() {
        slideInAnimation = new TranslateAnimation(0, 0,
                AppUtils.getInstance().dp2px(108, this), 0);
        slideInAnimation.setDuration(200);
        // Slide in makes its target visible when the animation starts, so the view can be seen
        // while it moves up.
        slideInAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // Both slide animations are shared by bottomBar and areaRecycler. displayMode is
                // read when the callback fires, not when the animation starts. If setBottomBarShown
                // changes the mode within the 200 ms, the other view is toggled; showAreaPriceOrNot
                // ends a running bottom bar slide before it changes the mode.
                switch (displayMode) {
                    case MODE_SEAT:
                        seatViewModel.soldSeatVisible.set(true);
                        break;
                    case MODE_AREA_PRICE:
                        binding.areaRecycler.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        slideOutAnimation = new TranslateAnimation(0, 0, 0,
                AppUtils.getInstance().dp2px(108, this));
        slideOutAnimation.setDuration(200);
        // Slide out hides its target only when the animation ends, so the view stays visible while
        // it moves down.
        slideOutAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                switch (displayMode) {
                    case MODE_SEAT:
                        seatViewModel.soldSeatVisible.set(false);
                        break;
                    case MODE_AREA_PRICE:
                        binding.areaRecycler.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Button wiring for three dialogs. In the back dialog, the right button cancels the seat lock
     * and closes the screen, and the left button does nothing. In the unpaid order dialog, the
     * left button cancels the order and the right button pays it. In the alert, the left button
     * calls showNoticeOnce.
     */
    private void initDialogCallbacks() {
        backDialogCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickRight() {
                // cancelLock is called before finish, while the presenter is still attached;
                // onDestroy detaches it.
                seatPresenter.cancelLock();
                finish();
            }
            @Override
            public void onClickLeft() {
            }
        };
        unpaidOrderCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                seatPresenter.cancelUnpaidOrder();
            }
            @Override
            public void onClickRight() {
                seatPresenter.payUnpaidOrder();
            }
        };
        alertCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                seatPresenter.showNoticeOnce();
            }

            @Override
            public void onClickRight() {

            }
        };
    }

    /**
     * An existing presenter is kept and only re-initialised. init receives the saved state, the
     * launch intent and the handler.
     */
    private void initPresenter(Bundle savedInstanceState, Intent intent,WeakHandler handler) {
        if (seatPresenter == null) {
            seatPresenter = new SeatPresenter();
        }
        seatPresenter.init(this, savedInstanceState, intent, handler);
    }

    /**
     * The title back button uses the same rule as the system back key: the activity finishes only
     * when the presenter's onBackPressed returns true.
     */
    @Override
    public View.OnClickListener getClickBack() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seatPresenter.onBackPressed()) {
                    finish();
                }
            }
        };
    }

    /**
     * super.onBackPressed is never called. When the presenter returns false, the activity stays
     * open.
     */
    @Override
    public void onBackPressed() {
        if (seatPresenter.onBackPressed()) {
            finish();
        }
    }

    /**
     * Each section tab asks the presenter for one section and marks only its own tab as selected.
     * First maps to index 0, addition 1 to index 1, addition 2 to index 2, and the last tab calls
     * selectLastSection.
     */
    @OnClick(R.id.ss_rb_first)
    public void onClickSelectSectionFirst() {
        seatPresenter.selectSection(0);
        binding.sectionFirst.setSelected(true);
        binding.sectionLast.setSelected(false);
        binding.sectionAddition1.setSelected(false);
        binding.sectionAddition2.setSelected(false);
    }

    @OnClick(R.id.ss_rb_last)
    public void onClickSelectSectionLast() {
        seatPresenter.selectLastSection();
        binding.sectionFirst.setSelected(false);
        binding.sectionLast.setSelected(true);
        binding.sectionAddition1.setSelected(false);
        binding.sectionAddition2.setSelected(false);
    }

    @OnClick(R.id.ss_rb_addition_1)
    public void onClickSelectSectionAddition1() {
        seatPresenter.selectSection(1);
        binding.sectionFirst.setSelected(false);
        binding.sectionLast.setSelected(false);
        binding.sectionAddition1.setSelected(true);
        binding.sectionAddition2.setSelected(false);
    }

    @OnClick(R.id.ss_rb_addition_2)
    public void onClickSelectSectionAddition2() {
        seatPresenter.selectSection(2);
        binding.sectionFirst.setSelected(false);
        binding.sectionLast.setSelected(false);
        binding.sectionAddition1.setSelected(false);
        binding.sectionAddition2.setSelected(true);
    }

    @OnClick(R.id.ss_seat_select_ensure)
    public void onClickEnsureSelect() {
        seatPresenter.confirmSeats();
    }

    /**
     * The retry button on the error layout asks the presenter to load the seat list again.
     */
    @OnClick(R.id.ifr_refresh)
    public void onClickRefresh(){
        seatPresenter.requestSeatList();
    }

    @Override
    public void receiveFilmName(String filmName) {
        binding.setFilmName(filmName);
    }

    @Override
    public void receiveCinemaName(String cinemaName) {
        binding.cinemaNameText.setText(cinemaName);
    }

    /**
     * A date of -1 means no date, and the text is left unchanged; time is not checked.
     */
    @Override
    public void receiveDateTime(long date, long time) {
        if (date != -1) {
            binding.dateTimeText.setText(DateUtil.formatDate(date, false) + " " + DateUtil.formatTime(time));
        }
    }

    @Override
    public void loginCancel() {
        finish();
    }

    /**
     * The cancel (left) button closes the screen. The ensure (right) button calls doLogin to
     * refresh the session.
     */
    @Override
    public void loginExpried() {
        DialogManager.getInstance().showMessageDialog(this, TicketApplication.getStr(R.string.login_expire),
                TicketApplication.getStr(R.string.cancel),
                TicketApplication.getStr(R.string.ensure), new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                        finish();
                    }

                    @Override
                    public void onClickRight() {
                        doLogin();
                    }
                }).show();
    }

    @Override
    public void cantSelectCast() {
        AppUtils.getInstance().showToast(this, getString(R.string.cant_select_seat));
    }

    /**
     * Refreshes the login session. Success shows a message and lets the presenter retry. Failure
     * shows a message, clears the stored login info and closes the screen, and a cancelled login
     * closes it as well.
     */
    public void doLogin() {
        LoginManager.getInstance().refreshSession(true, new LoginResultListener() {
            @Override
            public void onLoginSuccess() {
                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.login_success));
                seatPresenter.onRetry();
            }

            @Override
            public void onLoginFail() {
                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.auto_login_fail));
                LoginManager.getInstance().clearLoginInfo();
                finish();
            }

            @Override
            public void onLoginCancel() {
                finish();
            }
        });
    }

    @Override
    public void receiveLanguageAndVision(String language, String vision) {
        binding.languageVisionText.setText("(" + language + " " + vision + ")");
    }

    @Override
    public void receiveHallName(String hallName) {
        binding.hallNameText.setText(hallName + TicketApplication.getStr(R.string.screen));
    }

    /**
     * Shows the loaded state and clears the view model's selected seats before drawing the new
     * map. The number of sections decides which tabs appear. With 4 or more, sections 0, 1, 2 and
     * 3 label the first, addition 1, addition 2 and last tabs. With 3, addition 2 is hidden and
     * section 2 labels the last tab. With 2, only the top row is shown, with sections 0 and 1.
     */
    @Override
    public void receiveSeatList(List<FlagSeatMap> seatList) {
        DialogManager.getInstance().dismissLoading();
        layoutRefresh.setVisibility(View.GONE);
        binding.seatContainer.setVisibility(View.VISIBLE);
        seatViewModel.setSeatList(null);
        //根据分区数目确定选座界面显示
        if (seatList.size() > 3) {
            binding.sectionTabsTop.setVisibility(View.VISIBLE);
            binding.sectionTabsBottom.setVisibility(View.VISIBLE);
            binding.sectionAddition2.setVisibility(View.VISIBLE);
            binding.sectionAddition2Label.setVisibility(View.VISIBLE);
            //多个分区
            binding.sectionFirst.setText(seatList.get(0).sectionName);
            binding.sectionLast.setText(seatList.get(3).sectionName);
            binding.sectionAddition1.setText(seatList.get(1).sectionName);
            binding.sectionAddition2.setText(seatList.get(2).sectionName);
            binding.sectionFirst.setSelected(true);
            binding.sectionLast.setSelected(false);
            binding.sectionAddition1.setSelected(false);
            binding.sectionAddition2.setSelected(false);
        } else if (seatList.size() > 2) {
            binding.sectionTabsTop.setVisibility(View.VISIBLE);
            binding.sectionTabsBottom.setVisibility(View.VISIBLE);
            binding.sectionAddition2.setVisibility(View.GONE);
            binding.sectionAddition2Label.setVisibility(View.GONE);
            binding.sectionFirst.setText(seatList.get(0).sectionName);
            binding.sectionLast.setText(seatList.get(2).sectionName);
            binding.sectionAddition1.setText(seatList.get(1).sectionName);
            binding.sectionFirst.setSelected(true);
            binding.sectionLast.setSelected(false);
            binding.sectionAddition1.setSelected(false);
        } else if (seatList.size() > 1) {
            binding.sectionTabsTop.setVisibility(View.VISIBLE);
            binding.sectionTabsBottom.setVisibility(View.GONE);
            binding.sectionFirst.setText(seatList.get(0).sectionName);
            binding.sectionLast.setText(seatList.get(1).sectionName);
            binding.sectionFirst.setSelected(true);
            binding.sectionLast.setSelected(false);
        } else {
            // With one section the top tab row is hidden. In every case section 0 is drawn.
            binding.sectionTabsTop.setVisibility(View.GONE);
        }
        // This call passes true as the second argument, while showSectionSeat uses the
        // one-argument form.
        binding.seatTable.setSeatsMap(seatList.get(0), true);
    }

    /**
     * The count is the only parameter of the has_select_seat_count template; a count of 3 fills it
     * with the string "3".
     */
    @Override
    public void refreshSelectSeatCount(int count) {
        List<String> templateParamImplList = new ArrayList<>();
        templateParamImplList.add(String.valueOf(count));
        String strHasSelectSeat = AppUtils.getInstance().formatTemplate(getString(R.string.has_select_seat_count),
                "", templateParamImplList);
        binding.selectedCountText.setText(strHasSelectSeat);
    }

    @Override
    public void refreshSelectSeatTotalPrice(String totalPrice) {
        // The money string is prefixed to the total as given; the caller formats the amount.
        binding.totalPriceText.setText(getString(R.string.money) + totalPrice);
    }

    @Override
    public void refreshAreaPrice(List<AreaInfoVo> areaInfoList) {
        seatViewModel.setAreaInfoList(areaInfoList);
    }

    /**
     * Switches to the retry layout and hides the bottom bar too. An empty message falls back to
     * the load_seat_fail text.
     */
    @Override
    public void receiveSeatListFail(String errorMsg) {
        //加载座位图失败页面
        DialogManager.getInstance().dismissLoading();
        layoutRefresh.setVisibility(View.VISIBLE);
        binding.seatContainer.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        if (AppUtils.getInstance().isEmpty(errorMsg)) {
            tvErrorMessage.setText(getText(R.string.load_seat_fail));
        } else {
            tvErrorMessage.setText(errorMsg);
        }
    }

    /**
     * Shows the same retry layout as a failed load, but always with the no_seats text.
     */
    @Override
    public void receiveEmptySeatList() {
        DialogManager.getInstance().dismissLoading();
        layoutRefresh.setVisibility(View.VISIBLE);
        binding.seatContainer.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        tvErrorMessage.setText(getText(R.string.no_seats));
    }

    @Override
    public void loadingSeat() {
        DialogManager.getInstance().showLoading(this, String.valueOf(getText(R.string.load_seat)), false);
    }

    @Override
    public void lockingSeat() {
        DialogManager.getInstance().showLoadingDialog(SeatActivity.this, getString(R.string.lock_seat), false, false);
    }

    /**
     * The loading dialog is closed before the presenter picks the next screen.
     */
    @Override
    public void lockSeatSuccess() {
        DialogManager.getInstance().dismissLoading();
        seatPresenter.goToNextStep();
    }

    /**
     * Message priority: error code 1009 always shows lock_seat_fail_tips; otherwise a non-empty
     * server message is shown; otherwise the generic lock_seat_fail text. The dialog's single
     * button reloads the seat list.
     */
    @Override
    public void lockSeatFail(int errorCode, String errorMsg) {
        DialogManager.getInstance().dismissLoading();
        String showErrorMsg = getString(R.string.lock_seat_fail);
        if (1009 == errorCode) {
            showErrorMsg = getString(R.string.lock_seat_fail_tips);
        } else if (!AppUtils.getInstance().isEmpty(errorMsg)){
            showErrorMsg = errorMsg;
        }
        DialogManager.getInstance().showMessageDialog(SeatActivity.this, showErrorMsg, TicketApplication.getStr(R.string.select_seat_again)
                , null, new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                        seatPresenter.requestSeatList();
                    }

                    @Override
                    public void onClickRight() {
                    }
                }).show();
    }

    /**
     * Built once with backDialogCallBack. Its right button, labelled with the lease string,
     * cancels the lock and closes the screen.
     */
    @Override
    public void backWillUnLockSeat() {
        if (backDialog == null) {
            backDialog = DialogManager.getInstance().showMessageDialog(SeatActivity.this, getString(R.string.back_will_not_longer_retain_seat),
                    getString(R.string.continue_choose_seat), getString(R.string.lease), backDialogCallBack);
        }
        backDialog.show();
    }

    @Override
    public void selectSeatIsEmpty() {
        AppUtils.getInstance().showToast(this, getString(R.string.select_no_seat_tip));
    }

    @Override
    public void goToGood(GoodSelectIntent intent) {
        ObjectFactory.newSelectGoodsNavigator().params(intent).start(this);
    }

    /**
     * The presenter's bundle is copied into an explicit intent for ConfirmOrderActivity. No result
     * is requested.
     */
    @Override
    public void goToPay(Bundle intent) {
        Intent i = new Intent();
        i.setClass(this, ConfirmOrderActivity.class);
        i.putExtras(intent);
        startActivity(i);
    }

    @Override
    public void isCheckSeat() {
        DialogManager.getInstance().showLoading(this, getString(R.string.is_checking_seat), false);
    }

    @Override
    public void isCheckSeatSuccess() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void isCheckSeatFail() {
        DialogManager.getInstance().dismissLoading();
        AppUtils.getInstance().showToast(this, getString(R.string.is_checking_seat_fail));
    }

    /**
     * The dialog text is built from the first showDate only; later calls show the cached dialog
     * unchanged. The colour span starts at fixed index 5 and covers the formatted date's length,
     * so a 10-character date colours indexes 5 to 14.
     */
    @Override
    public void isNotTodaySchedule(long showDate) {
        if (noTodayDialog == null) {
            String strShowDate = DateUtil.formatDateOnly(showDate);
            String strNotToday = getString(R.string.is_not_today).replace("{0}", strShowDate);
            Spannable spannable = new SpannableString(strNotToday);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.import_text)), 5, strShowDate.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            noTodayDialog = DialogManager.getInstance().showSpannableDialog(this, spannable, getString(R.string.i_know), null, null, true);
        }
        noTodayDialog.show();
    }

    /**
     * Built once with unpaidOrderCallBack and not cancelable, so one of its buttons has to be
     * used: cancel the order (left) or pay now (right).
     */
    @Override
    public void showUnPaidOrder() {
        if (unpaidOrderDialog == null) {
            unpaidOrderDialog = DialogManager.getInstance().createLeftCallbackDialog(this, getString(R.string.has_not_paid_order),
                    getString(R.string.cancel_order), null, getString(R.string.pay_now)
                    , unpaidOrderCallBack, false);
        }
        unpaidOrderDialog.show();
    }

    /**
     * Started for a result, so onActivityResult can close this screen when the detail screen
     * returns RESULT_OK.
     */
    @Override
    public void gotoOrderDetail(Bundle data) {
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setClass(this, YunMyOrderDetailActivity.class);
        startActivityForResult(intent, REQUEST_ORDER_DETAIL);
    }

    @Override
    public void showCancelOrderLoading() {
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.cancel_order), false, false);
    }

    /**
     * Shows the server message when there is one, otherwise the generic cancel_order_fail text.
     */
    @Override
    public void cancelOrderFail(String errorMsg) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtils.getInstance().isEmpty(errorMsg)) {
            AppUtils.getInstance().showToast(this, errorMsg);
        } else {
            AppUtils.getInstance().showToast(this, getString(R.string.cancel_order_fail));
        }
    }

    @Override
    public void cancelOrderSuccess() {
        DialogManager.getInstance().dismissLoading();
    }

    /**
     * Draws a single section's map after a tab switch and restores the loaded state in case the
     * retry layout was showing.
     */
    @Override
    public void showSectionSeat(FlagSeatMap sectionSeat) {
        DialogManager.getInstance().dismissLoading();
        layoutRefresh.setVisibility(View.GONE);
        binding.seatContainer.setVisibility(View.VISIBLE);
        binding.seatTable.setSeatsMap(sectionSeat);
    }


    /**
     * Built once with the first notice text; later calls show the cached dialog again, even with a
     * different notice.
     */
    @Override
    public void showNotice(String notice) {
        if (noticeDialog == null) {
            noticeDialog = DialogManager.getInstance().createDialog3Variant(this, getString(R.string.point_notice), notice, "", ""
                    , getString(R.string.i_know), null, true);
        }
        noticeDialog.show();
    }

    /**
     * A non-empty telephone value shows the glasses row with that text; null or empty hides both
     * views.
     */
    @Override
    public void show3DGlasses(String telephone) {
        if (!StringUtil.isNullOrEmpty(telephone)) {
            binding.glassesContainer.setVisibility(View.VISIBLE);
            binding.glassesText.setVisibility(View.VISIBLE);
            binding.glassesText.setText(telephone);
        } else {
            binding.glassesContainer.setVisibility(View.GONE);
            binding.glassesText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGoldSeat(boolean has){

    }

    /**
     * Points the shared animations at the bottom bar, then animates only when the requested state
     * differs from the current one. For example, show=true with the bar already VISIBLE starts
     * nothing.
     */
    public void setBottomBarShown(Boolean show) {
        displayMode = MODE_SEAT;
        if (show) {
            if (binding.bottomBar.getVisibility() != View.VISIBLE) {
                binding.bottomBar.startAnimation(slideInAnimation);
            }
        } else {
            if (binding.bottomBar.getVisibility() != View.GONE) {
                binding.bottomBar.startAnimation(slideOutAnimation);
            }
        }
    }

    /**
     * Toggles the area price list from the title row. A list that is not VISIBLE slides in with a
     * down arrow. A VISIBLE list slides out with an up arrow and becomes GONE when the slide ends.
     */
    @OnClick(R.id.ll_title)
    public void showAreaPriceOrNot() {
        // Ends any running bottom bar slide while displayMode still targets the bottom bar.
        binding.bottomBar.clearAnimation();
        displayMode = MODE_AREA_PRICE;
        if (binding.areaRecycler.getVisibility() != View.VISIBLE) {
            binding.areaRecycler.startAnimation(slideInAnimation);
            binding.arrowIcon.setText(TicketApplication.getStr(R.string.iconf_xiangxiajiantou));
        } else if (binding.areaRecycler.getVisibility() != View.GONE) {
            binding.areaRecycler.startAnimation(slideOutAnimation);
            binding.arrowIcon.setText(TicketApplication.getStr(R.string.iconf_xiangshangjiantou));
        }
    }

    /**
     * Fired by the seat table on every selection change. The presenter is updated before the view
     * model, and the bottom bar is shown only when at least one seat is selected.
     */
    @Override
    public void onSeatStatusChange(List<FlagSeatMo> seatList, int num, int seatCloudPrice, int seatCloudWalletDeductTotal) {
        seatPresenter.updateSelectedSeats(seatList, num);
        seatViewModel.setSeatList(seatList);
        if (!AppUtils.getInstance().isEmpty(seatList) && seatList.size() > 0) {
            //有座位选中
            setBottomBarShown(true);
        } else {
            setBottomBarShown(false);
        }
        // A negative deduct total means there is no deduction, so the plain seat price is shown.
        // Otherwise the deduct total is shown, and the view model gets the full price only when
        // the deduction is below it. For example, price 5000 with deduct 3000 sets the price to
        // 5000 and shows 3000 formatted by formatFenAsYuan; deduct 5000 sets the price to 0.
        if(seatCloudWalletDeductTotal >= 0){
            if(seatCloudWalletDeductTotal < seatCloudPrice ){
                seatViewModel.setPrice(seatCloudPrice);
            }else{
                seatViewModel.setPrice(0);
            }
            refreshSelectSeatTotalPrice(StringUtil.formatFenAsYuan(seatCloudWalletDeductTotal));
        }else {
            refreshSelectSeatTotalPrice(StringUtil.formatFenAsYuan(seatCloudPrice));
        }
    }

    @Override
    public void onGlodSeatBuyLimit(String msg) {
        showBuyLimitDialog(msg);
    }

    /**
     * The dialog's button opens login for REQUEST_LOGIN; the current skin is passed so the dialog
     * can be styled.
     */
    public void showBuyLimitDialog(String msg){
        DialogManager.getInstance().showGoldSeatBuyTipDialog(SeatActivity.this,msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectFactory.newLoginDefaultNavigator().startForResult(SeatActivity.this, REQUEST_LOGIN);
            }
        },skin);
    }

    /**
     * The thumbnail view is shown whenever visible is true. A null or recycled bitmap keeps the
     * previous image rather than being set.
     */
    @Override
    public void thumbnailsChange(Bitmap thumbnail, boolean visible) {
        if (visible) {
            binding.thumbnailImage.setVisibility(View.VISIBLE);
            if(thumbnail != null && !thumbnail.isRecycled()) {
                binding.thumbnailImage.setImageBitmap(thumbnail);
            }
        } else {
            binding.thumbnailImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState, and the bundle it returns is what the base
        // class saves.
        super.onSaveInstanceState(seatPresenter.saveState(outState));
    }

    /**
     * The presenter is detached and the seat table released first. Then the cached dialogs and the
     * shared loading dialog are dismissed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        seatPresenter.detachView(false);
        binding.seatTable.onDestory();
        if(backDialog != null){
            backDialog.dismiss();
        }
        if(noTodayDialog != null){
            noTodayDialog.dismiss();
        }
        if(unpaidOrderDialog != null){
            unpaidOrderDialog.dismiss();
        }
        if(noticeDialog != null){
            noticeDialog.dismiss();
        }
        DialogManager.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK return early and skip super. Among them, only a login
        // result triggers a seat map refresh.
        if(resultCode != RESULT_OK){
            if(requestCode == REQUEST_LOGIN){
                seatPresenter.refreshSeatMap();
            }
            return;
        }
        if (requestCode == REQUEST_ORDER_DETAIL) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * The new intent is neither stored with setIntent nor given to the presenter, so getIntent
     * still returns the launch intent; only a reload of the seat list is requested.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(seatPresenter != null){
            seatPresenter.requestSeatList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Fixed page name returned to the base activity for this screen.
     */
    @Override
    public String getUTPageName() {
        return "SEAT_PAGE";
    }

}
