/*
 * Shows one member card in a discovery list and reports taps on its name or bottom label as the
 * row's position. The four setters store a value, set bit 2 and request a rebind. executeBindings
 * ignores which bits are set: it clears them all and, when a card is set, copies its texts into
 * the five views. Both tap handlers read the card, the listener and the position at tap time, so a
 * tap reaches a listener only when all three are set.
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
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

/**
 * Binds R.layout.recycle_discovery_card_item: one card kind on sale (variable memberCard): name (a tap
 * opens it, memberCardItemClick), description, cost and cinema, and its bottom action
 * (rightBottomClick).
 */
public class RecycleDiscoveryCardItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives indexes 1 to 5 of the bindings array; index 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_card_name, 1);
        sViewsWithIds.put(R.id.tv_grade_desc, 2);
        sViewsWithIds.put(R.id.tv_card_cost, 3);
        sViewsWithIds.put(R.id.tv_card_cinema_name, 4);
        sViewsWithIds.put(R.id.tv_right_bottom, 5);
    }

    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvGradeDesc;
    @NonNull
    public final TextView tvCardCost;
    @NonNull
    public final TextView tvCardCinemaName;
    @NonNull
    public final TextView tvRightBottom;
    @Nullable
    protected MemberCardVo mMemberCard;
    @Nullable
    protected Integer mMemberCardPosition;
    @Nullable
    protected OnClickListener mRightBottomClick;
    @Nullable
    protected OnClickListener mMemberCardItemClick;

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public RecycleDiscoveryCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers the root at 0 and the five text views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecycleDiscoveryCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvCardName = (TextView) bindings[1];
        this.tvGradeDesc = (TextView) bindings[2];
        this.tvCardCost = (TextView) bindings[3];
        this.tvCardCinemaName = (TextView) bindings[4];
        this.tvRightBottom = (TextView) bindings[5];
        setRootTag(root);
        // Both listeners are attached once here. Because they read the fields on each tap, later
        // setter calls take effect without attaching them again.
        this.tvCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardVo card = mMemberCard;
                // With no card bound the tap is dropped, even when a listener and a position are
                // set.
                if (card != null) {
                    click(mMemberCardItemClick);
                }
            }
        });
        this.tvRightBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardVo card = mMemberCard;
                if (card != null) {
                    click(mRightBottomClick);
                }
            }
        });
        // Schedules the first bind, which shows the card if one is set before the bind runs.
        invalidateAll();
    }

    /** Hands the row's position to the listener of a tap, if both are set. */
    private void click(OnClickListener listener) {
        // A null position also stops the call. For example, a card and a listener that are set
        // without setMemberCardPosition give no callback.
        if (listener != null && mMemberCardPosition != null) {
            listener.onClick(mMemberCardPosition);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 1. Because executeBindings only needs a nonzero
            // value, any bit forces a full bind.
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
        boolean variableSet = true;
        // Ids come from the BR class; an unknown id returns false and touches no state.
        if (com.quanonix.ticket.BR.memberCard == variableId) {
            setMemberCard((MemberCardVo) variable);
        } else if (com.quanonix.ticket.BR.memberCardPosition == variableId) {
            setMemberCardPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.rightBottomClick == variableId) {
            setRightBottomClick((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.memberCardItemClick == variableId) {
            setMemberCardItemClick((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter uses the same bit 2, since executeBindings rereads all fields on each pass
     * anyway.
     */
    public void setMemberCard(@Nullable MemberCardVo memberCard) {
        this.mMemberCard = memberCard;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setMemberCardPosition(@Nullable Integer memberCardPosition) {
        this.mMemberCardPosition = memberCardPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setRightBottomClick(@Nullable OnClickListener rightBottomClick) {
        this.mRightBottomClick = rightBottomClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setMemberCardItemClick(@Nullable OnClickListener memberCardItemClick) {
        this.mMemberCardItemClick = memberCardItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts a change from any slot and always returns true, so a rebind follows.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a pass with no card still ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MemberCardVo card = mMemberCard;
        // With no card, the views keep whatever the last bound card put in them.
        if (card == null) {
            return;
        }
        this.tvCardName.setText(card.getCardName());
        this.tvGradeDesc.setText(card.getGradeDesc());
        this.tvCardCost.setText(card.getShowCreateAmt());
        this.tvCardCinemaName.setText(card.getCardCinemaName());
        // rightBottomText is read as a field. A null value hides the label with GONE, so it takes
        // no space; any text, even an empty one, shows it.
        this.tvRightBottom.setText(card.rightBottomText);
        this.tvRightBottom.setVisibility(card.rightBottomText != null ? View.VISIBLE : View.GONE);
    }
}
