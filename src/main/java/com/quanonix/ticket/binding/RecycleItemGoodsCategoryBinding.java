/*
 * Shows one category tab and keeps its selected look in step with the category's hasSelected flag.
 * Each setter sets its own bit and requests a rebind, and a change to the observed flag sets bit 8
 * through onFieldChange. executeBindings acts only on bits 1, 8 or 16. It then registers slot 0 to
 * the current category's flag, rewrites the name only on bits 1 or 16, and resets the selected
 * state.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;

/**
 * Binds R.layout.recycle_item_goods_category, one category tab of the snack selection: its name,
 * shown selected while the category's hasSelected is set. A tap hands the tab's position to the
 * listener that the view model registers under the id R.id.good_subtitle. Slot 0 observes
 * hasSelected. Bits: 1 the category, 2 the position, 4 the listener, 8 hasSelected, 16 invalidate
 * all.
 */
public class RecycleItemGoodsCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.good_subtitle, 1);
    }

    @NonNull
    public final TextView goodSubtitle;
    @Nullable
    private GoodCategoryVo mCategoryVo;
    /**
     * A plain int: setVariable turns a null position into 0.
     */
    private int mItemPosition;
    @Nullable
    private OnClickListener mOnCategoryClick;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 16.
     */
    private long mDirtyFlags = -1L;

    public RecycleItemGoodsCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 holds the root at index 0 and the tab text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecycleItemGoodsCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.goodSubtitle = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.goodSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a recycled row reports its current index.
                OnClickListener listener = mOnCategoryClick;
                if (listener != null) {
                    listener.onClick(mItemPosition);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone passes both masks in executeBindings (0x19 and 0x11), so a full invalidate
            // redraws both the name and the selection.
            mDirtyFlags = 0x10L;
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
        // 180 goes to the category and 222 to the position; any id not listed returns false.
        if (180 == variableId) {
            setCategoryVo((GoodCategoryVo) variable);
        } else if (222 == variableId) {
            // A null value would fail when unboxed, so it becomes 0 first.
            setItemPosition(variable == null ? 0 : (Integer) variable);
        } else if (R.id.good_subtitle == variableId) {
            setOnCategoryClick((OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCategoryVo(@Nullable GoodCategoryVo categoryVo) {
        this.mCategoryVo = categoryVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    public void setItemPosition(int itemPosition) {
        this.mItemPosition = itemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    public void setOnCategoryClick(@Nullable OnClickListener onCategoryClick) {
        // The listener is read at tap time, so no view changes with it.
        this.mOnCategoryClick = onCategoryClick;
        synchronized (this) {
            // For example, dirtyFlags 0x4 & 0x19 = 0, so a listener change alone skips the binding
            // block.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the category's hasSelected flag. A change sets bit 8, which passes 0x19 but
        // not 0x11, so only the selected state is redrawn.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodCategoryVo categoryVo = mCategoryVo;
        // 0x19 = 1 | 8 | 16, so a position change alone (bit 2) skips all binding.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean hasSelected = categoryVo != null ? categoryVo.hasSelected : null;
            // Runs on each category change, so the observation follows the current category's
            // flag.
            updateRegistration(0, hasSelected);
            if ((dirtyFlags & 0x11L) != 0) {
                TextViewBindingAdapter.setText(this.goodSubtitle, categoryVo != null ? categoryVo.getCategoryName() : null);
            }
            // The tab is selected only when a flag exists and is true; with no category, or a flag
            // that is false, the tab shows unselected.
            this.goodSubtitle.setSelected(hasSelected != null && hasSelected.get());
        }
    }
}
