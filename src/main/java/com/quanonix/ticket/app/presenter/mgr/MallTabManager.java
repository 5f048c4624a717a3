/*
 * Sets up the four tabs (film, mall, activity, user), using drawable resources for the tab images,
 * and routes each model's onSelect to selectFragByPos. It can also replace the tab icons with
 * image paths from a Skin.
 */
package com.quanonix.ticket.app.presenter.mgr;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.BaseFragment;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.contract.TabItemContract;
import com.quanonix.ticket.app.presenter.viewhelper.TabItemViewModel;
import com.quanonix.ticket.app.ui.fragment.ActivityFragment;
import com.quanonix.ticket.app.ui.fragment.CinemaFragment;
import com.quanonix.ticket.app.ui.fragment.NewFilmFragment;
import com.quanonix.ticket.app.ui.fragment.NewUserFragment;
import com.quanonix.ticket.common.util.AppUtils;

public class MallTabManager extends BaseTabManager {

    @Override
    public TabItemViewModel[] getTabs() {
        TabItemContract.Logic logic = new TabItemContract.Logic() {
            @Override
            public void onSelect(int position) {
                selectFragByPos(position);
            }

            @Override
            public void start() {

            }
        };
        // The index argument, 0 to 3, must match the position of the fragment class and tag for
        // that tab.
        TabItemViewModel[] itemViewModels = new TabItemViewModel[] {
                new TabItemViewModel(R.drawable.tab_icon_film_selected, R.drawable.tab_icon_film_unselect, R.string
                        .film, 0, true), new TabItemViewModel(R.drawable.tab_icon_mall_selected, R.drawable
                        .tab_icon_mall_unselect, R.string.mall, 1, false),
                new TabItemViewModel(R.drawable.tab_icon_activity_selected, R.drawable.tab_icon_activity_unselect, R
                        .string.activity, 2, false), new TabItemViewModel(R.drawable.tab_icon_mine_selected, R
                .drawable.tab_icon_mine_unselect, R.string.my, 3, false) };
        for (TabItemViewModel model : itemViewModels) {
            model.setLogic(logic);
        }
        return itemViewModels;
    }

    @Override
    public Class<? extends BaseFragment>[] getTabClass() {
        // The second tab, labelled mall in getTabs and tagged "mall", shows CinemaFragment.
        return new Class[] { NewFilmFragment.class,
                CinemaFragment.class,
                ActivityFragment.class, //发现
                NewUserFragment.class
        };
    }

    @Override
    public String[] getFragTags() {
        return new String[] { "film",
                "mall",
                "activity",
                "user" };
    }

    @Override
    public void refreshSkin(Skin skin) {
        if(skin != null){
            // Skin icon paths are applied only when both the theme and the tab checks pass;
            // otherwise the drawables stay in place.
            if(skin.isThemeValid()&&skin.isThemeTabValid()){
                tabs[0].setImageNormalPath(skin.filmicon);
                tabs[0].setImageSelectedPath(skin.filmicon_selected);
                tabs[0].setImageSelectedPath(skin.filmicon_selected);

                tabs[1].setImageNormalPath(skin.mallicon);
                tabs[1].setImageSelectedPath(skin.mallicon_selected);

                // The third tab, activity, takes the skin's discovery icons.
                tabs[2].setImageNormalPath(skin.discoveryicon);
                tabs[2].setImageSelectedPath(skin.discoveryicon_selected);

                tabs[3].setImageNormalPath(skin.myicon);
                tabs[3].setImageSelectedPath(skin.myicon_selected);
            }

            // This check runs even when the theme checks fail. Because it comes last, a non-empty
            // flimTabLogo becomes the film tab's selected image even when the skin icon was just
            // set.
            if(!AppUtils.getInstance().isEmpty(skin.flimTabLogo)){
                tabs[0].setImageSelectedPath(skin.flimTabLogo);
            }
        }
    }
}
