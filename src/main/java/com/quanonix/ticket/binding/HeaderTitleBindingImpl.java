/*
 * Binds a toolbar header to a CinemaH5ViewModel and a skin. The marquee title shows the view
 * model's cinemaName, the showWebView flag switches between the icon and the clickable container,
 * and skin.bg_navi sets the toolbar background. It also observes nested values, using three
 * registration slots (0 the view model, 1 cinemaName, 2 showWebView), so that a change
 * notification from any of them sets a dirty bit and leads to a rebind. executeBindings snapshots
 * the bits, recomputes only the values whose masks match, and re-registers the nested observables
 * when the view model changes. Clicks on the icon and the container go through two callbacks that
 * call the current view model.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaH5ViewModel;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class HeaderTitleBindingImpl extends HeaderActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the plain name TextView is found by id; mapBindings fills slots 0 to 3 from the
        // bound views.
        sViewsWithIds.put(R.id.tv_header_name, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public HeaderTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1]
            , (com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.iconfont.setTag(null);
        this.marqueeTitle.setTag(null);
        this.container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each callback carries its own source id, 1 for the icon and 2 for the container, which
        // _internalCallbackOnClick uses to pick the action.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial-pass bit and is part of every mask in executeBindings, so
                // the first pass attaches the listeners and sets the visibility, text and
                // background.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 131 routes to the view model and 210 to the skin; any other id returns false.
        if (131 == variableId) {
            setViewModel((CinemaH5ViewModel) variable);
        } else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CinemaH5ViewModel ViewModel) {
        // Registering in slot 0 lets the view model's own change notifications reach
        // onFieldChange; passing null drops the previous registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of masks 0x13 and 0x15, so a new view model refreshes both the title
            // text and the visibility pair, and re-registers slots 1 and 2 to its fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            // Bit 0x8 matches only mask 0x18, so a skin change touches just the toolbar
            // background.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the view model, 1 its cinemaName field and 2
        // its showWebView flag; returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CinemaH5ViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CinemaH5ViewModel ViewModel, int fieldId) {
        // Only a notification with field id 0 marks the bit; a notification for any other property
        // id returns false and causes no rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes the next pass re-read cinemaName.get() into the marquee title.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes the next pass re-read showWebView and reset both visibilities.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass marks its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringCinemaNameGet = null;
        CinemaH5ViewModel viewModel = this.viewModel;
        int viewModelShowWebViewViewGONEViewVISIBLE = 0;
        com.quanonix.ticket.app.base.Skin skin = this.skin;
        ObservableField<java.lang.String> viewModelCinemaName = null;
        java.lang.String skinBgNavi = null;
        int viewModelShowWebViewViewVISIBLEViewGONE = 0;
        boolean viewModelShowWebViewGet = false;
        ObservableBoolean viewModelShowWebView = null;

        // 0x17 is the union of the title mask 0x13 and the visibility mask 0x15, so this block is
        // skipped when only the skin changed.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cinemaName
                    viewModelCinemaName = viewModel.cinemaName;
                }
                // Re-registering slot 1 on each pass follows a replaced view model to its current
                // cinemaName; a null view model or field leaves the title null.
                updateRegistration(1, viewModelCinemaName);


                if (viewModelCinemaName != null) {
                    // read viewModel.cinemaName.get()
                    javaLangStringCinemaNameGet = viewModelCinemaName.get();
                }
            }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showWebView
                        viewModelShowWebView = viewModel.showWebView;
                    }
                    // Slot 2 is kept current the same way; if the flag is unavailable,
                    // viewModelShowWebViewGet stays false.
                    updateRegistration(2, viewModelShowWebView);

                    if(viewModelShowWebView != null) {
                        // read viewModel.showWebView.get()
                        viewModelShowWebViewGet = viewModelShowWebView.get();
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelShowWebViewGet) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.showWebView.get() ? View.VISIBLE : View.GONE
                    viewModelShowWebViewViewVISIBLEViewGONE = ((viewModelShowWebViewGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showWebView.get() ? View.GONE : View.VISIBLE
                    viewModelShowWebViewViewGONEViewVISIBLE = ((viewModelShowWebViewGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // 0x18 pairs the skin bit with the initial bit; a null skin leaves skinBgNavi null.
        if ((dirtyFlags & 0x18L) != 0) {




                if (skin != null) {
                    // read skin.bg_navi
                    skinBgNavi = skin.bg_navi;
                }
        }

        // Listeners are attached only on the initial pass; they need no refresh because the
        // callbacks look up viewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.iconfont.setOnClickListener(mCallback1);
            this.container.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The two views are shown alternately: with showWebView true the icon is GONE and the
            // container VISIBLE; with false or no view model the icon is VISIBLE and the container
            // GONE.
            this.iconfont.setVisibility(viewModelShowWebViewViewGONEViewVISIBLE);
            this.container.setVisibility(viewModelShowWebViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Sets null text when the view model or its cinemaName is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeTitle, javaLangStringCinemaNameGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null skin passes a null background name to setNaviBackground.
            BindingAdapters.setNaviBackground(this.toolbar, skinBgNavi);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId picks the action; a null view model makes either click a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel
                CinemaH5ViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A click on the icon (source 1) calls clickBack.
                    viewModel.clickBack();
                }
                break;
            }
            case 2: {
                // viewModel
                CinemaH5ViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // A click on the container (source 2) calls openCinemaSelect.
                    viewModel.openCinemaSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cinemaName
        flag 2 (0x4L): viewModel.showWebView
        flag 3 (0x8L): skin
        flag 4 (0x10L): null
        flags 5-8 (0x20L-0x100L): branches of viewModel.showWebView.get()
    flag mapping end*/
}
