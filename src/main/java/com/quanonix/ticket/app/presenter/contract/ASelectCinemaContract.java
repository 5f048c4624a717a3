/*
 * Declares the cinema choice page as a data-binding view model and the Logic behind it. The view
 * model holds the header, the cinema list, the list and map widgets, the refresh state and the
 * item binding. Logic refreshes, handles a choice or a city switch, and cancels pending requests.
 */
package com.quanonix.ticket.app.presenter.contract;

import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.databinding.Observable;
import com.amap.api.maps2d.MapView;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import java.util.List;

/**
 * The cinema choice page: its view model and its presenter.
 */
public interface ASelectCinemaContract {

    interface Logic {
        void refresh();

        /**
         * Inside this interface, View names the nested view model, not the imported
         * android.view.View, because a member type shadows a single-type import.
         */
        void setView(View view);

        View getView();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onSelect(CinemaVo cinemaVo);

        void goMain();

        void cancel();

        void selectCity();

        void setStartMainWhenBack(boolean startMainWhenBack);

        void cancelRequest();

        void start();
    }

    interface View extends Observable {
        CommonHeaderContract.View getHeaderVm();

        void setLogic(Logic logic);

        Logic getLogic();

        void setCinemaList(List<CinemaVo> cinemaList);

        List<CinemaVo> getCinemas();

        void updateTitle();

        void setList(ListView list);

        void setMap(MapView map);

        LoadingStateViewModel getRefreshVm();

        int getMapVisibility();

        int getListVisibility();

        me.tatarka.bindingcollectionadapter2.ItemBinding getItemView();
    }
}
