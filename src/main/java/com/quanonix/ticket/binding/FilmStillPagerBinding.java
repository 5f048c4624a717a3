/*
 * Binds a film still pager screen by forwarding its title, click listener and skin into an
 * included back-header layout; the banner container and pager are only handed to the base class.
 * Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings clears the bits
 * under the lock and pushes only the changed values, with bit 8 forcing all three. No observable
 * objects are registered, so only setters or invalidateAll trigger updates.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public class FilmStillPagerBinding extends FilmStillPagerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // 1: click listener, 2: title, 4: skin, 8: full rebind
    private long mDirtyFlags;
    @Nullable
    private final HeaderBackBinding includeHeader;
    @NonNull
    private final RelativeLayout rootLayout;

    public FilmStillPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: root layout, header include, banner layout and view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FilmStillPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observation slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ViewPager) bindings[3]);
        this.mDirtyFlags = -1;
        this.includeHeader = (HeaderBackBinding) bindings[1];
        this.setContainedBinding(this.includeHeader);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is in all three masks used by executeBindings, so every header value is
            // reapplied.
            this.mDirtyFlags = 8L;
        }
        // The header tracks its own dirty state and is invalidated separately.
        this.includeHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(this.includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 80, 224 and 210 select the click listener, title and skin; unknown ids return false.
        if(80 == variableId) {
            this.setOnClick((View.OnClickListener)variable);
        } else if(224 == variableId) {
            this.setTitle((String)variable);
        } else {
            if(210 != variableId) {
                return false;
            }
            this.setSkin((Skin)variable);
        }
        return true;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.skin = skin;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing inside the lock keeps a setter that runs during this pass from losing its
            // bit.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener onClick = this.onClick;
        String title = this.title;
        Skin skin = this.skin;
        // Mask 9 is bits 1 and 8, mask 12 bits 4 and 8, and the title test uses 10, bits 2 and 8.
        // For example, after setTitle alone (flags 2) only setTitle reaches the header.
        long onClickChanged = 9L & dirtyFlags;
        long skinChanged = dirtyFlags & 12L;
        if((10L & dirtyFlags) != 0L) {
            this.includeHeader.setTitle(title);
        }

        if(onClickChanged != 0L) {
            this.includeHeader.setClickListener(onClick);
        }

        if(skinChanged != 0L) {
            this.includeHeader.setSkin(skin);
        }

        // Lets the header apply the values just handed to it.
        executeBindingsOn(this.includeHeader);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Four binding slots: the root hosts the back header in slot 1, and the two ids map the
        // banner layout to slot 2 and the pager to slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_header_back"}, new int[]{1}, new int[]{R.layout.include_header_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_banner_list, 2);
        sViewsWithIds.put(R.id.viewpager_film_still_list, 3);
    }
}
