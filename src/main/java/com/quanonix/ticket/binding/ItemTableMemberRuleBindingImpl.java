/*
 * Fills four text views in a growth rule row from an AccountGrowthRuleVo and observes that object.
 * setRuleInfo registers the object in observer slot 0, stores it, sets bit 0x1 and requests a
 * rebind. When the object reports a change, onFieldChange sends slot 0 to onChangeRuleInfo, which
 * sets the same bit. executeBindings then snapshots and clears the bits and writes the type
 * description, operation, score and description to views 1 to 4.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.AccountGrowthRuleVo;

public class ItemTableMemberRuleBindingImpl extends ItemTableMemberRuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Bit 0x1 marks a new or changed ruleInfo and 0x4 a full refresh. Every bit is set until the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemTableMemberRuleBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }



    private ItemTableMemberRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Gives the base class one observable slot, the one updateRegistration uses for ruleInfo.
        super(bindingComponent, root, 1
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone passes the 0x5 test in executeBindings, so a full refresh rewrites all
            // four texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (227 == variableId) {
            setRuleInfo((AccountGrowthRuleVo) variable);
        }
        else if (104 == variableId) {
            // The Integer is unboxed for setPosition, so a null value throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRuleInfo(@Nullable AccountGrowthRuleVo RuleInfo) {
        // Puts the new object into observer slot 0 before storing it, so later changes inside it
        // reach onFieldChange.
        updateRegistration(0, RuleInfo);
        this.ruleInfo = RuleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and no view reads
        // position.
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRuleInfo((AccountGrowthRuleVo) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeRuleInfo(AccountGrowthRuleVo radioRuleInfo, int fieldId) {
        // Only fieldId 0 marks the row dirty and returns true. Any other field id returns false
        // and leaves the texts as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.vModel.AccountGrowthRuleVo ruleInfo = this.ruleInfo;
        java.lang.String ruleInfoGrowthScore = null;
        java.lang.String ruleInfoGrowthTypeDesc = null;
        java.lang.String ruleInfoGrowthOpeartion = null;
        java.lang.String ruleInfoGrowthDesc = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The reads depend on 0x5, meaning a new or changed rule (0x1) or a full refresh
            // (0x4). With a null ruleInfo all four strings stay null.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (ruleInfo != null) {
                        // read ruleInfo.growthDesc
                        ruleInfoGrowthDesc = ruleInfo.getGrowthDesc();
                        // read ruleInfo.growthOpeartion
                        ruleInfoGrowthOpeartion = ruleInfo.getGrowthOpeartion();
                        // read ruleInfo.growthScore
                        ruleInfoGrowthScore = ruleInfo.getGrowthScore();
                        // read ruleInfo.growthTypeDesc
                        ruleInfoGrowthTypeDesc = ruleInfo.getGrowthTypeDesc();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The views are filled in a different order from the getter calls: view 1 type
            // description, view 2 operation, view 3 score, view 4 description.
            TextViewBindingAdapter.setText(this.mboundView1, ruleInfoGrowthTypeDesc);
            TextViewBindingAdapter.setText(this.mboundView2, ruleInfoGrowthOpeartion);
            TextViewBindingAdapter.setText(this.mboundView3, ruleInfoGrowthScore);
            TextViewBindingAdapter.setText(this.mboundView4, ruleInfoGrowthDesc);
        }
    }
}
