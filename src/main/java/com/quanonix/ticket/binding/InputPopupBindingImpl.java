/*
 * Concrete binding for the input popup, driven by one dirty bitmask: 0x1 text, 0x2 confirm
 * listener, 0x4 cancel listener and 0x8 a full refresh. Each setter stores its value in the base
 * class, sets its bit and requests a rebind. executeBindings then applies only the parts whose own
 * bit, or the full-refresh bit, is set. The EditText is looked up by id and is never written by
 * the bindings.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;

public class InputPopupBindingImpl extends InputPopupBinding{
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView messageText;
    @NonNull
    private final Button     cancelButton;
    @NonNull
    private final Button     confirmButton;
    private       long       mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.value, 4);
    }

    public InputPopupBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // mapBindings fills five slots: tagged views 0 to 3 are the root, the message text, the
        // cancel button and the confirm button, and slot 4 is the EditText with id value.
        this(component, view, mapBindings(component, view, 5, InputPopupBindingImpl.includes, InputPopupBindingImpl.sViewsWithIds));
    }

    private InputPopupBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Zero observable slots, so onFieldChange has nothing to report and always returns false.
        super(component, view, 0, (EditText)array[4]);
        this.containerLayout = (LinearLayout)array[0];
        this.containerLayout.setTag(null);
        this.messageText = (TextView)array[1];
        this.messageText.setTag(null);
        this.cancelButton = (Button)array[2];
        this.cancelButton.setTag(null);
        this.confirmButton = (Button)array[3];
        this.confirmButton.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String text = this.text;
        final View.OnClickListener confirmListener = this.confirmListener;
        final View.OnClickListener cancelListener = this.cancelListener;
        // Each mask joins one setter's bit with 0x8. For example, after only setConfirmListener
        // the flags are 0x2, so 0x2 & 0xA is nonzero while 0x2 & 0xC and 0x2 & 0x9 are zero, and
        // only the confirm button's listener is replaced.
        final long confirmFlags = mDirtyFlags & 0xAL;
        final long cancelFlags = mDirtyFlags & 0xCL;
        if ((mDirtyFlags & 0x9L) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageText, text);
        }
        if (cancelFlags != 0L) {
            // A null cancel listener is passed through as is and removes any earlier listener from
            // the button.
            this.cancelButton.setOnClickListener(cancelListener);
        }
        if (confirmFlags != 0L) {
            this.confirmButton.setOnClickListener(confirmListener);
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
            // Overwriting with 0x8 drops any single bits already pending; 0x8 alone still passes
            // all three masks in executeBindings, so every view is rewritten.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setCancelListener(@Nullable final View.OnClickListener cancelListener) {
        super.cancelListener = cancelListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setConfirmListener(@Nullable final View.OnClickListener confirmListener) {
        super.confirmListener = confirmListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(303);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable final String text) {
        super.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The ids here match those each setter sends to notifyPropertyChanged (141 text, 303
        // confirm, 1 cancel); other ids return false.
        if (141 == variableId) {
            this.setText((String)variable);
            return true;
        }
        if (303 == variableId) {
            this.setConfirmListener((View.OnClickListener)variable);
            return true;
        }
        if (1 != variableId) {
            return false;
        }
        this.setCancelListener((View.OnClickListener)variable);
        return true;
    }
}
