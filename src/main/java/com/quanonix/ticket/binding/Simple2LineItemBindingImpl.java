/*
 * Concrete binding that writes the title and subtitle strings into their text views, each one only
 * when its own dirty bit or the full-refresh bit is set. setSubtitle sets bit 1, setTitle sets bit
 * 2 and invalidateAll sets bit 4. executeBindings takes and clears the mask under the lock, then
 * tests mask 5 for the subtitle and mask 6 for the title. The divider view is found by its id
 * through sViewsWithIds rather than by a binding slot, and no binding step writes to it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;

public class Simple2LineItemBindingImpl extends Simple2LineItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Maps the v_line id to slot 3, so mapBindings stores that view in the slot where the
        // constructor reads the divider.
        sViewsWithIds.put(R.id.v_line, 3);
    }

    public Simple2LineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private Simple2LineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the subtitle and slot 1 is the title; swapping them would put each string into
        // the other view with no error.
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1], (View)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 143 is the subtitle id and 141 is the title id, the same values each setter passes to
        // notifyPropertyChanged.
        if (143 == variableId) {
            this.setSubtitle((String)variable);
        } else if (141 == variableId) {
            this.setTitle((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        String title = this.title;
        // Worked case: setTitle alone leaves the mask at 2, so 2 & 5 = 0 skips the subtitle and 2
        // & 6 = 2 updates only the title; after invalidateAll the mask is 4, which hits both
        // tests.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, because localFieldCount is 0, so there is never a
        // field change to handle.
        return false;
    }
}
