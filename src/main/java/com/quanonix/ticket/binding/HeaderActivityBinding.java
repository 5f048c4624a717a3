/*
 * Declares the typed binding for the include_header_activity layout. It keeps references to the
 * header views (icon-font text, marquee title, container, toolbar and subtitle) and two bindable
 * inputs, a CinemaH5ViewModel and a Skin. The setters are abstract so a concrete subclass can
 * store the value, mark it dirty and rebind, while the getters only return the stored field. The
 * static inflate and bind overloads all end in DataBindingUtil with this layout id and cast the
 * result, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaH5ViewModel;
import com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx;
import com.quanonix.ticket.common.widget.IconfontTextView;

public abstract class HeaderActivityBinding extends ViewDataBinding {


    /**
     * Starts null and is stored by the subclass's setViewModel.
     */
    @Bindable
    protected CinemaH5ViewModel viewModel;
    @Bindable
    protected Skin skin;
    /**
     * The view fields are final and assigned once in the constructor from references the subclass
     * passes in, so they never change for a given binding.
     */
    @NonNull
    public final IconfontTextView iconfont;
    @NonNull
    public final MarqueeTextViewEx marqueeTitle;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView subtitle;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots, and the five
     * views are stored in the order given.
     */
    protected HeaderActivityBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    IconfontTextView iconfont,
                                    MarqueeTextViewEx marqueeTitle,
                                    LinearLayout container,
                                    Toolbar toolbar,
                                    TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.iconfont = iconfont;
        this.marqueeTitle = marqueeTitle;
        this.container = container;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
    }

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    /**
     * getSkin above returns whatever the last setSkin call stored, which may be null.
     */
    public abstract void setSkin(@Nullable Skin skin);

    @Nullable
    public CinemaH5ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel above returns whatever the last setViewModel call stored, which may be null.
     */
    public abstract void setViewModel(@Nullable CinemaH5ViewModel viewModel);


    @NonNull
    public static HeaderActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HeaderActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderActivityBinding) DataBindingUtil.inflate(inflater, R.layout.include_header_activity,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeaderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HeaderActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the returned root view.
        return (HeaderActivityBinding) DataBindingUtil.inflate(inflater, R.layout.include_header_activity,
                null, false, bindingComponent);
    }


    public static HeaderActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static HeaderActivityBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from include_header_activity.
        return (HeaderActivityBinding) bind(bindingComponent, view, R.layout.include_header_activity);
    }
}
