/*
 * Abstract binding for the popup_choose_optional_food layout, which exposes a single
 * ExpandableListView. It stores three bindable values: a dialog callback, a GoodVo and a skin. The
 * getters return the protected fields, while the setters are left to the concrete binding. The
 * static inflate and bind overloads call DataBindingUtil with this layout id and use the default
 * DataBindingComponent when none is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.listener.IGoodDialogCallBack;

public abstract class PopupChooseOptionalFoodBinding extends ViewDataBinding {

    /**
     * These values are set only through the abstract setters and read back by the getters below.
     * Names without the m prefix (callback, good, skin) are the properties that layout expressions
     * see.
     */
    @Bindable protected IGoodDialogCallBack mCallback;
    @Bindable protected GoodVo mGoodVo;
    @Bindable protected Skin mSkin;
    @NonNull
    public final ExpandableListView optionalFoodList;

    protected PopupChooseOptionalFoodBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ExpandableListView optionalFoodList) {
        super(bindingComponent, root, localFieldCount);
        this.optionalFoodList = optionalFoodList;
    }

    /**
     * The getter name is getGood, so the bindable property is "good", not "goodVo".
     */
    @Nullable
    public GoodVo getGood() {
        return this.mGoodVo;
    }

    /**
     * Implemented by the concrete binding. getGood returns whatever that binding stores in mGoodVo.
     */
    public abstract void setGood(@Nullable GoodVo goodVo);

    @Nullable
    public IGoodDialogCallBack getCallback() {
        return this.mCallback;
    }

    /**
     * A concrete binding stores the callback in mCallback, and getCallback returns that field.
     */
    public abstract void setCallback(@Nullable IGoodDialogCallBack iGoodDialogCallBack);

    @Nullable
    public Skin getSkin() {
        return this.mSkin;
    }

    /**
     * A concrete binding stores the skin in mSkin, and getSkin returns that field.
     */
    public abstract void setSkin(@Nullable Skin skin);

    @NonNull
    public static PopupChooseOptionalFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupChooseOptionalFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the same layout id as the other overloads, so every factory yields a binding for
        // popup_choose_optional_food.
        return (PopupChooseOptionalFoodBinding) DataBindingUtil.inflate(inflater, R.layout.popup_choose_optional_food, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupChooseOptionalFoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupChooseOptionalFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a hierarchy.
        return (PopupChooseOptionalFoodBinding) DataBindingUtil.inflate(inflater, R.layout.popup_choose_optional_food, null, false, bindingComponent);
    }

    public static PopupChooseOptionalFoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopupChooseOptionalFoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated popup_choose_optional_food view and casts the result to this
        // type.
        return (PopupChooseOptionalFoodBinding) bind(bindingComponent, view, R.layout.popup_choose_optional_food);
    }
}
