package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;

/**
 * Binding of R.layout.activity_confirm_good_order as its screens use it: the goods, privilege,
 * coupon, phone, invoice, attention and refund rows, the bottom bar with the price, the detail
 * arrow and the submit button, and the pay detail panel (pop_pay_detail_dialog) over a mask,
 * whose header takes the detail title, subtitle, close text and close listener.
 */
public abstract class ConfirmGoodOrderBinding extends ViewDataBinding {

    /** The dark mask behind the pay detail panel. */
    @NonNull
    public final View maskView;
    /** The goods rows, shown only when the order has goods. */
    @NonNull
    public final LinearLayout goodsLayout;
    @NonNull
    public final TextView privilegeText;
    /** The arrow after the privilege text (an icon-font text). */
    @NonNull
    public final TextView privilegeArrow;
    @NonNull
    public final TextView availableTipText;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView couponCountText;
    /** The phone number the order goes with; a tap edits it. */
    @NonNull
    public final TextView phoneNumView;
    @NonNull
    public final LinearLayout buyAttentionLayout;
    @NonNull
    public final TextView refundText;
    /** The refund mark (an icon-font text). */
    @NonNull
    public final TextView refundButton;
    /** The goods price. */
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView totalPriceText;
    /** The arrow of the pay detail row (an icon-font text). */
    @NonNull
    public final TextView detailArrowText;
    /** The submit button. */
    @NonNull
    public final TextView villaConfirmPay;
    /** The pay detail panel. */
    @NonNull
    public final PopPriceDetailBinding summaryBinding;
    @Nullable
    protected OrderConfirmViewModel mViewModel;
    @Nullable
    protected View.OnClickListener mPhoneClickListener;
    @Nullable
    protected String mSubmitText;
    protected boolean mInvoiceVisible;
    @Nullable
    protected String mDetailTitle;
    @Nullable
    protected String mDetailSubtitle;
    @Nullable
    protected String mDetailCloseText;
    @Nullable
    protected View.OnClickListener mDetailCloseListener;

    protected ConfirmGoodOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View maskView, LinearLayout goodsLayout, TextView privilegeText, TextView privilegeArrow, TextView availableTipText, TextView couponText, TextView couponCountText, TextView phoneNumView, LinearLayout buyAttentionLayout, TextView refundText, TextView refundButton, TextView priceView, TextView totalPriceText, TextView detailArrowText, TextView villaConfirmPay, PopPriceDetailBinding summaryBinding) {
        super(bindingComponent, root, localFieldCount);
        this.maskView = maskView;
        this.goodsLayout = goodsLayout;
        this.privilegeText = privilegeText;
        this.privilegeArrow = privilegeArrow;
        this.availableTipText = availableTipText;
        this.couponText = couponText;
        this.couponCountText = couponCountText;
        this.phoneNumView = phoneNumView;
        this.buyAttentionLayout = buyAttentionLayout;
        this.refundText = refundText;
        this.refundButton = refundButton;
        this.priceView = priceView;
        this.totalPriceText = totalPriceText;
        this.detailArrowText = detailArrowText;
        this.villaConfirmPay = villaConfirmPay;
        this.summaryBinding = summaryBinding;
    }

    @Nullable
    public OrderConfirmViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OrderConfirmViewModel viewModel);

    @Nullable
    public View.OnClickListener getPhoneClickListener() {
        return mPhoneClickListener;
    }

    public abstract void setPhoneClickListener(@Nullable View.OnClickListener phoneClickListener);

    @Nullable
    public String getSubmitText() {
        return mSubmitText;
    }

    public abstract void setSubmitText(@Nullable String submitText);

    public boolean getInvoiceVisible() {
        return mInvoiceVisible;
    }

    public abstract void setInvoiceVisible(boolean invoiceVisible);

    @Nullable
    public String getDetailTitle() {
        return mDetailTitle;
    }

    public abstract void setDetailTitle(@Nullable String detailTitle);

    @Nullable
    public String getDetailSubtitle() {
        return mDetailSubtitle;
    }

    public abstract void setDetailSubtitle(@Nullable String detailSubtitle);

    @Nullable
    public String getDetailCloseText() {
        return mDetailCloseText;
    }

    public abstract void setDetailCloseText(@Nullable String detailCloseText);

    @Nullable
    public View.OnClickListener getDetailCloseListener() {
        return mDetailCloseListener;
    }

    public abstract void setDetailCloseListener(@Nullable View.OnClickListener detailCloseListener);
}
