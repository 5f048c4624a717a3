/*
 * Connects the article tab layout to an ArticleTabViewModel. setViewModel stores the model, sets
 * dirty bit 0x2 and requests a rebind; executeBindings then gives the single ListView the model's
 * getListItem() result and its articles through the binding-collection adapter library. Bit 0x1 is
 * a full rebind, and either bit leads to the same adapter call.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleExPair;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleTabViewModel;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;

/**
 * Binds R.layout.fragment_article_tab.
 */
public class FragmentArticleTabBinding extends ArticleTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list_view id to binding slot 1; slot 0 is the root, so mapBindings is asked for 2
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_view, 1);
    }

    /**
     * Starts with every bit set, so a rebind is reported as pending even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentArticleTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentArticleTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ListView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces whatever bits are set with the full-rebind bit, then schedules
            // executeBindings.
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
        // No variable id is accepted here, so the view model reaches this binding only through
        // setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ArticleTabViewModel viewModel) {
        this.mViewModel = viewModel;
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
        ArticleTabViewModel viewModel = mViewModel;
        // The view model's articles go into the list, two to a row, with its item binding.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // With a null view model the call is skipped, so a list bound earlier keeps its
            // adapter.
            BindingCollectionAdapters.setAdapter(this.listView, viewModel.getListItem(), (Integer) null, viewModel.getArticles(), (BindingListViewAdapter<ArticleExPair>) null, 0, (BindingListViewAdapter.ItemIds<? super ArticleExPair>) null, (BindingListViewAdapter.ItemIsEnabled<? super ArticleExPair>) null);
        }
    }
}
