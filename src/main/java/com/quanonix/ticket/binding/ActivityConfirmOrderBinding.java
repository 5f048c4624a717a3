/*
 * Redraws the whole confirm-order screen on every pass. Each setter stores its value and, through
 * markDirty, sets all dirty bits; executeBindings then clears them and pushes every value,
 * whichever one changed. Seven observables of the view model are registered again on each pass, so
 * a change in any of them reaches onFieldChange, which also marks everything dirty. Views found by
 * binding tags stay private, views with ids are public for the screen's own code, and the included
 * pay detail panel is driven at the end of each pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;

/**
 * Binds R.layout.activity_confirm_order: the title bar, the member card and pickup rows of the
 * view model, the invoice and phone rows, and the pay detail panel (pop_pay_detail_dialog), whose
 * header takes the detail title, subtitle, right icon and close listener.
 */
public class ActivityConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 are found by their binding tags, the pay detail panel (slot 11) as an
        // include of the root, and the views with ids take slots 12 to 29.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The root in slot 0 includes the dialog layout, whose binding lands in slot 11 and
        // becomes payDetailLayout.
        sIncludes.setIncludes(0, new String[]{"pop_pay_detail_dialog"}, new int[]{11}, new int[]{R.layout.pop_pay_detail_dialog});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibntkl_dark_view, 12);
        sViewsWithIds.put(R.id.aco_pay_detail_arrow, 13);
        sViewsWithIds.put(R.id.aco_privilege_available_tip, 14);
        sViewsWithIds.put(R.id.aco_privilege_text, 15);
        sViewsWithIds.put(R.id.aco_unionpay_tag, 16);
        sViewsWithIds.put(R.id.aco_coupon_available_tip, 17);
        sViewsWithIds.put(R.id.aco_coupon_text, 18);
        sViewsWithIds.put(R.id.aco_invoice_info_text, 19);
        sViewsWithIds.put(R.id.aco_ticket_price_text, 20);
        sViewsWithIds.put(R.id.aco_ticket_price_extra_text, 21);
        sViewsWithIds.put(R.id.aco_goods_price_layout, 22);
        sViewsWithIds.put(R.id.aco_goods_price_text, 23);
        sViewsWithIds.put(R.id.aco_buy_attention_layout, 24);
        sViewsWithIds.put(R.id.aco_phone_text, 25);
        sViewsWithIds.put(R.id.aco_total_price_text, 26);
        sViewsWithIds.put(R.id.aco_payEnsuerButton, 27);
        sViewsWithIds.put(R.id.aco_refund_text, 28);
        sViewsWithIds.put(R.id.aco_refund_icon, 29);
    }

    @NonNull
    public final View darkView;
    /**
     * This is the included pay detail binding; executeBindings sets its title, subtitle, price,
     * listener and skin, then runs it.
     */
    @NonNull
    public final PopPriceDetailBinding payDetailLayout;
    @NonNull
    public final TextView payDetailArrow;
    @NonNull
    public final TextView privilegeAvailableTip;
    @NonNull
    public final TextView privilegeText;
    @NonNull
    public final TextView unionpayTag;
    @NonNull
    public final TextView couponAvailableTip;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView invoiceInfoText;
    @NonNull
    public final TextView ticketPriceText;
    @NonNull
    public final TextView ticketPriceExtraText;
    @NonNull
    public final LinearLayout goodsPriceLayout;
    @NonNull
    public final TextView goodsPriceText;
    @NonNull
    public final LinearLayout buyAttentionLayout;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView totalPriceText;
    @NonNull
    public final TextView payButton;
    @NonNull
    public final TextView refundText;
    @NonNull
    public final TextView refundIcon;

    /**
     * The back control of the title bar, which gets mOnClickBack or a fallback that calls the view
     * model.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * The member card row, visible while hasMemberCard is true; a click reports 0 to the view
     * model's clickListener.
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * The pickup row, shown only while fulfillFlag is true; slots 6 to 8 hold its place, seat and
     * time texts.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * The invoice row, shown only while mSupportInvoice is true.
     */
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    private final LinearLayout mboundView10;

    /**
     * The view model is the source of the seven watched observables and of the back and member
     * card click fallbacks; when it is null, those rows stay hidden or empty.
     */
    @Nullable
    protected OrderConfirmViewModel mVm;
    @Nullable
    protected String mPageTitle;
    @Nullable
    protected View.OnClickListener mPhoneClickListener;
    protected boolean mSupportInvoice;
    @Nullable
    protected String mDetailTitle;
    @Nullable
    protected String mDetailSubTitle;
    @Nullable
    protected String mDetailRightIcon;
    @Nullable
    protected View.OnClickListener mDetailCloseListener;
    @Nullable
    protected Skin mSkin;
    @Nullable
    protected View.OnClickListener mOnClickBack;

    /**
     * Every bit starts set. In this class any nonzero value means a full redraw.
     */
    private long mDirtyFlags = -1L;

    public ActivityConfirmOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 slots match the size of IncludedLayouts in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observables of the view model are watched: member card, its tips, pickup flag,
        // place, seat, seat flag and time.
        super(bindingComponent, root, 7);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView10 = (LinearLayout) bindings[10];
        this.payDetailLayout = (PopPriceDetailBinding) bindings[11];
        this.darkView = (View) bindings[12];
        this.payDetailArrow = (TextView) bindings[13];
        this.privilegeAvailableTip = (TextView) bindings[14];
        this.privilegeText = (TextView) bindings[15];
        this.unionpayTag = (TextView) bindings[16];
        this.couponAvailableTip = (TextView) bindings[17];
        this.couponText = (TextView) bindings[18];
        this.invoiceInfoText = (TextView) bindings[19];
        this.ticketPriceText = (TextView) bindings[20];
        this.ticketPriceExtraText = (TextView) bindings[21];
        this.goodsPriceLayout = (LinearLayout) bindings[22];
        this.goodsPriceText = (TextView) bindings[23];
        this.buyAttentionLayout = (LinearLayout) bindings[24];
        this.phoneText = (TextView) bindings[25];
        this.totalPriceText = (TextView) bindings[26];
        this.payButton = (TextView) bindings[27];
        this.refundText = (TextView) bindings[28];
        this.refundIcon = (TextView) bindings[29];
        ((View) bindings[0]).setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        this.mboundView10.setTag(null);
        // Registering the panel as contained lets executeBindingsOn run it from within this
        // binding's pass.
        setContainedBinding(this.payDetailLayout);
        setRootTag(root);
        // This call runs last because invalidateAll uses payDetailLayout, which is assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit. executeBindings does not look at which bits are set, so any
            // nonzero value has the same effect.
            mDirtyFlags = -1L;
        }
        // The panel is invalidated too, so it redraws even if the values handed to it are the
        // same.
        this.payDetailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here, because executeBindings runs it.
        return this.payDetailLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Five ids are handled. The page title, phone listener, detail subtitle, right icon and
        // close listener are reached only through their own setters. A null value for 158 is read
        // as false instead of being unboxed.
        if (131 == variableId) {
            setVm((OrderConfirmViewModel) variable);
        } else if (158 == variableId) {
            setSupportInvoice(variable != null && (Boolean) variable);
        } else if (270 == variableId) {
            setDetailTitle((String) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else if (80 == variableId) {
            setOnClickBack((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every setter goes through this method: it marks the whole binding dirty, notifies property
     * listeners only for a positive BR id, and schedules a rebind. Setters with no BR id here pass
     * 0, as setPageTitle does, so no notification is sent for them.
     */
    private void markDirty(int variableId) {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        if (variableId > 0) {
            notifyPropertyChanged(variableId);
        }
        super.requestRebind();
    }

    @Nullable
    public OrderConfirmViewModel getVm() {
        return mVm;
    }

    public void setVm(@Nullable OrderConfirmViewModel vm) {
        this.mVm = vm;
        markDirty(131);
    }

    @Nullable
    public String getPageTitle() {
        return mPageTitle;
    }

    public void setPageTitle(@Nullable String pageTitle) {
        this.mPageTitle = pageTitle;
        markDirty(0);
    }

    @Nullable
    public View.OnClickListener getPhoneClickListener() {
        return mPhoneClickListener;
    }

    public void setPhoneClickListener(@Nullable View.OnClickListener phoneClickListener) {
        this.mPhoneClickListener = phoneClickListener;
        markDirty(0);
    }

    public boolean getSupportInvoice() {
        return mSupportInvoice;
    }

    public void setSupportInvoice(boolean supportInvoice) {
        this.mSupportInvoice = supportInvoice;
        markDirty(158);
    }

    @Nullable
    public String getDetailTitle() {
        return mDetailTitle;
    }

    public void setDetailTitle(@Nullable String detailTitle) {
        this.mDetailTitle = detailTitle;
        markDirty(270);
    }

    @Nullable
    public String getDetailSubTitle() {
        return mDetailSubTitle;
    }

    public void setDetailSubTitle(@Nullable String detailSubTitle) {
        this.mDetailSubTitle = detailSubTitle;
        markDirty(0);
    }

    @Nullable
    public String getDetailRightIcon() {
        return mDetailRightIcon;
    }

    public void setDetailRightIcon(@Nullable String detailRightIcon) {
        this.mDetailRightIcon = detailRightIcon;
        markDirty(0);
    }

    @Nullable
    public View.OnClickListener getDetailCloseListener() {
        return mDetailCloseListener;
    }

    public void setDetailCloseListener(@Nullable View.OnClickListener detailCloseListener) {
        this.mDetailCloseListener = detailCloseListener;
        markDirty(0);
    }

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        markDirty(210);
    }

    @Nullable
    public View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }

    public void setOnClickBack(@Nullable View.OnClickListener onClickBack) {
        this.mOnClickBack = onClickBack;
        markDirty(80);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of a watched observable of the view model redraws its rows.
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // Returning true tells ViewDataBinding that the change matters, so it schedules a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before any value is read, so a setter or observable change during
        // the pass sets them again and triggers another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A final local lets the click listeners below capture the view model of this pass.
        final OrderConfirmViewModel vm = mVm;
        // With no view model every observable here is null; the registrations below then drop any
        // earlier listeners, and the rows fall back to hidden or empty.
        ObservableBoolean hasMemberCard = vm == null ? null : vm.hasMemberCard;
        ObservableField<android.text.SpannedString> activateTips = vm == null ? null : vm.activateTips;
        ObservableBoolean fulfillFlag = vm == null ? null : vm.fulfillFlag;
        ObservableField<String> placeText = vm == null ? null : vm.placeText;
        ObservableField<String> seatText = vm == null ? null : vm.seatText;
        ObservableBoolean hasSeat = vm == null ? null : vm.hasSeat;
        ObservableField<String> fulfillTimeText = vm == null ? null : vm.fulfillTimeText;
        // Local ids 0 to 6 stay within the count of 7 given to the constructor. Registering the
        // same object again keeps its listener, while a different object replaces it.
        updateRegistration(0, hasMemberCard);
        updateRegistration(1, activateTips);
        updateRegistration(2, fulfillFlag);
        updateRegistration(3, placeText);
        updateRegistration(4, seatText);
        updateRegistration(5, hasSeat);
        updateRegistration(6, fulfillTimeText);

        // Back goes to the screen's own listener, else to the view model.
        View.OnClickListener back = mOnClickBack;
        if (back == null && vm != null) {
            // A new listener is built on each pass while mOnClickBack is null, and it calls the
            // view model's clickBack.
            back = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.clickBack();
                }
            };
        }
        this.mboundView1.setOnClickListener(back);
        this.mboundView2.setText(mPageTitle);

        // A missing or false hasMemberCard gives GONE, so the row takes no space.
        this.mboundView3.setVisibility(hasMemberCard != null && hasMemberCard.get() ? View.VISIBLE : View.GONE);
        // With no view model or no clickListener, the row gets no click listener at all.
        this.mboundView3.setOnClickListener(vm == null || vm.clickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.clickListener.onClick(0);
            }
        });
        // The tips are a SpannedString, so any styling in the text is kept.
        this.mboundView4.setText(activateTips == null ? null : activateTips.get());
        this.mboundView5.setVisibility(fulfillFlag != null && fulfillFlag.get() ? View.VISIBLE : View.GONE);
        this.mboundView6.setText(placeText == null ? null : placeText.get());
        this.mboundView7.setText(seatText == null ? null : seatText.get());
        // The seat text is set even while it is hidden, so it is already current when hasSeat
        // turns true.
        this.mboundView7.setVisibility(hasSeat != null && hasSeat.get() ? View.VISIBLE : View.GONE);
        this.mboundView8.setText(fulfillTimeText == null ? null : fulfillTimeText.get());

        this.mboundView9.setVisibility(mSupportInvoice ? View.VISIBLE : View.GONE);
        this.mboundView10.setOnClickListener(mPhoneClickListener);

        // Panel values are pushed on every pass, and the panel's own bindings then run at once so
        // it shows them in the same frame.
        this.payDetailLayout.setTitle(mDetailTitle);
        this.payDetailLayout.setSubtitle(mDetailSubTitle);
        this.payDetailLayout.setPrice(mDetailRightIcon);
        this.payDetailLayout.setClickListener(mDetailCloseListener);
        this.payDetailLayout.setSkin(mSkin);
        executeBindingsOn(this.payDetailLayout);
    }
}
