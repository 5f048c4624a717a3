/*
 * Shows the user's coupon list and loads further pages as the user scrolls. The scroll listener
 * asks MineCouponsViewModel for the next page once the last row is on screen, and the public
 * footer methods add or remove a loading row and a no-more row. The public canLoadMore flag ties
 * them together: the listener clears it before each request, and removing either footer sets it
 * again, so only one page request is open at a time.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MineCouponsViewModel;
import com.quanonix.ticket.binding.CouponsActivityBinding;

public class MineCouponsActivity extends TicketActivity<CouponsActivityBinding> {
    private MineCouponsViewModel viewModel;
    private View commentFooter;
    /**
     * Latch against repeat requests: onScroll fires many times while the last row stays visible,
     * and without this flag each of those calls would start another loadMore.
     */
    public boolean canLoadMore = true;
    private View noMoreFooter;
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Request the next page once the last row is on screen
            if (MineCouponsActivity.this.binding.listView.getLastVisiblePosition() + 1 == totalItemCount && MineCouponsActivity.this.viewModel != null && MineCouponsActivity.this.canLoadMore) {
                MineCouponsActivity.this.canLoadMore = false;
                MineCouponsActivity.this.viewModel.loadMore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_coupons);
        this.binding.bindItem(R.layout.listitem_mine_coupon);
        super.onCreate(savedInstanceState);
        // Both footers are inflated once with no parent, and the show and hide methods below add
        // and remove these same instances.
        this.commentFooter = getLayoutInflater().inflate(R.layout.listview_comment_footer, null);
        this.noMoreFooter = getLayoutInflater().inflate(R.layout.item_nothing_more, null);
        this.binding.listView.setOnScrollListener(this.scrollListener);
        this.viewModel = new MineCouponsViewModel(this, savedInstanceState, getIntent());
        this.viewModel.loadCouponCounts();
        this.binding.bindVariable(this.viewModel);
    }

    /**
     * Removing the loading footer marks the page request as finished, so the scroll listener may
     * ask for the next page.
     */
    public void hideCommentFooter() {
        if (this.binding.listView != null && this.commentFooter != null) {
            this.binding.listView.removeFooterView(this.commentFooter);
            this.canLoadMore = true;
        }
    }

    public void showCommentFooter() {
        if (this.binding.listView != null && this.commentFooter != null) {
            this.binding.listView.addFooterView(this.commentFooter);
        }
    }

    public void showNoMoreFooter() {
        if (this.binding.listView != null && this.noMoreFooter != null) {
            this.binding.listView.addFooterView(this.noMoreFooter);
        }
    }

    /**
     * Also reopens paging, so a later scroll to the end requests another page.
     */
    public void hideNoMoreFooter() {
        if (this.binding.listView != null && this.noMoreFooter != null) {
            this.binding.listView.removeFooterView(this.noMoreFooter);
            this.canLoadMore = true;
        }
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();
        // Hands the skin held by the base class to the view model; this relies on onCreate having
        // already set viewModel.
        this.viewModel.setSkin(skin);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.bindSecondary(210);
    }

    @Override
    public BaseVM getVm() {
        return this.viewModel;
    }

    @Override
    protected void onDestroy() {
        if (this.binding != null) {
            // Unbinds before super.onDestroy, while the binding is still in place.
            this.binding.unbind();
        }
        super.onDestroy();
    }
}
