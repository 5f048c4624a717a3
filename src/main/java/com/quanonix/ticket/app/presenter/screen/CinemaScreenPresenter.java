/*
 * Filters the fragment's cinema list by either a type condition or an area condition picked from a
 * popup list. setScreenType chooses which of the two item lists the view model shows, and
 * filterCinemas reads the tapped item's condition from that same view model, applies the matching
 * filter to each cinema from the fragment, hands back the matches and closes the popup.
 * setFilterVm, setFragment and setFilterItems must run first, since both calls dereference the
 * view model and fragment.
 */
package com.quanonix.ticket.app.presenter.screen;

import com.quanonix.ticket.app.presenter.viewhelper.CinemaScreenViewModel;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilterItemVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.fragment.CinemaFragment;
import com.quanonix.ticket.app.ui.viewfiller.CinemaAreaFilter;
import com.quanonix.ticket.app.ui.viewfiller.CinemaScreenFilter;

import java.util.ArrayList;
import java.util.List;

public class CinemaScreenPresenter {
    /**
     * Any screen type other than these two leaves the shown items unchanged and makes
     * filterCinemas hand the fragment an empty list.
     */
    private static final int CINEMA_SCREEN_TYPE = 0;
    private static final int CINEMA_SCREEN_AREA = 1;

    private CinemaScreenViewModel filterVm;
    private CinemaFragment fragment;

    private int screenType = CINEMA_SCREEN_TYPE;
    private List<CinemaFilterItemVo> typeItems = new ArrayList<>();
    private List<CinemaFilterItemVo> areaItems = new ArrayList<>();

    private String typeFilter = CinemaScreenFilter.CINEMA_SCREEN_ALL;
    private CinemaScreenFilter typeScreen = new CinemaScreenFilter();
    private String areaFilter = CinemaScreenFilter.CINEMA_SCREEN_ALL;
    private CinemaAreaFilter areaScreen = new CinemaAreaFilter();

    /**
     * Reused result list: it is cleared at the start of every filterCinemas call and the same
     * instance is passed to the fragment each time.
     */
    private List<CinemaVo> filteredCinemas = new ArrayList<>();

    public void setScreenType(int screenType) {
        this.screenType = screenType;
        switch (screenType) {
            case CINEMA_SCREEN_TYPE:
                filterVm.setItems(typeItems);
                break;
            case CINEMA_SCREEN_AREA:
                filterVm.setItems(areaItems);
                break;
            default:
                break;
        }
    }

    public void filterCinemas(int position) {
        filteredCinemas.clear();
        switch (screenType) {
            case CINEMA_SCREEN_TYPE:
                // position indexes filterVm.items, which is whichever list setScreenType last set,
                // so it must fall within that list.
                typeScreen.setCondition(filterVm.items.get(position).getCondition());
                if (fragment.getCinemaVoList().size() > 0) {
                    for (CinemaVo c : fragment.getCinemaVoList()) {
                        // 匹配成功，添加影院到待显示的影院列表
                        if (typeScreen.matches(c))
                            filteredCinemas.add(c);
                    }
                }
                break;
            case CINEMA_SCREEN_AREA:
                areaScreen.setCondition(filterVm.items.get(position).getCondition());
                if (fragment.getCinemaVoList().size() > 0) {
                    for (CinemaVo c : fragment.getCinemaVoList()) {
                        // 匹配成功，添加影院到待显示的影院列表
                        if (areaScreen.matches(c))
                            filteredCinemas.add(c);
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every screen type, so the fragment always receives the freshly built list and
        // the popup always closes, even when nothing matched.
        fragment.setCinemaData(filteredCinemas);
        // 查询操作完成之后，要关闭该filter窗口
        fragment.closeScreenPopupWindow();
    }

    public void setFragment(CinemaFragment fragment) {
        this.fragment = fragment;
    }

    public void setFilterVm(CinemaScreenViewModel filterVm) {
        this.filterVm = filterVm;
    }

    /**
     * Replaces the stored lists only; the view model keeps showing the previous list until
     * setScreenType is called again.
     */
    public void setFilterItems(List<CinemaFilterItemVo> typeItems, List<CinemaFilterItemVo> areaItems) {
        this.typeItems = typeItems;
        this.areaItems = areaItems;
    }


}
