/*
 * Declares the typed handle for the include_select_gift_activity layout. It holds three public
 * view fields, three bindable click listeners and a bindable SelectGiftViewModel, plus static
 * factories. Each inflate overload ends in DataBindingUtil.inflate with that layout id, filling in
 * the default DataBindingComponent when none is given. bind wraps views already inflated from that
 * layout instead of creating new ones. The setters are abstract so the concrete binding can mark
 * its own dirty bits and queue a rebind; the getters only return the last stored value.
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
import com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel;

public abstract class SelectGiftBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutGiftOptions;
    @NonNull
    public final LinearLayout layoutGiftConfirm;
    @NonNull
    public final TextView textGiftTitle;
    /**
     * These listeners are only stored here; the concrete binding reads them when a click arrives,
     * so replacing one needs no view update.
     */
    @Bindable
    protected View.OnClickListener firstClickListener;
    @Bindable
    protected View.OnClickListener secondClickListener;
    @Bindable
    protected View.OnClickListener thirdClickListener;
    @Bindable
    protected SelectGiftViewModel viewModel;

    protected SelectGiftBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout layoutGiftOptions
        , LinearLayout layoutGiftConfirm
        , TextView textGiftTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutGiftOptions = layoutGiftOptions;
        this.layoutGiftConfirm = layoutGiftConfirm;
        this.textGiftTitle = textGiftTitle;
    }

    /**
     * Implementations assign the protected field before requesting a rebind, because the getter
     * and the click dispatch both read that field directly.
     */
    public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

    @Nullable
    public View.OnClickListener getFirstClickListener() {
        return firstClickListener;
    }

    /**
     * A null view model is accepted; the concrete binding then treats every view-model field as
     * unset.
     */
    public abstract void setViewModel(@Nullable SelectGiftViewModel viewModel);

    @Nullable
    public SelectGiftViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);

    @Nullable
    public View.OnClickListener getSecondClickListener() {
        return secondClickListener;
    }

    public abstract void setThirdClickListener(@Nullable View.OnClickListener thirdClickListener);

    @Nullable
    public View.OnClickListener getThirdClickListener() {
        return thirdClickListener;
    }


 	@NonNull
 	public static SelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
 		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
 	}
 	/**
 	 * The cast holds because the layout id decides which binding class DataBindingUtil builds for
 	 * the inflated view.
 	 */
 	@NonNull
 	public static SelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
 		return (SelectGiftBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_select_gift_activity, root, attachToRoot, bindingComponent);
 	}
 	@NonNull
 	public static SelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
 		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
 	}
 	/**
 	 * With no parent and no attaching, the caller must add the returned root view to a parent
 	 * itself.
 	 */
 	@NonNull
 	public static SelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
 		return (SelectGiftBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.include_select_gift_activity, null, false, bindingComponent);
 	}
 	public static SelectGiftBinding bind(@NonNull View view) {
 	    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
 	}
 	/**
 	 * Uses ViewDataBinding's static bind with this layout id, so an existing view tree from
 	 * include_select_gift_activity gets a binding without being inflated again.
 	 */
 	public static SelectGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
 		return (SelectGiftBinding)bind(bindingComponent, view, R.layout.include_select_gift_activity);
 	}

}
