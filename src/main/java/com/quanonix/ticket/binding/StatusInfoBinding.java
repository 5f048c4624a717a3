/*
 * Abstract binding for the status-info include layout. It holds the bindable description, click
 * listener and count, offers getters, and leaves the setters to a subclass that schedules view
 * updates. Every static inflate and bind overload passes include_member_card_status_info to
 * DataBindingUtil, and the overloads without a component fall back to the default component.
 */
package com.quanonix.ticket.binding;

import android.text.Spanned;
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

public abstract   class StatusInfoBinding extends ViewDataBinding
{

    @Bindable
    protected Spanned mDescription;
    @Bindable
    protected OnClickListener mClickListener;
    @Bindable
    protected Integer mCount;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and it is passed
     * through unchanged.
     */
    protected StatusInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDescription(@Nullable Spanned Description);


    @Nullable
    public Spanned getDescription()
    {
        return mDescription;
    }

    public abstract void setClickListener(@Nullable OnClickListener ClickListener);


    @Nullable
    public OnClickListener getClickListener()
    {
        return mClickListener;
    }

    /**
     * Abstract; the concrete binding decides what a new count marks dirty.
     */
    public abstract void setCount(@Nullable Integer Count);


    @Nullable
    public Integer getCount()
    {
        return mCount;
    }




    @NonNull
    public static StatusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component)
    {
        // attachToRoot true adds the inflated view to root; the cast relies on the layout
        // producing a binding of this type.
        return (StatusInfoBinding) DataBindingUtil.inflate(inflater, R.layout.include_member_card_status_info, root, attachToRoot, component);
    }


    @NonNull
    public static StatusInfoBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component)
    {
        // Inflates with no parent view, so the caller attaches the returned root itself.
        return (StatusInfoBinding) DataBindingUtil.inflate(inflater, R.layout.include_member_card_status_info, null, false, component);
    }


    public static StatusInfoBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param view The view for which to create the binding.
     * @param component The DataBindingComponent used for binding the view.
     */

    public static StatusInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component)
    {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return (StatusInfoBinding)bind(component, view, R.layout.include_member_card_status_info);
    }

}
