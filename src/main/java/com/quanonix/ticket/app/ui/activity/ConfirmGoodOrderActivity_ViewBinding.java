/*
 * Looks up the views of the goods order confirm screen under one root view, stores them in the
 * activity's fields, and hooks debounced click listeners that call the activity's handler methods.
 * Every lookup is required: a missing id or a wrong widget type throws at once, with the quoted
 * field or method text in the message. Each view that gets a listener is also kept in a private
 * field here, because unbind must detach that listener later. The binding is live from
 * construction until unbind, which may run only once and leaves every field it set null.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

/**
 * Finds the goods order confirm screen's views (the pay detail panel's among them) and connects
 * its clicks: submit, privilege and coupon rows, invoice, the price bar and the card
 * recommendation. unbind clears them again.
 */
public class ConfirmGoodOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared mark.
     */
    private ConfirmGoodOrderActivity target;
    /**
     * Views with listeners are held as plain View references so unbind can detach them; the other
     * five views below have no activity field, so these are the only references to them.
     */
    private View view_acgoInvoiceInformationTv;
    private View view_villaEnsure;
    private View view_favourableSelectLayout;
    private View view_couponSelectLayout;
    private View view_villaPayDetailLayout;
    private View view_recommendApplyCardLayout;

    @UiThread
    public ConfirmGoodOrderActivity_ViewBinding(ConfirmGoodOrderActivity target) {
        // Searches the window's decor view, so the activity's content must already be set;
        // otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmGoodOrderActivity_ViewBinding(final ConfirmGoodOrderActivity target, View source) {
        // Stored first, because unbind later checks and clears this target.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // and when the view is not the given class; the quoted text only labels the field in that
        // message.
        target.igmlGoodCountTv = Utils.findRequiredViewAsType(source, R.id.igml_good_count_tv, "field 'igmlGoodCountTv'", TextView.class);
        target.igmlGoodNameTv = Utils.findRequiredViewAsType(source, R.id.igml_good_name_tv, "field 'igmlGoodNameTv'", TextView.class);
        target.igmlCinemaNameTv = Utils.findRequiredViewAsType(source, R.id.igml_cinema_name_tv, "field 'igmlCinemaNameTv'", TextView.class);
        target.ppddGoodContentLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_good_content_layout, "field 'ppddGoodContentLayout'", LinearLayout.class);
        target.ppddGoodList = Utils.findRequiredViewAsType(source, R.id.ppdd_good_list, "field 'ppddGoodList'", ListView.class);
        // Kept as a plain View, so no type check is made; the applyCard listener goes on the
        // separate recommend_apply_card_layout id, not on this view.
        target.recommendApplyCard = Utils.findRequiredView(source, R.id.recommend_apply_card, "field 'recommendApplyCard'");
        target.recommendCardRuleName = Utils.findRequiredViewAsType(source, R.id.recommend_card_rule_name, "field 'recommendCardRuleName'", TextView.class);
        target.recommendCardSettlementMsg = Utils.findRequiredViewAsType(source, R.id.recommend_card_settlement_msg, "field 'recommendCardSettlementMsg'", TextView.class);
        target.openCardPrivilegeMsg = Utils.findRequiredViewAsType(source, R.id.open_card_privilege_msg, "field 'openCardPrivilegeMsg'", TextView.class);
        target.openCardPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.open_card_privilege_amount, "field 'openCardPrivilegeAmount'", TextView.class);
        target.ppddGoodsFees = Utils.findRequiredViewAsType(source, R.id.ppdd_goods_fees, "field 'ppddGoodsFees'", TextView.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goodsList'", TextView.class);
        target.ppddGoodFeeLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_good_fee_layout, "field 'ppddGoodFeeLayout'", LinearLayout.class);
        target.ppddGoodFeeTv = Utils.findRequiredViewAsType(source, R.id.ppdd_good_fee_tv, "field 'ppddGoodFeeTv'", TextView.class);
        target.acgoInvoiceInformationLayout = Utils.findRequiredViewAsType(source, R.id.acgo_invoice_information_layout, "field 'acgoInvoiceInformationLayout'", LinearLayout.class);
        target.acgoInvoiceInformationLine = Utils.findRequiredView(source, R.id.acgo_invoice_information_line, "field 'acgoInvoiceInformationLine'");
        // One lookup serves both the field and the listener; the message text names both, so a
        // missing id reports each use.
        view = Utils.findRequiredView(source, R.id.acgo_invoice_information_tv, "field 'acgoInvoiceInformationTv' and method 'onClick'");
        // castView checks the type of the view already found rather than searching again.
        target.acgoInvoiceInformationTv = Utils.castView(view, R.id.acgo_invoice_information_tv, "field 'acgoInvoiceInformationTv'", TextView.class);
        // Kept for unbind, which clears the activity field but detaches the listener through this
        // reference.
        view_acgoInvoiceInformationTv = view;
        // Butterknife's debouncing listener shares one enabled flag across all instances: a tap
        // disables it and posts the re-enable to the view, so a second tap on any debounced view
        // before that runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so it cannot tell the source view; only this
                // invoice view routes here.
                target.onClick();
            }
        });
        target.ibntklBuyAttentionDetailTv = Utils.findRequiredViewAsType(source, R.id.ibntkl_buy_attention_detail_tv, "field 'ibntklBuyAttentionDetailTv'", TextView.class);
        target.ibntklTitleTv = Utils.findRequiredViewAsType(source, R.id.ibntkl_title_tv, "field 'ibntklTitleTv'", TextView.class);
        target.ppddCompensationLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_compensation_layout, "field 'ppddCompensationLayout'", LinearLayout.class);
        target.ppddFavourableLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_other_favourable_layout, "field 'ppddFavourableLayout'", LinearLayout.class);
        target.ppddFavourableText = Utils.findRequiredViewAsType(source, R.id.ppdd_favourable_text, "field 'ppddFavourableText'", TextView.class);
        target.ppddFavourablePrice = Utils.findRequiredViewAsType(source, R.id.ppdd_favourable_price, "field 'ppddFavourablePrice'", TextView.class);
        target.ppddOlineCouponLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_online_coupon_layout, "field 'ppddOlineCouponLayout'", LinearLayout.class);
        target.ihbTvName = Utils.findRequiredViewAsType(source, R.id.ihb_tv_name, "field 'ihbTvName'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.ppdd_line, "field 'line'");
        target.ppddPrivilegePriceTv = Utils.findRequiredViewAsType(source, R.id.ppdd_privilege_price_tv, "field 'ppddPrivilegePriceTv'", TextView.class);
        // This view is needed only for its click, so there is no cast and no activity field.
        view = Utils.findRequiredView(source, R.id.villa_ensure, "method 'onClickEnsure'");
        view_villaEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnsure();
            }
        });
        view = Utils.findRequiredView(source, R.id.favourable_select_layout, "method 'onClickSelectFavLayout'");
        view_favourableSelectLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectFavLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_select_layout, "method 'onClickSelectCoupon'");
        view_couponSelectLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectCoupon();
            }
        });
        // Found by id only for its listener; like villa_ensure, the activity never gets a field
        // for it.
        view = Utils.findRequiredView(source, R.id.villa_pay_detail_layout, "method 'onClickShowOrderDetail'");
        view_villaPayDetailLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowOrderDetail();
            }
        });
        // This id differs from recommend_apply_card above; only this layout calls applyCard.
        view = Utils.findRequiredView(source, R.id.recommend_apply_card_layout, "method 'applyCard'");
        view_recommendApplyCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be reached after this.target is
        // cleared.
        ConfirmGoodOrderActivity target = this.target;
        // A second unbind call finds null and throws, so each binding may be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Drops every view reference set in the constructor; activity code that reads these fields
        // after unbind gets null.
        target.igmlGoodCountTv = null;
        target.igmlGoodNameTv = null;
        target.igmlCinemaNameTv = null;
        target.ppddGoodContentLayout = null;
        target.ppddGoodList = null;
        target.recommendApplyCard = null;
        target.recommendCardRuleName = null;
        target.recommendCardSettlementMsg = null;
        target.openCardPrivilegeMsg = null;
        target.openCardPrivilegeAmount = null;
        target.ppddGoodsFees = null;
        target.goodsList = null;
        target.ppddGoodFeeLayout = null;
        target.ppddGoodFeeTv = null;
        target.acgoInvoiceInformationLayout = null;
        target.acgoInvoiceInformationLine = null;
        target.acgoInvoiceInformationTv = null;
        target.ibntklBuyAttentionDetailTv = null;
        target.ibntklTitleTv = null;
        target.ppddCompensationLayout = null;
        target.ppddFavourableLayout = null;
        target.ppddFavourableText = null;
        target.ppddFavourablePrice = null;
        target.ppddOlineCouponLayout = null;
        target.ihbTvName = null;
        target.line = null;
        target.ppddPrivilegePriceTv = null;
        // Each anonymous listener captures the final target, so leaving it on the view would keep
        // the activity reachable; the listener is removed first, then the reference.
        view_acgoInvoiceInformationTv.setOnClickListener(null);
        view_acgoInvoiceInformationTv = null;
        view_villaEnsure.setOnClickListener(null);
        view_villaEnsure = null;
        view_favourableSelectLayout.setOnClickListener(null);
        view_favourableSelectLayout = null;
        view_couponSelectLayout.setOnClickListener(null);
        view_couponSelectLayout = null;
        view_villaPayDetailLayout.setOnClickListener(null);
        view_villaPayDetailLayout = null;
        view_recommendApplyCardLayout.setOnClickListener(null);
        view_recommendApplyCardLayout = null;
    }
}
