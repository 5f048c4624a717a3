/*
 * Concrete binding for include_time_count_layout_yun that records which bindable values changed as
 * bits in mDirtyFlags, then applies only the matching view updates in executeBindings.
 * setShowTimer and setTipText each store their value, set their bit under the object lock, notify
 * property listeners with their id and request a rebind. invalidateAll sets a separate bit that
 * selects every update. executeBindings takes and clears the bits atomically, then maps the show
 * flag to VISIBLE or GONE on timerLayout and pushes the tip text to tipView.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;

public class TimeCountLayoutBindingImpl extends TimeCountLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 2 of the mapped bindings array is found through this view id; indexes 0 and 1 come
        // from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wb_warning_timer_tv, 2);
    }

    public TimeCountLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views, which the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TimeCountLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.quanonix.ticket.common.widget.TimerTextView) bindings[2]
            );
        // Clears the binding tags on the two tagged views; the timer view was found by id, so it
        // carries no such tag.
        this.timerLayout.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone suffices because each mask in executeBindings
                // includes it (0x8 & 0xa and 0x8 & 0xc are both nonzero).
                mDirtyFlags = 0x8L;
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
          if (76 == variableId) {
            setShowTimer((Boolean) variable);
        }
        else if (250 == variableId) {
            setCallback((TimeCountViewModel) variable);
        }
        else if (256 == variableId) {
            setTipText((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTimer(@Nullable Boolean ShowTimer) {
        this.mShowTimer = ShowTimer;
        synchronized(this) {
            // Bit 0x2 marks the show flag; together with the invalidate bit it forms mask 0xa in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable TimeCountViewModel Callback) {
        this.mCallback = Callback;
    }
    @Override
    public void setTipText(@Nullable CharSequence TipText) {
        this.mTipText = TipText;
        synchronized(this) {
            // Bit 0x4 marks the tip text and is checked through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onCallbackChanged((TimeCountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onCallbackChanged(TimeCountViewModel Callback, int fieldId) {
        // Field id 0 sets bit 0x1 and reports a change; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running during binding sets
        // fresh bits that lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showTimer = mShowTimer;
        java.lang.CharSequence tipText = mTipText;

        int showTimerVisibleGone = 0;
        boolean showTimerGetValue = false;

        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing flag hides the layout.
            showTimerGetValue = ViewDataBinding.safeUnbox(showTimer);
            if((dirtyFlags & 0xaL) != 0) {
                if(showTimerGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Example: setShowTimer(true) sets 0x2, and 0x2 & 0xa is nonzero, so timerLayout
                // becomes VISIBLE; with null or false it becomes GONE.
                showTimerVisibleGone = (showTimerGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0xaL) != 0) {

            this.timerLayout.setVisibility(showTimerVisibleGone);
        }
        // After only setShowTimer, 0x2 & 0xc is 0, so the tip text is not rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tipView, tipText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
