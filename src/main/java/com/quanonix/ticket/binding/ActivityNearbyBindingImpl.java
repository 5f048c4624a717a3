/*
 * Turns a NearbyPoiViewModel into list state. setViewModel watches the view model itself in slot
 * 0, so both the setter and the view model's notifications set bit 0x1 and request a rebind.
 * executeBindings then reads the item binding, the place list, the load-more listener and
 * hasMorePages, and hands them to the list's binding adapters. The item click listener is built
 * once in the constructor and attached only on a full rebind; it reads mViewModel when a row is
 * tapped, so it follows whichever view model is current.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PoiItemVo;
import com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import java.util.List;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds R.layout.activity_nearby: the view model's places go into the list with its item binding,
 * load-more follows hasMorePages, and a tapped row goes to onPoiClicked with the list position
 * (the header, when there is one, counts as position 0). Dirty bits: 0x1 is the view model or a
 * change it notifies, 0x2 a full rebind.
 */
public class ActivityNearbyBindingImpl extends ActivityNearbyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list and slot 2 the empty view; the constructor passes both to the parent.
        sViewsWithIds.put(R.id.nearby_list, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    @NonNull
    private final AdapterView.OnItemClickListener itemClickListener;

    private long mDirtyFlags = -1L;

    public ActivityNearbyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityNearbyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1
                , (View) bindings[2]
                , (CommentListView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Built once; a tap before any view model is set does nothing.
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NearbyPoiViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPoiClicked(position);
                }
            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 on its own marks a full rebind, and only that bit attaches the click listener in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
        // Only BR.vm is accepted; any other id returns false.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((NearbyPoiViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NearbyPoiViewModel viewModel) {
        // Slot 0 watches the view model, so its notifications (a new page of places) rebind.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so other ids are ignored and cause no rebind.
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
        NearbyPoiViewModel viewModel = mViewModel;
        ItemBinding<PoiItemVo> itemView = null;
        List<PoiItemVo> poiList = null;
        CommentListView.CommentListViewListener loadMoreListener = null;
        boolean hasMorePages = false;
        if (viewModel != null) {
            itemView = viewModel.itemView;
            poiList = viewModel.poiList;
            loadMoreListener = viewModel.loadMoreListener;
            // hasMorePages is asked again on each pass, so a notification after a page loads can
            // turn load-more off.
            hasMorePages = viewModel.hasMorePages();
        }
        // Either bit leads here; with no view model every value passed on is null or false.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setLoadMoreListener(this.nearbyList, loadMoreListener);
            BindingAdapters.setHasNextPage(this.nearbyList, hasMorePages);
            // No custom adapter, item-id or enabled callback is given, only the item binding and
            // the list.
            BindingCollectionAdapters.setAdapter(this.nearbyList, itemView, (Integer) null, poiList, (BindingListViewAdapter<PoiItemVo>) null, 0, (BindingListViewAdapter.ItemIds<? super PoiItemVo>) null, (BindingListViewAdapter.ItemIsEnabled<? super PoiItemVo>) null);
        }
        // Attaching once per full rebind is enough, because the listener reads mViewModel at tap
        // time instead of capturing it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nearbyList.setOnItemClickListener(itemClickListener);
        }
    }
}
