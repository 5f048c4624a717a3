/*
 * Holds typed references to the views of the activity_modify_url layout, plus five bindable values
 * that feed them: two click listeners, a url string, an AdapterModule and an Integer env.
 * ActivityModifyUrlBindingImpl implements the setters. Each setter stores its value, marks it
 * changed and schedules a rebind, and the values reach the views on the next binding pass. Callers
 * get an instance from inflate, which inflates the layout, or from bind, which attaches to a view
 * already inflated. Both go through DataBindingUtil with either a given binding component or the
 * default one.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.module.AdapterModule;

/**
 * The setters are abstract here and the dirty tracking lives in the subclass, so this type carries
 * only the public view fields, the stored values, their getters and the factory methods.
 */
public abstract class ActivityModifyUrlBinding extends ViewDataBinding {
    /**
     * Binding of the included back-header layout. The constructor registers it as a contained
     * binding so the parent can forward rebinds to it.
     */
    @NonNull
    public final HeaderBackBinding includeHeader;
    @NonNull
    public final EditText editB;
    @NonNull
    public final EditText editC;
    @NonNull
    public final CheckBox checkCanUse;
    @NonNull
    public final EditText editH;
    @NonNull
    public final ListView listView;
    @NonNull
    public final RadioButton rbEnvOnline;
    @NonNull
    public final RadioButton rbEnvPrepare;
    @NonNull
    public final RadioButton rbEnvTest;
    @NonNull
    public final RadioGroup rgEnv;
    @NonNull
    public final EditText editScm;
    @NonNull
    public final CheckBox checkUseH5Debug;
    @NonNull
    public final CheckBox checkUseScm;
    // variables
    @Bindable
    protected android.view.View.OnClickListener confirmClickListener;
    /**
     * These values are written only through their setters, which also raise a property-change
     * notification. The getters below return the stored value and return null until a setter has
     * run.
     */
    @Bindable
    protected String url;
    @Bindable
    protected AdapterModule adapter;
    @Bindable
    protected Integer env;
    @Bindable
    protected android.view.View.OnClickListener cancelClickListener;

    /**
     * Receives views the subclass has already located through mapBindings. localFieldCount
     * reserves slots for observed fields; for this layout there is one, the header binding.
     */
    protected ActivityModifyUrlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , HeaderBackBinding includeHeader
        , EditText editB
        , EditText editC
        , CheckBox checkCanUse
        , EditText editH
        , ListView listView
        , RadioButton rbEnvOnline
        , RadioButton rbEnvPrepare
        , RadioButton rbEnvTest
        , RadioGroup rgEnv
        , EditText editScm
        , CheckBox checkUseH5Debug
        , CheckBox checkUseScm
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includeHeader = includeHeader;
        // Runs after the field is assigned, and links the included binding to this one so changes
        // in the header can notify this parent.
        setContainedBinding(this.includeHeader);
        this.editB = editB;
        this.editC = editC;
        this.checkCanUse = checkCanUse;
        this.editH = editH;
        this.listView = listView;
        this.rbEnvOnline = rbEnvOnline;
        this.rbEnvPrepare = rbEnvPrepare;
        this.rbEnvTest = rbEnvTest;
        this.rgEnv = rgEnv;
        this.editScm = editScm;
        this.checkUseH5Debug = checkUseH5Debug;
        this.checkUseScm = checkUseScm;
    }
    /**
     * Implementations store the value, set its dirty bit and request a rebind. The views update on
     * the next executeBindings, not during the call.
     */
    public abstract void setConfirmClickListener(@Nullable android.view.View.OnClickListener confirmClickListener);
    public abstract void setUrl(@Nullable String url);
    public abstract void setAdapter(@Nullable AdapterModule adapter);
    public abstract void setEnv(@Nullable Integer env);
    public abstract void setCancelClickListener(@Nullable android.view.View.OnClickListener cancelClickListener);

    @Nullable
    public android.view.View.OnClickListener getConfirmClickListener() {
        return confirmClickListener;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public AdapterModule getAdapter() {
        return adapter;
    }

    @Nullable
    public Integer getEnv() {
        return env;
    }

    @Nullable
    public android.view.View.OnClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    /**
     * Uses the default DataBindingComponent. A root with attachToRoot false lets the parent supply
     * layout params without the view being added to it.
     */
    @NonNull
    public static ActivityModifyUrlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyUrlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityModifyUrlBinding>inflate(inflater, com.quanonix.ticket.R.layout.activity_modify_url, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityModifyUrlBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyUrlBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActivityModifyUrlBinding>inflate(inflater, com.quanonix.ticket.R.layout.activity_modify_url, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from activity_modify_url, and looks up or creates the binding for
     * that layout id with the default component.
     */
    public static ActivityModifyUrlBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyUrlBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActivityModifyUrlBinding)bind(bindingComponent, view, com.quanonix.ticket.R.layout.activity_modify_url);
    }
}
