/*
 * Declares the binding type for the reset-password layout. It holds bindable skin and view model
 * values, leaves their setters to a subclass, and offers static inflate and bind helpers. Every
 * helper uses R.layout.activity_reset_password and falls back to the default component when none
 * is passed.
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
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.ResetPasswordViewModel;

public abstract class ResetPasswordBinding extends ViewDataBinding {
	@Bindable
	protected Skin skin;
	@Bindable
	protected ResetPasswordViewModel viewModel;
	
	/**
	 * value is the local field count passed straight to ViewDataBinding.
	 */
	protected ResetPasswordBinding(DataBindingComponent component,
			View view,
			int value) {
		super(component, view, value);
	}
	@Nullable
	public Skin getSkin() {
		return skin;
	}

	public abstract void setSkin(@Nullable Skin skin);

	@Nullable
	public ResetPasswordViewModel getViewModel() {
		return viewModel;
	}

	public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

	@NonNull
	public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vg, boolean attachToParent) {
		return inflate(inflater, vg, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup vg, boolean attachToParent, @Nullable DataBindingComponent component) {
		// With attachToParent true the inflated root is added to vg, and the result is returned as
		// this type.
		return DataBindingUtil.inflate(inflater, R.layout.activity_reset_password, vg, attachToParent, component);
	}

	@NonNull
	public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
		// With no parent, no container layout params are applied and the root is not attached.
		return DataBindingUtil.inflate(inflater, R.layout.activity_reset_password, (ViewGroup)null, false, component);
	}

	public static ResetPasswordBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// Delegates to the inherited static bind with this layout id, then casts the result.
		return (ResetPasswordBinding) ResetPasswordBinding.bind(component, view, R.layout.activity_reset_password);
	}

}
