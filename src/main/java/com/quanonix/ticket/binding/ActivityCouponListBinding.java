package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.quanonix.ticket.R;

/**
 * Base of CouponListBinding: the views it maps and the variables it binds.
 */
public abstract class ActivityCouponListBinding extends ViewDataBinding {

    @NonNull
    public final ListView aclCouponList;
    @NonNull
    public final SwipeRefreshLayout aclSwipeRefresh;
    /** The same view as aclCouponList, under the name that its screen uses. */
    @NonNull
    public final ListView listView;
    /** The same view as aclSwipeRefresh, under the name that its screen uses. */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    protected android.view.View.OnClickListener clickListener;
    @Nullable
    protected java.lang.String title;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin skin;

    protected ActivityCouponListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ListView aclCouponList, SwipeRefreshLayout aclSwipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.aclCouponList = aclCouponList;
        this.aclSwipeRefresh = aclSwipeRefresh;
        this.listView = aclCouponList;
        this.swipeRefreshLayout = aclSwipeRefresh;
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public java.lang.String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);


    /** The click listener goes to the header's back button. */
    public void setBackClickListener(@Nullable android.view.View.OnClickListener backClickListener) {
        setClickListener(backClickListener);
    }
}
