/*
 * Fills the header of one level in the rights list from an AccountLevelInfo. setLevelVo and
 * setLevelPosition each store their value, set bit 0x2 and request a rebind. executeBindings then
 * writes the level code, its reached state and the rights title. The bits only tell
 * hasPendingBindings that work is pending, and a null level leaves both views untouched.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;

/**
 * Binds R.layout.recyle_item_member_right_list: the header of one level in the rights list (variable
 * levelVo): its code and its rights title.
 */
public class RecyleItemMemberRightListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the code view and slot 2 the rights title; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_level_code, 1);
        sViewsWithIds.put(R.id.tv_level_right_name, 2);
    }

    @NonNull
    public final TextView tvLevelCode;
    @NonNull
    public final TextView tvLevelRightName;
    @Nullable
    protected AccountLevelInfo mLevelVo;
    @Nullable
    protected Integer mLevelPosition;

    /**
     * -1 keeps the binding marked pending until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecyleItemMemberRightListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 counts the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyleItemMemberRightListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvLevelCode = (TextView) bindings[1];
        this.tvLevelRightName = (TextView) bindings[2];
        setRootTag(root);
        // Schedules the first bind, which does nothing visible until a levelVo is set.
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
        // Returns false for an id that is neither levelVo nor levelPosition.
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.levelVo == variableId) {
            setLevelVo((AccountLevelInfo) variable);
        } else if (com.quanonix.ticket.BR.levelPosition == variableId) {
            setLevelPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLevelVo(@Nullable AccountLevelInfo levelVo) {
        this.mLevelVo = levelVo;
        // Either setter sets 0x2, and executeBindings redraws the same way for every bit.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setLevelPosition(@Nullable Integer levelPosition) {
        this.mLevelPosition = levelPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags before reading mLevelVo, so a setter that runs later marks the next
            // pass.
            mDirtyFlags = 0;
        }
        AccountLevelInfo level = mLevelVo;
        // A null level writes nothing, so the views keep the last bound values.
        if (level == null) {
            return;
        }
        // The code view is selected exactly when isReachCurLevel is true, and this is reset on
        // every bind.
        this.tvLevelCode.setSelected(level.isReachCurLevel());
        this.tvLevelCode.setText(level.getLevelCode());
        // The title comes from getLevelRightName, separate from the level name that the
        // member-level row shows.
        this.tvLevelRightName.setText(level.getLevelRightName());
    }
}
