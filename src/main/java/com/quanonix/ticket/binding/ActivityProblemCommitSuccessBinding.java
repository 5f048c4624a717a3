/*
 * Binds a static success page whose one dynamic piece is the view in slot 1. It takes no variables
 * and observes nothing, so executeBindings has work only after invalidateAll, which the
 * constructor calls. That pass attaches a listener that closes the page.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.activity_problem_commit_success.
 */
public class ActivityProblemCommitSuccessBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView1;

    private long mDirtyFlags = -1L;

    public ActivityProblemCommitSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root and the one view marked for binding in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityProblemCommitSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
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
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true on the first pass and after any later invalidateAll, and the listener is
        // then set again.
        if (dirtyFlags != 0) {
            // The back icon closes the page; the message is the layout's own text.
            this.mboundView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page finishes only when the view's context is itself an Activity; with
                    // any other context the tap does nothing.
                    if (v.getContext() instanceof android.app.Activity) {
                        ((android.app.Activity) v.getContext()).finish();
                    }
                }
            });
        }
    }
}
