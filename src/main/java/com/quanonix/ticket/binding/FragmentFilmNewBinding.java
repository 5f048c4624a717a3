package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vm.NewFilmViewModel;
import com.quanonix.ticket.common.widget.banner.BannerView;

/**
 * Binds R.layout.fragment_film_new.
 */
public class FragmentFilmNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The empty view is included in the root; its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_mvvm_faill_refresh"}, new int[]{5},
                new int[]{R.layout.include_mvvm_faill_refresh});
        sViewsWithIds.put(R.id.banner_placeholder, 1);
        sViewsWithIds.put(R.id.banner_view, 2);
        sViewsWithIds.put(R.id.coming_film_recycler, 3);
        sViewsWithIds.put(R.id.hot_film_recycler, 4);
    }

    @NonNull
    public final android.view.View bannerPlaceholder;
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView comingFilmRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hotFilmRecycler;
    @NonNull
    public final FailRefreshBinding emptyView;
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected Object mSkin;
    @Nullable
    protected NewFilmViewModel mVm;
    private long mDirtyFlags = -1L;

    public FragmentFilmNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFilmNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerPlaceholder = (android.view.View) bindings[1];
        this.bannerView = (BannerView) bindings[2];
        this.comingFilmRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.hotFilmRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.emptyView = (FailRefreshBinding) bindings[5];
        setContainedBinding(this.emptyView);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (210 == variableId) {
            setSkin((Object) variable);
            return true;
        }
        if (131 == variableId) {
            setVm((NewFilmViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Object skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    public void setVm(@Nullable NewFilmViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (mVm != null) {
            com.quanonix.mvvm.adapter.AdapterBindings.setItemLayout(hotFilmRecycler, mItemLayout);
            com.quanonix.mvvm.adapter.AdapterBindings.setAdapter(hotFilmRecycler, mVm.hotAdapter);
            com.quanonix.mvvm.adapter.AdapterBindings.setItemLayout(comingFilmRecycler, mItemLayout);
            com.quanonix.mvvm.adapter.AdapterBindings.setAdapter(comingFilmRecycler, mVm.comingAdapter);
            final NewFilmViewModel vm = mVm;
            emptyView.setViewModel(vm.emptyStateHelper);
            emptyView.setRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.refresh();
                }
            });
        }
        executeBindingsOn(emptyView);
    }
}
