/*
 * Shows one PayToolVo as a payment row: a name built from the tool's name and last card digits, an
 * optional tip, a select mark whose text and colour come from two observable fields of the tool,
 * and a recharge label for card-platform tools. The pay tool and the listeners live in
 * PayToolItemBinding, and the setters here store them, mark mDirtyFlags and request a rebind.
 * executeBindings registers on selectText and selectColor, so a change to either one reaches
 * onFieldChange and triggers a fresh bind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import android.widget.TextView;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Binds R.layout.listitem_paytool_mvvm: one pay tool (variable payToolVo): its name with the card's
 * last digits, its tip and whether it is selected; a tap on the row goes to onItemClick and a tap on
 * the recharge label to onRechargeClick, each with the row's position.
 */
public class ListitemPaytoolMvvmBinding extends PayToolItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 take the name, tips, select and recharge views after the root in slot 0, so
        // mapBindings is sized 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pay_tool_name, 1);
        sViewsWithIds.put(R.id.tv_pay_tool_tips, 2);
        sViewsWithIds.put(R.id.tv_pay_tool_select, 3);
        sViewsWithIds.put(R.id.tv_pay_tool_recharge, 4);
    }

    @NonNull
    public final TextView tvPayToolName;
    @NonNull
    public final TextView tvPayToolTips;
    @NonNull
    public final IconfontTextView tvPayToolSelect;
    @NonNull
    public final TextView tvPayToolRecharge;
    @Nullable
    protected Integer mPosition;

    /**
     * All bits are set, so the row is pending before its first bind; only non-zero matters.
     */
    private long mDirtyFlags = -1L;

    public ListitemPaytoolMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListitemPaytoolMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observed-field slots that executeBindings registers; the select
        // view in slot 3 is also handed to the superclass.
        super(bindingComponent, root, 2, (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.tvPayToolName = (TextView) bindings[1];
        this.tvPayToolTips = (TextView) bindings[2];
        this.tvPayToolSelect = (IconfontTextView) bindings[3];
        this.tvPayToolRecharge = (TextView) bindings[4];
        setRootTag(root);
        this.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener and mPosition are read at tap time, and a tap with either one
                // unset is dropped.
                if (selectListener != null && mPosition != null) {
                    selectListener.onClick(mPosition);
                }
            }
        });
        this.tvPayToolRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge label goes to detailListener, which setVariable fills from
                // onRechargeClick.
                if (detailListener != null && mPosition != null) {
                    detailListener.onClick(mPosition);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void setStatus(@Nullable Integer status) {
        // Stores the status without marking the binding dirty, so it does not cause a rebind by
        // itself.
        this.status = status;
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
        // onItemClick maps to selectListener and onRechargeClick to detailListener; any other id
        // returns false.
        if (com.quanonix.ticket.BR.payToolVo == variableId) {
            setPayTool((PayToolVo) variable);
        } else if (com.quanonix.ticket.BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId) {
            setSelectListener((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.onRechargeClick == variableId) {
            setDetailListener((OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPayTool(@Nullable PayToolVo payTool) {
        this.payTool = payTool;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSelectListener(@Nullable OnClickListener selectListener) {
        this.selectListener = selectListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDetailListener(@Nullable OnClickListener detailListener) {
        this.detailListener = detailListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Reached when selectText or selectColor changes after registration; returning true
            // makes the base class schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With a null tool, the name, tips and select stay null and the recharge label is hidden.
        PayToolVo payTool = this.payTool;
        String name = null;
        String tips = null;
        CharSequence select = null;
        int selectColor = 0;
        boolean card = false;
        if (payTool != null) {
            // Slot 0 watches selectText and slot 1 watches selectColor of the current tool, each
            // replacing whatever its slot watched before.
            updateRegistration(0, payTool.selectText);
            updateRegistration(1, payTool.selectColor);
            // Uses plain string concatenation, so a name of Card and last digits 1234 give
            // Card1234 with no separator.
            name = payTool.getPayToolName() + payTool.getLastCardNumber();
            tips = payTool.showPayToolTips() ? payTool.getPayToolTips() : null;
            // selectText holds a string resource id, and 0 means no mark, which leaves select null
            // so the view is cleared.
            if (payTool.selectText.get() != 0) {
                select = getRoot().getContext().getString(payTool.selectText.get());
            }
            selectColor = payTool.selectColor.get();
            card = payTool.isCardPlatformType();
        }
        this.tvPayToolName.setText(name);
        this.tvPayToolTips.setText(tips);
        // A hidden tip also frees its space; the tip shows only when showPayToolTips() is true.
        this.tvPayToolTips.setVisibility(tips == null ? View.GONE : View.VISIBLE);
        this.tvPayToolSelect.setText(select);
        // A colour of 0 keeps whatever colour the view already has instead of being applied.
        if (selectColor != 0) {
            this.tvPayToolSelect.setTextColor(selectColor);
        }
        // A member card can be recharged from its row.
        this.tvPayToolRecharge.setVisibility(card ? View.VISIBLE : View.GONE);
    }
}
