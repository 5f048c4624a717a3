/*
 * Binds the cinema map layout: a LinearLayout root with a map view, a cinema ListView, an included
 * header binding and an included fail-refresh binding. Three objects are observed: the presenter
 * (slot 0), the refresh view model it returns (slot 1) and the header view model it returns (slot
 * 2). A property change on any of them sets a bit in mDirtyFlags, and executeBindings then
 * re-reads from the presenter only the values behind the set bits and pushes them to the list, the
 * map and the included bindings. Four callbacks created once route header, item and refresh clicks
 * back into the presenter's Logic, after null checks.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.generated.callback.OnClickListener;
import com.quanonix.ticket.generated.callback.OnItemClickListener;

public class SelectCinemaMapBindingImpl extends SelectCinemaMapBinding implements OnClickListener.Listener, OnItemClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, map view 1, list view 2, and the two included layouts at 3 and 4. No
        // views are found by id alone, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"include_header_common_mvvm2", "include_mvvm_faill_refresh"}, new int[] {3, 4}, new int[] {R.layout.include_header_common_mvvm2, R.layout.include_mvvm_faill_refresh});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final HeaderCommonMvvm2Binding headerBinding;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final FailRefreshBinding mShareViewModel;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final AdapterView.OnItemClickListener mCallback4;
    /**
     * Bits: 0x1 presenter replaced or whole presenter changed, 0x2 refresh model changed, 0x4
     * header model, 0x8 skin, 0x10/0x20/0x40 single presenter fields 191/11/298, 0x80 full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    public SelectCinemaMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectCinemaMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 matches the three observation slots handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ListView) bindings[2]
            , (com.amap.api.maps2d.MapView) bindings[1]
            );
        this.cinemaListView.setTag(null);
        this.mapView.setTag(null);
        this.headerBinding = (HeaderCommonMvvm2Binding) bindings[3];
        setContainedBinding(headerBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mShareViewModel = (FailRefreshBinding) bindings[4];
        setContainedBinding(mShareViewModel);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        mCallback4 = new OnItemClickListener(this, 3);
        // invalidate all to make sure bindables get evaluated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x80, so a full invalidate pushes all
                // values, including the listener wiring that only this bit triggers.
                mDirtyFlags = 0x80L;
        }
        headerBinding.invalidateAll();
        // Both included bindings are invalidated too, so their own bindings re-run.
        mShareViewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding also counts as pending.
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (mShareViewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter and skin ids are accepted; any other id returns false.
        if (131 == variableId) {
            setPresenter((com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View Presenter) {
        // Observation moves to the new presenter before the field is stored, so later property
        // changes from it reach onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        // Skin is not observed; changing it only sets 0x8, which in executeBindings feeds the
        // header skin alone.
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        mShareViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the presenter, 1 the refresh
        // model, 2 the header model. A true result reports that the change affects bindings, and
        // false ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View) object, fieldId);
            case 1 :
                return onChangeRefreshVm((com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel) object, fieldId);
            case 2 :
                return onChangeHeaderVm((com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View Presenter, int fieldId) {
        // Field id 0 marks a change of the whole object. It sets 0x1, and every presenter mask
        // includes that bit, so all presenter values are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 265) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 298) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unlisted presenter fields return false and cause no rebind.
        return false;
    }
    private boolean onChangeRefreshVm(com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel RefreshVm, int fieldId) {
        // Only whole-object changes of the refresh model matter here; its finer changes are left
        // to the included binding it is handed to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderVm(com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View HeaderVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen together under the lock, so a change arriving mid-pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View presenter = mPresenter;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        java.util.List<com.quanonix.ticket.app.presenter.vModel.CinemaVo> cinemas = null;
        // The locals keep these defaults when the presenter is null, so visibility 0
        // (View.VISIBLE) is applied and the adapter gets null items.
        int listVisibility = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemView = null;
        com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel refreshVm = null;
        int mapVisibility = 0;
        com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View headerVm = null;

        // 0xf7 is every bit except skin, so a skin-only change skips all presenter reads.
        if ((dirtyFlags & 0xf7L) != 0) {


            // 0xc1 is invalidate, field 298 or presenter change. The cinema list and item layout
            // are read together because the adapter call needs both.
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (presenter != null) {
                        // read Presenter.cinemas
                        cinemas = presenter.getCinemas();
                        // read Presenter.itemView
                        itemView = presenter.getItemView();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {
                    if (presenter != null) {
                        // read Presenter.listVisibility
                        listVisibility = presenter.getListVisibility();
                    }
            }
            if (((dirtyFlags & 0x83L) != 0)) {
                    if (presenter != null) {
                        // read Presenter.refreshVm
                        refreshVm = presenter.getRefreshVm();
                    }
                    // Re-registered in the same pass that reads it, so slot 1 always observes the
                    // refresh model the presenter currently returns. It is reached even when the
                    // presenter is null, in which case null is passed.
                    updateRegistration(1, refreshVm);
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (presenter != null) {
                        // read Presenter.mapVisibility
                        mapVisibility = presenter.getMapVisibility();
                    }
            }
            if (((dirtyFlags & 0x85L) != 0)) {
                    if (presenter != null) {
                        // read Presenter.headerVm
                        headerVm = presenter.getHeaderVm();
                    }
                    // Same for slot 2: observation follows the header model just read.
                    updateRegistration(2, headerVm);
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.cinemaListView.setVisibility(listVisibility);
        }
        // The callbacks are final fields, so they are attached only once the full-invalidate bit
        // is set rather than on every pass.
        if ((dirtyFlags & 0x80L) != 0) {

            this.cinemaListView.setOnItemClickListener(mCallback4);
            this.headerBinding.setLeftClickListener(mCallback2);
            this.headerBinding.setRightClickListener(mCallback3);
            this.mShareViewModel.setRefreshClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The adapter is rebuilt from the item layout and list read above; every other adapter
            // option is passed as null or 0.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.cinemaListView, itemView, (java.lang.Integer) null, cinemas, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter) null, 0, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled) null);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mapView.setVisibility(mapVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Pushes the header model read above into the included header binding.
            this.headerBinding.setHeader(headerVm);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.headerBinding.setSkin(skin);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.mShareViewModel.setRefreshVm(refreshVm);
        }
        // Runs both included bindings now, so values pushed above reach their views in this pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(mShareViewModel);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Presenter.Logic
        com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.Logic presenterLogic = null;
        // Presenter
        com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View presenter = mPresenter;
        // presenter.Logic != null
        boolean presenterLogicJavaLangObjectNull = false;



        // The presenter is read once into a local, so a concurrent setPresenter cannot swap it
        // partway through a click. A null presenter or Logic makes the click do nothing.
        switch(sourceId) {
            // Source 1 is mCallback2, the header left button, which calls cancel.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.Logic
                    presenterLogic = presenter.getLogic();


                    presenterLogicJavaLangObjectNull = (presenterLogic) != (null);
                    if (presenterLogicJavaLangObjectNull) {
                        // presenter.Logic.cancel()
                        presenterLogic.cancel();
                    }
                }
                break;
            }
            // Source 2 is mCallback3, the header right button, which calls selectCity.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.Logic
                    presenterLogic = presenter.getLogic();


                    presenterLogicJavaLangObjectNull = (presenterLogic) != (null);
                    if (presenterLogicJavaLangObjectNull) {
                        // presenter.Logic.selectCity()
                        presenterLogic.selectCity();
                    }
                }
                break;
            }
            // Source 4 is mCallback1, the refresh button of the fail-refresh include, which calls
            // refresh.
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter.Logic
                    presenterLogic = presenter.getLogic();


                    presenterLogicJavaLangObjectNull = (presenterLogic) != (null);
                    if (presenterLogicJavaLangObjectNull) {
                        // presenter.Logic.refresh()
                        presenterLogic.refresh();
                    }
                }
                break;
            }
        }
    }
    /**
     * Handles list item clicks from mCallback4. The clicked position (callbackArg_2) indexes the
     * presenter's current cinema list, so that list must match the rows the adapter shows.
     */
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Presenter.Logic
        com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.Logic presenterLogic = null;
        // Presenter
        com.quanonix.ticket.app.presenter.contract.ASelectCinemaContract.View presenter = mPresenter;
        // presenter.Logic != null
        boolean presenterLogicJavaLangObjectNull = false;
        // presenter.cinemas != null
        boolean presenterCinemasJavaLangObjectNull = false;
        // presenter.cinemas
        java.util.List<com.quanonix.ticket.app.presenter.vModel.CinemaVo> presenterCinemas = null;



        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // presenter.Logic
            presenterLogic = presenter.getLogic();


            presenterLogicJavaLangObjectNull = (presenterLogic) != (null);
            if (presenterLogicJavaLangObjectNull) {
                // presenter.cinemas
                presenterCinemas = presenter.getCinemas();


                presenterCinemasJavaLangObjectNull = (presenterCinemas) != (null);
                // The cinema at the clicked position is taken from the list read at click time,
                // and onSelect is skipped when that list is null.
                if (presenterCinemasJavaLangObjectNull) {
                    // presenter.Logic.onSelect(presenter.cinemas[callbackArg_2])
                    presenterLogic.onSelect(getFromList(presenterCinemas, callbackArg_2));
                }
            }
        }
    }
}
