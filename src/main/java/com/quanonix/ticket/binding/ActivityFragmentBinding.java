/*
 * Binds the activity fragment layout, whose single mapped view is a WebView. A CinemaH5ViewModel
 * is held for a subclass that implements setViewModel. The static bind resolves the binding for an
 * inflated view through DataBindingUtil.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaH5ViewModel;

/**
 * Binding of R.layout.fragment_activity as its screens use it.
 */
public abstract class ActivityFragmentBinding extends ViewDataBinding {

    /**
     * The page's WebView, which is non-null once the constructor has run.
     */
    @NonNull
    public final android.webkit.WebView webView;
    @Nullable
    protected CinemaH5ViewModel mViewModel;

    protected ActivityFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.webkit.WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    @Nullable
    public CinemaH5ViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CinemaH5ViewModel viewModel);

    /**
     * DataBindingUtil.bind returns the binding for the view's layout, and the return type makes
     * the generic call yield this class.
     */
    public static ActivityFragmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}
