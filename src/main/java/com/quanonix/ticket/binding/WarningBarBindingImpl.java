/*
 * Concrete binding for include_warning_bar that shows or hides the whole bar and sets its timer
 * text from one WarningVo. setWarning stores the object and sets bit 0x1, and invalidateAll sets
 * 0x2. On either bit, executeBindings reads showWarning and warningTips from the object and writes
 * them to the root layout and the timer view together. Later changes to fields of the same
 * WarningVo are not observed, so setWarning has to be called again for them to appear.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.WarningVo;

public class WarningBarBindingImpl extends WarningBarBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found by binding tags, so no id map is used.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WarningBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 entries: the root layout at index 0 and the timer view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WarningBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quanonix.ticket.common.widget.TimerTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timerView.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass applies the bar's visibility and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the only mask in executeBindings is 0x3.
                mDirtyFlags = 0x2L;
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
          // Any other variable id is rejected with false.
          if (113 == variableId) {
            setWarning((WarningVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWarning(@Nullable WarningVo Warning) {
        this.mWarning = Warning;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so a setWarning call during binding triggers a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.vModel.WarningVo warning = mWarning;
        java.lang.String warningWarningTips = null;

        int warningShowWarningVisibleGone = 0;
        boolean warningShowWarning = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null warning both values keep their defaults, so the bar becomes GONE and
                // the timer text is set to null.
                if (warning != null) {
                    // read warning.showWarning
                    warningShowWarning = warning.showWarning;
                    // read warning.warningTips
                    warningWarningTips = warning.warningTips;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(warningShowWarning) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: a WarningVo with showWarning true makes the root layout VISIBLE; false,
                // or a null object, gives GONE.
                warningShowWarningVisibleGone = (warningShowWarning) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setVisibility(warningShowWarningVisibleGone);
            // The text is written even when the bar is hidden, so it is already current when the
            // bar is shown again.
            TextViewBindingAdapter.setText(this.timerView, warningWarningTips);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
