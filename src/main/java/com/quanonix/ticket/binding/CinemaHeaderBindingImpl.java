/*
 * Binds a NearbyPoiViewModel to a cinema header. The cinema's name and address go into two text
 * views, and five clickable areas call back into the view model. The view model and its current
 * CinemaVo are observed in slots 0 and 1; a change to either ORs a bit into mDirtyFlags and
 * schedules a rebind. executeBindings reads the cinema through the view model and sets both texts
 * whenever any bit is set, but attaches click listeners only on a full rebind. Every click goes
 * through _internalCallbackOnClick, which picks a view-model action from the listener's source id.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class CinemaHeaderBindingImpl extends CinemaHeaderBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 view model, 0x2 cinema, 0x4 full rebind. All bits stay set until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.RelativeLayout cinemaBar;
    @NonNull
    private final android.widget.LinearLayout addressLayout;
    @NonNull
    private final android.widget.LinearLayout ticketLayout;
    @NonNull
    private final android.widget.LinearLayout seatLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener addressClickListener;
    @Nullable
    private final android.view.View.OnClickListener ticketClickListener;
    @Nullable
    private final android.view.View.OnClickListener cinemaClickListener;
    @Nullable
    private final android.view.View.OnClickListener moreClickListener;
    @Nullable
    private final android.view.View.OnClickListener seatClickListener;

    public CinemaHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, all found by binding tag because sViewsWithIds is null: 0 container, 1
        // cinema bar, 2 more icon, 3 name text, 4 address text, 5 address layout, 6 ticket layout,
        // 7 seat layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CinemaHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the view model, 1 for its cinema.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[2]
            );
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.cinemaBar = (android.widget.RelativeLayout) bindings[1];
        this.cinemaBar.setTag(null);
        this.addressLayout = (android.widget.LinearLayout) bindings[5];
        this.addressLayout.setTag(null);
        this.ticketLayout = (android.widget.LinearLayout) bindings[6];
        this.ticketLayout.setTag(null);
        this.seatLayout = (android.widget.LinearLayout) bindings[7];
        this.seatLayout.setTag(null);
        this.moreIcon.setTag(null);
        setRootTag(root);
        // listeners
        addressClickListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 3);
        ticketClickListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 4);
        cinemaClickListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        moreClickListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 2);
        seatClickListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (131 == variableId) {
            setViewModel((com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel ViewModel) {
        // Slot 0 follows the new view model here. The cinema slot is re-pointed on the next
        // executeBindings, not in this method.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 holds whichever CinemaVo was read last, so onChangeCinema reacts only to changes
        // of that object.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel) object, fieldId);
            case 1 :
                return onChangeCinema((com.quanonix.ticket.app.presenter.vModel.CinemaVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel ViewModel, int fieldId) {
        // Only the whole-object id 0 marks the view model dirty. A notification naming one single
        // property returns false and does not refresh the header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCinema(com.quanonix.ticket.app.presenter.vModel.CinemaVo Cinema, int fieldId) {
        // Likewise, only a whole-object notification from the CinemaVo triggers a rebind;
        // single-property notifications are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // localize variables for thread safety
        com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.cinema
        com.quanonix.ticket.app.presenter.vModel.CinemaVo viewModelCinema = null;
        // viewModel.cinema.address
        java.lang.String viewModelCinemaAddress = null;
        // viewModel.cinema.name
        java.lang.String viewModelCinemaName = null;
        // viewModel.cinema != null
        boolean viewModelCinemaJavaLangObjectNull = false;

        // One mask, 0x7, covers every bit, so any dirty bit re-reads the cinema and its name and
        // address. Example: the cinema reports a change, 0x2 is set, 0x2 & 0x7 is nonzero, and
        // both texts are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCinema = viewModel.cinema;
            }
            // Registering on every pass moves slot 1 to the current cinema and stops watching the
            // previous one. A null view model or cinema clears the slot and leaves both strings
            // null, so both texts are set to null.
            updateRegistration(1, viewModelCinema);

            viewModelCinemaJavaLangObjectNull = (viewModelCinema) != (null);
            if (viewModelCinemaJavaLangObjectNull) {

                viewModelCinemaName = viewModelCinema.getName();
                viewModelCinemaAddress = viewModelCinema.getAddress();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.addressText, viewModelCinemaAddress);
            TextViewBindingAdapter.setText(this.nameText, viewModelCinemaName);
        }
        // The listener instances never change, so they are attached only when the full-rebind bit
        // 0x4 is set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cinemaBar.setOnClickListener(cinemaClickListener);
            this.addressLayout.setOnClickListener(addressClickListener);
            this.ticketLayout.setOnClickListener(ticketClickListener);
            this.seatLayout.setOnClickListener(seatClickListener);
            this.moreIcon.setOnClickListener(moreClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the view model at click time and does nothing when none is set. Cases 1
        // and 2 make the same call, and ids outside 1 to 5 are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestCinema();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestCinema();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.searchRestaurants();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.searchShopping();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quanonix.ticket.app.presenter.viewhelper.NearbyPoiViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.searchHotels();
                }
                break;
            }
            default:
                break;
        }
    }
}
