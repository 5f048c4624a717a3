/*
 * Fills seven text views of a card row from one MemberCardVo and forwards taps on three of them to
 * listeners set as variables, each called with the row's position. Setters and setVariable store a
 * value, mark mDirtyFlags and ask for a rebind. executeBindings later clears the flags and copies
 * every card field into the views in one pass. A tap reaches its listener only while both a card
 * and a position are bound, and a missing card makes executeBindings leave the views untouched.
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
 * Binds R.layout.listitem_member_card: one of the user's cards (variable memberCard): name, number (a
 * tap shows its codes), balance, cinema and expiry, its bottom action (rightBottomClick) and, while
 * not activated, the activate action (bottomClick).
 */
public class ListitemMemberCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the array holds 8 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_card_name, 1);
        sViewsWithIds.put(R.id.tv_card_number, 2);
        sViewsWithIds.put(R.id.tv_balance, 3);
        sViewsWithIds.put(R.id.tv_card_cinema_name, 4);
        sViewsWithIds.put(R.id.tv_expire_date, 5);
        sViewsWithIds.put(R.id.tv_right_bottom, 6);
        sViewsWithIds.put(R.id.tv_activate, 7);
    }

    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvCardCinemaName;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvRightBottom;
    @NonNull
    public final TextView tvActivate;
    @Nullable
    protected MemberCardVo mMemberCard;
    @Nullable
    protected Integer mMemberCardPosition;
    @Nullable
    protected OnClickListener mRightBottomClick;
    @Nullable
    protected OnClickListener mBarcodeClick;
    @Nullable
    protected OnClickListener mBottomClick;

    /**
     * Starts with every bit set, so the binding counts as pending before its first bind; the code
     * only tests zero against non-zero and never reads a single bit.
     */
    private long mDirtyFlags = -1L;

    public ListitemMemberCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListitemMemberCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot in the base class.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvCardName = (TextView) bindings[1];
        this.tvCardNumber = (TextView) bindings[2];
        this.tvBalance = (TextView) bindings[3];
        this.tvCardCinemaName = (TextView) bindings[4];
        this.tvExpireDate = (TextView) bindings[5];
        this.tvRightBottom = (TextView) bindings[6];
        this.tvActivate = (TextView) bindings[7];
        // Stores this binding as the root's tag, so the binding can later be found from the view.
        setRootTag(root);
        this.tvCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card acts only as a gate: the listener receives the position, not the card,
                // so with no card bound the tap is dropped even when a listener and a position are
                // set.
                MemberCardVo card = mMemberCard;
                if (card != null) {
                    click(mBarcodeClick);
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
        this.tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardVo card = mMemberCard;
                if (card != null) {
                    click(mBottomClick);
                }
            }
        });
        invalidateAll();
    }

    /** Hands the row's position to the listener of a tap, if both are set. */
    private void click(OnClickListener listener) {
        // For example, a row bound with position 3 calls listener.onClick(3), while a null
        // position drops the tap.
        if (listener != null && mMemberCardPosition != null) {
            listener.onClick(mMemberCardPosition);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced; the value only has to be
            // non-zero.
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
        // An unknown id leaves variableSet false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.memberCard == variableId) {
            setMemberCard((MemberCardVo) variable);
        } else if (com.quanonix.ticket.BR.memberCardPosition == variableId) {
            setMemberCardPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.rightBottomClick == variableId) {
            setRightBottomClick((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.barcodeClick == variableId) {
            setBarcodeClick((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.bottomClick == variableId) {
            setBottomClick((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMemberCard(@Nullable MemberCardVo memberCard) {
        this.mMemberCard = memberCard;
        synchronized (this) {
            // Every setter sets the same bit, so any single change rebinds all the views.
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

    public void setBarcodeClick(@Nullable OnClickListener barcodeClick) {
        this.mBarcodeClick = barcodeClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setBottomClick(@Nullable OnClickListener bottomClick) {
        this.mBottomClick = bottomClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Returning true asks the base class to schedule a rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the fields are read, so a setter that runs during this
            // bind marks the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        MemberCardVo card = mMemberCard;
        if (card == null) {
            // With no card, the views keep whatever text and visibility they last showed.
            return;
        }
        this.tvCardName.setText(card.getCardName());
        this.tvCardNumber.setText(card.getCardNumber());
        this.tvBalance.setText(card.getShowBalance());
        this.tvCardCinemaName.setText(card.getCardCinemaName());
        this.tvExpireDate.setText(card.getShowValidate());
        this.tvRightBottom.setText(card.rightBottomText);
        // Any non-null text, even an empty one, keeps the label visible; null hides it and frees
        // its space.
        this.tvRightBottom.setVisibility(card.rightBottomText != null ? View.VISIBLE : View.GONE);
        // Example: getIsActivate() returning false shows the activate label, and returning true
        // removes it.
        this.tvActivate.setVisibility(!card.getIsActivate() ? View.VISIBLE : View.GONE);
    }
}
