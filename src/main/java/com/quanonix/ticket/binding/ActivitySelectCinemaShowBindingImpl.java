/*
 * Implements the cinema-show binding by forwarding its four bindable values into an included
 * header binding. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears the flags under the lock and passes to the header
 * only the values whose bit, or the 0x10 bit set by invalidateAll, is present. It then runs the
 * header's own pending bindings in the same pass. The static tables tell mapBindings which binding
 * slots hold the included header (slot 2) and the four id-only views (slots 3 to 6).
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;

public class ActivitySelectCinemaShowBindingImpl extends ActivitySelectCinemaShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the seven binding slots; slot 0 is the root, and it includes the header
        // layout at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_header_common"}, new int[] {2}, new int[] {R.layout.include_header_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_schedule_date_hsv, 3);
        sViewsWithIds.put(R.id.layout_schedule_date, 4);
        sViewsWithIds.put(R.id.layout_cinema_list, 5);
        sViewsWithIds.put(R.id.listview_cinema, 6);
    }
    // views
    @Nullable
    private final HeaderCommonBinding includeHeader;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 left listener, 0x2 right listener, 0x4 title, 0x8 skin, 0x10 full invalidate. It
     * starts at -1 (every bit), and the constructor's invalidateAll then replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectCinemaShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-element array whose indices match the
        // constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCinemaShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this binding registers no observable objects. The slot
        // order is title bar 1, list layout 5, date layout 4, scroll 3, list view 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.ListView) bindings[6]
            );
        this.titleBarLayout.setTag(null);
        this.includeHeader = (HeaderCommonBinding) bindings[2];
        // Registers the header as a contained binding so it follows this binding's rebinds and
        // lifecycle.
        setContainedBinding(includeHeader);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate all to make sure bindables get evaluated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any earlier bits are dropped, because 0x10 alone already
                // selects every branch in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, so its own bindings re-run rather than only the values
        // forwarded from here.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Pending work in the included header counts as pending here, even when this binding's own
        // flags are clear.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; an id not listed returns false and changes
        // nothing. A value of the wrong type fails at the cast.
        if (80 == variableId) {
            setLeftClickListener((android.view.View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setRightClickListener((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener LeftClickListener) {
        // The field is stored before the dirty bit is set. A rebind triggered by the bit therefore
        // always reads the new value.
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false, since nothing is registered for observation.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter running during
            // this pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener leftClickListener = mLeftClickListener;
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        java.lang.String title = mTitle;
        com.quanonix.ticket.app.base.Skin skin = mSkin;

        // Mask 0x14 means title bit or invalidate bit. For example, after setTitle alone the flags
        // are 0x4: 0x4 & 0x14 is nonzero, so the title is pushed, while 0x4 & 0x11 is zero, so the
        // back listener is left alone.
        if ((dirtyFlags & 0x14L) != 0) {

            this.includeHeader.setTitle(title);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The left listener is passed to the header under the name back click listener.
            this.includeHeader.setBackClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.includeHeader.setRightClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeHeader.setSkin(skin);
        }
        // Runs the header's bindings now, so the forwarded values reach its views in this same
        // pass.
        executeBindingsOn(includeHeader);
    }
}
