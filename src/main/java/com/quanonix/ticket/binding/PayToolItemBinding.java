/*
 * Declares the binding for the listitem_paytool_mvvm row. It exposes the selectedView view and
 * holds a pay tool, an integer status and two click listeners as bindable values for a subclass to
 * apply. The setters are abstract, so storing a value and refreshing views happens in the
 * subclass, and the getters return whatever was last stored, possibly null. Every static inflate
 * and bind overload resolves to DataBindingUtil with this one layout id, using the default
 * component when none is given.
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

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;

public abstract class PayToolItemBinding extends ViewDataBinding {
    /**
     * These are bindable inputs, each nullable; the subclass decides how the status and the two
     * listeners shape the row.
     */
    @Bindable
    protected PayToolVo payTool;
    @Bindable
    protected Integer status;
    @Bindable
    protected OnClickListener selectListener;
    @Bindable
    protected OnClickListener detailListener;

    /**
     * selectedView is declared below the constructor, but a final field may be assigned in the
     * constructor whatever its position in the class.
     */
    protected PayToolItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View selectedView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedView = selectedView;
    }

    @NonNull
    public final View selectedView;

    @Nullable
    public PayToolVo getPayTool() {
        return payTool;
    }

    public abstract void setPayTool(@Nullable PayToolVo payTool);

    @Nullable
    public Integer getStatus() {
        return status;
    }

    public abstract void setStatus(@Nullable Integer status);

    @Nullable
    public OnClickListener getSelectListener() {
        return selectListener;
    }

    public abstract void setSelectListener(@Nullable OnClickListener selectListener);

    @Nullable
    public OnClickListener getDetailListener() {
        return detailListener;
    }

    public abstract void setDetailListener(@Nullable OnClickListener detailListener);

    @NonNull
    public static PayToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on listitem_paytool_mvvm mapping to this binding type.
        return (PayToolItemBinding) DataBindingUtil.inflateInternal(inflater, R.layout.listitem_paytool_mvvm, root, attachToRoot, component);
    }

    @NonNull
    public static PayToolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null root with false attaches nothing, so the caller must add the view to a parent.
        return (PayToolItemBinding) DataBindingUtil.inflateInternal(inflater, R.layout.listitem_paytool_mvvm, null, false, component);
    }

    public static PayToolItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayToolItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (PayToolItemBinding) bind(component, view, R.layout.listitem_paytool_mvvm);
    }
}
