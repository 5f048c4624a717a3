/*
 * Declares the views and variables of a goods row and leaves the binding logic to a subclass. The
 * constructor stores the views it receives in public final fields. The good and the view model
 * live in protected fields that the subclass setters fill and the getters return as they are. The
 * bind methods attach a binding to an existing root view instead of inflating a new one.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.viewhelper.GoodsViewModel;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.widget.CircleImageView;

/**
 * Binding of R.layout.recycle_item_goods_content, a goods row of the snack selection list: the
 * good's name, picture, description, prices and counter. The plus and minus taps go to the view
 * model's onGoodAdd and onGoodMinus.
 */
public abstract class RecycleItemGoodsContentBindingBase extends ViewDataBinding {

    @NonNull
    public final CircleImageView picture;
    @NonNull
    public final TextView goodsName;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView originalPrice;
    @NonNull
    public final PlusMinusView plusMinus;
    @Nullable
    protected GoodVo mGoodVo;
    @Nullable
    protected GoodsViewModel mViewModel;

    protected RecycleItemGoodsContentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CircleImageView picture, TextView goodsName, TextView description, TextView price,
            TextView originalPrice, PlusMinusView plusMinus) {
        // localFieldCount is the subclass's number of observable slots and is passed up unchanged.
        super(bindingComponent, root, localFieldCount);
        this.picture = picture;
        this.goodsName = goodsName;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.plusMinus = plusMinus;
    }

    @NonNull
    public static RecycleItemGoodsContentBindingBase bind(@NonNull View view) {
        // Uses the app-wide default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the view and this layout id to ViewDataBinding's bind, which returns the binding for
     * that view.
     */
    @NonNull
    public static RecycleItemGoodsContentBindingBase bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of a recycle_item_goods_content layout, or the cast fails.
        return (RecycleItemGoodsContentBindingBase) bind(component, view, R.layout.recycle_item_goods_content);
    }

    @Nullable
    public GoodVo getGoodVo() {
        return mGoodVo;
    }

    /**
     * An implementation must store the value in mGoodVo, because getGoodVo reads that field.
     */
    public abstract void setGoodVo(@Nullable GoodVo goodVo);

    @Nullable
    public GoodsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation must store the value in mViewModel, because getViewModel and the click
     * handling read it.
     */
    public abstract void setViewModel(@Nullable GoodsViewModel viewModel);
}
