/*
 * Shows one privilege choice for an order and reports a tap on the row, with the row's position,
 * to two listeners. Pending work is tracked with one boolean instead of bit flags: setVariable,
 * invalidateAll and any field change set it, and executeBindings clears it and rewrites every
 * view. The privilege's selected flag is observed through slot 0 and registered again on each
 * bind, so toggling the flag redraws the check mark and the row's selected state.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;

/**
 * Binds R.layout.recycle_item_favourable: one privilege of the order (variable privilege, at
 * privilegePosition): its name (the original price's own words where it has none), a check while it
 * is chosen, its discount and what is paid with it. A tap chooses it (privilegeClick and the listener
 * of the row, onItemClick), each with the row's position.
 */
public class RecycleItemFavourableBinding extends ViewDataBinding {

    private final TextView nameText;
    private final TextView checkText;
    private final TextView discountText;
    private final TextView payText;
    private PrivilegeVo mPrivilege;
    private Integer mPosition;
    private OnClickListener mClick;
    private OnClickListener mPrivilegeClick;

    private boolean mDirty = true;

    public RecycleItemFavourableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 holds the root at index 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private RecycleItemFavourableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.checkText = (TextView) bindings[2];
        this.discountText = (TextView) bindings[3];
        this.payText = (TextView) bindings[4];
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // A single tap calls mClick first and then mPrivilegeClick, each only when it and the
        // position are set, so both can fire for the same tap.
        root.setOnClickListener(v -> {
            if (mPosition != null && mClick != null) {
                mClick.onClick(mPosition);
            }
            if (mPosition != null && mPrivilegeClick != null) {
                mPrivilegeClick.onClick(mPosition);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each accepted id stores its value directly and marks the whole row dirty; an unknown id
        // returns false and changes nothing.
        if (BR.privilege == variableId) {
            mPrivilege = (PrivilegeVo) variable;
        } else if (BR.privilegePosition == variableId) {
            mPosition = (Integer) variable;
        } else if (BR.onItemClick == variableId) {
            mClick = (OnClickListener) variable;
        } else if (BR.privilegeClick == variableId) {
            mPrivilegeClick = (OnClickListener) variable;
        } else {
            return false;
        }
        mDirty = true;
        requestRebind();
        return true;
    }

    /** The privilege's chosen flag changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot change marks the row dirty; slot 0 is the only slot ever registered.
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        PrivilegeVo privilege = mPrivilege;
        if (privilege != null) {
            // Registering on every bind moves the observation to the flag of whichever privilege
            // is now bound.
            updateRegistration(0, privilege.selected);
        }
        // There are three cases: no privilege gives null, the not-use choice gives the
        // not_use_privilege string, and any other privilege gives privilegeName.
        nameText.setText(privilege == null ? null : privilege.isNotUsePrivilege()
                ? TicketApplication.getStr(R.string.not_use_privilege) : privilege.privilegeName);
        boolean chosen = privilege != null && privilege.selected.get();
        // INVISIBLE instead of GONE keeps the check's space, so the row's layout does not shift
        // when the check toggles.
        checkText.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        getRoot().setSelected(chosen);
        // A missing privilege or a null discountPrice field gives null text; otherwise the
        // observable's current value is shown.
        discountText.setText(privilege == null || privilege.discountPrice == null ? null : privilege.discountPrice.get());
        // Text is shown only when privilegeTotalPrice is set; the words come from getPayPriceShow.
        payText.setText(privilege == null || privilege.privilegeTotalPrice == null ? null : privilege.getPayPriceShow());
    }
}
