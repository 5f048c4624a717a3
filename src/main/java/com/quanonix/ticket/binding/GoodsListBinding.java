/*
 * Binds the goods list screen's click listener, title and Skin into an included back-header
 * binding, with the ListView passed only to the superclass. Setters OR a bit into mDirtyFlags (1
 * click listener, 2 title, 4 skin, 8 full invalidation) and request a rebind. executeBindings
 * takes and clears the bits, forwards only the changed values to the header, then runs the
 * header's own bindings. Nothing is observed, so onFieldChange always returns false.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;

public class GoodsListBinding extends GoodsBindingBase {

    /**
     * sIncludes includes
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds SparseIntArray
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: slot 0, the root LinearLayout, includes the back header at slot 1, and the
        // goods ListView is mapped by id into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_header_back"}, new int[]{1}, new int[]{R.layout.include_header_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_goodsList, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Overwritten with 8 by invalidateAll in the constructor; that bit is inside every mask
     * checked in executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final HeaderBackBinding includedLayout;

    public GoodsListBinding(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GoodsListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange has nothing to handle.
        super(
            bindingComponent, root, 0, (ListView) bindings[2]
        );
        this.includedLayout = (HeaderBackBinding) bindings[1];
        setContainedBinding(this.includedLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must follow the includedLayout assignment, since invalidateAll reaches into the header.
        invalidateAll();
    }

    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    /**
     * hasPendingBindings if mDirtyFlags != 0L, true
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A dirty header makes this binding report pending work as well.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Ids match each setter's notifyPropertyChanged call; unknown ids return false and nothing
        // is stored.
        if (80 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (224 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable final android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable final java.lang.String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable final com.quanonix.ticket.app.base.Skin skin) {
        this.skin = skin;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String title = this.title;
        com.quanonix.ticket.app.base.Skin skin = this.skin;
        // Each mask pairs one setter bit with the invalidate bit 8. For example, setSkin leaves
        // flags 4: 4 & 0x9 and 4 & 0xa are 0 while 4 & 0xc is 4, so only the header skin is
        // updated.
        final long positionDirty = dirtyFlags & 0x9L;
        final long skinDirty = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0) {
            this.includedLayout.setTitle(title);
        }
        if (positionDirty != 0) {
            this.includedLayout.setClickListener(clickListener);
        }
        // put skin
        if (skinDirty != 0) {
            this.includedLayout.setSkin(skin);
        }
        // Called last, so the header binds with the title, listener and skin just pushed into it.
        executeBindingsOn(this.includedLayout);
    }
}
