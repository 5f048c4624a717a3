/*
 * Builds a list row binding by hand: the constructor maps the root and five id-tagged views, wires
 * the row and detail-label click handlers once, and calls invalidateAll. Setting the cinema marks
 * it dirty and requests a rebind, after which executeBindings writes its name, address and
 * distance. The position and listener setters only record the value and a dirty bit, because the
 * click handlers read those values at tap time through click.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

/**
 * Binds R.layout.common_select_cinema_list_item: the cinema (variable vm) shows its name,
 * address and distance; a tap on the cinema goes to onCinemaItemClick and a tap on its detail
 * label to onCinemaDetailClick, each with the row's position (onCinemaItemPosition). Dirty bits:
 * 0x1 the cinema, 0x2 the position, 0x4 the item click, 0x8 the detail click, 0x10 a full rebind.
 */
public class CommonSelectCinemaListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array from mapBindings; slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds.put(R.id.layout_select_cinema, 1);
        sViewsWithIds.put(R.id.tv_select_cinema_name, 2);
        sViewsWithIds.put(R.id.tv_select_cinema_address, 3);
        sViewsWithIds.put(R.id.tv_select_cinema_distance, 4);
        sViewsWithIds.put(R.id.tv_select_cinema_detail, 5);
    }

    @NonNull
    public final LinearLayout layoutSelectCinema;
    @NonNull
    public final TextView tvSelectCinemaName;
    @NonNull
    public final TextView tvSelectCinemaAddress;
    @NonNull
    public final TextView tvSelectCinemaDistance;
    @NonNull
    public final TextView tvSelectCinemaDetail;
    @Nullable
    protected CinemaVo mVm;
    @Nullable
    protected Integer mOnCinemaItemPosition;
    @Nullable
    protected OnClickListener mOnCinemaItemClick;
    @Nullable
    protected OnClickListener mOnCinemaDetailClick;

    /**
     * Starts all ones, so every bit reads dirty until invalidateAll in the constructor replaces it
     * with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public CommonSelectCinemaListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommonSelectCinemaListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.layoutSelectCinema = (LinearLayout) bindings[1];
        this.tvSelectCinemaName = (TextView) bindings[2];
        this.tvSelectCinemaAddress = (TextView) bindings[3];
        this.tvSelectCinemaDistance = (TextView) bindings[4];
        this.tvSelectCinemaDetail = (TextView) bindings[5];
        setRootTag(root);
        // Clicks read the listeners and the position when they happen.
        this.layoutSelectCinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mOnCinemaItemClick);
            }
        });
        this.tvSelectCinemaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mOnCinemaDetailClick);
            }
        });
        invalidateAll();
    }

    private void click(OnClickListener listener) {
        // A tap does nothing unless both the listener and the position are set. With position 3
        // and an item listener set, a tap on the row calls that listener with 3.
        if (listener != null && mOnCinemaItemPosition != null) {
            listener.onClick(mOnCinemaItemPosition);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-rebind bit alone already makes executeBindings
            // refresh every text.
            mDirtyFlags = 0x10L;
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
        // Returns true only for the four ids handled here; any other id is left alone and reported
        // as unset. A value of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((CinemaVo) variable);
        } else if (com.quanonix.ticket.BR.onCinemaItemPosition == variableId) {
            setOnCinemaItemPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onCinemaItemClick == variableId) {
            setOnCinemaItemClick((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.onCinemaDetailClick == variableId) {
            setOnCinemaDetailClick((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable CinemaVo vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOnCinemaItemPosition(@Nullable Integer position) {
        // No requestRebind here: executeBindings does not look at bit 0x2, and click reads the new
        // value on the next tap.
        this.mOnCinemaItemPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
    }

    public void setOnCinemaItemClick(@Nullable OnClickListener listener) {
        // Like the position, a listener needs no rebind; it takes effect from the next tap.
        this.mOnCinemaItemClick = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
    }

    public void setOnCinemaDetailClick(@Nullable OnClickListener listener) {
        this.mOnCinemaDetailClick = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taken and cleared under the lock the setters use, so a bit set after this point waits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CinemaVo vm = mVm;
        // 0x11 means a cinema change or a full rebind. Setting only the position gives 0x2 & 0x11
        // = 0, so no text is touched.
        if ((dirtyFlags & 0x11L) != 0) {
            // A null cinema sets null text, which TextView shows as empty, clearing the row.
            this.tvSelectCinemaName.setText(vm == null ? null : vm.getName());
            this.tvSelectCinemaAddress.setText(vm == null ? null : vm.getAddress());
            this.tvSelectCinemaDistance.setText(vm == null ? null : vm.getDistance());
        }
    }
}
