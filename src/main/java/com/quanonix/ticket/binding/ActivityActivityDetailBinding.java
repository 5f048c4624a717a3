/*
 * Adds the views this layout maps, and a rebind pass that writes them, to ActivityDetailBinding,
 * which holds the variables. Each setter stores its value, sets a dirty bit and requests a rebind.
 * onFieldChange does the same when one of the three watched observables changes. executeBindings
 * reads the current values and re-registers the loading state and the detail's two button
 * observables, so that later changes to them trigger a rebind. It then writes the texts,
 * visibility, images and button state. Clicks go through a single listener fixed in the
 * constructor.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivityViewDetailVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;

/**
 * Binds R.layout.activity_activity_detail: the title; the loading state's message while it shows
 * the empty view (a tap retries, leftClickListener); the detail's background and title images; and
 * its draw-coupons button (text and enabled state from the detail, slots 1 and 2; a tap draws,
 * rightClickListener) for a coupon activity. The loading state is slot 0.
 */
public class ActivityActivityDetailBinding extends ActivityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_activity_detail_title, 1);
        sViewsWithIds.put(R.id.tv_activity_detail_empty, 2);
        sViewsWithIds.put(R.id.iv_activity_detail_bg, 3);
        sViewsWithIds.put(R.id.iv_activity_detail_title, 4);
        sViewsWithIds.put(R.id.btn_activity_detail_draw, 5);
    }

    @NonNull
    public final TextView tvActivityDetailTitle;
    @NonNull
    public final TextView tvActivityDetailEmpty;
    @NonNull
    public final ImageView ivActivityDetailBg;
    @NonNull
    public final ImageView ivActivityDetailTitle;
    @NonNull
    public final Button btnActivityDetailDraw;

    private long mDirtyFlags = -1L;

    public ActivityActivityDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityActivityDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching the registrations in executeBindings: 0 is the loading
        // state, 1 the button text and 2 the button's enabled flag.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.tvActivityDetailTitle = (TextView) bindings[1];
        this.tvActivityDetailEmpty = (TextView) bindings[2];
        this.ivActivityDetailBg = (ImageView) bindings[3];
        this.ivActivityDetailTitle = (ImageView) bindings[4];
        this.btnActivityDetailDraw = (Button) bindings[5];
        setRootTag(root);
        // Taps read the listeners when they happen.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is picked at tap time from the current fields, so a new click
                // listener takes effect without a rebind. A tap on the draw button goes to the
                // right listener and a tap on the empty view to the left one; a null listener
                // makes the tap do nothing.
                View.OnClickListener listener = v == btnActivityDetailDraw ? mRightClickListener : mLeftClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        this.tvActivityDetailEmpty.setOnClickListener(clicks);
        this.btnActivityDetailDraw.setOnClickListener(clicks);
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
        // Only the title (id 141) can be set by id. The detail, the loading state and the
        // listeners must go through their own setters, and any other id returns false.
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDetailVo(@Nullable ActivityViewDetailVo detailVo) {
        this.mDetailVo = detailVo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener leftClickListener) {
        this.mLeftClickListener = leftClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLoadingState(@Nullable LoadingStateViewModel loadingState) {
        this.mLoadingState = loadingState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener rightClickListener) {
        this.mRightClickListener = rightClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The title is the one variable here announced as a changed property (141) to observers of
        // this binding.
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any registered observable, whatever its slot, only marks the binding dirty.
        // Returning true makes ViewDataBinding request a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.tvActivityDetailTitle.setText(mTitle);
        LoadingStateViewModel state = mLoadingState;
        // Registers state in slot 0, or drops the old registration when state is null, so a new
        // loading state replaces the one watched before.
        updateRegistration(0, state);
        this.tvActivityDetailEmpty.setText(state == null ? null : state.title);
        // The empty view shows only when a loading state exists and its showEmpty is true. With no
        // state, the view is gone and has no text.
        this.tvActivityDetailEmpty.setVisibility(state != null && state.showEmpty ? View.VISIBLE : View.GONE);
        ActivityViewDetailVo detail = mDetailVo;
        // With no detail yet, the images, the button and slots 1 and 2 are left as the last pass
        // set them.
        if (detail == null) {
            return;
        }
        // Watching these two fields means a change in the button text or the enabled flag alone
        // rebinds the views, with no new setDetailVo call.
        updateRegistration(1, detail.drawCouponsButtonDesc);
        updateRegistration(2, detail.drawCouponsButtonEnabled);
        BindingAdapters.loadImage(this.ivActivityDetailBg, detail.getBgImgUrl());
        BindingAdapters.loadImage(this.ivActivityDetailTitle, detail.getTitleImgUrl());
        // The button shows only when showDrawCouponsButton() returns true. Its text and enabled
        // state are still written while it is hidden.
        this.btnActivityDetailDraw.setVisibility(detail.showDrawCouponsButton() ? View.VISIBLE : View.GONE);
        this.btnActivityDetailDraw.setText(detail.drawCouponsButtonDesc.get());
        this.btnActivityDetailDraw.setEnabled(detail.drawCouponsButtonEnabled.get());
    }
}
