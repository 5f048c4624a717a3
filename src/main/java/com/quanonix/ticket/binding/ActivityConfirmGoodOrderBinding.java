/*
 * Maps the confirm-goods-order layout into a 20-slot array, hands fifteen id views and the pay
 * detail panel to the ConfirmGoodOrderBinding base, and keeps the invoice row and back header for
 * itself. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then pushes only the changed values
 * into the views and the two included bindings, and runs those bindings last. The 0x100 bit that
 * invalidateAll sets is part of every mask, so the first pass after construction pushes every
 * value once.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.OrderConfirmViewModel;

/**
 * Binds R.layout.activity_confirm_good_order. The pay detail panel is the include of the root in
 * slot 1, the invoice row is slot 2 (binding_2), the views with ids take slots 3 to 17, the page
 * (binding_18) holds the back header included in slot 19. Bits: 1 view model, 2 phone listener, 4
 * submit text, 8 invoice visibility, 0x10 detail title, 0x20 detail subtitle, 0x40 detail close
 * text, 0x80 detail close listener, 0x100 invalidate all, 0x200 back listener, 0x400 skin.
 */
public class ActivityConfirmGoodOrderBinding extends ConfirmGoodOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 20 must match the count passed to mapBindings in the public constructor, which
        // covers slots 0 to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"pop_pay_detail_dialog"}, new int[]{1}, new int[]{R.layout.pop_pay_detail_dialog});
        sIncludes.setIncludes(18, new String[]{"include_header_back"}, new int[]{19}, new int[]{R.layout.include_header_back});
        // These views are found by their ids rather than by binding tags, and each id maps to the
        // slot that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acgo_mask_view, 3);
        sViewsWithIds.put(R.id.acgo_goods_layout, 4);
        sViewsWithIds.put(R.id.acgo_privilege_text, 5);
        sViewsWithIds.put(R.id.acgo_privilege_arrow, 6);
        sViewsWithIds.put(R.id.acgo_available_tip_text, 7);
        sViewsWithIds.put(R.id.acgo_coupon_text, 8);
        sViewsWithIds.put(R.id.acgo_coupon_count_text, 9);
        sViewsWithIds.put(R.id.acgo_phone_num_view, 10);
        sViewsWithIds.put(R.id.acgo_buy_attention_layout, 11);
        sViewsWithIds.put(R.id.acgo_refund_text, 12);
        sViewsWithIds.put(R.id.acgo_refund_button, 13);
        sViewsWithIds.put(R.id.acgo_price_view, 14);
        sViewsWithIds.put(R.id.acgo_total_price_text, 15);
        sViewsWithIds.put(R.id.acgo_detail_arrow_text, 16);
        sViewsWithIds.put(R.id.villa_ensure, 17);
    }

    /** The invoice row, shown only where invoices are supported. */
    @NonNull
    private final LinearLayout invoiceLayout;
    /**
     * The included back header, whose title, back listener and skin are set in executeBindings.
     */
    @NonNull
    private final HeaderBackBinding headerBinding;
    @Nullable
    private View.OnClickListener mOnClickBack;
    @Nullable
    private Skin mSkin;
    /**
     * All bits start set so that the first state is dirty; the constructor's call to invalidateAll
     * then narrows this to 0x100.
     */
    private long mDirtyFlags = -1L;

    public ActivityConfirmGoodOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 20 slots from the tags, includes and
        // ids above; the private constructor then casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmGoodOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots 3 to 17 in order and slot 1 as the detail panel; the 0 means
        // that no observable fields are watched.
        super(bindingComponent, root, 0, (View) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17],
                (PopPriceDetailBinding) bindings[1]);
        // Both included bindings are registered as contained, and executeBindings then drives them
        // through executeBindingsOn.
        setContainedBinding(this.summaryBinding);
        this.headerBinding = (HeaderBackBinding) bindings[19];
        setContainedBinding(this.headerBinding);
        ((View) bindings[18]).setTag(null);
        this.invoiceLayout = (LinearLayout) bindings[2];
        this.invoiceLayout.setTag(null);
        ((View) bindings[0]).setTag(null);
        // The mapped page, invoice row and root have their binding tags cleared, and setRootTag
        // then marks the root as belonging to this binding.
        setRootTag(root);
        // This call runs last because invalidateAll uses summaryBinding and headerBinding, which
        // must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x100 is set, but every mask in executeBindings includes it, so the next pass
            // rebinds every value.
            mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, so their views redraw even if no value handed
        // to them changed.
        this.summaryBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs them.
        return this.summaryBinding.hasPendingBindings() || this.headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Known BR ids are routed to their setters and true is returned; any other id returns
        // false. A null value for 158 throws when it is unboxed to boolean.
        if (80 == variableId) {
            setOnClickBack((View.OnClickListener) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else if (321 == variableId) {
            setPhoneClickListener((View.OnClickListener) variable);
        } else if (158 == variableId) {
            setInvoiceVisible((Boolean) variable);
        } else if (270 == variableId) {
            setDetailTitle((String) variable);
        } else if (246 == variableId) {
            setDetailSubtitle((String) variable);
        } else if (94 == variableId) {
            setDetailCloseText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable OrderConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPhoneClickListener(@Nullable View.OnClickListener phoneClickListener) {
        this.mPhoneClickListener = phoneClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells property listeners about the new value; setters without this
        // call, such as setSubmitText, only request a rebind.
        notifyPropertyChanged(321);
        super.requestRebind();
    }

    @Override
    public void setSubmitText(@Nullable String submitText) {
        this.mSubmitText = submitText;
        synchronized (this) {
            // Combined with 0x100, this bit forms the mask 0x104 that updates the submit button
            // text.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setInvoiceVisible(boolean invoiceVisible) {
        // The value is stored as a primitive: true shows the invoice row, and false sets it to
        // GONE so that it takes no space.
        this.mInvoiceVisible = invoiceVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setDetailTitle(@Nullable String detailTitle) {
        this.mDetailTitle = detailTitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    public void setDetailSubtitle(@Nullable String detailSubtitle) {
        this.mDetailSubtitle = detailSubtitle;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    @Override
    public void setDetailCloseText(@Nullable String detailCloseText) {
        this.mDetailCloseText = detailCloseText;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setDetailCloseListener(@Nullable View.OnClickListener detailCloseListener) {
        this.mDetailCloseListener = detailCloseListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    /**
     * This is not an override, so it is reached only through this concrete type or through
     * setVariable with id 80; setSkin works the same way with id 210.
     */
    public void setOnClickBack(@Nullable View.OnClickListener onClickBack) {
        this.mOnClickBack = onClickBack;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            // In executeBindings, bit 0x400 pushes the skin to both the header and the detail
            // panel.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included bindings observe on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means that a setter running during
            // the pass sets its bit again and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit on its own, so these fixed values are pushed once per
        // full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            // A goods order has no tickets, so the panel's ticket part stays hidden.
            this.summaryBinding.setChecked(true);
            this.headerBinding.setTitle(getRoot().getResources().getString(R.string.ensure_order));
        }
        // Each mask pairs a value's bit with 0x100. For example, after setPhoneClickListener the
        // flags are 0x2, and 0x2 & 0x102 is nonzero, so only the phone row receives its listener.
        if ((dirtyFlags & 0x102L) != 0) {
            this.phoneNumView.setOnClickListener(mPhoneClickListener);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.villaConfirmPay, mSubmitText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.invoiceLayout.setVisibility(mInvoiceVisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.summaryBinding.setSubtitle(mDetailTitle);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.summaryBinding.setPrice(mDetailSubtitle);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.summaryBinding.setTitle(mDetailCloseText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.summaryBinding.setClickListener(mDetailCloseListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.headerBinding.setClickListener(mOnClickBack);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.headerBinding.setSkin(mSkin);
            this.summaryBinding.setSkin(mSkin);
        }
        // The included bindings run after their values are set above, so they render this pass's
        // values at once.
        executeBindingsOn(this.summaryBinding);
        executeBindingsOn(this.headerBinding);
    }
}
