/*
 * Wraps a CityMo for list display and adds hot and selected flags that list code sets. The code,
 * alphabet and first letter getters read the wrapped city directly, so they need an object built
 * with the CityMo constructor.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

public class CityVo {
    private CityMo city;
    public boolean hot = false;
    public boolean selected = false;

    public CityVo() {
    }

    public CityVo(CityMo city) {
        this.city = city;
    }

    public String getCityCode() {
        return city.cityCode;
    }

    /**
     * A null city gives the location_fail text. A name equal to the taiwan_province text is shown
     * as the taiwan text, and any other name is returned unchanged.
     */
    public String getCityName() {
        if (city == null) {
            return TicketBaseApplication.getStr(R.string.location_fail);
        }
        return TicketBaseApplication.getStr(R.string.taiwan_province).equals(city.cityName) ? TicketBaseApplication.getStr(R.string.taiwan) : city.cityName;
    }

    public String getAlphabet() {
        return city.alphabet;
    }

    public String getFirstLetter() {
        return city.firstLetter;
    }

}
