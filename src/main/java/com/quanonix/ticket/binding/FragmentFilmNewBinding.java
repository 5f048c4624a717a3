/*
 * Binds the new films fragment. Two RecyclerViews share one item layout and take the view model's
 * hot and coming adapters. An included fail-refresh view takes the view model's empty state and
 * calls refresh on tap, and an included header gets the skin and two listeners that call
 * changeFilmType. The view model's selectedType field is observed in slot 0, so a change re-marks
 * bit 0x1 and re-runs the button selection. Each pass ends by running any pending bindings of both
 * includes.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vm.NewFilmViewModel;
import com.quanonix.ticket.common.widget.banner.BannerView;

/**
 * Binds R.layout.fragment_film_new. The header (include_header_film, id toolbar) gets the skin, and its two
 * buttons switch the view model's selectedType: the first one to the showing films, the second to the coming
 * ones; each shows itself selected while its type is the selected one. Dirty bits: 0x1 vm.selectedType, 0x2 the
 * view model, 0x4 the skin, 0x8 the item layout, 0x10 a full rebind.
 */
public class FragmentFilmNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the ids without includes, in slots 1 to 4, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header is included in the root in slot 6, the empty view in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 is the root that holds both includes; the names, slots and layout ids pair up by
        // position.
        sIncludes.setIncludes(0, new String[]{"include_header_film", "include_mvvm_faill_refresh"}, new int[]{6, 5},
                new int[]{R.layout.include_header_film, R.layout.include_mvvm_faill_refresh});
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
    @NonNull
    public final HeaderFilmBinding toolbar;
    /**
     * This field is not settable through setVariable; only setItemLayout changes it, and without a
     * property notification.
     */
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected Skin mSkin;
    @Nullable
    protected NewFilmViewModel mVm;
    private long mDirtyFlags = -1L;

    public FragmentFilmNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, four id views and the two includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFilmNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for vm.selectedType.
        super(bindingComponent, root, 1);
        this.bannerPlaceholder = (android.view.View) bindings[1];
        this.bannerView = (BannerView) bindings[2];
        this.comingFilmRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.hotFilmRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.emptyView = (FailRefreshBinding) bindings[5];
        // Registers the include as a child so this binding can drive its bindings.
        setContainedBinding(this.emptyView);
        this.toolbar = (HeaderFilmBinding) bindings[6];
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone means a full rebind; the includes are invalidated too, so their own views
            // refresh.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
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
        // Reports pending if this binding or either include still has work.
        return toolbar.hasPendingBindings() || emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (210 == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        if (131 == variableId) {
            setVm((NewFilmViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8, which only the adapter block (mask 0x1a) tests.
     */
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Slot 0 is selectedType; a change there marks 0x1 and returns true to request a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NewFilmViewModel vm = mVm;
        String selectedType = null;
        // 0x13 is selectedType, view model or full rebind; for example, a skin-only change (0x4)
        // skips reading the field.
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<String> vmSelectedType = vm == null ? null : vm.selectedType;
            // Moves the slot 0 listener to the current view model's field, or drops it when there
            // is none.
            updateRegistration(0, vmSelectedType);
            selectedType = vmSelectedType == null ? null : vmSelectedType.get();
        }
        // 0x1a is view model, item layout or full rebind. setItemLayout alone gives 0x8, and 0x8 &
        // 0x1a is nonzero, so both recyclers get the layout and their adapters again.
        if ((dirtyFlags & 0x1aL) != 0 && vm != null) {
            com.quanonix.mvvm.adapter.AdapterBindings.setItemLayout(hotFilmRecycler, mItemLayout);
            com.quanonix.mvvm.adapter.AdapterBindings.setAdapter(hotFilmRecycler, vm.hotAdapter);
            com.quanonix.mvvm.adapter.AdapterBindings.setItemLayout(comingFilmRecycler, mItemLayout);
            com.quanonix.mvvm.adapter.AdapterBindings.setAdapter(comingFilmRecycler, vm.comingAdapter);
        }
        // Listeners are rebuilt only for a new view model or a full rebind. Each captures the view
        // model of this pass, so a null view model leaves the earlier listeners in place.
        if ((dirtyFlags & 0x12L) != 0 && vm != null) {
            emptyView.setViewModel(vm.emptyStateHelper);
            emptyView.setRefreshClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.refresh();
                }
            });
            toolbar.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.changeFilmType(NewFilmViewModel.TYPE_HOT);
                }
            });
            toolbar.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vm.changeFilmType(NewFilmViewModel.TYPE_COMING);
                }
            });
        }
        // A null selectedType matches neither type, so both buttons end up unselected.
        if ((dirtyFlags & 0x13L) != 0) {
            toolbar.firstButton.setSelected(NewFilmViewModel.TYPE_HOT.equals(selectedType));
            toolbar.secondButton.setSelected(NewFilmViewModel.TYPE_COMING.equals(selectedType));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Passes the skin on, null included.
            toolbar.setSkin(mSkin);
        }
        // Runs the includes' pending bindings now, so they are applied in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(emptyView);
    }
}
