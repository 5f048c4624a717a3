/*
 * Abstract binding for a settings screen. It exposes three LinearLayouts, loginTipLayout,
 * logoutContainer and userInfoLayout, and holds a toolbar title and a SwitchViewModel. The getters
 * return the stored fields, while the subclass's setters do the storing and rebinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.SwitchViewModel;

/**
 * Binding of R.layout.activity_setting as its screens use it.
 */
public abstract class SettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout loginTipLayout;
    @NonNull
    public final android.widget.LinearLayout logoutContainer;
    @NonNull
    public final android.widget.LinearLayout userInfoLayout;
    /**
     * Null until a subclass setter stores a title.
     */
    @Nullable
    protected String mToolbarTitle;
    @Nullable
    protected SwitchViewModel mViewModel;

    /**
     * The layouts arrive in the order loginTipLayout, logoutContainer, userInfoLayout. All three
     * are LinearLayout, so a swapped argument still compiles but lands in the wrong field.
     */
    protected SettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.LinearLayout loginTipLayout, android.widget.LinearLayout logoutContainer, android.widget.LinearLayout userInfoLayout) {
        super(bindingComponent, root, localFieldCount);
        this.loginTipLayout = loginTipLayout;
        this.logoutContainer = logoutContainer;
        this.userInfoLayout = userInfoLayout;
    }

    @Nullable
    public String getToolbarTitle() {
        return mToolbarTitle;
    }

    public abstract void setToolbarTitle(@Nullable String toolbarTitle);

    @Nullable
    public SwitchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SwitchViewModel viewModel);

}
