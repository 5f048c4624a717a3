/*
 * Binds the goods-code dialog layout to its views, with no data variables. The constructor has
 * mapBindings collect five views into an array: index 0 is the root RelativeLayout kept here, and
 * indexes 1 to 4, found by id through sViewsWithIds, are passed to the parent's public view
 * fields. Because nothing is bound, dirtyFlags only records whether the first binding pass has
 * run. invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings reports true
 * until then.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.R;

public class GoodsCodeInfoBinding extends PopGoodsCodeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public GoodsCodeInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: the root at index 0 plus the four views with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GoodsCodeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (LinearLayout) bindings[3], (RelativeLayout) bindings[1], (ViewPager) bindings[2]);
        // Starts with every bit set, so the binding counts as dirty before invalidateAll narrows
        // the value to 1.
        this.dirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id.
        sViewsWithIds.put(R.id.layout_code_info, 1);
        sViewsWithIds.put(R.id.viewpager_code, 2);
        sViewsWithIds.put(R.id.layout_bottom_circle, 3);
        sViewsWithIds.put(R.id.ic_close_dialog, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted even though none is stored or bound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
