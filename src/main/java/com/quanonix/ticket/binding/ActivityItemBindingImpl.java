/*
 * Binds one ActivitySimpleVo row to a layout of a root LinearLayout and two TextViews, and passes
 * root clicks to an OnClickListener variable together with the row position. Each setter stores
 * its value, ORs its bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the instance lock and updates only the views whose inputs changed. The
 * activity object is also observed through field slot 0, so its own change notifications mark the
 * text stale without a new setter call. The click path reads the listener and position when the
 * click happens, not when the row is bound.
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

import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the single callback object made in the constructor
 * route root-view clicks back into _internalCallbackOnClick.
 */
public class ActivityItemBindingImpl extends RecycleItemActivityBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only view map, mapBindings collects only the three tagged
     * views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mBoundView0;
    @NonNull
    private final TextView mBoundView1;
    @NonNull
    private final TextView mBoundView2;
    /**
     * Created once and never replaced, so it only has to be attached to the root view on a full
     * invalidate.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public ActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots; the private constructor reads index 0 as the root LinearLayout
        // and indexes 1 and 2 as the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field slot is reserved, and setActivity uses it as slot 0.
        super(bindingComponent, root, 1
            );
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (TextView) bindings[1];
        this.mBoundView1.setTag(null);
        this.mBoundView2 = (TextView) bindings[2];
        this.mBoundView2.setTag(null);
        // Links the root view to this binding, so a later bind on the same view can find this
        // instance.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Queues the first full pass, which attaches the click callback and fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces every pending bit with flag 3 only, which is enough because both
                // update masks, 0x9 and 0x8, include 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so right after construction this returns true until
            // the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its typed setter; a value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false to report that nothing
        // was set.
        if (315 == variableId) {
            setListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
            return true;
        } else         if (205 == variableId) {
            setPosition((Integer) variable);
            return true;
        } else         if (39 == variableId) {
            setActivity((ActivitySimpleVo) variable);
            return true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit causes a rebind, but no view update checks it, because clicks read
            // mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(315);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable ActivitySimpleVo Activity) {
        // Registering first moves observation in slot 0 from the previous object to the new one,
        // so changes on a replaced activity no longer dirty this row.
        updateRegistration(0, Activity);
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVo((ActivitySimpleVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVo(ActivitySimpleVo ActivitySimpleVo, int fieldId) {
        // Only field id 0 sets the activity bit and returns true, which tells the base class a
        // rebind is needed; any other field id is ignored.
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
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = this.mListener;
        Integer position = this.mPosition;
        java.lang.String activityActivityNameTagShortActivityTag = null;
        java.lang.String activityActivityName = null;
        ActivitySimpleVo activity = this.mActivity;
        java.lang.String activityShortActivityTag = null;
        java.lang.String activityTag = null;

        // 0x9 is the activity bit 0x1 plus flag 3 (0x8). After only setPosition, the flags are
        // 0x4, and 0x4 & 0x9 is 0, so no text is read.
        if ((dirtyFlags & 0x9L) != 0) {



                // With no activity, the three strings keep their null starting values.
                if (activity != null) {
                    // read activity.activityName
                    activityActivityName = activity.getActivityName();
                    // read activity.tag
                    activityTag = activity.getTag();
                    // read activity.shortActivityTag
                    activityShortActivityTag = activity.getShortActivityTag();
                }


                // read (activity.shortActivityTag) + (" | ")
                activityActivityNameTagShortActivityTag = activityShortActivityTag + " | ";
                // read ((activity.shortActivityTag) + (" | ")) + (activity.tag)
                activityActivityNameTagShortActivityTag = activityActivityNameTagShortActivityTag + activityTag;
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidate sets flag 3, so the unchanging callback is attached once
            // rather than on every data change.
            this.mBoundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundView1, activityActivityNameTagShortActivityTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundView2, activityActivityName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading both values at click time means a reused row reports its current position and
        // listener.
        Integer position = mPosition;
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        boolean listenerNotNull = (listener) != (null);



        // Without a listener the click is dropped; the position is passed as is, even when it is
        // null.
        if (listenerNotNull) {


            listener.onClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): listener
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
