/*
 * Turns a CitiesMo into the data for a city picker. The constructor must run its steps in order:
 * addCities and addHotCities wrap the valid entries as CityVo objects, and then buildDisplayList
 * reads both lists. The display list holds a location placeholder first, then hot cities in their
 * input order, then all cities in sorted order. A city present in both inputs appears twice in the
 * display list, and only its hot copy has the hot flag set. The hot city names are collected while
 * the hot cities are added; the other city names are collected only after sorting, so they follow
 * the sorted order.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityListVo {
    private CitiesMo citiesMo;

    /**
     * Both lists start empty, so an empty or null source leaves them empty rather than null.
     */
    public List<CityVo> hotCities = new ArrayList<>();
    public List<CityVo> cities = new ArrayList<>();

    public List<String> cityNames = new ArrayList<>();
    public List<String> hotCityNames = new ArrayList<>();

    /**
     * The adapter-facing list is rebuilt by buildDisplayList from the location item, hotCities and
     * the sorted cities.
     */
    public List<CityVo> displayList = new ArrayList<>();

    public CityListVo(CitiesMo cityInfo) {
        this.citiesMo = cityInfo;

        addCities(cityInfo.cities);
        addHotCities(cityInfo.hotCities);
        buildDisplayList();
    }

    /**
     * A city is kept only when alphabet, code, name and first letter all pass the isEmpty check.
     */
    private void addCities(List<CityMo> cities) {
        // An empty list adds nothing, and an empty entry is skipped before it is wrapped, so
        // CityVo never wraps a null city here.
        if (!AppUtils.getInstance().isEmpty(cities)) {
            for (CityMo city : cities) {
                if (!AppUtils.getInstance().isEmpty(city)) {
                    CityVo cityVo = new CityVo(city);
                    if (!AppUtils.getInstance().isEmpty(cityVo.getAlphabet()) &&
                            !AppUtils.getInstance().isEmpty(cityVo.getCityCode()) &&
                            !AppUtils.getInstance().isEmpty(cityVo.getCityName()) &&
                            !AppUtils.getInstance().isEmpty(cityVo.getFirstLetter())) {
                        this.cities.add(cityVo);
                    }
                }
            }
        }
    }

    private void buildDisplayList() {
        displayList.clear();
        // The first row is a LocationCityItem whose title is the location_ing text and which
        // starts selected, so it leads every display list.
        LocationCityItem locationItem = new LocationCityItem();
        locationItem.title = TicketBaseApplication.getInstance().getText(R.string.location_ing).toString();
        locationItem.selected = true;
        displayList.add(locationItem);
        displayList.addAll(hotCities);
        // sortCities sorts cities in place, so the cities field itself becomes sorted as well.
        displayList.addAll(sortCities(cities));
        // This runs after the sort, so cityNames.get(i) matches cities.get(i).
        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).getCityName());
        }
    }

    private void addHotCities(List<CityMo> hotCities) {
        if (!AppUtils.getInstance().isEmpty(hotCities)) {
            for (CityMo city : hotCities) {
                if (!AppUtils.getInstance().isEmpty(city)) {
                    CityVo cityVo = new CityVo(city);
                    if (!AppUtils.getInstance().isEmpty(cityVo.getAlphabet()) &&
                            !AppUtils.getInstance().isEmpty(cityVo.getCityCode()) &&
                            !AppUtils.getInstance().isEmpty(cityVo.getCityName()) &&
                            !AppUtils.getInstance().isEmpty(cityVo.getFirstLetter())) {
                        this.hotCities.add(cityVo);
                        hotCityNames.add(cityVo.getCityName());
                        // The flag is set on the object already added, so the list entry carries
                        // it; the cities list holds separate objects without this flag.
                        cityVo.hot = true;
                    }
                }
            }
        }
    }

    /**
     * Collections.sort sorts the given list in place using CityComparator and returns that same
     * list, not a copy.
     */
    public List<CityVo> sortCities(List<CityVo> cityList) {
        Collections.sort(cityList, new CityComparator());
        return cityList;
    }
}
