/*
 * Turns a list of DateCinemasMo into three parallel lists: date tags, dates, and per-date CinemaVo
 * lists. Each model is wrapped in a DateCinemasVo first. A date missing its date or tags is left
 * out of all three, so one index always means one date. All three stay null when the input list is
 * empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaListByFilmIdVo extends BaseVo<List<DateCinemasMo>> implements Serializable{

    public List<String> dateTagList;
    public List<String> dateList;

    public List<List<CinemaVo>> cinemaVoLists;


    public CinemaListByFilmIdVo(List<DateCinemasMo> mo) {
        super(mo);

        classifyCinemaMo();
    }

    /**
     * Public and re-creates all three lists on each call, so calling it again discards earlier
     * results.
     */
    public void classifyCinemaMo() {

        if (AppUtils.getInstance().isEmpty(mo)) {
            return;
        }

        //dateTagList
        dateTagList = new ArrayList<>();

        //DateList
        dateList = new ArrayList<>();

        //cinemaVoLists
        cinemaVoLists = new ArrayList<>();

        for (DateCinemasMo model : mo) {

            DateCinemasVo itemVo = new DateCinemasVo(model);

            if (AppUtils.getInstance().isEmpty(itemVo)) {
                continue;
            }

            // Both skips happen before any add, which keeps the three lists the same length.
            if (AppUtils.getInstance().isEmpty(itemVo.getDate())) {
                continue;
            }

            if (AppUtils.getInstance().isEmpty(itemVo.getDateTags())) {
                continue;
            }

            dateTagList.add(itemVo.getDateTags());

            dateList.add(itemVo.getDate());

            // Added even if null or empty, so a date can appear with no cinemas.
            List<CinemaVo> cinemaVos = itemVo.getCinemaVoList();

            cinemaVoLists.add(cinemaVos);

        }

        return;
    }


}
