package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaDetailViewModel;

/**
 * Binds R.layout.activity_cinema_detail_mvvm: the view model's special offers and stills adapters
 * go into their lists with their item layouts. Dirty bits: 0x1 is the offers item layout, 0x2 the
 * stills item layout, 0x4 the view model, 0x8 a full rebind.
 */
public class ActivityCinemaDetailMvvmBinding extends CinemaDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hall_type_view, 1);
        sViewsWithIds.put(R.id.special_offers_list, 2);
        sViewsWithIds.put(R.id.stills_list, 3);
        sViewsWithIds.put(R.id.buy_button, 4);
    }

    private long mDirtyFlags = -1L;

    public ActivityCinemaDetailMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCinemaDetailMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.quanonix.ticket.app.ui.widget.HallTypeView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((CinemaDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemLayout(int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setStillItemLayout(int stillItemLayout) {
        this.mStillItemLayout = stillItemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CinemaDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        CinemaDetailViewModel viewModel = mViewModel;
        AdapterModule specialOffers = null;
        AdapterModule stills = null;
        if (viewModel != null) {
            specialOffers = viewModel.specialOffers.get();
            stills = viewModel.stillsAdapter.get();
        }
        if ((dirtyFlags & 0xDL) != 0) {
            AdapterBindings.setItemLayout(this.specialOffersList, mItemLayout);
            AdapterBindings.setAdapter(this.specialOffersList, specialOffers);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            AdapterBindings.setItemLayout(this.stillsList, mStillItemLayout);
            AdapterBindings.setAdapter(this.stillsList, stills);
        }
    }
}
