/*
 * Goods selection list built on the BaseActivityMVVM hooks: one sets a transparent window and the
 * layout, one fills a GoodSelectViewModel from the intent, one creates a GoodSelectPresenter, and
 * bindViews links them. bindViews uses the binding, view model and presenter, so the other three
 * hooks must have run first. The presenter loads goods after binding, starts its countdown on each
 * resume and is released in onDestroy.
 */
package com.quanonix.ticket.app.ui.activity;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.BaseActivityMVVM;
import com.quanonix.ticket.app.presenter.intent.GoodListParams;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.viewhelper.GoodSelectViewModel;
import com.quanonix.ticket.binding.ActivityGoodsListMvvmBinding;
import com.quanonix.ticket.common.util.ListViewUtils;

public class NewGoodListActivity extends BaseActivityMVVM<ActivityGoodsListMvvmBinding> {

    private GoodSelectViewModel goodsViewModel;
    private GoodSelectPresenter goodsPresenter;

    @Override
    protected void initBinding() {
        // The window background is cleared before the layout is set.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list_mvvm);
    }

    @Override
    protected void initViewModel() {
        goodsViewModel = new GoodSelectViewModel();
        goodsViewModel.attach(this);

        // intent 解析
        GoodListParams params = GoodSelectIntent.paramsFromIntent(getIntent());
        // With no parsed parameters, the view model keeps its default fields.
        if (params != null) {
            goodsViewModel.lockSeats = params.lockSeatBack;
            // Without a cinema in the intent, the cinema cached in AppCache is used.
            if (params.selectCinema != null) {
                goodsViewModel.cinema = params.selectCinema;
            } else {
                goodsViewModel.cinema = AppCache.getCinemaVo();
            }
            goodsViewModel.schedule = params.scheduleVo;
            // The activityId parameter is stored in the view model's summaryText field.
            goodsViewModel.summaryText = params.activityId;
        }
    }

    @Override
    protected void initPresenter() {
        goodsPresenter = new GoodSelectPresenter();
    }

    @Override
    protected void bindViews() {
        // The view model and presenter each hold a reference to the other, and the view model also
        // holds the binding.
        goodsViewModel.binding = binding;
        goodsViewModel.presenter = goodsPresenter;

        goodsPresenter.activity = this;
        goodsPresenter.viewModel = goodsViewModel;

        binding.setViewModel(goodsViewModel);
        binding.setPresenter(goodsPresenter);

        // The goods list is set up before loading so the results go into a prepared list.
        ListViewUtils.setupListView(binding.goodsList);
        // Loading starts only after the references above are all in place.
        goodsPresenter.loadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        goodsPresenter.startCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources after the base teardown.
        goodsPresenter.onDestroy();
    }

    @Override
    public String getUTPageName() {
        // Fixed page name returned for this screen.
        return "GOODS_LIST_PAGE";
    }
}
