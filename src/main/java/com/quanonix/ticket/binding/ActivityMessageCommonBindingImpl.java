/*
 * Binds the common message screen to a FilmCommentListViewModel and an item layout.
 * executeBindings sets the title from the title bar and hands the comments module and the item
 * layout to the comment list view through AdapterBindings. It does so only when either of them
 * differs from what it last handed over. The commentsAdapter field is observed in slot 0, so
 * replacing the module schedules a rebind, and setting either variable also requests one.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentListViewModel;

/**
 * Binds R.layout.activity_message_common: the view model's title, and its comments (the
 * commentsAdapter module, slot 0) in the list with the item layout that the screen gives.
 */
public class ActivityMessageCommonBindingImpl extends ActivityMessageCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root, 1 the comment list and 2 the title, which gives the bindings array its
     * length of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.comment_list_view, 1);
        sViewsWithIds.put(R.id.tv_message_common_title, 2);
    }

    @NonNull
    public final android.widget.TextView tvMessageCommonTitle;
    /**
     * The module and item layout last given to the list; executeBindings compares against them so
     * an unchanged adapter is not reset.
     */
    private com.quanonix.mvvm.adapter.module.AdapterModule mListShown;
    private int mListLayout;

    private long mDirtyFlags = -1L;

    public ActivityMessageCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMessageCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for commentsAdapter.
        super(bindingComponent, root, 1
                , (com.quanonix.ticket.app.ui.widget.CommentListView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.tvMessageCommonTitle = (android.widget.TextView) bindings[2];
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
        // No variable id is accepted; the screen sets its values through setItemLayout and
        // setViewModel.
        return false;
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        // Stored before the rebind request, so the bind sees the new layout.
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FilmCommentListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change to the observed commentsAdapter field lands here.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FilmCommentListViewModel vm = mViewModel;
        if (vm == null) {
            // Without a view model nothing is bound, and the list keeps its adapter.
            return;
        }
        // Registering the field means that setting a new module on it calls onFieldChange and
        // schedules another bind.
        updateRegistration(0, vm.commentsAdapter);
        this.tvMessageCommonTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        com.quanonix.mvvm.adapter.module.AdapterModule module = vm.commentsAdapter.get();
        // Starting from null and 0, a first bind with module M and layout L sets both, and a later
        // bind with M and L again skips. With no module and layout 0, nothing is set at all.
        if (module != mListShown || mItemLayout != mListLayout) {
            // A new adapter only when the module or the item layout change.
            mListShown = module;
            mListLayout = mItemLayout;
            // The item layout is handed over before the module.
            com.quanonix.mvvm.adapter.AdapterBindings.setItemLayout(this.commentListView, mItemLayout);
            com.quanonix.mvvm.adapter.AdapterBindings.setAdapter(this.commentListView, module);
        }
    }
}
