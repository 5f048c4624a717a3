/*
 * Binds the comment reply screen to a FilmCommentViewModel in both directions. Edits to the text
 * box are copied into commentContent. Changes to commentContent come back through observed slot 0,
 * set a dirty bit and schedule a rebind. Taps on back and send are handed to the view model that
 * is current when they happen. The view model can be set only through setViewModel.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.TitleBarVo;

/**
 * Binds R.layout.activity_comment_reply: the view model's title bar (its back calls clickBack),
 * the reply text (written into commentContent, and shown again when the view model clears it) and
 * the send button (submitComment). Slot 0 observes commentContent.
 */
public class ActivityCommentReplyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the comment list has an id mapping, at slot 5; it is looked up but not bound to
        // data.
        sViewsWithIds.put(R.id.comment_list_view, 5);
    }

    @NonNull
    public final com.quanonix.ticket.app.ui.widget.CommentListView commentListView;
    /**
     * Slot 1 is the back label, 2 the title, 3 the text box and 4 the send button.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    protected FilmCommentViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityCommentReplyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the tagged root and four views at 0 to 4, plus the comment list at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCommentReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed slot 0, which executeBindings points at commentContent.
        super(bindingComponent, root, 1);
        this.commentListView = (com.quanonix.ticket.app.ui.widget.CommentListView) bindings[5];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a view model is set is ignored rather than failing.
                FilmCommentViewModel vm = mViewModel;
                if (vm == null) {
                    return;
                }
                if (v == mboundView1) {
                    vm.clickBack();
                } else if (v == mboundView4) {
                    vm.submitComment();
                }
            }
        };
        this.mboundView1.setOnClickListener(clicks);
        this.mboundView4.setOnClickListener(clicks);
        // Only the after-change listener is given, so each edit copies the box's whole text into
        // commentContent; with no view model the edit is not stored.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                FilmCommentViewModel vm = mViewModel;
                if (vm != null) {
                    vm.commentContent.set(mboundView3.getText().toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits and schedules a first bind.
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
        // No variable id is accepted, so setting the view model by id always returns false;
        // callers must use setViewModel.
        return false;
    }

    public void setViewModel(@Nullable FilmCommentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any observed change marks a bit and returns true so that a rebind is scheduled.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FilmCommentViewModel vm = mViewModel;
        // Without a view model nothing is bound, not even the title bar; the views keep what they
        // showed before.
        if (vm == null) {
            return;
        }
        // Re-pointing slot 0 on each pass makes a newly set view model's commentContent the one
        // observed.
        updateRegistration(0, vm.commentContent);
        TitleBarVo titleBar = vm.titleBar;
        this.mboundView1.setText(titleBar == null ? null : titleBar.getLeftLabel());
        // A null title bar hides the back label and clears both texts.
        this.mboundView1.setVisibility(titleBar == null ? View.GONE : titleBar.getLeftVisibility());
        this.mboundView2.setText(titleBar == null ? null : titleBar.getTitle());
        // Example: typing "ok" sets commentContent to "ok", which triggers a rebind that writes
        // "ok" back. Because the library's setText leaves equal text alone, the cursor stays put;
        // setting commentContent to an empty string empties the box.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vm.commentContent.get());
    }
}
