/*
 * Typed holder for the include_time_count_layout_yun layout. It exposes a LinearLayout, a tip
 * TextView and a TimerTextView, and keeps three bindable values: tip text, a Boolean show flag and
 * a TimeCountViewModel callback. The setters are abstract; TimeCountLayoutBindingImpl implements
 * them by turning calls into dirty bits that its executeBindings later applies to the views. Every
 * inflate and bind overload ends in a DataBindingUtil or ViewDataBinding call keyed by the same
 * layout id and casts the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;
import com.quanonix.ticket.common.widget.TimerTextView;

public abstract class TimeCountLayoutBinding extends ViewDataBinding {
    /**
     * Typed as CharSequence, so styled text as well as plain strings can be bound to the tip view.
     */
    @Bindable
    protected CharSequence mTipText;
    /**
     * Boxed Boolean; the implementation treats null as false.
     */
    @Bindable
    protected Boolean mShowTimer;
    @Bindable
    protected TimeCountViewModel mCallback;
    @NonNull
    public final LinearLayout timerLayout;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final TimerTextView wbWarningTimerTv;

    /**
     * Receives the views resolved by the subclass, which passes 1 as the local field count.
     */
    protected TimeCountLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout timerLayout, TextView tipView, TimerTextView wbWarningTimerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timerLayout = timerLayout;
        this.tipView = tipView;
        this.wbWarningTimerTv = wbWarningTimerTv;
    }
    public abstract void setTipText(@Nullable CharSequence tipText);
    @Nullable
    public CharSequence getTipText() {
        return mTipText;
    }
    /**
     * Null is accepted; the implementation shows the timer layout only for true.
     */
    public abstract void setShowTimer(@Nullable Boolean showTimer);
    @Nullable
    public Boolean getShowTimer() {
        return mShowTimer;
    }
    public abstract void setCallback(@Nullable TimeCountViewModel callback);
    @Nullable
    public TimeCountViewModel getCallback() {
        return mCallback;
    }
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static TimeCountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimeCountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TimeCountLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.include_time_count_layout_yun, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TimeCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates unattached, with a null parent.
     */
    @NonNull
    public static TimeCountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (TimeCountLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.include_time_count_layout_yun, null, false, bindingComponent);
    }
    public static TimeCountLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from include_time_count_layout_yun, because the lookup is
     * keyed by that layout id.
     */
    public static TimeCountLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (TimeCountLayoutBinding)bind(bindingComponent, view, R.layout.include_time_count_layout_yun);
    }
}
