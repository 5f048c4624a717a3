/*
 * Binds the comment list screen from four plain fields, not from a view model. Each setter stores
 * its value, sets the same dirty bit and schedules a rebind. executeBindings writes the title, the
 * back click and the write button's text, visibility and click each time it runs.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Binds R.layout.activity_comment_list.
 */
public class ActivityCommentListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids map the comment list, scroll view and back to slots 3, 4 and 5; they are
        // looked up but not bound to data, except that back receives the click listener.
        sViewsWithIds.put(R.id.comment_list_view, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.ihb_back, 5);
    }

    @NonNull
    public final com.quanonix.ticket.app.ui.widget.CommentListView commentListView;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView back;
    /**
     * Slot 1 shows the title and slot 2 is the write button.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    protected String mTitle;
    @Nullable
    protected View.OnClickListener mOnClick;
    @Nullable
    protected View.OnClickListener mWriteCommentListener;
    @Nullable
    protected String mWriteCommentText;
    private long mDirtyFlags = -1L;

    public ActivityCommentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the tagged root, title and write button at 0 to 2, plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCommentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since every value comes in through a setter.
        super(bindingComponent, root, 0);
        this.commentListView = (com.quanonix.ticket.app.ui.widget.CommentListView) bindings[3];
        this.scrollView = (android.widget.ScrollView) bindings[4];
        this.back = (android.widget.TextView) bindings[5];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((View) bindings[0]).setTag(null);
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
        // Only id 141 (title) and id 80 (onClick) are accepted; the write listener and text have
        // no id and must be set directly.
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (80 == variableId) {
            setOnClick((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            // Every setter marks the same bit 0x2, and executeBindings does not read the bits, so
            // any setter leads to a full rewrite.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    /** The back's click, which TicketActivity hands on as variable 80. */
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public void setWriteCommentListener(@Nullable View.OnClickListener writeCommentListener) {
        this.mWriteCommentListener = writeCommentListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setWriteCommentText(@Nullable String writeCommentText) {
        this.mWriteCommentText = writeCommentText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null listener removes the back's click handling.
        this.back.setOnClickListener(mOnClick);
        this.mboundView1.setText(mTitle);
        // the write button: its word, set for a user who may write, and its click
        this.mboundView2.setText(mWriteCommentText);
        // Example: a null or empty text hides the button, while a non-empty text shows it.
        this.mboundView2.setVisibility(mWriteCommentText == null || mWriteCommentText.isEmpty() ? View.GONE : View.VISIBLE);
        this.mboundView2.setOnClickListener(mWriteCommentListener);
    }
}
