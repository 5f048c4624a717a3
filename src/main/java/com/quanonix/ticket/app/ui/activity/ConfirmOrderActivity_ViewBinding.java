/*
 * Binds the ticket order confirm screen: each required view under one root is found and stored in
 * the activity's fields, and nine views get debounced click listeners that call the activity's
 * handlers. Two handlers have two entry points each: onClickSelectCoupon from
 * ppdd_online_coupon_layout and aco_coupon_layout, onClickSelectPrivilege from
 * ppdd_other_favourable_layout and aco_privilege_layout. Any absent id or wrong widget type throws
 * during construction, naming the field or method in the message. unbind may run once; it nulls
 * every field the constructor set and detaches all nine listeners.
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
 * Finds the confirm-order screen's views (the pay detail panel's among them) and connects its
 * clicks: pay, invoice, price bar, dark overlay, card recommendation, and the privilege and coupon
 * rows of the screen and of the panel. unbind clears them again.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are cleared.
     */
    private ConfirmOrderActivity target;
    /**
     * One reference per listener view, nine in all, kept so unbind can remove the listeners; the
     * last six of these views have no activity field.
     */
    private View view_recommendApplyCard;
    private View view_ppddOnlineCouponLayout;
    private View view_ppddOtherFavourableLayout;
    private View view_acoCouponLayout;
    private View view_acoPrivilegeLayout;
    private View view_acoPayEnsuerButton;
    private View view_ibntklInvoiceInformationLl;
    private View view_ibntklPayPriceLl;
    private View view_ibntklDarkView;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first
        // or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        // Set before the lookups; unbind reads it to find the fields to clear.
        this.target = target;

        // Reused for each of the nine views that get a listener.
        View view;
        // Each findRequiredViewAsType throws IllegalStateException if the id is missing under
        // source or the view is not the given class; the quoted strings only label that error.
        target.openCardPrivilegeAmount = Utils.findRequiredViewAsType(source, R.id.open_card_privilege_amount, "field 'openCardPrivilegeAmount'", TextView.class);
        target.openCardPrivilegeMsg = Utils.findRequiredViewAsType(source, R.id.open_card_privilege_msg, "field 'openCardPrivilegeMsg'", TextView.class);
        target.recommendCardSettlementMsg = Utils.findRequiredViewAsType(source, R.id.recommend_card_settlement_msg, "field 'recommendCardSettlementMsg'", TextView.class);
        target.recommendCardRuleName = Utils.findRequiredViewAsType(source, R.id.recommend_card_rule_name, "field 'recommendCardRuleName'", TextView.class);
        // A plain View, so no cast is done; the same view is both the field and the applyCard
        // click target.
        view = Utils.findRequiredView(source, R.id.recommend_apply_card, "field 'recommendApplyCard' and method 'applyCard'");
        target.recommendApplyCard = view;
        view_recommendApplyCard = view;
        // Butterknife's debouncing listener disables all debounced clicks on a tap and re-enables
        // them from a runnable posted to the view, so a second tap on any of the nine views before
        // that runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyCard();
            }
        });
        target.ppddGoodFeeTv = Utils.findRequiredViewAsType(source, R.id.ppdd_good_fee_tv, "field 'ppddGoodFeeTv'", TextView.class);
        target.ppddGoodFeeLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_good_fee_layout, "field 'ppddGoodFeeLayout'", LinearLayout.class);
        target.ppddGoodsFees = Utils.findRequiredViewAsType(source, R.id.ppdd_goods_fees, "field 'ppddGoodsFees'", TextView.class);
        target.ppddGoodList = Utils.findRequiredViewAsType(source, R.id.ppdd_good_list, "field 'ppddGoodList'", ListView.class);
        target.ppddGoodContentLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_good_content_layout, "field 'ppddGoodContentLayout'", LinearLayout.class);
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goodsList'", TextView.class);
        target.filmNameTv = Utils.findRequiredViewAsType(source, R.id.itml_film_name_tv, "field 'filmNameTv'", TextView.class);
        target.cinemaNameTv = Utils.findRequiredViewAsType(source, R.id.itml_cinema_name_tv, "field 'cinemaNameTv'", TextView.class);
        target.showDateTv = Utils.findRequiredViewAsType(source, R.id.itml_show_date_tv, "field 'showDateTv'", TextView.class);
        target.languageAndVisionTv = Utils.findRequiredViewAsType(source, R.id.itml_language_and_vision_tv, "field 'languageAndVisionTv'", TextView.class);
        target.seatTv = Utils.findRequiredViewAsType(source, R.id.itml_seat_tv, "field 'seatTv'", TextView.class);
        // Coupon selection is reachable here and from aco_coupon_layout below; both call the same
        // no-argument handler, which cannot tell them apart.
        view = Utils.findRequiredView(source, R.id.ppdd_online_coupon_layout, "field 'ppddOlineCouponLayout' and method 'onClickSelectCoupon'");
        // castView type-checks the found view instead of searching again.
        target.ppddOlineCouponLayout = Utils.castView(view, R.id.ppdd_online_coupon_layout, "field 'ppddOlineCouponLayout'", LinearLayout.class);
        view_ppddOnlineCouponLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectCoupon();
            }
        });
        target.ppddPrivilegePriceTv = Utils.findRequiredViewAsType(source, R.id.ppdd_privilege_price_tv, "field 'ppddPrivilegePriceTv'", TextView.class);
        // The field is ppddFavourableLayout though the id is ppdd_other_favourable_layout; it
        // triggers privilege selection, as aco_privilege_layout does below.
        view = Utils.findRequiredView(source, R.id.ppdd_other_favourable_layout, "field 'ppddFavourableLayout' and method 'onClickSelectPrivilege'");
        target.ppddFavourableLayout = Utils.castView(view, R.id.ppdd_other_favourable_layout, "field 'ppddFavourableLayout'", LinearLayout.class);
        view_ppddOtherFavourableLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectPrivilege();
            }
        });
        // Listener-only: the activity has no field for it, so view_acoCouponLayout is its sole
        // reference here.
        view = Utils.findRequiredView(source, R.id.aco_coupon_layout, "method 'onClickSelectCoupon'");
        view_acoCouponLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectCoupon();
            }
        });
        // Same handler as the favourable layout above; for example, tapping this and then that one
        // before the re-enable runs calls onClickSelectPrivilege only once.
        view = Utils.findRequiredView(source, R.id.aco_privilege_layout, "method 'onClickSelectPrivilege'");
        view_acoPrivilegeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectPrivilege();
            }
        });
        target.ppddFavourableText = Utils.findRequiredViewAsType(source, R.id.ppdd_favourable_text, "field 'ppddFavourableText'", TextView.class);
        target.ppddFavourablePrice = Utils.findRequiredViewAsType(source, R.id.ppdd_favourable_price, "field 'ppddFavourablePrice'", TextView.class);
        // The ticket list, fee and compensation views are fields only; they take no clicks.
        target.ppddTicketList = Utils.findRequiredViewAsType(source, R.id.ppdd_ticket_list, "field 'ppddTicketList'", ListView.class);
        target.ppddTicketContentLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_ticket_content_layout, "field 'ppddTicketContentLayout'", LinearLayout.class);
        target.ppddFees = Utils.findRequiredViewAsType(source, R.id.ppdd_fees, "field 'ppddFees'", TextView.class);
        target.ppddFeeLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_fee_layout, "field 'ppddFeeLayout'", LinearLayout.class);
        target.ppddFeeTv = Utils.findRequiredViewAsType(source, R.id.ppdd_fee_tv, "field 'ppddFeeTv'", TextView.class);
        target.buyAttentionDetailTv = Utils.findRequiredViewAsType(source, R.id.ibntkl_buy_attention_detail_tv, "field 'buyAttentionDetailTv'", TextView.class);
        target.ppddCompensationList = Utils.findRequiredViewAsType(source, R.id.ppdd_compensation_list, "field 'ppddCompensationList'", ListView.class);
        target.ppddCompensationLayout = Utils.findRequiredViewAsType(source, R.id.ppdd_compensation_layout, "field 'ppddCompensationLayout'", LinearLayout.class);
        target.timeLay = Utils.findRequiredViewAsType(source, R.id.aco_timeLay, "field 'timeLay'", LinearLayout.class);
        target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.ppdd_line, "field 'line'");
        // Its only binding is the listener, so the id aco_payEnsuerButton must match the layout
        // exactly or construction throws.
        view = Utils.findRequiredView(source, R.id.aco_payEnsuerButton, "method 'onClickEnsureBt'");
        view_acoPayEnsuerButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnsureBt();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibntkl_invoice_information_ll, "method 'onClickInvoiceInformation'");
        view_ibntklInvoiceInformationLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInvoiceInformation();
            }
        });
        // Listener-only view: a tap calls onClickShowOrderDetail, and the activity keeps no field
        // for it.
        view = Utils.findRequiredView(source, R.id.ibntkl_pay_price_ll, "method 'onClickShowOrderDetail'");
        view_ibntklPayPriceLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowOrderDetail();
            }
        });
        // Last of the nine listeners; any listener view missing from the layout stops construction
        // at that point, leaving later fields unset.
        view = Utils.findRequiredView(source, R.id.ibntkl_dark_view, "method 'onClickDarkView'");
        view_ibntklDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDarkView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared once this.target is
        // null.
        ConfirmOrderActivity target = this.target;
        // A repeated unbind throws here, so each binding is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so activity code reading them after unbind
        // sees null.
        target.openCardPrivilegeAmount = null;
        target.openCardPrivilegeMsg = null;
        target.recommendCardSettlementMsg = null;
        target.recommendCardRuleName = null;
        target.recommendApplyCard = null;
        target.ppddGoodFeeTv = null;
        target.ppddGoodFeeLayout = null;
        target.ppddGoodsFees = null;
        target.ppddGoodList = null;
        target.ppddGoodContentLayout = null;
        target.goodsList = null;
        target.filmNameTv = null;
        target.cinemaNameTv = null;
        target.showDateTv = null;
        target.languageAndVisionTv = null;
        target.seatTv = null;
        target.ppddOlineCouponLayout = null;
        target.ppddPrivilegePriceTv = null;
        target.ppddFavourableLayout = null;
        target.ppddFavourableText = null;
        target.ppddFavourablePrice = null;
        target.ppddTicketList = null;
        target.ppddTicketContentLayout = null;
        target.ppddFees = null;
        target.ppddFeeLayout = null;
        target.ppddFeeTv = null;
        target.buyAttentionDetailTv = null;
        target.ppddCompensationList = null;
        target.ppddCompensationLayout = null;
        target.timeLay = null;
        target.times = null;
        target.line = null;

        // Each listener is an anonymous class holding the final target, so it is removed from the
        // view before the reference is dropped; otherwise the view would keep the activity
        // reachable.
        view_recommendApplyCard.setOnClickListener(null);
        view_recommendApplyCard = null;
        view_ppddOnlineCouponLayout.setOnClickListener(null);
        view_ppddOnlineCouponLayout = null;
        view_ppddOtherFavourableLayout.setOnClickListener(null);
        view_ppddOtherFavourableLayout = null;
        view_acoCouponLayout.setOnClickListener(null);
        view_acoCouponLayout = null;
        view_acoPrivilegeLayout.setOnClickListener(null);
        view_acoPrivilegeLayout = null;
        view_acoPayEnsuerButton.setOnClickListener(null);
        view_acoPayEnsuerButton = null;
        view_ibntklInvoiceInformationLl.setOnClickListener(null);
        view_ibntklInvoiceInformationLl = null;
        view_ibntklPayPriceLl.setOnClickListener(null);
        view_ibntklPayPriceLl = null;
        view_ibntklDarkView.setOnClickListener(null);
        view_ibntklDarkView = null;
    }
}
