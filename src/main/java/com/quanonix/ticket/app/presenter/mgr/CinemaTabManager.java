/*
 * Sets up the four tabs (film, cinema, discovery, user), using icon-font string resources for the
 * tab images. Their order matches the fragment classes and tags at the same index. Each tab model
 * shares one logic object that sends its onSelect position to selectFragByPos.
 */
package com.quanonix.ticket.app.presenter.mgr;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.contract.TabItemContract;
import com.quanonix.ticket.app.presenter.viewhelper.TabItemViewModel;
import com.quanonix.ticket.app.ui.fragment.ArticleTabFragment;
import com.quanonix.ticket.app.ui.fragment.FilmFragment;
import com.quanonix.ticket.app.ui.fragment.CinemaFragment;
import com.quanonix.ticket.app.ui.fragment.NewUserFragment;

public class CinemaTabManager extends BaseTabManager {

    @Override
    public TabItemViewModel[] getTabs() {
        // One shared logic object handles every tab, so the position each model reports is the
        // only way tabs are told apart.
        TabItemContract.Logic logic = new TabItemContract.Logic() {
            @Override
            public void onSelect(int position) {
                selectFragByPos(position);
            }

            @Override
            public void start() {

            }
        };
        // The fourth argument, 0 to 3, is the tab's index into the fragment and tag arrays. Only
        // the first model gets true for the last argument, matching initFrags marking fragments[0]
        // as selected.
        TabItemViewModel[] itemViewModels = new TabItemViewModel[] {
                new TabItemViewModel(R.string.iconf_tabyingpianxuanzhong, R.string.iconf_tabyingpianweixuanzhong,
                        R.string.film, 0, true), new TabItemViewModel(R.string.iconf_tabyingyuanxuanzhong, R.string
                        .iconf_tabyingyuanweixuanzhong, R.string.mall, 1, false),
                new TabItemViewModel(R.string.iconf_tabfaxianxuanzhong, R.string.iconf_tabfaxianweixuanzhong, R.string
                        .discovery, 2, false), new TabItemViewModel(R.string.iconf_tabwodexuanzhong, R.string
                .iconf_tabwodeweixuanzhong, R.string.my, 3, false) };
        for (TabItemViewModel model : itemViewModels) {
            model.setLogic(logic);
        }
        return itemViewModels;
    }

    @Override
    public Class<? extends BaseFragment>[] getTabClass() {
        return new Class[] { FilmFragment.class,
                CinemaFragment.class,
                ArticleTabFragment.class, //发现
                NewUserFragment.class
        };
    }

    @Override
    public String[] getFragTags() {
        return new String[] { "film",
                "cinema",
                "discovery",
                "user" };
    }

    @Override
    public void refreshSkin(Skin skin) {

    }
}
