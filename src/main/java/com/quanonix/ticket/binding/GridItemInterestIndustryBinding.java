/*
 * Holds the single check box of a grid cell together with four bindable values: a click listener,
 * a skin, a SelectParamVo model and an Integer count. Instances come from the static inflate or
 * bind helpers for the grid_item_select_interest_industry layout. The setters are abstract so the
 * concrete subclass can mark each value dirty and rebind, while the getters return the stored
 * fields unchanged.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.SelectParamVo;

public abstract class GridItemInterestIndustryBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    /**
     * Invoked with the count when the check box is clicked; the subclass reads it only at click
     * time.
     */
    @Bindable
    protected OnClickListener listener;
    @Bindable
    protected Skin skin;
    @Bindable
    protected SelectParamVo model;
    /**
     * Boxed, so it may be null; the subclass passes it to the listener unchanged instead of
     * showing it in a view.
     */
    @Bindable
    protected Integer count;

    /**
     * localFieldCount reserves observable slots in the superclass; the check box comes from the
     * view array that has already been located.
     */
    protected GridItemInterestIndustryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CheckBox checkBox){
        super(bindingComponent,root,localFieldCount);
        this.checkBox = checkBox;
    }

    @NonNull
    public static GridItemInterestIndustryBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GridItemInterestIndustryBinding inflate(@NonNull LayoutInflater inflater,@Nullable DataBindingComponent component){
        // With no parent and attachToRoot false, the cell root is returned detached.
        return (GridItemInterestIndustryBinding)DataBindingUtil.inflate(inflater, R.layout.grid_item_select_interest_industry, (ViewGroup)null, false, component);
    }

    @NonNull
    public static GridItemInterestIndustryBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){
        return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GridItemInterestIndustryBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable DataBindingComponent component){
        return (GridItemInterestIndustryBinding)DataBindingUtil.inflate(inflater, R.layout.grid_item_select_interest_industry, root, attachToRoot, component);
    }

    public static GridItemInterestIndustryBinding bind(@NonNull View view){
        return bind(view,DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding for a view that already exists; that view is expected to come from the
     * same layout.
     */
    public static GridItemInterestIndustryBinding bind(@NonNull View view,@Nullable DataBindingComponent bindingComponent){
        return (GridItemInterestIndustryBinding)bind(bindingComponent,view, R.layout.grid_item_select_interest_industry);
    }

    public abstract void setListener(@Nullable OnClickListener listener);

    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public SelectParamVo getModel(){
        return model;
    }

    public abstract void setModel(@Nullable SelectParamVo model);

    @Nullable
    public Integer getCount(){
        return count;
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public OnClickListener getListener(){
        return listener;
    }

    @Nullable
    public Skin getSkin(){
        return skin;
    }
}
