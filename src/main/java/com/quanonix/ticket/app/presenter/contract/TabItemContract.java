/*
 * Declares one bottom bar tab as a data-binding view model and the Logic that reacts when a tab is
 * chosen by position. The view model keeps the tab's position, selection, skin and icon sources.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.graphics.drawable.Drawable;
import androidx.databinding.Observable;
import com.quanonix.ticket.app.base.Skin;

/**
 * One tab of the bottom bar and what a tap on it does.
 */
public interface TabItemContract {

    interface Logic {
        void onSelect(int position);

        void start();
    }

    interface View extends Observable {
        /**
         * Separate selected and unselected icon resources feed the single getIconTextRes, which
         * returns text rather than an id.
         */
        void setSelectIconTextRes(int i);

        void setUnselectIconTextRes(int i);

        String getIconTextRes();

        void setTitleTextRes(int i);

        int getTitleTextRes();

        void setPos(int i);

        int getPos();

        void setSelected(boolean flag);

        Drawable getTabIcon();

        boolean isSelected();

        void setLogic(Logic logic);

        Logic getLogic();

        void setSkin(Skin skin);

        Skin getSkin();

        void setImageNormalPath(String s);

        void setImageSelectedPath(String s);

        String getImageNormalPath();

        String getImageSelectedPath();
    }
}
