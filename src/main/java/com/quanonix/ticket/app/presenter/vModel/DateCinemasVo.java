package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cinemas showing a film on one date, with the date's tag.
 */
public class DateCinemasVo extends BaseVo<DateCinemasMo> implements Serializable {
    private final List<CinemaVo> cinemaVoList = new ArrayList<>();

    public DateCinemasVo(DateCinemasMo mo) {
        super(mo);
        if (mo != null && mo.cinemas != null) {
            for (CinemaMo cinemaMo : mo.cinemas) {
                if (cinemaMo != null) {
                    // The cinema's shows of this date, for its row (date first: each show copies it).
                    CinemaVo cinemaVo = new CinemaVo(cinemaMo);
                    cinemaVo.date = mo.date;
                    cinemaVo.classifyCinemaSchedule();
                    cinemaVoList.add(cinemaVo);
                }
            }
        }
    }

    public String getDate() {
        return mo == null ? null : mo.date;
    }

    public String getDateTags() {
        return mo == null ? null : mo.dateTag;
    }

    public List<CinemaVo> getCinemaVoList() {
        return cinemaVoList;
    }
}
