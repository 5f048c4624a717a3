/*
 * Binds an article list screen to an ArticleListViewModel, pushing the presenter's refresh state,
 * header view model, items, item layout and next-page flag into the scroll view and into two
 * included layouts, a header and a fail-refresh panel. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the outputs whose masks overlap them. The presenter, its refresh object
 * and its header object each sit in their own observation slot, so a new presenter gets its nested
 * objects re-registered on the next pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.ArticleExPair;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleListViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.TitleBarVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.generated.callback.OnClickListener;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The scrollView, presenter and skin fields used here come from ActivityNewArticleListBinding.
 * Clicks arrive through OnClickListener.Listener, keyed by source id.
 */
public class CommentListBinding extends ActivityNewArticleListBinding implements OnClickListener.Listener {

    /**
     * Include table, filled in the static block: the root (slot 0) hosts the header and
     * fail-refresh layouts in binding slots 2 and 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the scroll view's id to binding slot 4 so mapBindings can locate it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily in executeBindings and reused; each pass points it at the current presenter.
     */
    private LoadMoreListener loadMoreListener;
    // 1: presenter, 2: refresh state, 4: header, 8: skin, 16: presenter's next-page flag, 32: full rebind
    private long mDirtyFlags;
    @Nullable
    private final HeaderCommonMvvm2Binding includeHeader;
    @Nullable
    private final FailRefreshBinding includeFailRefresh;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener backCallback;
    @Nullable
    private final View.OnClickListener retryCallback;

