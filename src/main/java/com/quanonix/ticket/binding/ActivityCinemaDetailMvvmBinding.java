/*
 * Binds the cinema detail screen and keeps it in step with its view model. One shared listener
 * sends each tap to the view model that is current at tap time. Setters and observed-field changes
 * each set their own dirty bit. executeBindings uses bit masks to decide which groups of views to
 * rewrite: each list's item layout and adapter, and the texts and visibilities that come from the
 * view model.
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
import com.quanonix.ticket.app.presenter.contract.CommonHeaderContract;
import com.quanonix.ticket.app.presenter.vModel.CinemaDetailVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaDetailViewModel;

/**
 * Binds R.layout.activity_cinema_detail_mvvm: the view model's header (its back calls clickBack),
 * the cinema's name, address (openCinemaInfo) and phone (dialPhone), the special offers and stills
 * adapters in their lists with their item layouts, the photo count (openStillsPage) and the buy
 * button (openSchedule). Dirty bits: 0x1 is the offers item layout, 0x2 the stills item layout,
 * 0x4 the view model, 0x8 a full rebind, 0x10 an observed field (slots 0 to 3) changed.
 */
public class ActivityCinemaDetailMvvmBinding extends CinemaDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id map gives slots 1 to 4 to the hall type view, the two lists and the buy button,
        // which the constructor passes to the super class.
        sViewsWithIds.put(R.id.hall_type_view, 1);
        sViewsWithIds.put(R.id.special_offers_list, 2);
        sViewsWithIds.put(R.id.stills_list, 3);
        sViewsWithIds.put(R.id.buy_button, 4);
    }

    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    private long mDirtyFlags = -1L;

    public ActivityCinemaDetailMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCinemaDetailMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observed-field slots 0 to 3 that executeBindings registers.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[4]
                , (com.quanonix.ticket.app.ui.widget.HallTypeView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Taps read the view model when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the field at tap time means a view model set after construction is used,
                // and a tap before one is set is ignored.
                CinemaDetailViewModel vm = mViewModel;
                if (vm == null) {
                    return;
                }
                // The tapped view is found by identity; the header title and the cinema name have
                // no listener.
                if (v == mboundView5) {
                    vm.clickBack();
                } else if (v == mboundView8) {
                    vm.openCinemaInfo();
                } else if (v == mboundView9) {
                    vm.dialPhone();
                } else if (v == mboundView10) {
                    vm.openStillsPage();
                } else if (v == buyButton) {
                    vm.openSchedule();
                }
            }
        };
        this.mboundView5.setOnClickListener(clicks);
        this.mboundView8.setOnClickListener(clicks);
        this.mboundView9.setOnClickListener(clicks);
        this.mboundView10.setOnClickListener(clicks);
        this.buyButton.setOnClickListener(clicks);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which is in every mask that executeBindings tests, so
            // all groups are rewritten.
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
        // Only BR.vm is accepted; the two item layouts must be set through their own setters.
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
        synchronized (this) {
            // The slot is not checked: a change in any of slots 0 to 3 marks the same bit and asks
            // for a rebind by returning true.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a bit set while binding runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CinemaDetailViewModel viewModel = mViewModel;
        AdapterModule specialOffers = null;
        AdapterModule stills = null;
        if (viewModel != null) {
            // Both adapters are read on each pass, but they reach the lists only when the masks
            // below match.
            specialOffers = viewModel.specialOffers.get();
            stills = viewModel.stillsAdapter.get();
        }
        // 0xD is 0x1, 0x4 and 0x8: the offers item layout, the view model or a full rebind. A
        // change to the stills layout alone (0x2) leaves the offers list as it was.
        if ((dirtyFlags & 0xDL) != 0) {
            AdapterBindings.setItemLayout(this.specialOffersList, mItemLayout);
            AdapterBindings.setAdapter(this.specialOffersList, specialOffers);
        }
        // 0xE is 0x2, 0x4 and 0x8, so the stills list is reset by its own layout, a new view model
        // or a full rebind, but not by an observed-field change (0x10).
        if ((dirtyFlags & 0xEL) != 0) {
            AdapterBindings.setItemLayout(this.stillsList, mStillItemLayout);
            AdapterBindings.setAdapter(this.stillsList, stills);
        }
        // 0x1C is 0x4, 0x8 and 0x10, so a change to a layout alone skips the texts. With no view
        // model these views keep their last values.
        if ((dirtyFlags & 0x1CL) != 0 && viewModel != null) {
            // The four slots are re-pointed at the current view model's fields on each pass;
            // cinema is read below but not registered, so on its own it does not cause a rebind.
            updateRegistration(0, viewModel.photoCountText);
            updateRegistration(1, viewModel.hasStills);
            updateRegistration(2, viewModel.hasSpecialOffers);
            updateRegistration(3, viewModel.cinemaDetail);
            CommonHeaderContract.View header = viewModel.headerView;
            CinemaVo cinema = viewModel.cinema.get();
            // the cinema as it was handed on, until its detail has come
            CinemaDetailVo detail = viewModel.cinemaDetail.get();
            this.mboundView5.setText(header == null ? null : header.getLeftLabel());
            // With no header the back label is hidden, and with a header the header supplies its
            // visibility.
            this.mboundView5.setVisibility(header == null ? View.GONE : header.getLeftVisibility());
            this.mboundView6.setText(header == null ? null : header.getTitle());
            // Example: with no detail yet and a cinema named X, X is shown; once detail arrives
            // its name wins; with neither, the text is cleared.
            this.mboundView7.setText(detail != null ? detail.getCinemaName() : cinema == null ? null : cinema.getName());
            this.mboundView8.setText(detail != null ? detail.getAddress() : cinema == null ? null : cinema.getAddress());
            this.mboundView9.setText(detail != null ? detail.getPhone() : cinema == null ? null : cinema.getPhone());
            this.specialOffersList.setVisibility(viewModel.hasSpecialOffers.get() ? View.VISIBLE : View.GONE);
            this.mboundView10.setText(viewModel.photoCountText.get());
            // The photo count and the stills list share hasStills, so they are shown or hidden
            // together.
            this.mboundView10.setVisibility(viewModel.hasStills.get() ? View.VISIBLE : View.GONE);
            this.stillsList.setVisibility(viewModel.hasStills.get() ? View.VISIBLE : View.GONE);
        }
    }
}
