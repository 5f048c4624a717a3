/*
 * Concrete binding for the finish dialog, built on one dirty bitmask where bit 0x1 means the text
 * changed and 0x2 means every binding must be redone. executeBindings writes the text into the
 * message view whenever either bit is set. setText and setVariable record changes and ask for a
 * rebind, so the view updates on the next binding pass rather than at once. No observable fields
 * are registered, so onFieldChange never reports a change.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class FinishDialogBindingImpl extends FinishDialogBinding{
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * The -1 start value is replaced by invalidateAll in the constructor before any binding runs.
     */
    private long                  mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout    containerLayout;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FinishDialogBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // mapBindings collects two views: index 0 is the root LinearLayout and index 1 the message
        // TextView.
        this(component, view, mapBindings(component, view, 2, FinishDialogBindingImpl.includes, FinishDialogBindingImpl.sViewsWithIds));
    }

    private FinishDialogBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (TextView)array[1]);
        this.containerLayout = (LinearLayout)array[0];
        this.containerLayout.setTag(null);
        this.message.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setText arriving during the pass
            // sets fresh bits for the following pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String text = super.text;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.message, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setText(@Nullable final String text) {
        super.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled;
        if (159 == variableId) {
            this.setText((String)variable);
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }
}
