/*
 * Maps the coupon detail layout into nine slots, keeping the included header as a contained
 * binding and seven text views found by id. Every setter and every field change sets the single
 * dirty bit 0x1 and requests a rebind. executeBindings clears the bit, then fills the header from
 * the view model's title bar item, the skin and a back action. It copies the selected coupon's
 * fields into the text views, runs the header's bindings, and finally lays the page title over the
 * header's title view.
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
import android.widget.TextView;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.viewhelper.CouponViewModel;

/**
 * Binds R.layout.activity_coupon_detail: the chosen coupon (variable viewModel, a CouponViewModel, its
 * selectedCoupon) under the header with the page's title: its name, kind, discount, validity,
 * cinema and rules.
 * Slots: 0 root, 1 the included header, then the views with ids.
 */
public class ActivityCouponDetailBindingImpl extends ActivityCouponDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the header and 2 to 8 the ids below; mapBindings in the
        // public constructor gets the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_detail_name, 2);
        sViewsWithIds.put(R.id.tv_coupon_detail_type, 3);
        sViewsWithIds.put(R.id.tv_coupon_detail_discount, 4);
        sViewsWithIds.put(R.id.tv_coupon_detail_expire, 5);
        sViewsWithIds.put(R.id.tv_coupon_detail_cinema, 6);
        sViewsWithIds.put(R.id.tv_coupon_detail_policy, 7);
        sViewsWithIds.put(R.id.tv_coupon_detail_use_policy, 8);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView tvCouponDetailName;
    @NonNull
    public final TextView tvCouponDetailType;
    @NonNull
    public final TextView tvCouponDetailDiscount;
    @NonNull
    public final TextView tvCouponDetailExpire;
    @NonNull
    public final TextView tvCouponDetailCinema;
    @NonNull
    public final TextView tvCouponDetailPolicy;
    @NonNull
    public final TextView tvCouponDetailUsePolicy;
    @Nullable
    protected Skin mSkin;

    /**
     * Every bit starts set. Only bit 0x1 is used, and it stands for every value.
     */
    private long mDirtyFlags = -1L;

    public ActivityCouponDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCouponDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding may watch.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        // The header is registered as contained, so executeBindingsOn can run it within this
        // binding's pass.
        setContainedBinding(this.includeHeader);
        this.tvCouponDetailName = (TextView) bindings[2];
        this.tvCouponDetailType = (TextView) bindings[3];
        this.tvCouponDetailDiscount = (TextView) bindings[4];
        this.tvCouponDetailExpire = (TextView) bindings[5];
        this.tvCouponDetailCinema = (TextView) bindings[6];
        this.tvCouponDetailPolicy = (TextView) bindings[7];
        this.tvCouponDetailUsePolicy = (TextView) bindings[8];
        setRootTag(root);
        // This call runs last because invalidateAll uses includeHeader, which is assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers everything, because executeBindings redraws every value on each pass.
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
        // Pending work in the header counts as pending here, because executeBindings runs it.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The vm id leads to setViewModel; any id not listed returns false.
        if (com.quanonix.ticket.BR.vm == variableId) {
            setViewModel((CouponViewModel) variable);
        } else if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable CouponViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * This is not an override, so it is reached through this concrete type or through setVariable
     * with the skin id.
     */
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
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
        // Returning true tells ViewDataBinding to schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before any value is read, so a change made during the pass sets
            // it again and triggers another pass.
            mDirtyFlags = 0;
        }
        final CouponViewModel vm = this.mViewModel;
        // With no view model, the header gets a null item and no back listener.
        includeHeader.setHeader(vm == null ? null : vm.titleBarItem);
        includeHeader.setSkin(mSkin);
        // The listener captures this pass's view model and calls its clickBack.
        includeHeader.setLeftClickListener(vm == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.clickBack();
            }
        });
        // A null view model or coupon sets all seven texts to null, so they show empty.
        OnlineCouponVo coupon = vm == null ? null : vm.selectedCoupon;
        this.tvCouponDetailName.setText(coupon == null ? null : coupon.getName());
        this.tvCouponDetailType.setText(coupon == null ? null : coupon.getCouponTypeName());
        this.tvCouponDetailDiscount.setText(coupon == null ? null : coupon.getDiscountDescribe());
        // The validity reads both ends as numbers, so it shows only when the coupon has them.
        this.tvCouponDetailExpire.setText(coupon == null || coupon.getMo() == null || coupon.getMo().startTime == null ? null : coupon.getExpireTime());
        this.tvCouponDetailCinema.setText(coupon == null ? null : coupon.getCinemaName());
        this.tvCouponDetailPolicy.setText(coupon == null ? null : coupon.getPolicyDesc());
        this.tvCouponDetailUsePolicy.setText(coupon == null ? null : coupon.getUsePolicyDesc());
        // The header's bindings run before the title override below, so the title from
        // titleBarItem does not replace mTitle in this pass.
        executeBindingsOn(includeHeader);
        // A null page title leaves whatever title the header bound.
        if (mTitle != null) {
            // The page's own title stands over the one of the view model's title bar.
            includeHeader.titleView.setText(mTitle);
        }
    }
}
