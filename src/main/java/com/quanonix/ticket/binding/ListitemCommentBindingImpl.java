/*
 * Connects the comment row's abstract binding to the inflated layout. It finds the nine views that
 * have ids and passes them up in the declared order. It stores a Skin when one is set. Setting the
 * skin marks the binding dirty, announces property 210 and requests a rebind, but executeBindings
 * only clears the flags. The views therefore show whatever the code holding the public fields puts
 * in them.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

/**
 * Binds R.layout.listitem_comment.
 */
public class ListitemCommentBindingImpl extends ListitemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 9 follow the constructor's argument order; slot 0 is the root, which gives
     * the count of 10 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_header, 1);
        sViewsWithIds.put(R.id.like_view, 2);
        sViewsWithIds.put(R.id.rating_bar, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_create_time, 5);
        sViewsWithIds.put(R.id.tv_like, 6);
        sViewsWithIds.put(R.id.tv_like_count, 7);
        sViewsWithIds.put(R.id.tv_show_name, 8);
        sViewsWithIds.put(R.id.tv_sub_comment_count, 9);
    }

    private long mDirtyFlags = -1L;

    public ListitemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ListitemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, hence 0 local fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.RatingBar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding pending so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 210 is the same id that setSkin announces; any other id is refused with false.
        if (210 == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners of this binding that the skin changed, before the rebind
        // is requested.
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending state; no view is written from the skin.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
