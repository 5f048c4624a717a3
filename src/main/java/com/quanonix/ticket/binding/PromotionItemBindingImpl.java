/*
 * Shows a promotion's name and discount amount in two text views and refreshes them when the
 * PromotionVo itself reports a change. setPromotion registers the object in observer slot 0, so
 * its notifications arrive in onFieldChange, which sets the same dirty bit as the setter.
 * executeBindings then copies both text values across. Bit 0x1 marks a promotion change and 0x2 a
 * full invalidation, and either one rewrites both texts.
 */
package com.quanonix.ticket.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.PromotionVo;

public class PromotionItemBindingImpl extends PromotionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView amountText;
    private long dirtyFlags = -1L;

    public PromotionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views: 0 is the root layout, 1 the name text and 2 the amount
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PromotionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the promotion.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (192 == variableId) {
            setPromotion((PromotionVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPromotion(@Nullable PromotionVo promotion) {
        // Registering before storing moves the observer from any previous promotion to the new
        // one; passing null only drops the old registration.
        updateRegistration(0, promotion);
        this.promotion = promotion;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only one; a true result from onPromotionChanged tells
                // ViewDataBinding to schedule a rebind.
                return onPromotionChanged((PromotionVo) object, fieldId);
        }
        return false;
    }

    private boolean onPromotionChanged(PromotionVo PromotionVo, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change reported for a single property is ignored, so the texts refresh only when the
        // whole object is reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PromotionVo promotion = this.promotion;
        SpannedString promotionName = null;
        String promotionDiscountAmount = null;

        // Example: a notification with field id 0 sets 0x1, 0x1 & 0x3 is 1, and both texts are
        // rewritten; a null promotion writes null to both and clears them.
        long dirtyFlagsAndx3 = dirtyFlags & 0x3L;
        if (dirtyFlagsAndx3 != 0) {
            // read vm content : promotion
            if (promotion != null) {
                // read vm content : promotion.getDiscountAmount()
                promotionDiscountAmount = promotion.getDiscountAmount();
                // read vm content : promotion.getPromotionName()
                promotionName = promotion.getPromotionName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, promotionName);
            TextViewBindingAdapter.setText(this.amountText, promotionDiscountAmount);
        }
    }
}
