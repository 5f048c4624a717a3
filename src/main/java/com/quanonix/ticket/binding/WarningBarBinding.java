/*
 * Typed holder for the include_warning_bar layout, exposing its TimerTextView and one bindable
 * WarningVo whose setter is left to WarningBarBindingImpl. Every static inflate and bind overload
 * resolves through DataBindingUtil or ViewDataBinding.bind keyed by R.layout.include_warning_bar
 * and casts the result. The shorter overloads add the default binding component, or a null and
 * unattached parent.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.WarningVo;
import com.quanonix.ticket.common.widget.TimerTextView;

public abstract class WarningBarBinding extends ViewDataBinding {
    /**
     * Read by the implementation for its showWarning and warningTips fields; null until setWarning
     * is called.
     */
    @Bindable
    protected WarningVo mWarning;
    @NonNull
    public final TimerTextView timerView;

    /**
     * Stores the timer view located by the subclass and passes the field count to ViewDataBinding
     * unchanged.
     */
    protected WarningBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TimerTextView timerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timerView = timerView;
    }
    public abstract void setWarning(@Nullable WarningVo warning);
    @Nullable
    public WarningVo getWarning() {
        return mWarning;
    }
    @NonNull
    public static WarningBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; with attachToRoot true the view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WarningBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WarningBarBinding) DataBindingUtil.inflate(inflater, R.layout.include_warning_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WarningBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller attaches the root view itself.
     */
    @NonNull
    public static WarningBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (WarningBarBinding) DataBindingUtil.inflate(inflater, R.layout.include_warning_bar, null, false, bindingComponent);
    }
    public static WarningBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from include_warning_bar, because the lookup is keyed by
     * that layout id.
     */
    public static WarningBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (WarningBarBinding)bind(bindingComponent, view, R.layout.include_warning_bar);
    }
}
