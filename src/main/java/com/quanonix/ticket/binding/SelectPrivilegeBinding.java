/*
 * Abstract binding for a privilege-selection screen with four RecyclerViews: coupons, favourable
 * offers, member-card points and online coupons. Each list has its own int item-layout variable.
 * The binding also holds a title text, a bind-now text, a page-state int and a
 * FavourableSelectViewModel. The getters read the protected fields directly, while each abstract
 * setter leaves storing and rebinding to the subclass, and clear releases the binding's observers.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.FavourableSelectViewModel;

/**
 * Binding of R.layout.activity_select_privilege as its screens use it.
 */
public abstract class SelectPrivilegeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView couponRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView favourableRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView memberCardPointRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView onlineCouponRecycler;
    /**
     * The two text variables have no default, so they read null until set.
     */
    @Nullable
    protected String mBindNowText;
    /**
     * The four item-layout ints and the page state are primitives, so they read 0 until their
     * setters store a value.
     */
    @Nullable
    protected int mCouponItemLayout;
    @Nullable
    protected int mFavourableItemLayout;
    @Nullable
    protected int mMemberCardPointItemLayout;
    @Nullable
    protected int mOnlineCouponItemLayout;
    @Nullable
    protected int mPageState;
    @Nullable
    protected String mTitleText;
    @Nullable
    protected FavourableSelectViewModel mViewModel;

    /**
     * The four recyclers arrive in the order couponRecycler, favourableRecycler,
     * memberCardPointRecycler, onlineCouponRecycler. All share one type, so swapped arguments
     * still compile but attach each list to the wrong field.
     */
    protected SelectPrivilegeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView couponRecycler, androidx.recyclerview.widget.RecyclerView favourableRecycler, androidx.recyclerview.widget.RecyclerView memberCardPointRecycler, androidx.recyclerview.widget.RecyclerView onlineCouponRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.couponRecycler = couponRecycler;
        this.favourableRecycler = favourableRecycler;
        this.memberCardPointRecycler = memberCardPointRecycler;
        this.onlineCouponRecycler = onlineCouponRecycler;
    }

    @Nullable
    public String getBindNowText() {
        return mBindNowText;
    }

    public abstract void setBindNowText(@Nullable String bindNowText);

    @Nullable
    public int getCouponItemLayout() {
        return mCouponItemLayout;
    }

    public abstract void setCouponItemLayout(@Nullable int couponItemLayout);

    @Nullable
    public int getFavourableItemLayout() {
        return mFavourableItemLayout;
    }

    public abstract void setFavourableItemLayout(@Nullable int favourableItemLayout);

    @Nullable
    public int getMemberCardPointItemLayout() {
        return mMemberCardPointItemLayout;
    }

    public abstract void setMemberCardPointItemLayout(@Nullable int memberCardPointItemLayout);

    @Nullable
    public int getOnlineCouponItemLayout() {
        return mOnlineCouponItemLayout;
    }

    public abstract void setOnlineCouponItemLayout(@Nullable int onlineCouponItemLayout);

    /**
     * Returns the raw int as stored; no range is checked here.
     */
    @Nullable
    public int getPageState() {
        return mPageState;
    }

    public abstract void setPageState(@Nullable int pageState);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public FavourableSelectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FavourableSelectViewModel viewModel);

    /** Drops the observers of this binding; the screen calls it when it is destroyed. */
    public void clear() {
        // Delegates to ViewDataBinding.unbind, which removes the listeners this binding registered
        // on observable values, so later changes no longer reach the views.
        unbind();
    }

}
