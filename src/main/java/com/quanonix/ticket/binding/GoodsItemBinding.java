/*
 * Declares the typed view handles and bindable values for one goods row, plus static entry points
 * that inflate or bind the goods_item layout through DataBindingUtil and cast the result to this
 * type. A caller gets an instance from inflate or bind, then sets a GoodVo and a
 * GoodSelectPresenter through the abstract setters. The concrete subclass implements those setters
 * so that each assignment also schedules a rebind, while the getters only return the stored
 * fields.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.widget.CircleImageView;

public abstract class GoodsItemBinding extends ViewDataBinding {

    @NonNull
    public final PlusMinusView plusMinus;
    @NonNull
    public final RelativeLayout gi_good_info_rl;
    @NonNull
    public final TextView goodsName;
    @NonNull
    public final CircleImageView picture;
    @NonNull
    public final TextView originalPrice;
    @NonNull
    public final TextView price;
    /**
     * Row data that the concrete subclass reads when it rebinds; it is protected so that subclass
     * can assign it in setGoodVo, and outside code reads it through getGoodVo.
     */
    @Bindable
    protected GoodVo goodVo;
    /**
     * Receiver of the row's plus and minus actions; it is stored here and read by the subclass
     * only when a click arrives.
     */
    @Bindable
    protected GoodSelectPresenter presenter;

    /**
     * localFieldCount is the number of observable slots the superclass reserves; the view
     * arguments arrive already located in the inflated hierarchy and are kept as final handles.
     */
    protected GoodsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PlusMinusView plusMinus, RelativeLayout gi_good_info_rl, TextView goodsName, CircleImageView picture, TextView originalPrice, TextView price){
        super(bindingComponent,root,localFieldCount);
        this.plusMinus = plusMinus;
        this.gi_good_info_rl = gi_good_info_rl;
        this.goodsName = goodsName;
        this.picture = picture;
        this.originalPrice = originalPrice;
        this.price = price;
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the row root is returned detached, and the caller
     * adds it to a container later.
     */
    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable DataBindingComponent component){
        return (GoodsItemBinding)DataBindingUtil.inflate(inflater,R.layout.goods_item,null,false,component);
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){
        return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable DataBindingComponent component){
        return (GoodsItemBinding)DataBindingUtil.inflate(inflater,R.layout.goods_item,root,attachToRoot,component);
    }

    /**
     * Wraps a view that was already inflated from goods_item, using the default binding component;
     * the cast assumes the view came from that layout.
     */
    public static GoodsItemBinding bind(@NonNull View view){
        return bind(view,DataBindingUtil.getDefaultComponent());
    }

    public static GoodsItemBinding bind(@NonNull View view,@Nullable DataBindingComponent bindingComponent){
        return (GoodsItemBinding)bind(bindingComponent,view,R.layout.goods_item);
    }

    /**
     * Implemented by the subclass so that assigning a value also marks it dirty and requests a
     * rebind, instead of only storing it.
     */
    public abstract void setGoodVo(@Nullable GoodVo goodVo);

    public abstract void setPresenter(@Nullable GoodSelectPresenter presenter);

    @Nullable
    public GoodVo getGoodVo(){
        return goodVo;
    }

    @Nullable
    public GoodSelectPresenter getPresenter(){
        return presenter;
    }
}
