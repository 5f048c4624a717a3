package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.viewhelper.GoodSelectViewModel;

/**
 * Binding of R.layout.activity_goods_list_mvvm as its screens use it: the grouped goods list, the
 * summary panel of the selected goods that slides in over a mask, and the bottom bar with the
 * count, the price and the next button.
 */
public abstract class ActivityGoodsListMvvmBinding extends ViewDataBinding {

    /** The grouped goods list. */
    @NonNull
    public final ExpandableListView goodsList;
    /** The same view as goodsList, under the name that its view model uses. */
    @NonNull
    public final ExpandableListView recyclerView;
    /** The panel of the selected goods; it slides in and out over the mask. */
    @NonNull
    public final View goodsListView;
    /** The mask over the goods list that holds the summary panel; it fades in and out. */
    @NonNull
    public final View summaryView;
    /** The selected goods in the summary panel. */
    @NonNull
    public final ExpandableListView listView;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final TextView selectedCount;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView nextButton;
    @Nullable
    protected GoodSelectViewModel mViewModel;
    @Nullable
    protected GoodSelectPresenter mPresenter;

    protected ActivityGoodsListMvvmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ExpandableListView goodsList, View goodsListView, View summaryView, ExpandableListView listView,
            TextView summaryTitle, TextView selectedCount, TextView summaryText, TextView priceText,
            TextView nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.goodsList = goodsList;
        this.recyclerView = goodsList;
        this.goodsListView = goodsListView;
        this.summaryView = summaryView;
        this.listView = listView;
        this.summaryTitle = summaryTitle;
        this.selectedCount = selectedCount;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.nextButton = nextButton;
    }

    @Nullable
    public GoodSelectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable GoodSelectViewModel viewModel);

    @Nullable
    public GoodSelectPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPresenter(@Nullable GoodSelectPresenter presenter);
}
