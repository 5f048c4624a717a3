/*
 * Lists coupons: the activity creates a CouponListPresenter and receives its results through the
 * ACouponListVInterface callbacks. Those callbacks either fill a CouponListAdapter or swap the
 * pull-to-refresh list for an error panel that holds a message and a retry button. Pull-to-refresh
 * reloads with true, the retry button with false. Leaving by the header back button or the system
 * back key calls the presenter's onRetry before finishing, and onDestroy detaches the presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.impl.BaseCouponPresenter;
import com.quanonix.ticket.app.presenter.confirmorder.CouponListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.ui.adapter.CouponListAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivityCouponListBinding;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.List;

public class CouponListActivity extends TicketBaseActivity<Skin> implements SwipeRefreshLayout.OnRefreshListener, ACouponListVInterface{

    @BindView(R.id.ifr_refresh_layout)
    LinearLayout refreshLayout;
    @BindView(R.id.ifr_error_message)
    TextView errorMessage;
    private ActivityCouponListBinding binding;
    private CouponListAdapter adapter;
    private BaseCouponPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The data binding content view is set before super.onCreate and ButterKnife.bind, because
        // the generated binder looks up the error panel views in the window's decor view.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_coupon_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        binding.setBackClickListener(backClickListener);
        binding.listView.setOnScrollListener(scrollListener);
    }

    @Override
    public void reBindSkin() {
        binding.setSkin(skin);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickFailRefresh() {
        presenter.loadCoupons(false);
    }

    /**
     * The presenter is built here, so onRefresh, the retry click and onDestroy all depend on
     * initView having run in onCreate.
     */
    private void initView(Bundle savedInstanceState) {
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.skinThemeColor);
        presenter = new CouponListPresenter();
        presenter.init(this, savedInstanceState, getIntent());
        binding.setTitle(getString(R.string.card_coupon));
    }

    /**
     * Cleared by the scroll listener once the list's last row becomes visible.
     */
    public boolean loadingMore;
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.onRetry();
            }
            finish();
        }
    };

    @Override
    public void onBackPressed() {

        if (presenter != null) {
            presenter.onRetry();
        }
        finish();
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // 滚动到底部
            if (binding.listView.getLastVisiblePosition() + 1 == totalItemCount && loadingMore) {
                loadingMore = false;
            }
        }
    };

    @Override
    public void loadData(boolean isRetry) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading(boolean active) {
        if (!active) {
            DialogManager.getInstance().showLoading(this, getString(R.string.get_coupons), false);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

    }

    /**
     * Failure path: it stops the dialog and the swipe spinner, hides the list and shows the error
     * panel with the given message.
     */
    @Override
    public void loadCouponFail(String message) {
        DialogManager.getInstance().dismissLoading();
        binding.swipeRefreshLayout.setRefreshing(false);
        refreshLayout.setVisibility(View.VISIBLE);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        errorMessage.setText(message);
        AppUtils.getInstance().showToastOrRes(this, message, R.string.get_coupons_fail);
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls reuse it,
     * replacing its list and notifying it, so the existing ListView redraws without getting a new
     * adapter.
     */
    @Override
    public void refreshAdapter(List<CouponVo> list) {
        DialogManager.getInstance().dismissLoading();
        refreshLayout.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        binding.swipeRefreshLayout.setRefreshing(false);

        if (adapter == null) {
            adapter = new CouponListAdapter(this, list);
            binding.listView.setAdapter(adapter);
        }else{
            adapter.setListCouponVo(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty result uses the same error panel as a failure, but with a fixed no-coupon message
     * and no toast.
     */
    @Override
    public void emptyCoupon() {
        DialogManager.getInstance().dismissLoading();
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        errorMessage.setText(getString(R.string.has_not_coupon));
    }

    @Override
    public void onRefresh() {
        presenter.loadCoupons(true);
    }

    /**
     * Stops the refresh spinner and dismisses the loading dialog so neither is left showing while
     * the screen is paused.
     */
    @Override
    public void onPause() {
        binding.swipeRefreshLayout.setRefreshing(false);
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

}
