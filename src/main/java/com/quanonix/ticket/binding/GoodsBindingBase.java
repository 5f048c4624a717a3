/*
 * Declares the single list view of a goods list and three bindable variables: a click listener, a
 * title string and a Skin. The constructor sets the list view once. The variables sit in protected
 * fields that the getters read and that a concrete subclass fills through the abstract setters
 * before it rebinds.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Base of GoodsListBinding: the views it maps and the variables it binds.
 */
public abstract class GoodsBindingBase extends ViewDataBinding {

    @NonNull
    public final ListView lvGoodsList;
    @Nullable
    protected android.view.View.OnClickListener clickListener;
    @Nullable
    protected java.lang.String title;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin skin;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass may register.
     */
    protected GoodsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ListView lvGoodsList) {
        super(bindingComponent, root, localFieldCount);
        this.lvGoodsList = lvGoodsList;
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public java.lang.String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return skin;
    }

    /**
     * The annotation allows a null skin; how that renders is left to the subclass.
     */
    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

}
