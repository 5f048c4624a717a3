/*
 * Binds the cinema selection screen with a map, a cinema list and an included header to a
 * CinemaMapViewModel. setItemLayout, setViewModel and changes to the observed cinema adapter each
 * set a dirty bit. executeBindings then sets the list's layout and adapter, passes the header its
 * data and click handlers, and finally runs the header's own bindings in the same pass.
 */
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
import com.quanonix.ticket.app.presenter.viewhelper.CinemaMapViewModel;

/**
 * Binds R.layout.activity_common_select_cinema: the view model's cinema adapter goes into the list
 * with the item layout; the included header (slot 3) shows the city, which opens the city choice, and
 * its back. Dirty bits: 0x1 is the item layout, 0x2 the view model, 0x4 a full rebind, 0x8 the view
 * model's cinema adapter (slot 0).
 */
public class ActivityCommonSelectCinemaBinding extends CommonSelectCinemaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header layout is included at slot 3 of the root's bindings, and mapBindings creates
        // its binding there.
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{3}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the map and slot 2 the cinema list; both go to the super class.
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.cinema_list_view, 2);
    }

    private long mDirtyFlags = -1L;
    /**
     * The included header's binding, taken from slot 3 and driven from executeBindings here.
     */
    private final HeaderCommonMvvm2Binding header;

    public ActivityCommonSelectCinemaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCommonSelectCinemaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ListView) bindings[2]
                , (com.amap.api.maps2d.MapView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        header = (HeaderCommonMvvm2Binding) bindings[3];
        // Registers the header as contained in this binding.
        setContainedBinding(header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; the header is brought up to date through
            // executeBindingsOn at the end of each pass.
            mDirtyFlags = 0x4L;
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
        // Work pending in the header counts as pending for this binding too.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted; the item layout has its own setter.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((CinemaMapViewModel) variable);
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
    public void setViewModel(@Nullable CinemaMapViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0, the cinema adapter, is the only observed field, so any change here means the
            // adapter changed.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CinemaMapViewModel viewModel = mViewModel;
        AdapterModule cinemaListAdapter = null;
        if (viewModel != null) {
            // Registered on each pass so that the slot follows whichever view model is current.
            updateRegistration(0, viewModel.cinemaListAdapter);
            cinemaListAdapter = viewModel.cinemaListAdapter.get();
        }
        // 0xF covers every bit this binding sets, so any pass that has a bit set rewrites the list
        // and the header. Example: a new adapter sets 0x8 and passes this test.
        if ((dirtyFlags & 0xfL) != 0) {
            AdapterBindings.setItemLayout(this.cinemaListView, mItemLayout);
            AdapterBindings.setAdapter(this.cinemaListView, cinemaListAdapter);
            header.setHeader(viewModel == null ? null : viewModel.headerView);
            // The lambdas capture this pass's view model: left closes and right opens the city
            // choice. With no view model both listeners are cleared.
            header.setLeftClickListener(viewModel == null ? null : v -> viewModel.close());
            header.setRightClickListener(viewModel == null ? null : v -> viewModel.openCitySelect());
        }
        // Runs the header's pending bindings after its values have been set above, so it shows
        // them in the same pass.
        executeBindingsOn(header);
    }
}
