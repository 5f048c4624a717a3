/*
 * Writes a MessageVo's title, content and publish date into three text views. setMessageVo,
 * reached directly or through setVariable, stores the message, marks mDirtyFlags and requests a
 * rebind. executeBindings clears the flags and fills all three views in one pass.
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
import com.quanonix.ticket.app.presenter.vModel.MessageVo;

/**
 * Binds R.layout.listitem_my_message: the message (variable messageVo) shows its title, content
 * and publish date.
 */
public class ListitemMyMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title, content and date views take slots 1 to 3 after the root in slot 0, which
        // gives mapBindings a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_message_title, 1);
        sViewsWithIds.put(R.id.tv_message_content, 2);
        sViewsWithIds.put(R.id.tv_message_date, 3);
    }

    @NonNull
    public final TextView tvMessageTitle;
    @NonNull
    public final TextView tvMessageContent;
    @NonNull
    public final TextView tvMessageDate;
    @Nullable
    protected MessageVo mMessageVo;
    /**
     * All bits are set until the first bind; only zero against non-zero is tested.
     */
    private long mDirtyFlags = -1L;

    public ListitemMyMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListitemMyMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observed-field slots.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvMessageTitle = (TextView) bindings[1];
        this.tvMessageContent = (TextView) bindings[2];
        this.tvMessageDate = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidation replaces earlier marks.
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
        if (com.quanonix.ticket.BR.messageVo == variableId) {
            setMessageVo((MessageVo) variable);
            return true;
        }
        // Only messageVo belongs to this layout; every other id returns false.
        return false;
    }

    public void setMessageVo(@Nullable MessageVo messageVo) {
        this.mMessageVo = messageVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags first means a setter that runs during this bind leaves the flag
            // set, so another pass follows.
            mDirtyFlags = 0;
        }
        MessageVo item = mMessageVo;
        // A null message blanks all three texts instead of keeping a reused row's old values.
        this.tvMessageTitle.setText(item == null ? null : item.getTitle());
        this.tvMessageContent.setText(item == null ? null : item.getContent());
        this.tvMessageDate.setText(item == null ? null : item.getPublishDate());
    }
}
