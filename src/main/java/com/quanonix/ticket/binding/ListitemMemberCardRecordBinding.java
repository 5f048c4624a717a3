/*
 * Copies three fields of one MemberCardRecordVo into the row's text views and tracks pending work
 * with a single boolean instead of flag bits. setVariable stores the record and invalidates, and
 * executeBindings clears the flag and writes the texts.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordVo;

/**
 * Binds R.layout.listitem_member_card_record: one record of a card (variable recordVo), its amount, its
 * time and the balance after it.
 */
public class ListitemMemberCardRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 becomes balanceText, slot 2 timeText and slot 3 amountText, so amountText is the view
     * with the lmcr_type_text id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lmcr_member_card_balance_type, 1);
        sViewsWithIds.put(R.id.lmcr_record_time, 2);
        sViewsWithIds.put(R.id.lmcr_type_text, 3);
    }

    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView amountText;
    @Nullable
    private MemberCardRecordVo mRecordVo;
    /**
     * True until the first bind; it is read and written without a lock.
     */
    private boolean mDirty = true;

    public ListitemMemberCardRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListitemMemberCardRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero observed-field slots, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.amountText = (TextView) bindings[3];
        setRootTag(root);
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
        if (BR.recordVo == variableId) {
            mRecordVo = (MemberCardRecordVo) variable;
            invalidateAll();
            return true;
        }
        // recordPosition is accepted and returns true, but its value is not kept; any other id
        // returns false.
        return BR.recordPosition == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never triggers a rebind of this row.
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        MemberCardRecordVo record = mRecordVo;
        // A null record blanks all three texts, so a reused row shows nothing from its previous
        // record.
        this.amountText.setText(record == null ? null : record.getRecordTag());
        this.timeText.setText(record == null ? null : record.getCreateTime());
        this.balanceText.setText(record == null ? null : record.getConsumeBalance());
    }
}
