/*
 * Abstract binding for the goods_group_item layout: it exposes the layout's title text view and
 * holds the bound GoodsGroupVo. The setter is named setGroup while the field and the getter use
 * goods, so both names refer to the same value. Static factories inflate the layout with or
 * without a parent, or bind an existing view. They fall back to the library's default
 * DataBindingComponent and cast the result to this type.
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
import com.quanonix.ticket.app.presenter.vModel.GoodsGroupVo;

public abstract class GoodsGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    /**
     * Read by getGoods. Assign it through setGroup so that a rebind is requested.
     */
    @Bindable
    protected GoodsGroupVo goods;

    protected GoodsGroupItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , TextView titleView
    ) {
        // localFieldCount is passed through unchanged; it sizes the observer slots that the base
        // class allocates.
        super(bindingComponent, root_, localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setGroup(@Nullable GoodsGroupVo goods);

    @Nullable
    public GoodsGroupVo getGoods() {
        return goods;
    }

    @NonNull
    public static GoodsGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether root_ becomes the parent or
        // only supplies layout params.
        return inflateWithGroup(inflater, root_, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsGroupItemBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root_, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GoodsGroupItemBinding)DataBindingUtil.inflate(inflater, R.layout.goods_group_item, root_, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GoodsGroupItemBinding inflateSimple(@NonNull LayoutInflater inflater) {
        return inflateSimpleWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsGroupItemBinding inflateSimpleWithComponent(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent layout params applied.
        return (GoodsGroupItemBinding)DataBindingUtil.inflate(inflater, R.layout.goods_group_item, null, false, bindingComponent);
    }

    public static GoodsGroupItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    public static GoodsGroupItemBinding bindWithComponent(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view being the root of goods_group_item, the layout id the lookup is
        // keyed on.
        return (GoodsGroupItemBinding)bind(bindingComponent, view, R.layout.goods_group_item);
    }
}
