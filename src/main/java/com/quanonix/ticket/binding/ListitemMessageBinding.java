/*
 * Shows four text fields of a FilmCommentVo in a message row. The comment and the position are set
 * through setVariable or their setters, which store the value, mark mDirtyFlags and request a
 * rebind. executeBindings then clears the flags and writes all four texts in one pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;

/**
 * Binds R.layout.listitem_message: the comment (variable commentVo) shows its film's name, the
 * name it is shown under, its content and its time label; the row's position comes as commentItem.
 */
public class ListitemMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the film name, shown name, content and time views; with the root in
        // slot 0, mapBindings gets a size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message_film_name, 1);
        sViewsWithIds.put(R.id.tv_message_show_name, 2);
        sViewsWithIds.put(R.id.tv_message_content, 3);
        sViewsWithIds.put(R.id.tv_message_time, 4);
    }

    @NonNull
    public final TextView tvMessageFilmName;
    @NonNull
    public final TextView tvMessageShowName;
    @NonNull
    public final TextView tvMessageContent;
    @NonNull
    public final TextView tvMessageTime;
    @Nullable
    protected FilmCommentVo mCommentVo;
    @Nullable
    protected Integer mCommentItem;
    /**
     * All bits are set at construction, so the row is pending until it is bound; every path here
     * uses only bit 0x1, and only zero against non-zero matters.
     */
    private long mDirtyFlags = -1L;

    public ListitemMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListitemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observed-field slots.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvMessageFilmName = (TextView) bindings[1];
        this.tvMessageShowName = (TextView) bindings[2];
        this.tvMessageContent = (TextView) bindings[3];
        this.tvMessageTime = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment, not OR, so a full invalidation replaces whatever was marked before.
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
        // Returns false for any id other than commentVo and commentItem, so the caller knows the
        // variable is not in this layout.
        if (com.quanonix.ticket.BR.commentVo == variableId) {
            setCommentVo((FilmCommentVo) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.commentItem == variableId) {
            setCommentItem((Integer) variable);
            return true;
        }
        return false;
    }

    public void setCommentVo(@Nullable FilmCommentVo commentVo) {
        this.mCommentVo = commentVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCommentItem(@Nullable Integer commentItem) {
        this.mCommentItem = commentItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Returning true makes the base class schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before mCommentVo is read, so a setter running during the bind
            // sets the flag again and forces another pass.
            mDirtyFlags = 0;
        }
        FilmCommentVo item = mCommentVo;
        // A null comment writes null into each view, clearing text left over from a reused row.
        this.tvMessageFilmName.setText(item == null ? null : item.getFilmName());
        this.tvMessageShowName.setText(item == null ? null : item.getShowName());
        this.tvMessageContent.setText(item == null ? null : item.getContent());
        this.tvMessageTime.setText(item == null ? null : item.getCreateTimeLabel());
    }
}
