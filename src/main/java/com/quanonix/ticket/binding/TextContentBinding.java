/*
 * Binds a layout holding a text view under an included back header. All three of its variables are
 * forwarded to that header. Setters set a dirty bit and request a rebind, and executeBindings
 * passes the content string to the header as its title, along with the click listener and skin. No
 * observable fields are registered, so values change only through these setters or invalidateAll.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public class TextContentBinding extends TextContentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: root at 0, the included header binding at 1, and the view with id
        // tv_content at 2.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"include_header_back"}, new int[]{1},
                new int[]{R.layout.include_header_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    @Nullable private final HeaderBackBinding mIncludeHeader;
    @NonNull private final RelativeLayout mRootLayout;
    /**
     * Pending-change bits: 0x1 click listener, 0x2 content, 0x4 skin, 0x8 full rebind.
     */
    private long mDirtyFlags;

    public TextContentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private TextContentBinding(DataBindingComponent component, View root, Object[] objs) {
        // No observable fields are declared, and slot 2 goes to the base class as its text view.
        super(component, root, 0, (TextView) objs[2]);

        // Starts fully dirty, and invalidateAll below replaces this with 0x8.
        mDirtyFlags = -1;

        mIncludeHeader = (HeaderBackBinding) objs[1];
        // Registers the header as a contained binding of this one.
        setContainedBinding(this.mIncludeHeader);

        mRootLayout = (RelativeLayout) objs[0];
        mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is part of all three masks in executeBindings, so every header value is sent
            // again.
            mDirtyFlags = 8;
        }
        mIncludeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean
                variableSet = true;
        if (80 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (224 == variableId) {
            setContent((String) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setContent(@Nullable String content) {
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mIncludeHeader.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        String content = this.mContent;
        Skin skin = this.mSkin;

        // For example, after only setContent the flags are 0x2, so only this mask matches and the
        // header title changes, while the 0x9 and 0xc branches are skipped.
        if ((dirtyFlags & 0xa) != 0) {
            mIncludeHeader.setTitle(content);
        }
        if ((dirtyFlags & 0x9) != 0) {
            mIncludeHeader.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0xc) != 0) {
            mIncludeHeader.setSkin(skin);
        }
        // Runs the header's pending bindings within this same pass.
        executeBindingsOn(mIncludeHeader);
    }

}
