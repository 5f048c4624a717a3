/*
 * Holds the views and bound variables of a price detail panel for a concrete binding to fill in.
 * The constructor hands the root and local field count to ViewDataBinding first, then stores each
 * already-found view, including the nested header binding, in a final field. Six bound variables
 * live in protected fields that the getters read as they are. Nothing here writes those fields, so
 * each stays null or false until a subclass's setter assigns it. The setters are abstract, so the
 * concrete class decides when a new value marks the binding dirty and reaches the views.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

/**
 * Base of PopPriceDetailBinding: the views it maps and the variables it binds.
 */
public abstract class BindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout ppddCompensationLayout;
    @NonNull
    public final ListView ppddCompensationList;
    @NonNull
    public final TextView ppddFavourablePrice;
    @NonNull
    public final TextView ppddFavourableText;
    @NonNull
    public final LinearLayout ppddFeeLayout;
    @NonNull
    public final TextView ppddFeeTv;
    @NonNull
    public final TextView ppddFees;
    @NonNull
    public final LinearLayout ppddGoodContentLayout;
    @NonNull
    public final LinearLayout ppddGoodFeeLayout;
    @NonNull
    public final TextView ppddGoodFeeTv;
    @NonNull
    public final ListView ppddGoodList;
    @NonNull
    public final TextView ppddGoodsFees;
    /**
     * Not a view but the binding of an included header layout; the header's own views and
     * variables are reached through it.
     */
    @NonNull
    public final HeaderTwoTextButtonBinding mboundView01;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final View mask;
    @NonNull
    public final LinearLayout ppddOnlineCouponLayout;
    @NonNull
    public final TextView ppddOnlineCouponTv;
    @NonNull
    public final LinearLayout ppddOtherFavourableLayout;
    @NonNull
    public final TextView ppddPrivilegePriceTv;
    @NonNull
    public final ScrollView ppddScrollView;
    @NonNull
    public final LinearLayout ticketListLayout;
    @NonNull
    public final ListView ppddTicketList;
    @NonNull
    public final TextView textView7;
    /**
     * Bound variables, as opposed to views: they are not final, so a setter can replace them after
     * construction.
     */
    @Nullable
    protected View.OnClickListener clickListener;
    @Nullable
    protected boolean checked;
    @Nullable
    protected String title;
    @Nullable
    protected Skin skin;
    @Nullable
    protected String subtitle;
    @Nullable
    protected String price;

    /**
     * Stores every argument unchanged and in signature order. With nine TextView and eight
     * LinearLayout parameters side by side, a caller that swaps two of the same type still
     * compiles but maps the wrong view.
     */
    protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout ppddCompensationLayout, ListView ppddCompensationList, TextView ppddFavourablePrice, TextView ppddFavourableText, LinearLayout ppddFeeLayout, TextView ppddFeeTv, TextView ppddFees, LinearLayout ppddGoodContentLayout, LinearLayout ppddGoodFeeLayout, TextView ppddGoodFeeTv, ListView ppddGoodList, TextView ppddGoodsFees, HeaderTwoTextButtonBinding mboundView01, LinearLayout mainLayout, View mask, LinearLayout ppddOnlineCouponLayout, TextView ppddOnlineCouponTv, LinearLayout ppddOtherFavourableLayout, TextView ppddPrivilegePriceTv, ScrollView ppddScrollView, LinearLayout ticketListLayout, ListView ppddTicketList, TextView textView7) {
        // localFieldCount is the number of observable objects ViewDataBinding tracks for this
        // binding, not the number of views.
        super(bindingComponent, root, localFieldCount);
        this.ppddCompensationLayout = ppddCompensationLayout;
        this.ppddCompensationList = ppddCompensationList;
        this.ppddFavourablePrice = ppddFavourablePrice;
        this.ppddFavourableText = ppddFavourableText;
        this.ppddFeeLayout = ppddFeeLayout;
        this.ppddFeeTv = ppddFeeTv;
        this.ppddFees = ppddFees;
        this.ppddGoodContentLayout = ppddGoodContentLayout;
        this.ppddGoodFeeLayout = ppddGoodFeeLayout;
        this.ppddGoodFeeTv = ppddGoodFeeTv;
        this.ppddGoodList = ppddGoodList;
        this.ppddGoodsFees = ppddGoodsFees;
        this.mboundView01 = mboundView01;
        this.mainLayout = mainLayout;
        this.mask = mask;
        this.ppddOnlineCouponLayout = ppddOnlineCouponLayout;
        this.ppddOnlineCouponTv = ppddOnlineCouponTv;
        this.ppddOtherFavourableLayout = ppddOtherFavourableLayout;
        this.ppddPrivilegePriceTv = ppddPrivilegePriceTv;
        this.ppddScrollView = ppddScrollView;
        this.ticketListLayout = ticketListLayout;
        this.ppddTicketList = ppddTicketList;
        this.textView7 = textView7;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the field directly, so it reflects the last value stored in it, or null before
        // any.
        return clickListener;
    }

    /**
     * Each setter is abstract: the concrete binding supplies the body, including whether and when
     * the views update.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public boolean getChecked() {
        return checked;
    }

    public abstract void setChecked(@Nullable boolean checked);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getPrice() {
        return price;
    }

    public abstract void setPrice(@Nullable String price);

}
