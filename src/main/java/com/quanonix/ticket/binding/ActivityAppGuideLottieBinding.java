/*
 * Declares the three views of the guide layout and the guide's view model. setVm is left abstract
 * so that a subclass decides how a new model reaches the views.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quanonix.ticket.app.presenter.viewhelper.GuideViewModel;

/**
 * Binding of R.layout.activity_app_guide_lottie as its screens use it: the guide pages, their
 * indicator dots and the start button, which hands on to the guide's view model.
 */
public abstract class ActivityAppGuideLottieBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final Button startButton;
    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected GuideViewModel mVm;

    /**
     * The views arrive already found in root, and the constructor only stores them.
     * localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected ActivityAppGuideLottieBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout indicatorLayout, Button startButton, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorLayout = indicatorLayout;
        this.startButton = startButton;
        this.viewPager = viewPager;
    }

    public abstract void setVm(@Nullable GuideViewModel vm);

    @Nullable
    public GuideViewModel getVm() {
        return mVm;
    }
}
