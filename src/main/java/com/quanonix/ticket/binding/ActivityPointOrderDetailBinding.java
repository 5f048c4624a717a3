/*
 * Shows a finished points exchange from a PointConsumeSuccessViewModel. The constructor takes the
 * header and four views out of the inflated layout, and the two buttons call the view model when
 * tapped. Setting vm or skin sets the single dirty bit and requests a rebind. executeBindings then
 * fills the header, the message and the description, and executes the header in the same pass.
 * executeBindings registers nothing, so later changes inside the view model appear only after a
 * setter or invalidateAll call.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import android.widget.Button;
import android.widget.TextView;
import com.quanonix.ticket.app.presenter.viewhelper.PointConsumeSuccessViewModel;

/**
 * Binds R.layout.activity_point_order_detail: a finished points exchange (variable vm, a
 * PointConsumeSuccessViewModel): the success message and the points it took and left, with buttons to
 * the coupons it gave and back to the cinemas.
 * Slots: 0 root, 1 the included header, then the views with ids.
 */
public class ActivityPointOrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the root, the header include in slot 1 and the four id views in
        // slots 2 to 5, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_point_order_message, 2);
        sViewsWithIds.put(R.id.tv_point_order_description, 3);
        sViewsWithIds.put(R.id.btn_point_order_coupons, 4);
        sViewsWithIds.put(R.id.btn_point_order_main, 5);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView tvPointOrderMessage;
    @NonNull
    public final TextView tvPointOrderDescription;
    @NonNull
    public final Button btnPointOrderCoupons;
    @NonNull
    public final Button btnPointOrderMain;
    @Nullable
    protected PointConsumeSuccessViewModel mVm;
    @Nullable
    protected Skin mSkin;

    /**
     * Any nonzero value means a rebind is pending; starting at -1 makes the first pass run.
     */
    private long mDirtyFlags = -1L;

    public ActivityPointOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPointOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        this.tvPointOrderMessage = (TextView) bindings[2];
        this.tvPointOrderDescription = (TextView) bindings[3];
        this.btnPointOrderCoupons = (Button) bindings[4];
        this.btnPointOrderMain = (Button) bindings[5];
        setRootTag(root);
        // Both buttons read mVm at tap time, so they follow a later setVm and ignore taps while no
        // view model is set.
        this.btnPointOrderCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.openCouponWeb();
                }
            }
        });
        this.btnPointOrderMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.openMain();
                }
            }
        });
        // Marks this binding and the header dirty so the views are filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // vm and skin are the only variables taken; any other id returns false.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((PointConsumeSuccessViewModel) variable);
        } else if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVm(@Nullable PointConsumeSuccessViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared first, so a change during the pass schedules another rebind.
            mDirtyFlags = 0;
        }
        final PointConsumeSuccessViewModel vm = this.mVm;
        // With no view model the header gets no title and no back listener.
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        includeHeader.setSkin(mSkin);
        includeHeader.setLeftClickListener(vm == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.clickBack();
            }
        });
        // Both texts are set to null when there is no view model, which clears them.
        this.tvPointOrderMessage.setText(vm == null ? null : vm.successMessage);
        // The description is built only when merchandiseOrder is present, so getDescription never
        // runs without an order; otherwise the text is cleared.
        this.tvPointOrderDescription.setText(vm == null || vm.merchandiseOrder == null ? null : vm.getDescription());
        // Applies the header values set above in this same pass.
        executeBindingsOn(includeHeader);
    }
}
