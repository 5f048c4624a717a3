/*
 * Drives the privilege screen with one dirty flag instead of bits: every setter and every change
 * on its ten observable slots sets mDirty and requests a rebind, and executeBindings redraws the
 * whole screen. That pass first sets the title, the bind-card row and the click listeners, which
 * cope with a missing view model, then returns if there is none. Otherwise it registers the ten
 * observables, fills each section, hands each list to show, toasts a new error once and passes the
 * finish event to ViewBindingAdapter.setActivityResult.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.binding.ViewBindingAdapter;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.FavourableSelectViewModel;
import com.quanonix.ticket.common.util.AppUtils;

/**
 * Binds R.layout.activity_select_privilege: the title, back and the bind-card text; each kind of
 * privilege with its title and list (privileges, vouchers, card points, online coupons: a kind the
 * order can't use is left out), each list in the item layout that the screen gives it; the price
 * and the confirm button. The screen finishes with the view model's result, and its messages show
 * as toasts.
 */
public class ActivitySelectPrivilegeBinding extends SelectPrivilegeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recyclers take array indexes 1 to 4; the other views fill 5 to 18 and the root 0,
        // hence the size 19 below.
        sViewsWithIds.put(R.id.coupon_recycler, 1);
        sViewsWithIds.put(R.id.favourable_recycler, 2);
        sViewsWithIds.put(R.id.member_card_point_recycler, 3);
        sViewsWithIds.put(R.id.online_coupon_recycler, 4);
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView bindNowView;
    private final TextView privilegeTitleView;
    private final LinearLayout couponSection;
    private final TextView couponTitleView;
    private final TextView couponStateView;
    private final LinearLayout pointSection;
    private final TextView pointTitleView;
    private final LinearLayout onlineCouponSection;
    private final TextView onlineCouponTitleView;
    private final TextView onlineCouponStateView;
    private final TextView priceView;
    private final TextView ensureView;
    /**
     * The error last toasted, compared by reference so the same string object is not shown twice.
     */
    private Object mShownError;

    /**
     * True from the start; the constructor's invalidateAll sets it again before the first bind.
     */
    private boolean mDirty = true;

    public ActivitySelectPrivilegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivitySelectPrivilegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 observable slots, numbered 0 to 9 in executeBindings.
        super(bindingComponent, root, 10
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.backView = (TextView) bindings[5];
        this.titleView = (TextView) bindings[6];
        this.bindNowView = (TextView) bindings[7];
        this.privilegeTitleView = (TextView) bindings[8];
        this.couponSection = (LinearLayout) bindings[9];
        this.couponTitleView = (TextView) bindings[10];
        this.couponStateView = (TextView) bindings[11];
        this.pointSection = (LinearLayout) bindings[12];
        this.pointTitleView = (TextView) bindings[13];
        this.onlineCouponSection = (LinearLayout) bindings[14];
        this.onlineCouponTitleView = (TextView) bindings[15];
        this.onlineCouponStateView = (TextView) bindings[16];
        this.priceView = (TextView) bindings[17];
        this.ensureView = (TextView) bindings[18];
        // Clears the tags of every view from index 5 on, as is done for the root.
        for (int i = 5; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted; the values come in only through the typed setters.
        return false;
    }

    @Override
    public void setBindNowText(@Nullable String bindNowText) {
        this.mBindNowText = bindNowText;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setCouponItemLayout(@Nullable int couponItemLayout) {
        this.mCouponItemLayout = couponItemLayout;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setFavourableItemLayout(@Nullable int favourableItemLayout) {
        this.mFavourableItemLayout = favourableItemLayout;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setMemberCardPointItemLayout(@Nullable int memberCardPointItemLayout) {
        this.mMemberCardPointItemLayout = memberCardPointItemLayout;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setOnlineCouponItemLayout(@Nullable int onlineCouponItemLayout) {
        this.mOnlineCouponItemLayout = onlineCouponItemLayout;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setPageState(@Nullable int pageState) {
        this.mPageState = pageState;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.mTitleText = titleText;
        mDirty = true;
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FavourableSelectViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        super.requestRebind();
    }

    /** A title, the price, a state, a message or the result of the view model changed: redraw. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before reading, so a change that lands during this pass marks the binding dirty
        // again.
        mDirty = false;
        final FavourableSelectViewModel vm = mViewModel;
        titleView.setText(mTitleText);
        // Each lambda captures the model of this pass; with none, all three click listeners are
        // cleared.
        backView.setOnClickListener(vm == null ? null : v -> vm.clickBack());
        bindNowView.setText(mBindNowText);
        bindNowView.setVisibility(vm != null && vm.showBindCard.get() ? View.VISIBLE : View.GONE);
        // The bind-card text calls ensure, while the confirm view calls createResultIntent.
        bindNowView.setOnClickListener(vm == null ? null : v -> vm.ensure());
        ensureView.setOnClickListener(vm == null ? null : v -> vm.createResultIntent());
        // With no view model the sections, lists and price keep their previous values.
        if (vm == null) {
            return;
        }
        // Slot numbers are fixed per field, so registering again on each pass replaces the
        // observer of that slot with the current model's field.
        updateRegistration(0, vm.finishEvent);
        updateRegistration(1, vm.errorMessage);
        updateRegistration(2, vm.priceText);
        updateRegistration(3, vm.privilegeTitle);
        updateRegistration(4, vm.couponTitle);
        updateRegistration(5, vm.pointTitle);
        updateRegistration(6, vm.onlineCouponTitle);
        updateRegistration(7, vm.showBindCard);
        updateRegistration(8, vm.couponEmpty);
        updateRegistration(9, vm.onlineCouponEmpty);
        privilegeTitleView.setText(vm.privilegeTitle.get());
        show(favourableRecycler, mFavourableItemLayout, vm.privileges);
        // A section is hidden only when its field is null; an empty list keeps the section and
        // shows the state text through couponEmpty instead.
        couponSection.setVisibility(vm.couponList == null ? View.GONE : View.VISIBLE);
        couponTitleView.setText(vm.couponTitle.get());
        // The state title is read only when both the field and its value are set.
        couponStateView.setText(vm.couponState == null || vm.couponState.get() == null ? null : vm.couponState.get().title);
        couponStateView.setVisibility(vm.couponEmpty.get() ? View.VISIBLE : View.GONE);
        show(couponRecycler, mCouponItemLayout, vm.couponList);
        pointSection.setVisibility(vm.cardList == null ? View.GONE : View.VISIBLE);
        pointTitleView.setText(vm.pointTitle.get());
        show(memberCardPointRecycler, mMemberCardPointItemLayout, vm.cardList);
        onlineCouponSection.setVisibility(vm.onlineCoupons == null ? View.GONE : View.VISIBLE);
        onlineCouponTitleView.setText(vm.onlineCouponTitle.get());
        onlineCouponStateView.setText(vm.onlineCouponState == null || vm.onlineCouponState.get() == null ? null : vm.onlineCouponState.get().title);
        onlineCouponStateView.setVisibility(vm.onlineCouponEmpty.get() ? View.VISIBLE : View.GONE);
        show(onlineCouponRecycler, mOnlineCouponItemLayout, vm.onlineCoupons);
        priceView.setText(vm.priceText == null ? null : vm.priceText.get());
        String error = vm.errorMessage.get();
        // A new string object is toasted even when its text equals the last one, while a later get
        // that returns the same instance shows nothing.
        if (error != null && error != mShownError) {
            mShownError = error;
            AppUtils.getInstance().showToast(getRoot().getContext(), error);
        }
        // The finish event is passed on every pass, whatever its value.
        ViewBindingAdapter.setActivityResult(getRoot(), vm.finishEvent.get());
    }

    /** A list in its item layout, once; the module redraws it as its items change. */
    private static void show(RecyclerView list, int itemLayout, @Nullable ObservableField<? extends AdapterModule<?>> module) {
        AdapterModule<?> shown = module == null ? null : module.get();
        if (itemLayout != 0 && list.getTag(R.id.favourable_recycler) != shown) {
            list.setTag(R.id.favourable_recycler, shown);
            AdapterBindings.setItemLayout(list, itemLayout);
            AdapterBindings.setAdapter(list, shown);
        }
    }
}
