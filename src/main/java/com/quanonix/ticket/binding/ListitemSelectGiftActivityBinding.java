/*
 * Keeps a row for choosing a card activity in step with a CardAcitivityVo, a position and two
 * click listeners. Each setter stores its value, sets the single dirty bit and requests a rebind.
 * executeBindings then rewrites the check icon and the three text labels from the current VO. The
 * VO's observable selected field is registered during each bind with a VO, so toggling it comes
 * back through onFieldChange and redraws the icon. Tap handlers are installed once in the
 * constructor and look up the listener and position when tapped.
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
import com.quanonix.ticket.app.presenter.vModel.CardAcitivityVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Binds R.layout.listitem_select_gift_activity: one card activity to choose (variable giftActivityVo, a
 * CardAcitivityVo): its tag, name and dates and whether it is chosen; a tap on the row goes to
 * onSelectClick and a tap on the description label to onItemClick, each with the row's position
 * (itemPosition).
 */
public class ListitemSelectGiftActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number is an index into the six-entry array that mapBindings returns, with the root
        // at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_gift_activity_select, 1);
        sViewsWithIds.put(R.id.tv_gift_activity_tag, 2);
        sViewsWithIds.put(R.id.tv_gift_activity_name, 3);
        sViewsWithIds.put(R.id.tv_gift_activity_time, 4);
        sViewsWithIds.put(R.id.tv_gift_activity_description, 5);
    }

    @NonNull
    public final IconfontTextView tvGiftActivitySelect;
    @NonNull
    public final TextView tvGiftActivityTag;
    @NonNull
    public final TextView tvGiftActivityName;
    @NonNull
    public final TextView tvGiftActivityTime;
    @NonNull
    public final TextView tvGiftActivityDescription;
    @Nullable
    protected CardAcitivityVo mGiftActivityVo;
    @Nullable
    protected Integer mItemPosition;
    @Nullable
    protected OnClickListener mOnSelectClick;
    @Nullable
    protected OnClickListener mOnItemClick;

    /**
     * All ones until the first bind; after that, bit 0x1 is the only bit used, for every change.
     */
    private long mDirtyFlags = -1L;

    public ListitemSelectGiftActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListitemSelectGiftActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the selected observable that executeBindings registers.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvGiftActivitySelect = (IconfontTextView) bindings[1];
        this.tvGiftActivityTag = (TextView) bindings[2];
        this.tvGiftActivityName = (TextView) bindings[3];
        this.tvGiftActivityTime = (TextView) bindings[4];
        this.tvGiftActivityDescription = (TextView) bindings[5];
        setRootTag(root);
        // Reads mOnSelectClick and mItemPosition at tap time, so new values apply without a
        // rebind; the tap is ignored while either is null.
        this.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectClick != null && mItemPosition != null) {
                    mOnSelectClick.onClick(mItemPosition);
                }
            }
        });
        // The description label has its own click listener, so the tap is handled there and
        // reaches onItemClick rather than the row's onSelectClick.
        this.tvGiftActivityDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null && mItemPosition != null) {
                    mOnItemClick.onClick(mItemPosition);
                }
            }
        });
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
        // Each known id goes through its setter, so a rebind is scheduled; an unknown id returns
        // false.
        if (com.quanonix.ticket.BR.giftActivityVo == variableId) {
            setGiftActivityVo((CardAcitivityVo) variable);
        } else if (com.quanonix.ticket.BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onSelectClick == variableId) {
            setOnSelectClick((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId) {
            setOnItemClick((OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * None of the setters compares with the old value, so storing the same VO again still causes a
     * full rebind.
     */
    public void setGiftActivityVo(@Nullable CardAcitivityVo giftActivityVo) {
        this.mGiftActivityVo = giftActivityVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setItemPosition(@Nullable Integer itemPosition) {
        this.mItemPosition = itemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOnSelectClick(@Nullable OnClickListener onSelectClick) {
        this.mOnSelectClick = onSelectClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOnItemClick(@Nullable OnClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only registered field is selected, so any change marks the row dirty; returning true
        // makes the base class schedule a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a setter called during the bind leaves the
            // bit set and causes another pass.
            mDirtyFlags = 0;
        }
        CardAcitivityVo activity = mGiftActivityVo;
        boolean selected = false;
        // With a null VO nothing is registered: the icon falls back to the unchecked one and the
        // three labels are cleared.
        if (activity != null) {
            updateRegistration(0, activity.selected);
            selected = activity.selected.get();
        }
        // setText takes a resource id here: the filled round check when selected, the empty round
        // otherwise.
        this.tvGiftActivitySelect.setText(selected ? R.string.iconf_roundcheckfill : R.string.iconf_round);
        this.tvGiftActivityTag.setText(activity == null ? null : activity.getActivityTag());
        this.tvGiftActivityName.setText(activity == null ? null : activity.getActivityName());
        // Start and end are joined by a hyphen, e.g. start A and end B show "A-B".
        this.tvGiftActivityTime.setText(activity == null ? null : activity.getStartTime() + "-" + activity.getEndTime());
    }
}
