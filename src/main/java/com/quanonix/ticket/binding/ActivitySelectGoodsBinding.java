/*
 * Holds the views of the goods-selection layout plus two bound values, a GoodsViewModel and a
 * category item layout id. The getters live here and the setters are left to a subclass that
 * stores the value and schedules a rebind. The constructor receives each view already pulled from
 * the inflated layout and also stores goodsList in a second field, so goodsList and goodList
 * always refer to the same RecyclerView.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.ticket.app.presenter.viewhelper.GoodsViewModel;

/**
 * Binding of R.layout.activity_select_goods as its screens use it: the category tabs, the goods
 * list, the summary panel over a mask, and the bottom bar with the count, price and next button.
 */
public abstract class ActivitySelectGoodsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView categoryList;
    @NonNull
    public final RecyclerView goodsList;
    /** The same view as goodsList, under the name that its view model uses. */
    @NonNull
    public final RecyclerView goodList;
    @NonNull
    public final View maskView;
    @NonNull
    public final View summaryPanel;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final ExpandableListView goodSummaryList;
    @NonNull
    public final TextView selectedCount;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView nextButton;
    @Nullable
    protected GoodsViewModel mVm;
    /**
     * A layout resource id for the category tabs; it reads 0 until setCategoryItemLayout runs.
     */
    protected int mCategoryItemLayout;

    protected ActivitySelectGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView categoryList, RecyclerView goodsList, View maskView, View summaryPanel,
            TextView summaryTitle, ExpandableListView goodSummaryList, TextView selectedCount,
            TextView summaryText, TextView priceText, TextView nextButton) {
        // localFieldCount is how many observable slots the subclass watches; the shown
        // implementation passes 3.
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
        this.goodsList = goodsList;
        this.goodList = goodsList;
        this.maskView = maskView;
        this.summaryPanel = summaryPanel;
        this.summaryTitle = summaryTitle;
        this.goodSummaryList = goodSummaryList;
        this.selectedCount = selectedCount;
        this.summaryText = summaryText;
        this.priceText = priceText;
        this.nextButton = nextButton;
    }

    @Nullable
    public GoodsViewModel getVm() {
        return mVm;
    }

    /**
     * Implementations record mVm, mark it dirty and request a rebind; getVm only returns what was
     * last set.
     */
    public abstract void setVm(@Nullable GoodsViewModel vm);

    public int getCategoryItemLayout() {
        return mCategoryItemLayout;
    }

    /**
     * Implementations store the id, mark it dirty and request a rebind.
     */
    public abstract void setCategoryItemLayout(int categoryItemLayout);
}
