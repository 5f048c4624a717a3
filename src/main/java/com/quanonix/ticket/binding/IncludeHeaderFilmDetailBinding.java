/*
 * Binds a film-detail header whose five child views come from the bindings array: back button,
 * divider, header layout, title and subtitle. Every setter stores its value and marks the same
 * bit. executeBindings then rewrites all four targets from the stored fields in one pass. No
 * observable is tracked, so later changes inside a passed object never trigger a pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Binds R.layout.include_header_film_detail: the back icon takes the click listener, the title and
 * subtitle show their strings (the subtitle hidden while it has none). Dirty bits: 0x1 a full
 * rebind, 0x2 a variable.
 */
public class IncludeHeaderFilmDetailBinding extends HeaderFilmDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public IncludeHeaderFilmDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root at index 0 plus five child views at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeHeaderFilmDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable slots, which is why onFieldChange simply returns
        // false. The casts take the back icon from index 2, the divider from 5, the layout from 1,
        // the title from 3 and the subtitle from 4.
        super(bindingComponent, root, 0, (IconfontTextView) bindings[2], (View) bindings[5],
                (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.backButton.setTag(null);
        this.divider.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
        // Only title can be set by variable id. Subtitle and the click listener must be set by
        // direct calls, because setVariable returns false for their ids.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any bit, whether 0x1 or 0x2, leads to the same full redraw; the flags only decide
        // whether a pass runs at all.
        if (dirtyFlags != 0) {
            // A null listener clears any earlier one on the back button.
            this.backButton.setOnClickListener(mClickListener);
            this.titleView.setText(mTitle);
            this.subtitleView.setText(mSubtitle);
            // An empty string is not null, so a subtitle of "" keeps the view visible but blank.
            this.subtitleView.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
        }
    }
}
