/*
 * Converts a list of FilmSimpleMo into FilmSimpleVo items for one list type, and the constructor
 * runs this conversion once. A "filmTypeHot" list wraps each film unchanged. A "filmTypeComing"
 * list groups consecutive films by release date, flagging the first film of each date as a header
 * and the film before it as the last of its group. Any other type yields an empty list, while an
 * empty input list or type leaves the list null.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateCompareUtils;

import java.util.ArrayList;
import java.util.List;

public class FilmListVo extends BaseVo<List<FilmSimpleMo>> {
    private String filmType;
    private List<FilmSimpleVo> filmList;

    public FilmListVo(List<FilmSimpleMo> mo, String filmType) {
        super(mo);
        this.filmType = filmType;
        this.classifyFilm();
    }

    /**
     * 将FilmSimpleMo分类成FilmSimpleVo
     */
    public void classifyFilm() {
        // Returning here leaves filmList null, so getFilmList returns null and hasFilms returns
        // false.
        if (AppUtils.getInstance().isEmpty(mo) || AppUtils.getInstance().isEmpty(filmType)) {
            return;
        }
        filmList = new ArrayList<>();
        FilmSimpleVo lastFilmSimpleVo = null;
        for (int i = 0; i < mo.size(); i++) {
            FilmSimpleMo filmSimpleMo = mo.get(i);
            if (AppUtils.getInstance().isEmpty(filmSimpleMo)) {
                continue;
            }
            if ("filmTypeHot".equals(filmType)) {
                FilmSimpleVo filmSimpleVo = new FilmSimpleVo(filmSimpleMo);
                filmSimpleVo.setFilmListType("filmTypeHot");
                filmList.add(filmSimpleVo);
            } else if ("filmTypeComing".equals(filmType)) {
                FilmSimpleVo filmSimpleVo = new FilmSimpleVo(filmSimpleMo);
                filmSimpleVo.setFilmListType("filmTypeComing");
                // Dates are compared only with the previous kept film, so for dates A, A, B the
                // first film is a header, the second is not, and the third is a header that marks
                // the second as last in its group.
                if (lastFilmSimpleVo != null) {
                    filmSimpleVo.setComingDateHeader(!DateCompareUtils.isSameDate(
                            lastFilmSimpleVo.getComingDate(),
                            filmSimpleVo.getComingDate()));
                    if (filmSimpleVo.isComingDateHeader()) {
                        lastFilmSimpleVo.setLastFilm(true);
                    }
                } else {
                    filmSimpleVo.setComingDateHeader(true);
                }
                filmList.add(filmSimpleVo);
                lastFilmSimpleVo = filmSimpleVo;
            }
        }
        // The final item always closes its group; this also sets the flag on the last item of a
        // hot list.
        if (filmList.size() > 0) {
            filmList.get(filmList.size() - 1).setLastFilm(true);
        }
    }

    public List<FilmSimpleVo> getFilmList() {
        return filmList;
    }

    public boolean hasFilms() {
        return filmList != null && filmList.size() > 0;
    }
}
