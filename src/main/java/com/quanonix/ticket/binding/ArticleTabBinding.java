/*
 * Declares the list view and the view model variable of the article tab layout. Inflating and
 * binding are left to the concrete subclass that DataBindingUtil creates.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleTabViewModel;

/**
 * Binding of R.layout.fragment_article_tab as its screens use it.
 */
public abstract class ArticleTabBinding extends ViewDataBinding {

    /**
     * The tab's list, handed in by the subclass constructor.
     */
    @NonNull
    public final android.widget.ListView listView;
    @Nullable
    protected ArticleTabViewModel mViewModel;

    /**
     * The subclass passes its observed field count and the list it mapped from the layout.
     */
    protected ArticleTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    @Nullable
    public ArticleTabViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each subclass decides how storing the view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ArticleTabViewModel viewModel);

    @NonNull
    public static ArticleTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot() to a
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_article_tab, null, false);
    }

}
