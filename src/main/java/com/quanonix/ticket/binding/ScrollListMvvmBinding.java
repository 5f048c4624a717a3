/*
 * Binds a points screen to a MyPointsViewModel. The view model's points and itemBinding feed the
 * list adapter, and its pointsText feeds the points TextView. The included ensure/back header
 * receives a title, subtitle, skin and the view model, and the fail-refresh include receives
 * emptyStatus and a click listener. Three click wrappers share _internalCallbackOnClick, which
 * calls showExplanation, ensure or refresh on the current view model by source id and ignores the
 * click when none is set. Setters and observable callbacks set bits in mDirtyFlags, and
 * executeBindings clears them under the lock and pushes only the affected values. Bit 0x80 marks
 * full invalidation.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


@SuppressWarnings({ "WeakerAccess", "unused", "SameParameterValue" })
public class ScrollListMvvmBinding extends com.quanonix.ticket.binding.BaseTicketBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots are used. Root slot 0 includes the ensure/back header at slot 6, and the
        // header container at slot 1 includes the fail-refresh layout at slot 7. The
        // amp_scroll_view id is mapped to slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"include_mvvm_faill_refresh"},
            new int[] {7},
            new int[] {com.quanonix.ticket.R.layout.include_mvvm_faill_refresh});
        sIncludes.setIncludes(0, 
            new String[] {"include_mvvm_header_ensure_back"},
            new int[] {6},
            new int[] {com.quanonix.ticket.R.layout.include_mvvm_header_ensure_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quanonix.ticket.R.id.amp_scroll_view, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    @NonNull
    private final android.widget.LinearLayout mHeaderContainer;
    @NonNull
    private final android.widget.LinearLayout mFooterContainer;
    @NonNull
    private final android.widget.TextView mEnsureButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mEnsureListener;
    @Nullable
    private final android.view.View.OnClickListener mCancelListener;
    @Nullable
    private final android.view.View.OnClickListener mShowExplanationListener;
    @Nullable
    private final FailRefreshBinding mFailRefreshBinding;

    // OnClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // The source ids match the ids passed to the OnClickListener instances in the constructor:
        // 1 explains, 2 confirms, 3 cancels.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.showExplanation();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // ensure() is reached through mEnsureListener, which executeBindings attaches to
                // mEnsureButton.
                if (viewModelJavaLangObjectNull) {




                    viewModel.ensure();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 3 is mCancelListener, which executeBindings hands to the fail-refresh
                    // include, so its click calls refresh().
                    viewModel.refresh();
                }
                break;
            }
        }
    }
    // Starts with all bits set until the constructor's invalidateAll replaces them with 0x80.
    private long mDirtyFlags = -1;
    public ScrollListMvvmBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScrollListMvvmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four local field ids, 0 through 3, that onFieldChange handles.
        // mPointList, mPointsText and mHeaderEnsureBack become base-class fields taken from slots
        // 5, 3 and 6.
        super(bindingComponent, root, 4
            , (com.quanonix.ticket.app.ui.widget.ScrollListView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[8]
            , (com.quanonix.ticket.binding.MvvmHeaderEnsureBackBinding) bindings[6]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held.
        this.mPointList.setTag(null);
        this.mPointsText.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mHeaderContainer = (android.widget.LinearLayout) bindings[1];
        this.mHeaderContainer.setTag(null);
        this.mFailRefreshBinding = (com.quanonix.ticket.binding.FailRefreshBinding) bindings[7];
        setContainedBinding(this.mFailRefreshBinding);
        this.mFooterContainer = (android.widget.LinearLayout) bindings[2];
        this.mFooterContainer.setTag(null);
        this.mEnsureButton = (android.widget.TextView) bindings[4];
        this.mEnsureButton.setTag(null);
        setRootTag(root);
        // listeners
        mEnsureListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 2);
        mCancelListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 3);
        mShowExplanationListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners are assigned, because the 0x80 pass in executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs. Every mask in executeBindings contains 0x80, so a full
                // pass rereads the view model and reattaches every listener.
                mDirtyFlags = 0x80L;
        }
        mHeaderEnsureBack.invalidateAll();
        // Both included bindings keep separate dirty state, so each is invalidated explicitly.
        mFailRefreshBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include keeps this binding pending after its own flags are clear.
        if (mHeaderEnsureBack.hasPendingBindings()) {
            return true;
        }
        if (mFailRefreshBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false. A value of the wrong type throws ClassCastException at
        // the cast.
        if (118 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (131 == variableId) {
            setViewModel((com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel) variable);
        }
        else if (224 == variableId) {
            setSubtitle((java.lang.String) variable);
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
    public void setHeader(@Nullable java.lang.String Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel ViewModel) {
        // Observes the new view model under local id 0, so a whole-object change notification
        // reaches onChangeViewModel. A null view model leaves nothing to observe.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mHeaderEnsureBack.setLifecycleOwner(lifecycleOwner);
        mFailRefreshBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are registered by setViewModel and executeBindings. An id with no
        // case returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelPointsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEnsureBackHeader((com.quanonix.ticket.binding.MvvmHeaderEnsureBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel ViewModel, int fieldId) {
        // Only BR._all marks anything dirty; any other field id returns false and schedules no
        // rebind. Example: a BR._all notification sets 0x1, and the next pass recomputes the list,
        // the points text and the empty status.
        if (fieldId == com.quanonix.ticket.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel ViewModelMessage, int fieldId) {
        if (fieldId == com.quanonix.ticket.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPointsText(androidx.databinding.ObservableField<java.lang.String> ViewModelPointsText, int fieldId) {
        if (fieldId == com.quanonix.ticket.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnsureBackHeader(com.quanonix.ticket.binding.MvvmHeaderEnsureBackBinding EnsureBackHeader, int fieldId) {
        if (fieldId == com.quanonix.ticket.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variable declarations
        java.lang.String header = mHeader;
        java.lang.String viewModelPointsText = null;
        java.lang.String subtitle = mSubtitle;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel viewModelMessage = null;
        java.util.List<com.quanonix.ticket.app.presenter.vModel.PointVo> viewModelPoints = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPointsText1 = null;

        // 0x87 combines the view-model bit 0x1, the emptyStatus bit 0x2, the pointsText bit 0x4
        // and the full bit 0x80. Header, subtitle and skin changes alone skip every view-model
        // read.
        if ((dirtyFlags & 0x87L) != 0) {
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    viewModelMessage = viewModel.emptyStatus;
                }
                // Re-registers id 1 on the current emptyStatus, so a replaced view model's object
                // is no longer observed. When viewModel is null, null is registered.
                updateRegistration(1, viewModelMessage);
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    // points and itemBinding are plain fields rather than observables, so they are
                    // reread only when the view model changes or on a full pass.
                    viewModelPoints = viewModel.points;
                    viewModelItemBinding = viewModel.itemBinding;
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelPointsText1 = viewModel.pointsText;
                }
                // Watching the ObservableField itself means a set() on pointsText marks 0x4
                // through onChangeViewModelPointsText and updates the TextView without a new view
                // model.
                updateRegistration(2, viewModelPointsText1);


                if (viewModelPointsText1 != null) {
                    // read viewModel.pointsText
                    viewModelPointsText = viewModelPointsText1.get();
                }
            }
        }

        if ((dirtyFlags & 0x81L) != 0) {

            // Uses itemBinding and points with no layout-independent adapter, item ids or enabled
            // callback, all passed as null or 0.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.mPointList, viewModelItemBinding, (java.lang.Integer) null, viewModelPoints, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter<com.quanonix.ticket.app.presenter.vModel.PointVo>) null, 0, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds<? super com.quanonix.ticket.app.presenter.vModel.PointVo>) null, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled<? super com.quanonix.ticket.app.presenter.vModel.PointVo>) null);
            // The header's view model is updated under the same 0x81 mask, so it follows every
            // setViewModel call.
            this.mHeaderEnsureBack.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPointsText, viewModelPointsText);
        }
        // 0x90 is the header bit plus the full bit. A header-only change updates only the title.
        if ((dirtyFlags & 0x90L) != 0) {

            this.mHeaderEnsureBack.setTitle(header);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mHeaderEnsureBack.setSubtitle(subtitle);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mHeaderEnsureBack.setSkin(skin);
        }
        // The listeners are final, so they only need attaching on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mFailRefreshBinding.setListener(mCancelListener);
            this.mFooterContainer.setOnClickListener(mShowExplanationListener);
            this.mEnsureButton.setOnClickListener(mEnsureListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Uses the same 0x83 mask as the emptyStatus read, so the include gets the value
            // registered above.
            this.mFailRefreshBinding.setViewModel(viewModelMessage);
        }
        // Flushes both includes now, so values set on them in this pass are applied before it
        // returns.
        executeBindingsOn(mHeaderEnsureBack);
        executeBindingsOn(mFailRefreshBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.pointsText
        flag 3 (0x8L): mHeaderEnsureBack
        flag 4 (0x10L): header
        flag 5 (0x20L): subtitle
        flag 6 (0x40L): skin
        flag 7 (0x80L): null
    flag mapping end*/
}
