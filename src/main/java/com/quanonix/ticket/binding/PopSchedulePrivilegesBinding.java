/*
 * Abstract binding for the pop_schedule_privileges layout. It holds a divider, the container and
 * the list as public views, plus two bindable properties: skin and a click listener. The getters
 * read the protected fields directly. The setters are abstract, so the concrete binding decides
 * which changes mark it dirty and schedule a rebind. The static inflate and bind overloads call
 * DataBindingUtil with this layout id and use the default DataBindingComponent when none is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public abstract class PopSchedulePrivilegesBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    /**
     * Written by the subclass's setters. The subclass's setVariable reaches them through numeric
     * variable ids.
     */
    @Bindable protected Skin mSkin;
    @Bindable protected View.OnClickListener mClickListener;
    @NonNull
    public final LinearLayout privilegesContainer;
    @NonNull
    public final ListView privilegesList;

    /**
     * SchedulePrivilegesBinding passes the root view as privilegesContainer and the list with the
     * schedule_privileges_list id as privilegesList.
     */
    protected PopSchedulePrivilegesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View divider, LinearLayout privilegesContainer, ListView privilegesList) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.privilegesContainer = privilegesContainer;
        this.privilegesList = privilegesList;
    }

    @Nullable
    public Skin getSkin() {
        return this.mSkin;
    }

    /**
     * Whether a new skin triggers a rebind depends on the subclass implementation.
     */
    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

    @NonNull
    public static PopSchedulePrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopSchedulePrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflated view is added to root, and
        // the binding still describes the inflated layout.
        return (PopSchedulePrivilegesBinding) DataBindingUtil.inflate(inflater, R.layout.pop_schedule_privileges, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopSchedulePrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopSchedulePrivilegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the inflated root is left detached for the caller to place.
        return (PopSchedulePrivilegesBinding) DataBindingUtil.inflate(inflater, R.layout.pop_schedule_privileges, null, false, bindingComponent);
    }

    public static PopSchedulePrivilegesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopSchedulePrivilegesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must already be inflated from pop_schedule_privileges. The returned binding is
        // cast to this type.
        return (PopSchedulePrivilegesBinding) bind(bindingComponent, view, R.layout.pop_schedule_privileges);
    }
}
