/*
 * Shows one nearby place from a ContactViewModel: the header's back label and title, a picture
 * loaded from picUrl, and the name, stars, distance, description, address and phone from its
 * params. Nothing is observed, so onFieldChange always refuses, and the views change only after
 * setViewModel or invalidateAll sets a bit. executeBindings then rewrites every view at once. The
 * nine views come from slots 1 to 9 of mapBindings, because no ids are mapped.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.intent.NearbyStarsParams;
import com.quanonix.ticket.app.presenter.viewhelper.ContactViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.TitleBarVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

/**
 * Binds R.layout.activity_nearby_detail.
 */
public class ActivityNearbyDetailBindingImpl extends ActivityNearbyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Slot 1 holds the back label, 2 the title, 3 the picture, and 4 to 9 the name, stars,
     * distance, description, address and phone.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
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

    /**
     * Bit 0x1 is a full rebind and 0x2 a new view model; executeBindings handles both the same
     * way.
     */
    private long mDirtyFlags = -1L;

    public ActivityNearbyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityNearbyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so changes inside the view model are never watched.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No id is handled, so the view model can only be set through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContactViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        final ContactViewModel viewModel = mViewModel;
        // Any bit rebinds everything; for example, after setViewModel(null) each text is cleared,
        // the back label is hidden and the three listeners are removed.
        if (dirtyFlags != 0) {
            TitleBarVo titleBar = viewModel == null ? null : viewModel.titleBar;
            NearbyStarsParams params = viewModel == null ? null : viewModel.params;
            this.mboundView1.setText(titleBar == null ? null : titleBar.getLeftLabel());
            // getLeftVisibility goes straight to setVisibility, so it must return View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView1.setVisibility(titleBar == null ? View.GONE : titleBar.getLeftVisibility());
            this.mboundView2.setText(titleBar == null ? null : titleBar.getTitle());
            BindingAdapters.loadImage(this.mboundView3, viewModel == null ? null : viewModel.picUrl);
            this.mboundView4.setText(params == null ? null : params.poiName);
            // formatStarsTitle is called only when poiStars is set; otherwise the stars line is
            // empty.
            this.mboundView5.setText(params == null || params.poiStars == null ? null : params.formatStarsTitle());
            this.mboundView6.setText(params == null ? null : params.poiDist);
            this.mboundView7.setText(params == null ? null : params.poiDes);
            this.mboundView8.setText(params == null ? null : params.poiAddr);
            this.mboundView9.setText(params == null ? null : params.poiTel);
            // Each listener closes over this pass's final viewModel, so a later setViewModel takes
            // effect only when the next rebind replaces the listeners.
            this.mboundView1.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.clickBack();
                }
            });
            // A tap on the address opens the call dialog, and a tap on the phone number dials.
            this.mboundView8.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.showCallDialog();
                }
            });
            this.mboundView9.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.dialPhone();
                }
            });
        }
    }
}
