/*
 * Holds the view fields and the two variables, a GoodVo and a GoodSelectPresenter, for a good row
 * of the privilege layout. A subclass supplies setGood and setHandler and does the view updates.
 * The static bind methods wrap a root view that is already inflated. The one-argument form uses
 * the library's default binding component; both forms pass the layout id so the library returns
 * the binding object for that layout.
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
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.widget.CircleImageView;

/**
 * Binding of R.layout.privilege_goods_item: a good with its name, picture, description, prices, privilege mark and counter. The plus and minus taps go to the handler's selectGood
 * and deselectGood.
 */
public abstract class PrivilegeGoodsItemBinding extends ViewDataBinding {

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
    @NonNull
    public final MarkView privilegeMark;
    /**
     * Read by getGood and by the subclass's tap handling; written in the subclass's setGood, and
     * null until it is called.
     */
    @Nullable
    protected GoodVo mGood;
    /**
     * Receives the plus and minus taps; a null handler makes those taps do nothing in the
     * subclass.
     */
    @Nullable
    protected GoodSelectPresenter mHandler;

    /**
     * Each view argument is stored in its public final field as is. localFieldCount tells the base
     * class how many observable slots to reserve.
     */
    protected PrivilegeGoodsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CircleImageView picture, TextView goodsName, TextView description, TextView price,
            TextView originalPrice, PlusMinusView plusMinus, MarkView privilegeMark) {
        super(bindingComponent, root, localFieldCount);
        this.picture = picture;
        this.goodsName = goodsName;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.plusMinus = plusMinus;
        this.privilegeMark = privilegeMark;
    }

    @NonNull
    public static PrivilegeGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivilegeGoodsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of a privilege_goods_item layout, or the cast fails.
        return (PrivilegeGoodsItemBinding) bind(component, view, R.layout.privilege_goods_item);
    }

    @Nullable
    public GoodVo getGood() {
        return mGood;
    }

    /**
     * Abstract so that the subclass can observe the good and schedule a rebind, not only store it.
     */
    public abstract void setGood(@Nullable GoodVo good);

    @Nullable
    public GoodSelectPresenter getHandler() {
        return mHandler;
    }

    /**
     * The subclass stores the handler and reads it only when a tap arrives.
     */
    public abstract void setHandler(@Nullable GoodSelectPresenter handler);
}
