/*
 * Binds the film-stills strip to IncludePhotoHorizontalMvvmBinding without any data variables. The
 * public constructor has mapBindings resolve seven views, using sViewsWithIds to map each view id
 * to a slot, with slot 0 as the root. The private constructor then casts those slots in the order
 * the parent constructor takes them and schedules one full rebind. Nothing is observed and no
 * variable is bound, so executeBindings only takes and clears the pending flag.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class FilmStillsBindingImpl extends IncludePhotoHorizontalMvvmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_stgimgs_header, 1);
        sViewsWithIds.put(R.id.tv_still_header_name, 2);
        sViewsWithIds.put(R.id.tv_stgimgs_number, 3);
        sViewsWithIds.put(R.id.ic_btn_right, 4);
        sViewsWithIds.put(R.id.layout_film_stills_hsv, 5);
        sViewsWithIds.put(R.id.layout_film_stills, 6);
    }

    public FilmStillsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilmStillsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is registered, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (IconfontTextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (HorizontalScrollView) bindings[5]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this binding uses, the full rebind; it replaces the
                // all-ones start value of the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock makes hasPendingBindings report false afterwards; no
        // view property is set in this pass, so the views keep what the layout gives them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): full rebind
    flag mapping end*/
}
