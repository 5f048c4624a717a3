/*
 * Fills one row of a points history list from a MerchandiseOrderVo. It extends
 * PointHistoryItemBinding, passing most mapped views up to that parent while also keeping its own
 * fields for the same views. setVariable with the item id goes to setVo, which stores the value in
 * the inherited vo field, sets the dirty bit and requests a rebind. executeBindings writes the
 * name, date and points, and shows the status line only when the model asks for it.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseOrderVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Binds R.layout.item_point_history: one points exchange (variable item, a MerchandiseOrderVo): what
 * was exchanged, when, for how many points, and its trade status when it shows one.
 */
public class ItemPointHistoryBinding extends PointHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the six-slot array is the root LinearLayout; these ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_point_history_title, 1);
        sViewsWithIds.put(R.id.tv_point_history_date, 2);
        sViewsWithIds.put(R.id.tv_point_history_points, 3);
        sViewsWithIds.put(R.id.tv_point_history_status, 4);
        sViewsWithIds.put(R.id.tv_point_history_arrow, 5);
    }

    @NonNull
    public final TextView tvPointHistoryTitle;
    @NonNull
    public final TextView tvPointHistoryDate;
    @NonNull
    public final TextView tvPointHistoryPoints;
    @NonNull
    public final TextView tvPointHistoryStatus;
    @NonNull
    public final IconfontTextView tvPointHistoryArrow;


    /**
     * Starts at -1 so a pass is pending before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemPointHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPointHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets root, points (slot 3), date (slot 2), arrow (slot 5) and title (slot 1)
        // in that argument order; the status view (slot 4) is not passed up.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (IconfontTextView) bindings[5], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.tvPointHistoryTitle = (TextView) bindings[1];
        this.tvPointHistoryDate = (TextView) bindings[2];
        this.tvPointHistoryPoints = (TextView) bindings[3];
        this.tvPointHistoryStatus = (TextView) bindings[4];
        this.tvPointHistoryArrow = (IconfontTextView) bindings[5];
        setRootTag(root);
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
        if (com.quanonix.ticket.BR.item == variableId) {
            // The item variable is routed to setVo; the value is cast, so one of another type
            // throws ClassCastException.
            setVo((MerchandiseOrderVo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVo(@Nullable MerchandiseOrderVo vo) {
        // vo is the field inherited from the parent; executeBindings reads it from there.
        this.vo = vo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MerchandiseOrderVo vo = this.vo;
        this.tvPointHistoryTitle.setText(vo == null ? null : vo.getName());
        this.tvPointHistoryDate.setText(vo == null ? null : vo.getCreateTime());
        this.tvPointHistoryPoints.setText(vo == null ? null : vo.getFormatedPoints());
        // status is false for a null vo, so getTradeOrderStatus is only called when vo is
        // non-null; otherwise the status text is cleared and the view hidden.
        boolean status = vo != null && vo.displayTradeOrderStatus();
        this.tvPointHistoryStatus.setText(status ? vo.getTradeOrderStatus() : null);
        this.tvPointHistoryStatus.setVisibility(status ? View.VISIBLE : View.GONE);
    }
}
