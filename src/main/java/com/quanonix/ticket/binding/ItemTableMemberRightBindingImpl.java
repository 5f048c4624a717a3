/*
 * Fills five text views in an account right row from an AccountRightInfo. Views 1 to 5 show the
 * level name, period, birthday, point and ticket. setRightInfo stores the object, sets a dirty bit
 * and requests a rebind. executeBindings then snapshots and clears the bits, calls the five
 * getters once and writes all five texts together. The object itself is not observed, so changes
 * inside it appear only after setRightInfo or invalidateAll runs again.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.AccountRightInfo;

public class ItemTableMemberRightBindingImpl extends ItemTableMemberRightBinding  {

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
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Bit 0x1 marks a new rightInfo and 0x4 a full refresh. Every bit is set until the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemTableMemberRightBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: index 0 is the LinearLayout root and indexes 1 to 5 are the
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }



    private ItemTableMemberRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4, which the 0x5 test in executeBindings covers, so
            // a full refresh rewrites every text.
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
        if (90 == variableId) {
            setRightInfo((AccountRightInfo) variable);
        }
        else if (15 == variableId) {
            // The Integer is unboxed for setPosition, so null throws NullPointerException and a
            // non-Integer value throws ClassCastException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightInfo(@Nullable AccountRightInfo RightInfo) {
        this.rightInfo = RightInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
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
        // No fields are observed, so every id, including slot 0, reports no change.
        switch (localFieldId) {
            default:
            case 0 :
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.vModel.AccountRightInfo rightInfo = this.rightInfo;
        java.lang.String rightInfoRightTicket = null;
        java.lang.String rightInfoRightPoint = null;
        java.lang.String rightInfoRightBirthday = null;
        java.lang.String rightInfoRightPeriod = null;
        java.lang.String rightInfoLevelName = null;

        // 0x5 means a new rightInfo (0x1) or a full refresh (0x4). With a null rightInfo the five
        // strings stay null and are written to the views as null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (rightInfo != null) {
                    // read rightInfo.rightTicket
                    rightInfoRightTicket = rightInfo.getRightTicket();
                    // read rightInfo.rightPoint
                    rightInfoRightPoint = rightInfo.getRightPoint();
                    // read rightInfo.rightBirthday
                    rightInfoRightBirthday = rightInfo.getRightBirthday();
                    // read rightInfo.rightPeriod
                    rightInfoRightPeriod = rightInfo.getRightPeriod();
                    // read rightInfo.levelName
                    rightInfoLevelName = rightInfo.getLevelName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All five texts are rewritten together, so a change to any one value costs five
            // setText calls.
            TextViewBindingAdapter.setText(this.mboundView1, rightInfoLevelName);
            TextViewBindingAdapter.setText(this.mboundView2, rightInfoRightPeriod);
            TextViewBindingAdapter.setText(this.mboundView3, rightInfoRightBirthday);
            TextViewBindingAdapter.setText(this.mboundView4, rightInfoRightPoint);
            TextViewBindingAdapter.setText(this.mboundView5, rightInfoRightTicket);
        }
    }
}
