/*
 * Abstract binding for the pop_ticket_goods_code_dialog layout that exposes four of its views as
 * public final fields. Every static inflate and bind overload ends in a DataBindingUtil call with
 * that layout id. The overloads without a DataBindingComponent use the default component, and each
 * result is cast to this type. A concrete subclass, such as GoodsCodeInfoBinding, finds the view
 * instances and passes them to the protected constructor.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.R;

public abstract class PopGoodsCodeDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomCircleLayout;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RelativeLayout codeInfoLayout;
    @NonNull
    public final ViewPager codeViewPager;

    /**
     * The parameter order (closeIcon, bottomCircleLayout, codeInfoLayout, codeViewPager) differs
     * from the field order, so a subclass has to pass the views in this exact sequence.
     */
    protected PopGoodsCodeDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView closeIcon, LinearLayout bottomCircleLayout, RelativeLayout codeInfoLayout, ViewPager codeViewPager) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.bottomCircleLayout = bottomCircleLayout;
        this.codeInfoLayout = codeInfoLayout;
        this.codeViewPager = codeViewPager;
    }

    @NonNull
    public static PopGoodsCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopGoodsCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopGoodsCodeDialogBinding) DataBindingUtil.inflate(inflater, R.layout.pop_ticket_goods_code_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopGoodsCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopGoodsCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy.
        return (PopGoodsCodeDialogBinding) DataBindingUtil.inflate(inflater, R.layout.pop_ticket_goods_code_dialog, null, false, bindingComponent);
    }

    public static PopGoodsCodeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopGoodsCodeDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated, which must come from
        // pop_ticket_goods_code_dialog, and casts the binding to this type.
        return (PopGoodsCodeDialogBinding) bind(bindingComponent, view, R.layout.pop_ticket_goods_code_dialog);
    }
}
