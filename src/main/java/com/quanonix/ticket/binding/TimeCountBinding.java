/*
 * Declares the typed handle for the include_time_count_layout_mvvm layout. It holds a LinearLayout
 * container, its TextView and a bindable TimeCountViewModel. The inflate overloads all reach
 * DataBindingUtil.inflate with that layout id, using the default DataBindingComponent when none is
 * given, and bind wraps a view already inflated from it. setViewModel is abstract so the concrete
 * binding can register for the model's changes and queue a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;

public abstract class TimeCountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutTimeCount;
    @NonNull
    public final TextView textTimeCount;
    @Bindable
    protected TimeCountViewModel viewModel;

    protected TimeCountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout layoutTimeCount
        , TextView textTimeCount
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTimeCount = layoutTimeCount;
        this.textTimeCount = textTimeCount;
    }

    /**
     * Implementations store the model in viewModel, which getViewModel returns unchanged; with
     * null the concrete binding hides the container and clears the text.
     */
    public abstract void setViewModel(@Nullable TimeCountViewModel viewModel);

    @Nullable
    public TimeCountViewModel getViewModel() {
        return viewModel;
    }


 	@NonNull
 	public static TimeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
 		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
 	}
 	@NonNull
 	public static TimeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
 		return (TimeCountBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_time_count_layout_mvvm, root, attachToRoot, bindingComponent);
 	}
 	@NonNull
 	public static TimeCountBinding inflate(@NonNull LayoutInflater inflater) {
 		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
 	}
 	/**
 	 * With no parent and no attaching, the caller adds the returned root view to a parent itself.
 	 */
 	@NonNull
 	public static TimeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
 		return (TimeCountBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_time_count_layout_mvvm, null, false, bindingComponent);
 	}
 	public static TimeCountBinding bind(@NonNull View view) {
 	    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
 	}
 	/**
 	 * Binds an existing view tree from include_time_count_layout_mvvm instead of inflating a new
 	 * one.
 	 */
 	public static TimeCountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
 		return (TimeCountBinding)bind(bindingComponent, view, R.layout.include_time_count_layout_mvvm);
 	}

}
