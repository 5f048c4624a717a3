/*
 * Declares the typed binding for the include_card_activity_banner layout, holding the bindable
 * clickListener, text and count values plus the root LinearLayout. The setters are abstract so a
 * concrete subclass can record which value changed and rebind; the getters only read the stored
 * field. The static inflate and bind overloads all end in DataBindingUtil with this layout id and
 * cast the result, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public abstract class CardActivityBannerBinding extends ViewDataBinding {


    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String text;
    @Bindable
    protected Integer count;
    /**
     * Root LinearLayout handed in by the subclass constructor; it is final, so it stays fixed for
     * the life of the binding.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * may register.
     */
    protected CardActivityBannerBinding(DataBindingComponent bindingComponent,
                                        View root,
                                        int localFieldCount,
                                        LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
    }

    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public Integer getCount() {
        return count;
    }

    public abstract void setCount(@Nullable Integer count);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);


    @NonNull
    public static CardActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static CardActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CardActivityBannerBinding) DataBindingUtil.inflate(inflater, R.layout.include_card_activity_banner,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CardActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static CardActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the returned root view
        // to a container itself.
        return (CardActivityBannerBinding) DataBindingUtil.inflate(inflater, R.layout.include_card_activity_banner,
                null, false, bindingComponent);
    }


    public static CardActivityBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static CardActivityBannerBinding bind(@NonNull View view,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout; the cast assumes the view came from
        // include_card_activity_banner.
        return (CardActivityBannerBinding) bind(bindingComponent, view, R.layout.include_card_activity_banner);
    }
}
