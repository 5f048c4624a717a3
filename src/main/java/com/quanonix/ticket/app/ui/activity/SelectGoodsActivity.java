/*
 * Runs the goods selection screen: a vertical category list next to a goods list with pinned
 * headers, plus a summary panel shown over a mask view. GoodsViewModel holds the data, the goods
 * adapter and the scroll listener. It receives the binding and this activity as its
 * IAnimationCallBack and decides when show and hide are called, while the activity supplies layout
 * managers and animations. Each resume starts the view model's seat lock countdown, and onDestroy
 * tears down the view model and then the binding.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.GoodsViewModel;
import com.quanonix.ticket.app.ui.listener.IAnimationCallBack;
import com.quanonix.ticket.app.ui.widget.TopLayoutManager;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.app.ui.widget.pinnedheader.PinnedHeaderDecoration;
import com.quanonix.ticket.binding.ActivitySelectGoodsBinding;

public class SelectGoodsActivity extends TicketActivity<ActivitySelectGoodsBinding> implements IAnimationCallBack{

    GoodsViewModel goodsVm;

    /**
     * The animations are loaded on the first show or hide and reused after that.
     */
    Animation alphaShowAnimation;

    Animation showAnimation;

    Animation hideAnimation;

    Animation alphaHideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here super.onCreate runs before the binding exists, the reverse of the order used by the
        // schedule and gender screens.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_goods);
        goodsVm = new GoodsViewModel(this);
        // Binding and callback are given to the view model before initRecyclerViews, which reads
        // the view model's adapter and scroll listener.
        goodsVm.setBinding(binding);
        goodsVm.setAnimationCallBack(this);
        initRecyclerViews();
        binding.setVm(goodsVm);
        binding.setCategoryItemLayout(R.layout.recycle_item_goods_category);
        // The intent is handled last, after the adapter, the binding and the view model are all
        // connected.
        goodsVm.handleIntent(getIntent());
    }

    private void initRecyclerViews() {
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A spacing of 0 still adds the decoration to the category list.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0);
        binding.categoryList.addItemDecoration(spaceItemDecoration);

        binding.goodsList.setLayoutManager(new TopLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.goodsList.addItemDecoration(new PinnedHeaderDecoration());

        // goodListAdapter and scrollListener are fields of the view model, so the view model must
        // be built before this method runs.
        binding.goodsList.setAdapter(goodsVm.goodListAdapter);
        binding.goodsList.setOnScrollListener(goodsVm.scrollListener);
    }

    /**
     * There is no visibility guard, so a call while the panel is open restarts the slide-in. The
     * mask is made VISIBLE before its fade starts so the fade can be seen.
     */
    @Override
    public void show() {
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(binding.maskView.getContext(), R.anim.show_summary);
            alphaShowAnimation = AnimationUtils.loadAnimation(binding.maskView.getContext(), R.anim.alpha_show_half_second);
        }
        binding.summaryPanel.clearAnimation();
        binding.maskView.clearAnimation();
        binding.maskView.setVisibility(View.VISIBLE);
        binding.summaryPanel.startAnimation(showAnimation);
        binding.maskView.startAnimation(alphaShowAnimation);
    }

    @Override
    public void hide() {
        if (binding.maskView.getVisibility() == View.VISIBLE) {
            if (hideAnimation == null) {
                hideAnimation = AnimationUtils.loadAnimation(binding.maskView.getContext(), R.anim.hide_summary);
                alphaHideAnimation = AnimationUtils.loadAnimation(binding.maskView.getContext(), R.anim.alpha_hide_half_second);

                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.maskView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            binding.maskView.clearAnimation();
            binding.summaryPanel.clearAnimation();
            binding.summaryPanel.startAnimation(hideAnimation);
            binding.maskView.startAnimation(alphaHideAnimation);
        }
    }

    @Override
    public boolean isShowing() {
        return binding.maskView.getVisibility() == View.VISIBLE;
    }

    @Override
    public BaseVM getVm() {
        return goodsVm;
    }

    @Override
    public void onResume() {
        // The countdown is started on every resume, including the first one after onCreate.
        super.onResume();
        if (goodsVm != null) {
            goodsVm.startSeatLockCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        // The view model is destroyed and the binding unbound before super.onDestroy. The null
        // checks let this run even if onCreate stopped before setting either field.
        if (goodsVm != null) {
            goodsVm.destroy();
        }

        if (binding != null) {
            binding.unbind();
        }

        super.onDestroy();
    }

    @Override
    public String getUTPageName() {
        return "GOODS_LIST_PAGE";
    }
}
