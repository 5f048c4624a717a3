/*
 * Turns a ScheduleListMo into display lists: activities and films become view objects, special
 * services are reduced to their tags, and the recommended-card info is wrapped. The constructor
 * fills everything through classifyFilm. A list stays null when its source is empty, so its getter
 * can return null.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.CinemaFilmMo;
import com.quanonix.ticket.biz.model.CinemaSpecialOfferMo;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListVo extends BaseVo<ScheduleListMo> {

    private List<ActivitySimpleVo> cinemaActivityVoList;

    private List<CinemaFilmVo> cinemaFilmVoList;

    private ArrayList<String> cinemaSpecialOfferVoList;

    private RecommendCardInfoVo recommendCardInfoVo;

    public ScheduleListVo(ScheduleListMo mo) {
        super(mo);
        classifyFilm();
    }

    /**
     * Null source entries are skipped. Calling this again builds fresh lists rather than
     * appending, but a list whose source has become empty keeps its old value.
     */
    public void classifyFilm() {
        if (AppUtils.getInstance().isEmpty(this.mo)) {
            return;
        }

        if (!AppUtils.getInstance().isEmpty(mo.activities)) {
            cinemaActivityVoList = new ArrayList<>();
            for (ActivitySimpleMo tempMo : mo.activities) {
                if (AppUtils.getInstance().isEmpty(tempMo)) {
                    continue;
                }

                ActivitySimpleVo tempVo = new ActivitySimpleVo(tempMo);

                cinemaActivityVoList.add(tempVo);
            }
        }


        if (!AppUtils.getInstance().isEmpty(mo.films)) {
            cinemaFilmVoList = new ArrayList<>();
            for (CinemaFilmMo tempMo : mo.films) {
                if ( AppUtils.getInstance().isEmpty(tempMo) ) {
                    continue;
                }

                // Each film is given the schedule-wide beforeSoldTime from the model.
                CinemaFilmVo tempVo = new CinemaFilmVo(tempMo, getBeforeSoldTime());
                cinemaFilmVoList.add(tempVo);
            }
        }


        if (!AppUtils.getInstance().isEmpty(mo.specialServices)) {
            cinemaSpecialOfferVoList = new ArrayList<>();
            for (CinemaSpecialOfferMo tempMo : mo.specialServices) {
                if (AppUtils.getInstance().isEmpty(tempMo)) {
                    continue;
                }
                CinemaSpecialOfferMo tempVo = tempMo;
                // Only the tag text of each special service is kept.
                cinemaSpecialOfferVoList.add(tempVo.tag);
            }
        }
        // Built whenever mo is present, even when recommendCardInfo itself is null.
        recommendCardInfoVo = new RecommendCardInfoVo(mo.recommendCardInfo);
    }

    public List<ActivitySimpleVo> getCinemaActivityVoList() {
        return cinemaActivityVoList;
    }

    public List<CinemaFilmVo> getCinemaFilmVoList() {
        return cinemaFilmVoList;
    }

    public ArrayList<String> getCinemaSpecialOfferList() {
        return cinemaSpecialOfferVoList;
    }
    public RecommendCardInfoVo getRecommendCardInfo(){
        return  recommendCardInfoVo;
    }

    public long getBeforeSoldTime() {
        return mo.beforeSoldTime;
    }

    public boolean isBindCard() {
        if (AppUtils.getInstance().isEmpty(mo)) {
            return false;
        }
        // Compares case-insensitively, so "Y" and "y" both count as bound; null or any other value
        // gives false.
        return "Y".equalsIgnoreCase(mo.accountCardFlag);
    }
}
