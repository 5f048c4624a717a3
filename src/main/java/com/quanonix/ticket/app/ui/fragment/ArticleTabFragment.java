/*
 * Shows the article tab: a list view whose header row holds a banner, driven by an
 * ArticleTabPresenter and an ArticleTabViewModel that hold references to each other. Bindings,
 * view model and presenter are created in their own hooks. setup wires them together, attaches the
 * header and then starts the presenter. Activity results go to the presenter, and pending requests
 * are cancelled on destroy.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;

import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.presenter.screen.ArticleTabPresenter;
import com.quanonix.ticket.app.presenter.vModel.InfoChannel;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleTabViewModel;
import com.quanonix.ticket.binding.ArticleTabHeaderBinding;
import com.quanonix.ticket.binding.ArticleTabBinding;

public class ArticleTabFragment extends BaseFragment<ArticleTabBinding> {
    private static final float BANNER_HEIGHT_WIDTH_RATIO = 0.4063f;
    ArticleTabPresenter logic;
    ArticleTabViewModel view;
    ArticleTabHeaderBinding headerBinding;

    @Override
    protected void initBinding() {
        binding = ArticleTabBinding.inflate(getLayoutInflater(null));
        // The header is a separate binding, so its banner, skin and view model are set on it apart
        // from the main binding.
        headerBinding = ArticleTabHeaderBinding.inflate(getLayoutInflater(null));
        headerBinding.bannerView.setRatio(BANNER_HEIGHT_WIDTH_RATIO);
    }

    @Override
    public void reBindSkin() {
        super.reBindSkin();
        // The header has its own binding, so the skin is passed to it as well.
        headerBinding.setSkin(skin);
    }

    @Override
    protected void initVM() {
        view = new ArticleTabViewModel(getLayoutInflater(null));
        view.setCatalog(InfoChannel.getChannels());
    }

    public void onTabChoosed(){
        logic.onTabSelect();
    }

    @Override
    protected void initLogic() {
        logic = new ArticleTabPresenter(getActivity(), this);
    }

    @Override
    protected void setup() {
        // Both links are set before the list and banner references and before start, so the
        // presenter can reach the view as soon as it runs.
        view.setLogic(logic);
        logic.setView(view);
        view.setListView(binding.listView);
        view.setBannerView(headerBinding.bannerView);
        headerBinding.setViewModel(view);
        // Adds the banner header as the list's header row.
        binding.listView.addHeaderView(headerBinding.getRoot());
        binding.setViewModel(view);
        // Started last, once every reference above is in place.
        logic.start();
    }

    //重写fragment里面的onActivityResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logic.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Reaches the presenter through the view model, which received it in setup.
        view.getLogic().cancelRequest();

    }
}
