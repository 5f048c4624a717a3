/*
 * Declares the tip text view and the variables that BindCardTipBinding binds: icon and action
 * visibility flags, a SchedulePageViewModel and two click listeners. Getters read protected fields
 * that only the abstract subclass setters assign.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;

/**
 * Base of BindCardTipBinding: the views it maps and the variables it binds.
 */
public abstract class BindCardTipBaseBinding extends ViewDataBinding {

    /**
     * The tip text view, handed in by the subclass constructor.
     */
    @NonNull
    public final TextView tvBindCardTip;
    /**
     * Boxed and nullable, so a null here is a distinct state from false for the subclass to
     * handle.
     */
    @Nullable
    protected Boolean iconVisible;
    @Nullable
    protected SchedulePageViewModel viewModel;
    @Nullable
    protected View.OnClickListener actionListener;
    @Nullable
    protected Boolean actionVisible;
    /**
     * Title listener, read and written through getListener and setListener rather than under its
     * own name.
     */
    @Nullable
    protected View.OnClickListener titleListener;

    /**
     * Stores the tip view; the count of observed fields goes up to ViewDataBinding.
     */
    protected BindCardTipBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvBindCardTip) {
        super(bindingComponent, root, localFieldCount);
        this.tvBindCardTip = tvBindCardTip;
    }

    @Nullable
    public Boolean getIconVisible() {
        return iconVisible;
    }

    public abstract void setIconVisible(@Nullable Boolean iconVisible);

    @Nullable
    public SchedulePageViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SchedulePageViewModel viewModel);

    @Nullable
    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    /**
     * Abstract; the subclass stores the action listener and binds it.
     */
    public abstract void setActionListener(@Nullable View.OnClickListener actionListener);

    @Nullable
    public Boolean getActionVisible() {
        return actionVisible;
    }

    public abstract void setActionVisible(@Nullable Boolean actionVisible);

    @Nullable
    public View.OnClickListener getListener() {
        return titleListener;
    }

    /**
     * Sets titleListener; the subclass does the storing and the rebind.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);

}
