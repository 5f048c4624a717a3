/*
 * Holds the variables of the activity detail screen for a subclass to bind: the detail data, the
 * loading state, the title, and the left and right click listeners. Each getter returns the value
 * kept in its protected field. Each setter is abstract, so the subclass decides how it stores the
 * value and when the views refresh.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.vModel.ActivityViewDetailVo;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;

/**
 * Binding of R.layout.activity_activity_detail as its screens use it.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {

    @Nullable
    protected ActivityViewDetailVo mDetailVo;
    @Nullable
    protected android.view.View.OnClickListener mLeftClickListener;
    /**
     * As with the other fields here, this is null until a subclass assigns it.
     */
    @Nullable
    protected LoadingStateViewModel mLoadingState;
    @Nullable
    protected android.view.View.OnClickListener mRightClickListener;
    @Nullable
    protected String mTitle;

    /**
     * localFieldCount is the number of observable slots the subclass watches, and it is passed
     * unchanged to ViewDataBinding.
     */
    protected ActivityDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public ActivityViewDetailVo getDetailVo() {
        return mDetailVo;
    }

    public abstract void setDetailVo(@Nullable ActivityViewDetailVo detailVo);

    @Nullable
    public android.view.View.OnClickListener getLeftClickListener() {
        return mLeftClickListener;
    }

    public abstract void setLeftClickListener(@Nullable android.view.View.OnClickListener leftClickListener);

    @Nullable
    public LoadingStateViewModel getLoadingState() {
        return mLoadingState;
    }

    public abstract void setLoadingState(@Nullable LoadingStateViewModel loadingState);

    @Nullable
    public android.view.View.OnClickListener getRightClickListener() {
        return mRightClickListener;
    }

    public abstract void setRightClickListener(@Nullable android.view.View.OnClickListener rightClickListener);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

}
