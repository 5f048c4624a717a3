/*
 * Shows one member right from an AccountLevelRightsVo and reports taps on its name with the row's
 * position. Each of the three setters stores its value, sets bit 0x2 and asks for a rebind.
 * executeBindings clears the bits and writes the name and description, and returns early when no
 * right is set. Only the name view has a click handler. That handler checks for a right and then
 * passes the position through click to whatever listener is set at tap time.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRightsVo;

/**
 * Binds R.layout.recyle_item_member_right: one right of a level (variable rightsVo): its name and
 * description; a tap goes to onRightsItemClick.
 */
public class RecyleItemMemberRightBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the name view and slot 2 the description; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_rights_name, 1);
        sViewsWithIds.put(R.id.tv_rights_desc, 2);
    }

    @NonNull
    public final TextView tvRightsName;
    @NonNull
    public final TextView tvRightsDesc;
    @Nullable
    protected AccountLevelRightsVo mRightsVo;
    @Nullable
    protected Integer mRightsPosition;
    @Nullable
    protected OnClickListener mOnRightsItemClick;

    private long mDirtyFlags = -1L;

    public RecyleItemMemberRightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyleItemMemberRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvRightsName = (TextView) bindings[1];
        this.tvRightsDesc = (TextView) bindings[2];
        setRootTag(root);
        // Attached only to the name view, so taps on the description or elsewhere in the row are
        // not reported.
        this.tvRightsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountLevelRightsVo right = mRightsVo;
                // A tap before a right is set is ignored, even if a listener and a position are
                // present.
                if (right != null) {
                    // Reads mOnRightsItemClick when the tap happens, so a listener set after
                    // construction still receives taps.
                    click(mOnRightsItemClick);
                }
            }
        });
        invalidateAll();
    }

    /** Hands the row's position to the listener of a tap, if both are set. */
    private void click(OnClickListener listener) {
        if (listener != null && mRightsPosition != null) {
            listener.onClick(mRightsPosition);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; executeBindings does not check which bit is
            // set.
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
        // Starts as true and becomes false only for an id matching none of the three variables.
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.rightsVo == variableId) {
            setRightsVo((AccountLevelRightsVo) variable);
        } else if (com.quanonix.ticket.BR.rightsPosition == variableId) {
            setRightsPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onRightsItemClick == variableId) {
            setOnRightsItemClick((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRightsVo(@Nullable AccountLevelRightsVo rightsVo) {
        // All three setters set 0x2, and executeBindings treats them alike; a position or listener
        // change also rewrites the texts.
        this.mRightsVo = rightsVo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setRightsPosition(@Nullable Integer rightsPosition) {
        this.mRightsPosition = rightsPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setOnRightsItemClick(@Nullable OnClickListener onRightsItemClick) {
        this.mOnRightsItemClick = onRightsItemClick;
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
            // Clears the flags before reading mRightsVo, so a setter that runs later leaves a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        AccountLevelRightsVo right = mRightsVo;
        // With no right nothing is written, so both views keep what was last bound.
        if (right == null) {
            return;
        }
        this.tvRightsName.setText(right.getRightsName());
        this.tvRightsDesc.setText(right.getRightsDesc());
    }
}
