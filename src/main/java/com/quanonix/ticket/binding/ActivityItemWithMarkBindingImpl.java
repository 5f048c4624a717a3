/*
 * Binds an ActivitySimpleVo to a vertical row: a DividerLinearLayout root, a MarkView and a
 * TextView. Root clicks go to an OnClickListener variable with the row position. Setters OR bits
 * into mDirtyFlags and request a rebind, and executeBindings consumes those bits under the
 * instance lock. Only the vo bit or a full invalidate refreshes the MarkView text and tag and the
 * name text. The vo is observed in slot 0, so its change notifications dirty the row, and clicks
 * read the listener and position at click time.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.ui.widget.DividerLinearLayout;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Through OnClickListener.Listener, the one callback built in the constructor sends root clicks
 * back to _internalCallbackOnClick.
 */
public class ActivityItemWithMarkBindingImpl extends ActivityItemWithMarkBinding implements OnClickListener.Listener {

    /**
     * Both lookup tables are null, so mapBindings gathers only the three tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final DividerLinearLayout mBoundView0;
    @NonNull
    private final MarkView mBoundView1;
    @NonNull
    private final TextView mBoundView2;
    /**
     * Made once per binding and attached to the root view only during a full invalidate.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public ActivityItemWithMarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3-slot array is read as index 0 root layout, index 1 MarkView and index 2 TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityItemWithMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, which setVo uses as slot 0.
        super(bindingComponent, root, 1
            );
        this.mBoundView0 = (DividerLinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (MarkView) bindings[1];
        this.mBoundView1.setTag(null);
        this.mBoundView2 = (TextView) bindings[2];
        this.mBoundView2.setTag(null);
        // Ties the root view to this binding so a later bind on that view returns it.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the click callback and sets the mark and
        // name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites pending bits with flag 3 alone; because 0x9 and 0x8 both contain
                // 0x8, every update block still runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means work is pending; after construction flag 3 stays set until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A known id goes to its typed setter, and a mistyped value fails at the cast. Unknown ids
        // return false.
        if (315 == variableId) {
            setListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
            return true;
        } else         if (205 == variableId) {
            setPosition((Integer) variable);
            return true;
        } else         if (39 == variableId) {
            setVo((ActivitySimpleVo) variable);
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
            // The listener bit triggers a rebind that changes no view, because the click handler
            // reads mListener directly.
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
    public void setVo(@Nullable ActivitySimpleVo Vo) {
        // Moving the slot-0 registration to the new vo stops change events from a replaced vo
        // reaching this row.
        updateRegistration(0, Vo);
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVo((ActivitySimpleVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVo(ActivitySimpleVo ActivitySimpleVo, int fieldId) {
        // Only field id 0 marks the vo dirty and returns true to ask for a rebind; other ids leave
        // the row unchanged.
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
        // Taking and clearing the flags atomically lets a concurrent setter re-mark its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = this.mListener;
        Integer position = this.mPosition;
        ActivitySimpleVo vo = this.mVo;
        java.lang.String voShortActivityTag = null;
        java.lang.String voActivityName = null;
        java.lang.String voTag = null;

        // Mask 0x9 covers the vo bit and flag 3. For example, flags 0x6 from the listener and
        // position setters skip all reads.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null vo leaves all three strings null, and null is what the adapters then
                // receive.
                if (vo != null) {
                    // read vo.activityName
                    voActivityName = vo.getActivityName();
                    // read vo.tag
                    voTag = vo.getTag();
                    // read vo.shortActivityTag
                    voShortActivityTag = vo.getShortActivityTag();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full invalidate sets flag 3, so the fixed callback is attached just once.
            this.mBoundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Unlike the plain activity row, the short tag and the tag go to the MarkView as
            // separate values rather than as one joined string.
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setMarkText(this.mBoundView1, voShortActivityTag);
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setMarkTag(this.mBoundView1, voTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBoundView2, voActivityName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both values are read on click, so a recycled row reports its latest position and
        // listener.
        Integer position = mPosition;
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        boolean listenerNotNull = (listener) != (null);



        // If no listener is set the click does nothing; a null position is passed through
        // unchanged.
        if (listenerNotNull) {


            listener.onClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): listener
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
