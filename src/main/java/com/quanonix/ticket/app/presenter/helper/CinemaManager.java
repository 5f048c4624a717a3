/*
 * Holds helpers for cinema lists: grouping them for display, resolving the current cinema against
 * AppCache, and picking saved cinemas. The class is a singleton reached through getInstance.
 * groupByDistrict puts favorites first, then named districts in first-seen order, then cinemas
 * without a district, and sets showDistrict on the first cinema of each group. resolveCinema
 * prefers the cached cinema. Outside the cloud-ticket flavor, it drops the cinema when the city
 * has changed and auto-selects the only cinema in the current city list.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class CinemaManager {
    private CinemaManager() {
    }

    public static CinemaManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * For example, A(favorite), B(district X), C(no district), D(X) and E(Y) become A*, B*, D, E*,
     * C*, where * marks showDistrict true.
     */
    public List<CinemaVo> groupByDistrict(List<CinemaVo> cinemaVoList) {

        LinkedHashMap<String, List<CinemaVo>> map = new LinkedHashMap<>();
        List<CinemaVo> iterateCinemaList = new ArrayList<>();

        List<CinemaVo> collectList = new ArrayList<>();
        List<CinemaVo> withoutDistList = new ArrayList<>();

        for (CinemaVo cinemaVo : cinemaVoList) {
            // Every flag is reset first, so headers from an earlier grouping of the same objects
            // do not linger.
            cinemaVo.showDistrict = false;
            // Favorites are checked before districts, so a favorite appears only in the favorite
            // group even if it has a district.
            if (cinemaVo.isFavorite()) {
                collectList.add(cinemaVo);
                continue;
            }

            if (AppUtils.getInstance().isEmpty(cinemaVo.getDistrict())) {
                withoutDistList.add(cinemaVo);
                continue;
            }

            String district = cinemaVo.getDistrict();
            List<CinemaVo> collectedList = map.get(district);
            if (collectedList == null) {

                List<CinemaVo> districtList = new ArrayList<>();
                districtList.add(cinemaVo);
                map.put(district, districtList);

            } else {
                collectedList.add(cinemaVo);
            }
        }

        if (!AppUtils.getInstance().isEmpty(collectList)) {
            collectList.get(0).showDistrict = true;
            iterateCinemaList.addAll(collectList);
        }

        if (!AppUtils.getInstance().isEmpty(withoutDistList)) {
            withoutDistList.get(0).showDistrict = true;
            // The empty key is inserted after all named districts, so in the LinkedHashMap this
            // group comes last.
            map.put("", withoutDistList);
        }

        for (List<CinemaVo> voList : map.values()) {
            if (!AppUtils.getInstance().isEmpty(voList)) {
                voList.get(0).showDistrict = true;
                iterateCinemaList.addAll(voList);
            }
        }

        return iterateCinemaList;
    }

    public CinemaVo resolveCinema(CinemaVo cinemaVo, boolean changeToFalse) {
        CinemaVo selectedCinema = AppCache.getCinemaVo();
        if (selectedCinema != null) {
            // The cached cinema replaces the argument when the argument is null, points to a
            // different link id, or changeToFalse is set. In each of those cases
            // changeLoadedToFalse is set on it.
            if (cinemaVo == null || (cinemaVo != null && !cinemaVo.getCinemaLinkId().equals(selectedCinema.getCinemaLinkId()) || changeToFalse)) {
                selectedCinema.changeLoadedToFalse = true;
                cinemaVo = selectedCinema;
            }
        }

        if (!AppGlobals.flavorConfig.isCloudTicket()) {
            String lastCityCode = AppCache.getLastCity();
            String selectedCityCode = AppCache.getSelectCityCode();

            // A city switch discards whatever cinema was resolved above.
            if (lastCityCode != null && !lastCityCode.equals(selectedCityCode)) {
                cinemaVo = null;
            }

            String currentCinemaListCityCode = AppCache.getCurrentCinemaListCityCode();

            // The auto-selection runs only when the cached cinema list belongs to the selected
            // city. With exactly one cinema in that list, it is chosen and saved as the cached
            // cinema and last city.
            if (cinemaVo == null && currentCinemaListCityCode != null && currentCinemaListCityCode.equals(selectedCityCode)) {
                //当前城市列表只有一家影院时默认选中它
                List<CinemaVo> cinemaVoList = AppCache.getCurrentCinemaList();
                if (cinemaVoList != null && cinemaVoList.size() == 1
                        && currentCinemaListCityCode.equals(selectedCityCode)) {
                    cinemaVo = cinemaVoList.get(0);
                    cinemaVo.changeLoadedToFalse = true;
                    AppCache.setLastCity(selectedCityCode);
                    AppCache.setCinemaVo(cinemaVo);
                }
            }
        }
        return cinemaVo;
    }

    /**
     * 取列表中最多两家已保存 linkId 的影院，一家都没有时返回原列表
     */
    public List<CinemaVo> filterRecentCinemas(List<CinemaVo> cinemaVoList) {

        // The result keeps the order of the input list, not of the saved set, and stops after two
        // matches.
        List<CinemaVo> firstTwoCinemas = new ArrayList<>(2);

        HashSet<String> linkIdSet;
        // A failure reading the saved ids is treated as having no saved ids, so the input list is
        // returned unchanged.
        try {
            linkIdSet = AppCache.getCinemaLinkIds();
        } catch (Exception e) {
            linkIdSet = null;
            e.printStackTrace();
        }
        if (cinemaVoList != null) {
            if (linkIdSet != null && linkIdSet.size() > 0) {
                int cinemaCount = 0;
                for (CinemaVo cinemaVo : cinemaVoList) {
                    if (linkIdSet.contains(cinemaVo.getCinemaLinkId())) {
                        firstTwoCinemas.add(cinemaVo);
                        cinemaCount++;
                    }
                    if (cinemaCount >= 2) {
                        break;
                    }
                }
            }
            // When no saved id matches, the whole input is returned. A null input skips this block
            // and yields an empty list.
            if (firstTwoCinemas.isEmpty()) {
                return cinemaVoList;
            }
        }
        return firstTwoCinemas;
    }


    /**
     * Holder class, so the instance is created when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static CinemaManager instance = new CinemaManager();
    }
}
