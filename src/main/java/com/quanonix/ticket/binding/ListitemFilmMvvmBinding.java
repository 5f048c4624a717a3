/*
 * Keeps a film row's views in step with a FilmSimpleVo and sends its two taps to listeners by
 * position. setItem is the only setter that requests a rebind, because executeBindings writes
 * views only when the film bit or the full-rebind bit is set. Position and listeners are read at
 * tap time. The film is registered as observable in slot 0, and onFieldChange turns its change
 * notices into the film bit, so the row refreshes without another setItem.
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
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

/**
 * Binds R.layout.listitem_film_mvvm: the film (variable item) shows its poster, its name, its
 * rating (or the count of those who want to see it), the middle line (director or comment), the actors,
 * the coming date and the buy button. A tap on the row goes to onItemClick and a tap on the buy
 * button to onBuyBtnClick, each with the row's position (itemPosition). The film is observed, so a
 * film marked as wanted shows its new button text and count at once. Dirty bits: 0x1 the film, 0x2
 * the position, 0x4 the row click, 0x8 the buy click, 0x10 a full rebind.
 */
public class ListitemFilmMvvmBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 hold the id'd views and slot 0 the root, which gives the count of 8 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_film_name, 1);
        sViewsWithIds.put(R.id.tv_film_rating, 2);
        sViewsWithIds.put(R.id.tv_film_middle_line, 3);
        sViewsWithIds.put(R.id.tv_film_actors, 4);
        sViewsWithIds.put(R.id.tv_film_coming_date, 5);
        sViewsWithIds.put(R.id.tv_buy_ticket, 6);
        sViewsWithIds.put(R.id.iv_film_poster, 7);
    }

    @NonNull
    public final ImageView ivFilmPoster;
    @NonNull
    public final TextView tvFilmName;
    @NonNull
    public final TextView tvFilmRating;
    @NonNull
    public final TextView tvFilmMiddleLine;
    @NonNull
    public final TextView tvFilmActors;
    @NonNull
    public final TextView tvFilmComingDate;
    @NonNull
    public final TextView tvBuyTicket;
    @Nullable
    protected FilmSimpleVo mItem;
    @Nullable
    protected Integer mItemPosition;
    @Nullable
    protected OnClickListener mOnItemClick;
    @Nullable
    protected OnClickListener mOnBuyBtnClick;

    /**
     * All bits start set, so the binding counts as pending until invalidateAll replaces them.
     */
    private long mDirtyFlags = -1L;

    public ListitemFilmMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListitemFilmMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the observed film.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvFilmName = (TextView) bindings[1];
        this.tvFilmRating = (TextView) bindings[2];
        this.tvFilmMiddleLine = (TextView) bindings[3];
        this.tvFilmActors = (TextView) bindings[4];
        this.tvFilmComingDate = (TextView) bindings[5];
        this.tvBuyTicket = (TextView) bindings[6];
        this.ivFilmPoster = (ImageView) bindings[7];
        setRootTag(root);
        // Clicks read the listeners and the position when they happen.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mOnItemClick);
            }
        });
        this.tvBuyTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mOnBuyBtnClick);
            }
        });
        invalidateAll();
    }

    /**
     * Shared by both taps; a tap before the position or the listener is bound does nothing.
     */
    private void click(OnClickListener listener) {
        if (listener != null && mItemPosition != null) {
            listener.onClick(mItemPosition);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because executeBindings tests it together with the film bit
            // through the mask 0x11.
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
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.item == variableId) {
            setItem((FilmSimpleVo) variable);
        } else if (com.quanonix.ticket.BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId) {
            setOnItemClick((OnClickListener) variable);
        } else if (com.quanonix.ticket.BR.onBuyBtnClick == variableId) {
            setOnBuyBtnClick((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FilmSimpleVo item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * No rebind is requested, because no view shows the position and the tap handlers read
     * mItemPosition when they run.
     */
    public void setItemPosition(@Nullable Integer position) {
        this.mItemPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
    }

    /**
     * No rebind is requested either; the listener is read only when the row is tapped.
     */
    public void setOnItemClick(@Nullable OnClickListener listener) {
        this.mOnItemClick = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
    }

    public void setOnBuyBtnClick(@Nullable OnClickListener listener) {
        this.mOnBuyBtnClick = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the film, so a change there sets the film bit; returning true schedules the
        // rebind that rewrites the row.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a bit set by a setter during this pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilmSimpleVo item = mItem;
        // Example: setItem sets 0x1, 0x1 & 0x11 is not 0, so every view is rewritten;
        // setItemPosition alone sets 0x2, 0x2 & 0x11 is 0, so no view changes.
        if ((dirtyFlags & 0x11L) != 0) {
            // Observes the current film, or empties the slot when it is null, so notices from a
            // replaced film stop arriving.
            updateRegistration(0, item);
            // The same image_default2 drawable goes into both drawable arguments.
            BindingAdapters.loadImage(this.ivFilmPoster, item == null ? null : item.getPoster(),
                    getDrawableFromResource(this.ivFilmPoster, R.drawable.image_default2), getDrawableFromResource(this.ivFilmPoster, R.drawable.image_default2));
            this.tvFilmName.setText(item == null ? null : item.getFilmName());
            this.tvFilmRating.setText(item == null ? null : item.getRatingOrLikeNumber());
            this.tvFilmMiddleLine.setText(item == null ? null : item.getMiddleLine());
            this.tvFilmActors.setText(item == null ? null : item.getLastLine());
            this.tvFilmComingDate.setText(item == null ? null : item.getComingDate());
            this.tvBuyTicket.setText(item == null ? null : item.getBuyBtnText());
            // With no film the buy button is GONE rather than left showing old text.
            this.tvBuyTicket.setVisibility(item == null ? View.GONE : item.getBuyBtnVisibility());
        }
    }
}
