/*
 * Fills one confirm-order detail row from an OrderDetailVo. Title, value and remark go into three
 * text views whose visibility depends on whether each string is non-null, and dividerBottom is
 * passed to the DividerLinearLayout root. setVo sets bit 0x1 and requests a rebind, and
 * executeBindings then reads the view model's public fields once and writes all four views. The
 * view model is not observed, so editing its fields after setVo changes nothing on screen until
 * setVo or invalidateAll runs again.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.OrderDetailVo;
import com.quanonix.ticket.app.ui.widget.DividerLinearLayout;

public class ListItemConfirmOrderDetailBindingImpl extends ListItemConfirmOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id alone and no layouts are included; all four views come from the
     * 4-slot array mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final DividerLinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ListItemConfirmOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemConfirmOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the view model is never registered for property changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (DividerLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate bit; with setVo's 0x1 it forms the 0x5 mask that gates the
            // whole binding pass.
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
        // Id 192 routes to setVo and 288 to setPosition; any other id returns false, and a wrong
        // type for a known id throws ClassCastException at the cast.
        if (192 == variableId) {
            setVo((OrderDetailVo) variable);
        } else if (288 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable OrderDetailVo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit, notification or rebind follows, and no view reads
        // position in executeBindings.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voTitle = null;
        java.lang.String voRemark = null;
        java.lang.String voValue = null;
        boolean voDividerBottom = false;
        boolean voTitleJavaLangObjectNull = false;
        boolean voRemarkJavaLangObjectNull = false;
        boolean voValueJavaLangObjectNull = false;
        int voTitleJavaLangObjectNullViewVISIBLEViewINVISIBLE = 0;
        int voRemarkJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int voValueJavaLangObjectNullViewVISIBLEViewGONE = 0;

        com.quanonix.ticket.app.presenter.vModel.OrderDetailVo vo = mVo;

        // Example: title "A", value null and remark "B" make the title VISIBLE, the value view
        // GONE and the remark VISIBLE. A null view model leaves all three strings null, so the
        // title turns INVISIBLE, value and remark go GONE and the bottom divider is off.
        if ((dirtyFlags & 0x5L) != 0) {
                    if (vo != null) {
                        voTitle = vo.title;
                        voRemark = vo.remark;
                        voDividerBottom = vo.dividerBottom;
                        voValue = vo.value;
                    }

                voTitleJavaLangObjectNull = voTitle != null;
                voRemarkJavaLangObjectNull = voRemark != null;
                voValueJavaLangObjectNull = voValue != null;
                if((dirtyFlags & 0x5L) != 0) {
                        if(voTitleJavaLangObjectNull) {
                                dirtyFlags |= 0x10L;
                        } else {
                                dirtyFlags |= 0x8L;
                        }
                }
                if((dirtyFlags & 0x5L) != 0) {
                        if(voRemarkJavaLangObjectNull) {
                                dirtyFlags |= 0x100L;
                        } else {
                                dirtyFlags |= 0x80L;
                        }
                }
                if((dirtyFlags & 0x5L) != 0) {
                        if(voValueJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        } else {
                                dirtyFlags |= 0x20L;
                        }
                }

                // The title hides with INVISIBLE rather than GONE, so its space stays in the row,
                // while value and remark collapse with GONE.
                voTitleJavaLangObjectNullViewVISIBLEViewINVISIBLE = voTitleJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                voRemarkJavaLangObjectNullViewVISIBLEViewGONE = voRemarkJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
                voValueJavaLangObjectNullViewVISIBLEViewGONE = voValueJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Texts are set even when the view is then hidden, so a view shown on a later pass already
        // holds its current text.
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView0.setDividerBottom(voDividerBottom);
                TextViewBindingAdapter.setText(this.mboundView1, voTitle);
                this.mboundView1.setVisibility(voTitleJavaLangObjectNullViewVISIBLEViewINVISIBLE);
                TextViewBindingAdapter.setText(this.mboundView2, voValue);
                this.mboundView2.setVisibility(voValueJavaLangObjectNullViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.mboundView3, voRemark);
                this.mboundView3.setVisibility(voRemarkJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
