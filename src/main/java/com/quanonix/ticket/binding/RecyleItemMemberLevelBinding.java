/*
 * Fills one member-level row from an AccountLevelInfo. setLevelVo and setLevelPosition each store
 * their value, set bit 0x2 and ask for a rebind. executeBindings clears the bits and copies the
 * level's icon, code, reached state and name into the views. executeBindings ignores which bits
 * are set, so any pending rebind redraws the whole row, and a null level leaves the views
 * untouched.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;

/**
 * Binds R.layout.recyle_item_member_level: one level of the member centre (variable levelVo): its
 * icon, code and name.
 */
public class RecyleItemMemberLevelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 hold the icon, code and name views and slot 0 is the root, which gives
     * mapBindings its count of 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_level_icon, 1);
        sViewsWithIds.put(R.id.tv_level_code, 2);
        sViewsWithIds.put(R.id.tv_level_name, 3);
    }

    @NonNull
    public final ImageView ivLevelIcon;
    @NonNull
    public final TextView tvLevelCode;
    @NonNull
    public final TextView tvLevelName;
    @Nullable
    protected AccountLevelInfo mLevelVo;
    @Nullable
    protected Integer mLevelPosition;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecyleItemMemberLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyleItemMemberLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.ivLevelIcon = (ImageView) bindings[1];
        this.tvLevelCode = (TextView) bindings[2];
        this.tvLevelName = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first bind. Until a levelVo is set, that bind returns early and the views
        // keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the bit value matters only to hasPendingBindings, which checks for any nonzero
            // value.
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
        // Starts as true and becomes false only for an id that is neither levelVo nor
        // levelPosition.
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
        synchronized (this) {
            // 0x2 differs from the invalidate bit, but executeBindings does the same work for
            // either.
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
            // Clears the flags before reading mLevelVo, so a setter that runs after this point
            // leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        AccountLevelInfo level = mLevelVo;
        // With no level nothing is written, so the views keep whatever the last bind put there.
        if (level == null) {
            return;
        }
        // getLevelIconRes must give a drawable resource id, because setImageResource takes one.
        this.ivLevelIcon.setImageResource(level.getLevelIconRes());
        // Marks the code view as selected exactly when isReachCurLevel is true, and clears that
        // state otherwise.
        this.tvLevelCode.setSelected(level.isReachCurLevel());
        this.tvLevelCode.setText(level.getLevelCode());
        this.tvLevelName.setText(level.getLevelName());
    }
}
