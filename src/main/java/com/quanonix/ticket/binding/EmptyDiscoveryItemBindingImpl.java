/*
 * Binds the empty-discovery item: count goes to BindingAdapters.setLayoutValue on the root layout,
 * icon to BindingAdapters.setImage on the ImageView, and text to the TextView. Setters store the
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings snapshots and clears the
 * bits and calls only the adapters whose bits are set. Nothing is observed and there is no click
 * handling, so the setters are the only way values change.
 */
package com.quanonix.ticket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class EmptyDiscoveryItemBindingImpl
        extends EmptyDiscoveryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 icon, 0x2 count, 0x4 text, 0x8 full refresh. It is all ones until the
     * constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mBoundView0;
    @NonNull
    private final ImageView mBoundView1;
    @NonNull
    private final TextView mBoundView2;

    public EmptyDiscoveryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // mapBindings returns the root LinearLayout, the ImageView and the TextView at indices 0,
        // 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyDiscoveryItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0
        );

        mBoundView0 = (LinearLayout) bindings[0];
        mBoundView0.setTag(null);

        mBoundView1 = (ImageView) bindings[1];
        mBoundView1.setTag(null);

        mBoundView2 = (TextView) bindings[2];
        mBoundView2.setTag(null);

        setRootTag(root);

        // Queues a full first pass so all three adapters run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which each mask below contains.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableProcessed = true;
        // Unknown ids return false; a value of the wrong type fails its cast.
        if (140 == variableId) {
            setCount((Integer) variable);
        } else if (177 == variableId) {
            setText((java.lang.String) variable);
        } else if (22 == variableId) {
            setIcon((Drawable) variable);
        } else {
            variableProcessed = false;
        }
        return variableProcessed;
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            // Icon uses bit 0x1 even though it is declared last, so its mask is 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock the setters use, so values set during binding leave
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxCount = 0;
        Integer cardEmptyViewModelActiveCount = this.count;
        Drawable cardEmptyViewModelActiveIcon = this.icon;
        java.lang.String cardEmptyViewModelActiveText = this.text;

        // 0xa means count or full refresh. For example, setCount(3) alone gives 0x2, so only
        // setLayoutValue runs, with 3.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(count)
            androidxDatabindingViewDataBindingSafeUnboxCount = ViewDataBinding
                    .safeUnbox(cardEmptyViewModelActiveCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null count reaches setLayoutValue as 0 through safeUnbox.
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setLayoutValue(this.mBoundView0, androidxDatabindingViewDataBindingSafeUnboxCount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 means icon or full refresh; a null icon is passed on unchanged.
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setImage(this.mBoundView1, cardEmptyViewModelActiveIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc means text or full refresh.
            TextViewBindingAdapter.setText(this.mBoundView2, cardEmptyViewModelActiveText);
        }
    }
}