    /**
     * mapBindings walks root into a five-slot array (root layout, list view, two include bindings,
     * scroll view) that the private constructor unpacks.
     */
    public CommentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observation slots: presenter (0), its refresh object (1) and its
        // header object (2), matching the updateRegistration calls.
        super(bindingComponent, root, 3, (ScrollView) bindings[4], (CommentListView) bindings[1]);
        // Starts as all ones and is then replaced by invalidateAll below with the full-rebind bit
        // alone.
        this.mDirtyFlags = -1;
        this.scrollView.setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[2];
        this.setContainedBinding(this.includeHeader);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includeFailRefresh = (FailRefreshBinding) bindings[3];
        this.setContainedBinding(this.includeFailRefresh);
        this.setRootTag(root);
        // The ids 1 and 2 are the source ids that _internalCallbackOnClick switches on.
        this.backCallback = new OnClickListener(this, 1);
        this.retryCallback = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 32 is part of every mask executeBindings tests, so it
            // alone forces every output to refresh.
            this.mDirtyFlags = 32L;
        }
        // Included bindings keep their own dirty state, so they must be invalidated separately.
        this.includeHeader.invalidateAll();
        this.includeFailRefresh.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include still has unapplied changes.
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(this.includeHeader.hasPendingBindings()) {
            return true;
        }
        if(this.includeFailRefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 131 goes to the presenter and 210 to the skin. Any other id returns false, so the
        // caller knows the variable was not taken.
        if(131 == variableId) {
            this.setPresenter((ArticleListViewModel)variable);
        } else {
            if(210 != variableId) {
                return false;
            }
            this.setSkin((Skin)variable);
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable ArticleListViewModel Presenter) {
        // Slot 0 now observes the new presenter; its property changes arrive in onChangePresenter.
        this.updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
        this.includeFailRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by observation slot: 0 is the presenter, 1 the refresh object, 2 the
        // header object. Returning true marks the binding dirty.
        switch(localFieldId) {
            case 0:
                return this.onChangePresenter((ArticleListViewModel)object, fieldId);
            case 1:
                return this.onChangeBannerViewModel((LoadingStateViewModel)object, fieldId);
            case 2:
                return this.onChangeFilmStillViewModel((TitleBarVo)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePresenter(ArticleListViewModel Presenter, int fieldId) {
        // Field id 0 means the whole presenter changed, so everything derived from it (bit 1) is
        // stale. Id 323 marks only the next-page bit 16.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if(fieldId == 323) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBannerViewModel(LoadingStateViewModel BannerViewModel, int fieldId) {
        // A whole-object change of the refresh object sets bit 2, which feeds only the
        // fail-refresh panel's loading state.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFilmStillViewModel(TitleBarVo FilmStillViewModel, int fieldId) {
        // A whole-object change of the header object sets bit 4, which reruns only setHeader.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleListViewModel presenter = this.presenter;
        boolean hasNextPage = false;
        Skin skin = this.skin;
        LoadingStateViewModel presenterRefresh;
        LoadMoreListener listener;
        TitleBarVo headerVm;
        List<ArticleExPair> articlePairs;
        ItemBinding itemView;
        // Mask 55 covers bits 1, 2, 4, 16 and 32, every presenter-derived input. When none is set,
        // as with a skin-only change (flags 8), all presenter values stay null and none is applied
        // below.
        if((55L & dirtyFlags) != 0L) {
            if((dirtyFlags & 35L) != 0L) {
                if(presenter != null) {
                    presenterRefresh = presenter.refresh;
                } else {
                    presenterRefresh = null;
                }
                // Rebinds slot 1 to the current refresh object, or clears it when null, so a
                // swapped presenter no longer delivers updates from the old one.
                this.updateRegistration(1, presenterRefresh);
            } else {
                presenterRefresh = null;
            }

            // Mask 49 covers bits 1, 16 and 32; with a null presenter hasNextPage stays false.
            if((dirtyFlags & 49L) != 0L && presenter != null) {
                hasNextPage = presenter.hasNextPage();
            }

            // Mask 33 covers bits 1 and 32, so a new presenter or a full rebind refreshes the
            // listener, items and item layout together.
            if((dirtyFlags & 33L) != 0L && presenter != null) {
                LoadMoreListener cachedListener = this.loadMoreListener;
                if(cachedListener == null) {
                    cachedListener = new LoadMoreListener();
                    this.loadMoreListener = cachedListener;
                }
                // The presenter is non-null here, so withPresenter returns the shared listener
                // rather than null.
                listener = cachedListener.withPresenter(presenter);
                articlePairs = presenter.articlePairs;
                itemView = presenter.itemView;
            } else {
                listener = null;
                articlePairs = null;
                itemView = null;
            }

            // Mask 37 covers bits 1, 4 and 32; the header object is re-read and re-registered in
            // slot 2.
            if((dirtyFlags & 37L) != 0L) {
                if(presenter != null) {
                    headerVm = presenter.getHeaderVm();
                } else {
                    headerVm = null;
                }
                this.updateRegistration(2, headerVm);
            } else {
                headerVm = null;
            }
        } else {
            headerVm = null;
            presenterRefresh = null;
            listener = null;
            itemView = null;
            articlePairs = null;
        }

        // Mask 40 is bits 8 and 32, so the skin is pushed when it changes or on a full rebind.
        long skinChanged = 40L & dirtyFlags;
        if((dirtyFlags & 49L) != 0L) {
            BindingAdapters.setHasNextPage(this.scrollView, hasNextPage);
        }

        if((33L & dirtyFlags) != 0L) {
            BindingAdapters.setLoadMoreListener(this.scrollView, listener);
            // Passes the presenter's item layout and list, with null for the optional adapter,
            // item-id and enabled arguments.
            BindingCollectionAdapters.setAdapter(this.scrollView, itemView, (Integer)null, articlePairs, (BindingListViewAdapter)null, 0, (BindingListViewAdapter.ItemIds)null, (BindingListViewAdapter.ItemIsEnabled)null);
        }

        if((37L & dirtyFlags) != 0L) {
            this.includeHeader.setHeader(headerVm);
        }

        // The two listeners are fixed objects, so they are attached only on a full rebind.
        if((32L & dirtyFlags) != 0L) {
            this.includeHeader.setLeftClickListener(this.backCallback);
            this.includeFailRefresh.setRefreshClickListener(this.retryCallback);
        }

        if(skinChanged != 0L) {
            this.includeHeader.setSkin(skin);
        }

        if((dirtyFlags & 35L) != 0L) {
            this.includeFailRefresh.setLoadingState(presenterRefresh);
        }

        // The included bindings apply the values handed to them above in their own pending pass.
        executeBindingsOn(this.includeHeader);
        executeBindingsOn(this.includeFailRefresh);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 is the back callback and 2 the retry callback; each does nothing while no
        // presenter is set.
        switch(sourceId) {
            case 1: {
                ArticleListViewModel presenter = this.presenter;
                if(presenter != null) {
                    presenter.clickBack();
                }
                break;
            }
            case 2: {
                ArticleListViewModel presenter = this.presenter;
                if(presenter != null) {
                    presenter.loadArticles();
                }
                break;
            }
            default:
                break;
        }
    }
    static {
        // Five binding slots, matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2", "include_mvvm_faill_refresh"}, new int[]{2, 3}, new int[]{R.layout.include_header_common_mvvm2, R.layout.include_mvvm_faill_refresh});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amod_scroll_view, 4);
    }

    /**
     * Adapts the presenter to CommentListView's load-more callback; onLoadMore forwards to
     * loadArticles on the presenter last passed in.
     */
    public static class LoadMoreListener implements CommentListView.CommentListViewListener {
        private ArticleListViewModel presenter;

        public CommentListBinding.LoadMoreListener withPresenter(ArticleListViewModel presenter) {
            this.presenter = presenter;
            // Returns null for a null presenter, so a caller gets no listener rather than one with
            // no target.
            return presenter == null?null:this;
        }

        @Override
        public void onLoadMore() {
            this.presenter.loadArticles();
        }
    }
}
