package com.quanonix.ticket.app.presenter.vModel;

/**
 * The first row of the city list: the located city, or the title while locating.
 */
public class LocationCityItem extends CityVo {
    public String title;
    public String cityName;
    public String cityCode;

    @Override
    public String getCityName() {
        return cityName != null ? cityName : title;
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }
}
