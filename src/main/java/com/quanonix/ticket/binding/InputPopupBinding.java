/*
 * Declares the binding type for the input popup layout. It exposes the EditText found there and
 * holds a bindable message string plus cancel and confirm click listeners. bind wraps an existing
 * view from popup_input_layout, inflate builds one, and overloads lacking a DataBindingComponent
 * use the default one. Getters read the protected fields; the abstract setters are implemented in
 * InputPopupBindingImpl, where each marks its own dirty bit and requests a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class InputPopupBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;
    /**
     * These listeners are not applied to the buttons when stored here; the next binding pass
     * attaches them.
     */
    @Bindable
    protected View.OnClickListener cancelListener;
    @Bindable
    protected View.OnClickListener confirmListener;
    /**
     * In InputPopupBindingImpl this string is shown in a separate TextView, not written into
     * inputField, so getText returns the bound message rather than what the user typed into
     * inputField.
     */
    @Bindable
    protected String               text;
    
    protected InputPopupBinding(final DataBindingComponent component, final View view, final int localFieldCount, final EditText inputField) {
        super(component, view, localFieldCount);
        this.inputField = inputField;
    }
    
    public static InputPopupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static InputPopupBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        return (InputPopupBinding) bind(dataBindingComponent, view, R.layout.popup_input_layout);
    }
    
    @NonNull
    public static InputPopupBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static InputPopupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return (InputPopupBinding) DataBindingUtil.inflate(layoutInflater, R.layout.popup_input_layout, null, false, dataBindingComponent);
    }
    
    @NonNull
    public static InputPopupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static InputPopupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final DataBindingComponent dataBindingComponent) {
        // The cast assumes popup_input_layout resolves to this binding type.
        return (InputPopupBinding) DataBindingUtil.inflate(layoutInflater, R.layout.popup_input_layout, viewGroup, attachToParent, dataBindingComponent);
    }
    
    @Nullable
    public View.OnClickListener getCancelListener() {
        return this.cancelListener;
    }
    
    @Nullable
    public View.OnClickListener getConfirmListener() {
        return this.confirmListener;
    }
    
    @Nullable
    public String getText() {
        return this.text;
    }
    
    public abstract void setCancelListener(@Nullable final View.OnClickListener cancelListener);
    
    public abstract void setConfirmListener(@Nullable final View.OnClickListener confirmListener);
    
    public abstract void setText(@Nullable final String text);
}
