/*
 * Declares the binding type for the finish dialog layout, exposing its message TextView and a
 * bindable text string. bind wraps an existing view built from popup_dialog_finish, inflate builds
 * one, and the overloads without a DataBindingComponent use the default component. The getter
 * reads the protected text field. setText is left to the subclass, which in
 * FinishDialogBindingImpl stores the string, marks it dirty and schedules a rebind that writes it
 * into message.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class FinishDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView message;
    /**
     * Holds the last value passed to setText; it is not pushed to the view until the next binding
     * pass.
     */
    @Bindable
    protected String      text;

    protected FinishDialogBinding(final DataBindingComponent component, final View view, final int localFieldCount, final TextView message) {
        super(component, view, localFieldCount);
        this.message = message;
    }

    public static FinishDialogBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FinishDialogBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        return (FinishDialogBinding) bind(dataBindingComponent, view, R.layout.popup_dialog_finish);
    }

    @NonNull
    public static FinishDialogBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FinishDialogBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Passing a null parent with attachToParent false returns a root that is not attached to
        // any container.
        return (FinishDialogBinding) DataBindingUtil.inflate(layoutInflater, R.layout.popup_dialog_finish, null, false, dataBindingComponent);
    }

    @NonNull
    public static FinishDialogBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FinishDialogBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final DataBindingComponent dataBindingComponent) {
        return (FinishDialogBinding) DataBindingUtil.inflate(layoutInflater, R.layout.popup_dialog_finish, viewGroup, attachToParent, dataBindingComponent);
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    public abstract void setText(@Nullable final String text);
}
