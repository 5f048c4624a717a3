/*
 * Shows a status description in the root's text view and forwards a tap on the root, together with
 * the current count, to the bindable click listener. Each setter stores its value, sets its dirty
 * bit, notifies its property id and requests a rebind. executeBindings attaches one shared
 * callback to the root on a full pass and sets the text when the description or full-pass bit is
 * set. Both the listener and the count are read at click time, so later changes apply without a
 * rebind.
 */
package com.quanonix.ticket.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class StatusInfoBindingImpl extends StatusInfoBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 is the description, 0x2 the listener, 0x4 the count and 0x8 the full pass; the
     * constructor sets 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootView;

    @NonNull
    private final TextView mDescriptionText;

    /**
     * One callback with source id 1 that forwards root clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public StatusInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the description text at 1, with no includes and no
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StatusInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields.
        super(bindingComponent, root, 0
        );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mDescriptionText = (android.widget.TextView) bindings[1];
        this.mDescriptionText.setTag(null);
        setRootTag(root);
        // The final callback has to exist before the first full pass attaches it to the root.
        this.mCallback = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; a value of the wrong type makes the cast
        // throw, and an unknown id returns false.
        if (12 == variableId) {
            setDescription((Spanned) variable);
        }
        else if (25 == variableId) {
            setClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        }
        else if (288 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable Spanned Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(288);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned Description = mDescription;
        com.quanonix.mvvm.adapter.listener.OnClickListener ClickListener = mClickListener;
        Integer Count = mCount;

        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full pass, because the same callback object serves every click.
            this.mRootView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 is the full-pass bit 0x8 plus the description bit 0x1; for example, 0x4
            // alone leaves the text as it is.
            TextViewBindingAdapter.setText(this.mDescriptionText, Description);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quanonix.mvvm.adapter.listener.OnClickListener ClickListener = mClickListener;
        // The count is read at tap time, so the listener gets the latest value set, which may be
        // null.
        Integer Count = mCount;


        boolean clickListenerNotNull = false;
        // With no listener the tap is ignored.
        if ((ClickListener) != null) {
            clickListenerNotNull = true;
        }



        if (clickListenerNotNull) {

            ClickListener.onClick(Count);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so a field change never triggers a rebind.
        return false;
    }
}
