/*
 * Fills a points row from a PointVo. setPoint registers the object in observer slot 0, stores it
 * in mPoint and sets dirty bit 0x1. executeBindings later takes the pending bits, reads
 * description, month, created date, amount and the last-row flag, and writes them into the views.
 * An empty month hides pointItemLayout, and the last-row flag hides the divider.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class PointItemBindingImpl extends MyPointsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means the point was replaced or changed, 0x2 means a full rebind. The field starts
     * with all bits set until the constructor's invalidateAll, and every access is under
     * synchronized(this).
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout pointCardLayout;
    @NonNull
    private final View divider;
    public PointItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views from the layout, indexed 0 card root, 1 pointItemLayout, 2 month, 3
        // description, 4 created date, 5 amount and 6 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PointItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, used by the PointVo.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.pointItemLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.createdDateView.setTag(null);
        this.pointCardLayout = (android.widget.LinearLayout) bindings[0];
        this.pointCardLayout.setTag(null);
        this.divider = (android.view.View) bindings[6];
        this.divider.setTag(null);
        this.amountView.setTag(null);
        this.monthView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 85 is the only variable this row accepts; any other id returns false.
        if (85 == variableId) {
            setPoint((com.quanonix.ticket.app.presenter.vModel.PointVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable com.quanonix.ticket.app.presenter.vModel.PointVo Point) {
        // Moves the observer from the old PointVo to the new one, so later change notifications
        // reach onChangePoint.
        updateRegistration(0, Point);
        this.mPoint = Point;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePoint((com.quanonix.ticket.app.presenter.vModel.PointVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoint(com.quanonix.ticket.app.presenter.vModel.PointVo Point, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the row dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives during the update
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.vModel.PointVo Point = this.mPoint;
        java.lang.String PointDescription = null;
        boolean PointIsLast = false;
        int PointMonthEmptyViewGONEViewVISIBLE = 0;
        java.lang.String PointMonth = null;
        java.lang.String PointAmount = null;
        int divider0ViewGONEViewVISIBLE = 0;
        boolean PointMonthEmpty = false;
        java.lang.String PointCreatedDate = null;

        // 0x3 means any change, so all values are recomputed together. With a null Point every
        // text is null, and both pointItemLayout and the divider stay VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Point != null) {
                    // read Point.getDescription()
                    PointDescription = Point.getDescription();
                    // read Point.getMonth()
                    PointMonth = Point.getMonth();
                    // read Point.getCreatedDate()
                    PointCreatedDate = Point.getCreatedDate();
                    // read Point.getIsLast()
                    PointIsLast = Point.getIsLast();
                    // read Point.getAmount()
                    PointAmount = Point.getAmount();
                }
            // The bits from 0x4 to 0x20 set here only record the branch taken on the local copy;
            // nothing reads them again.
            if ((dirtyFlags & 0x3L) != 0) {
                if(PointIsLast) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Only an exact empty string counts as empty. A null month keeps pointItemLayout
            // visible, "" hides it, and " " still shows it.
            if (PointMonth != null) {
                // read Point.getMonth().equals("")
                PointMonthEmpty = PointMonth.equals("");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(PointMonthEmpty) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read Point.getIsLast() ? View.GONE : View.VISIBLE
                divider0ViewGONEViewVISIBLE = PointIsLast ? View.GONE : View.VISIBLE;
                // read Point.getMonth().equals("") ? View.GONE : View.VISIBLE
                PointMonthEmptyViewGONEViewVISIBLE = PointMonthEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is rewritten on each pass. The visibility of pointItemLayout depends only
            // on the month, and the divider's only on the last-row flag.
            this.pointItemLayout.setVisibility(PointMonthEmptyViewGONEViewVISIBLE);
                    TextViewBindingAdapter.setText(this.descriptionView, PointDescription);
                    TextViewBindingAdapter.setText(this.createdDateView, PointCreatedDate);
            this.divider.setVisibility(divider0ViewGONEViewVISIBLE);
                    TextViewBindingAdapter.setText(this.amountView, PointAmount);
                    TextViewBindingAdapter.setText(this.monthView, PointMonth);
        }
    }
}
