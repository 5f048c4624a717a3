/*
 * Exposes the views of the include_header_back layout (back icon, divider line, title text and the
 * enclosing RelativeLayout) together with three bindable variables: a title, a click listener and
 * a skin. The static inflate and bind methods all reach DataBindingUtil or ViewDataBinding with
 * R.layout.include_header_back and cast the result, so callers get this type without naming a
 * subclass. The variable setters are abstract; HeaderBackBindingImpl stores each value in the
 * protected field that the matching getter returns, and decides which views are refreshed.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderBackBinding extends ViewDataBinding {
    @NonNull
    public final IconfontTextView backIcon;
    @NonNull
    public final View line;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Bindable state is written only through the abstract setters; each getter returns the last
     * value set, or null before any set.
     */
    @Bindable
    protected String title;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Skin skin;

    /**
     * The view references are final and come from the subclass, which maps them out of the
     * inflated hierarchy; _localFieldCount is the number of observable registration slots handed
     * to the base class.
     */
    protected HeaderBackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IconfontTextView backIcon
        , View line
        , TextView titleView
        , RelativeLayout headerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.line = line;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public String getTitle() {
        return title;
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
    @Nullable
    public Skin getSkin() {
        return skin;
    }

    @NonNull
    public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the new view is added to root; root also supplies the layout
        // parameters for the inflated view.
        return (HeaderBackBinding) DataBindingUtil.inflate(inflater, R.layout.include_header_back, root, attachToRoot, component);
    }
    @NonNull
    public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the result is detached and carries no parent layout
        // parameters.
        return (HeaderBackBinding) DataBindingUtil.inflate(inflater, R.layout.include_header_back, null, false, component);
    }
    public static HeaderBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderBackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated hierarchy instead of inflating a new one; the view is expected
        // to be the root of an include_header_back layout.
        return (HeaderBackBinding)bind(component, view, R.layout.include_header_back);
    }
}
