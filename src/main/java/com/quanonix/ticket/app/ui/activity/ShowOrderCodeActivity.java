/*
 * Shows an order's ticket pickup screen, with film and goods details and a pager of pickup codes.
 * onCreate binds views with ButterKnife, then attaches an OrderCodePresenter to this view with the
 * saved state and intent. It then asks the presenter to load the order. showOrderCode and close
 * implement the view interface the presenter is attached with. Button clicks are forwarded to
 * presenter.handleAction with an int code, and onDestroy detaches the presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.logic.BaseOrderCodePresenter;
import com.quanonix.ticket.app.presenter.confirmorder.OrderCodePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ShowOrderCodeActivity extends TicketBaseActivity implements AShowOrderCodeVInterface {

    BaseOrderCodePresenter presenter;

    @BindView(R.id.take_ticket_tv_title)
    TextView takeTicketTvTitle;

    @BindView(R.id.layout_code_info)
    RelativeLayout layoutCodeInfo;

    @BindView(R.id.viewpager_code)
    ViewPager viewpagerCode;

    @BindView(R.id.layout_bottom_circle)
    LinearLayout layoutBottomCircle;

    @BindView(R.id.take_ticket_iv_close)
    IconfontTextView ivClose;

    @BindView(R.id.take_ticket_btn_close)
    Button btnClose;

    @BindView(R.id.ic_close_dialog)
    ImageView icCloseDialog;

    @BindView(R.id.take_ticket_btn_get_later)
    Button btnGetLater;

    @BindView(R.id.take_ticket_goods_more_tips)
    TextView takeTicketGoodsMoreTips;

    @BindView(R.id.take_ticket_cinema_hall)
    TextView takeTicketCinemaHall;

    @BindView(R.id.take_ticket_play_time)
    TextView takeTicketPlayTime;

    @BindView(R.id.take_ticket_film_picture)
    ImageView takeTicketFilmPicture;

    @BindView(R.id.take_ticket_film_name)
    TextView takeTicketFilmName;

    @BindView(R.id.take_ticket_film_style)
    TextView takeTicketFilmStyle;

    @BindView(R.id.take_ticket_film_number)
    TextView takeTicketFilmNumber;

    @BindView(R.id.take_ticket_goods_total_tips)
    TextView takeTicketGoodsTotalTips;

    @BindView(R.id.take_ticket_goods_picture)
    ImageView takeTicketGoodsPicture;

    @BindView(R.id.take_ticket_goods_name)
    TextView takeTicketGoodsName;

    @BindView(R.id.take_ticket_goods_number)
    TextView takeTicketGoodsNumber;

    @BindView(R.id.take_ticket_goods2_name)
    TextView takeTicketGoods2Name;

    @BindView(R.id.take_ticket_goods2_number)
    TextView takeTicketGoods2Number;

    @BindView(R.id.take_ticket_film_info_layout)
    RelativeLayout takeTicketFilmInfoLayout;

    @BindView(R.id.take_ticket_goods_info_layout)
    RelativeLayout takeTicketGoodsInfoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView field in
        // it.
        setContentView(R.layout.popup_take_ticket_dialog);
        ButterKnife.bind(this);
        initPresenter(savedInstanceState, getIntent());
        // loadOrder runs only after onAttach has given the presenter this view, the saved state
        // and the intent.
        this.presenter.loadOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onDataRefresh() {
    }

    public void onLoadFailed() {
    }

    public void initPresenter(Bundle savedInstanceState, Intent intent) {
        // An existing presenter is reused, but it is attached again on every call.
        if (this.presenter == null) {
            this.presenter = new OrderCodePresenter();
        }
        this.presenter.onAttach(this, savedInstanceState, intent);
    }

    @Override
    public void showOrderCode(OrderViewModel order) {
        // the show: film, its language and version, cinema and hall, time and seats
        takeTicketFilmInfoLayout.setVisibility(order.hasTicketInfo() ? View.VISIBLE : View.GONE);
        // The film name and style are filled only when ticket info exists, since order.ticketInfo
        // is read only inside this check; the cinema, time and seats are set in both cases.
        if (order.hasTicketInfo()) {
            takeTicketFilmName.setText(order.ticketInfo.getFilmName());
            takeTicketFilmStyle.setText(order.ticketInfo.getFilmlangAndVision());
        }
        takeTicketCinemaHall.setText(order.getCinemaAndHall());
        takeTicketPlayTime.setText(order.getShowTimeRange());
        takeTicketFilmNumber.setText(order.getSeatNames());
        takeTicketGoodsInfoLayout.setVisibility(order.hasGoodsInfos() ? View.VISIBLE : View.GONE);
        // The goods description is set even when the goods layout is hidden.
        takeTicketGoodsName.setText(order.buildGoodsDescription());
        // the pickup codes, one page each, drawn by the pager's adapter
        HashMap<String, String> codes = new HashMap<>();
        // The map holds at most two entries, one per flag. With both flags set there are two pages
        // and the dots below show. With one flag there is a single page and the dots are hidden.
        // With neither flag the pager gets an empty adapter.
        if (order.shouldShowConfirmation()) {
            codes.put("confirmationId", order.getConfirmationId());
        }
        if (order.shouldShowGoodsPickUp()) {
            codes.put("goodCode", order.getPickUpCode());
        }
        viewpagerCode.setAdapter(new CodesPageAdapter(this, codes));
        layoutBottomCircle.setVisibility(codes.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        finish();
    }

    @OnClick(R.id.take_ticket_btn_close)
    public void onClickCloseTipsBtn() {
        // The close tips button sends code 2, while the get later button and the close icon both
        // send code 1.
        this.presenter.handleAction(2);
    }

    @OnClick(R.id.take_ticket_btn_get_later)
    public void onClickGetLaterBtn() {
        this.presenter.handleAction(1);
    }

    @OnClick(R.id.take_ticket_iv_close)
    public void onClickCloseBtn() {
        this.presenter.handleAction(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView(false);
        }
    }


}
