/*
 * Lists the user's orders through data binding to an OrderListViewModel, with each row drawn from
 * listitem_my_orders. Pull-to-refresh calls reload on the view model, and a scroll listener
 * enables the refresh gesture only while the list sits at its top. The binding and view model are
 * set before super.onCreate, and the listeners are attached after it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.widget.AbsListView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.OrderListViewModel;
import com.quanonix.ticket.binding.MyOrdersBinding;

public class YunMyOrdersActivity extends TicketActivity<MyOrdersBinding> {

    OrderListViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders_yun);
        viewModel = new OrderListViewModel(this);
        binding.setViewModel(viewModel);
        binding.setItemLayoutId(R.layout.listitem_my_orders);

        super.onCreate(savedInstanceState);
        setupListeners();
    }

    public void setupListeners() {
        binding.ordersList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list counts as at the top. A first visible row whose top is -12 px
                // disables refresh until it scrolls back to 0 or below.
                int topRowVerticalPosition =
                        (view == null || view.getChildCount() == 0) ? 0 : view.getChildAt(0).getTop();

                // 列表滚动到顶部时才允许下拉刷新
                binding.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                viewModel.reload();
            }
        });
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    public void onBackPressed() {
        if (viewModel != null) {
            // Lets the view model react to back before the default handling closes the screen.
            viewModel.clickBack();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();

    }
}
