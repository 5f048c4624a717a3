/*
 * Wraps a list of CinemaMo, building one CinemaVo for each non-empty entry and a matching list of
 * cinema names, both in input order. cinemaVos is created in the constructor, but listCinemaName
 * is only created once the input is non-empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaListVoEx extends BaseVo<List<CinemaMo>> implements Serializable {

    private List<CinemaVo> cinemaVos;

    /**
     * Stays null for empty input, whereas cinemaVos is then an empty list; callers must check each
     * differently.
     */
    private ArrayList<String> listCinemaName = null;
    private List<CinemaVo> favouriteAndCardCinema;
    private List<CinemaVo> ordinaryCinema;

    public CinemaListVoEx(List<CinemaMo> mo) {
        super(mo);

        favouriteAndCardCinema = new ArrayList<CinemaVo>();
        ordinaryCinema = new ArrayList<CinemaVo>();

        cinemaVos = new ArrayList<CinemaVo>();

        initCinemaList();
    }

    private void initCinemaList() {

        if (AppUtils.getInstance().isEmpty(mo)) {
            return;
        }

        listCinemaName = new ArrayList<>();

        for (CinemaMo cinemaMo : mo) {

            // Empty entries are skipped for both lists, so a name and its CinemaVo share the same
            // index.
            if (AppUtils.getInstance().isEmpty(cinemaMo)) {
                continue;
            }

            CinemaVo cinemaVo = new CinemaVo(cinemaMo);
            cinemaVos.add(cinemaVo);

            listCinemaName.add(cinemaMo.cinemaName);
        }
    }

    public List<CinemaVo> getCinemaVos() {
        return cinemaVos;
    }

    public ArrayList<String> getListCinemaName() {
        return listCinemaName;
    }
}
