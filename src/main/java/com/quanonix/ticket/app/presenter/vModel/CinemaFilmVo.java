/*
 * Adapts a CinemaFilmMo for a film row in a cinema's schedule. The constructor first splits
 * mo.dates into parallel lists of date tags and DateSchedulesVo built with the given server time.
 * It then fixes showRating: the grades pattern filled with the rating when one exists, otherwise
 * customRating. The other getters pass film fields through, default to empty strings, and hand
 * censor-rating display to CensorRatingUtil.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.CinemaFilmMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.CensorRatingUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaFilmVo extends BaseVo<CinemaFilmMo> implements Serializable{

    /**
     * Computed once in the constructor and never updated, even if mo.rating changes later.
     */
    private String showRating = "";

    private boolean hasActivity = false;

    /**
     * Filled together with dateSchedulesVoList so that the same index refers to the same date.
     * Both stay null when mo or mo.dates is empty.
     */
    private List<String> dateTagList;
    private List<DateSchedulesVo> dateSchedulesVoList;

    public CinemaFilmVo(CinemaFilmMo mo,long serverTime) {
        super(mo);

        classifyCinemaFilm(serverTime);

        //拼接“XX 分”
        if (mo != null && !StringUtil.isNullOrEmpty(mo.rating)) {
            // rating was just checked non-empty, so getRating returns it unchanged; "8.5" is
            // formatted into the grades pattern.
            showRating = String.format(TicketBaseApplication.getStr(R.string.grades), getRating());
        }else {
            showRating = getCustomRating();
        }

    }

    /**
     * 根据CinemaFilmMo拆解出相应的数据
     * */
    public void classifyCinemaFilm(long serverTime) {

        if (AppUtils.getInstance().isEmpty(mo)) {
            return;
        }

        if (AppUtils.getInstance().isEmpty(mo.dates)) {
            return;
        }

        // Each call creates new lists, so calling it again replaces the earlier results instead of
        // appending.
        dateTagList = new ArrayList<>();
        dateSchedulesVoList = new ArrayList<>();

        for (DateSchedulesMo model : mo.dates) {

            // Empty entries are skipped before either list is touched, keeping the tag and
            // schedule lists aligned.
            if (AppUtils.getInstance().isEmpty(model)) {
                continue;
            }

            dateTagList.add(model.dateTag);

            DateSchedulesVo itemVo = new DateSchedulesVo(model,serverTime);
            dateSchedulesVoList.add(itemVo);

        }

        return;
    }

    public String getFilmId() {
        return mo.filmId;
    }

    public String getFilmName() {
        return mo.filmName;
    }

    public String getPoster() {
        return mo.poster;
    }

    public String getActivityTag() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityTag) ? mo.activityTag : "";
    }

    public boolean isCardActivity() {
        // True only when the activity tag equals the privilege_card resource text.
        return TicketApplication.getStr(R.string.privilege_card).equals(getActivityTag());
    }

    public List<String> getDateTagList() {
        return dateTagList;
    }

    public List<DateSchedulesVo> getDateSchedulesVoList() {
        return dateSchedulesVoList;
    }

    public String getRating() {
        // Defaults to "0" so getRatingNumber always has something to parse. A non-numeric rating
        // still throws NumberFormatException there.
        return mo != null && !StringUtil.isNullOrEmpty(mo.rating) ? mo.rating : "0";
    }

    public String getCustomRating() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.customRating) ? mo.customRating : "";
    }

    public float getRatingNumber() {
        return AppUtils.getInstance().normalizeRating(Float.parseFloat(getRating()));
    }

    public boolean showRatingView() {
        return !StringUtil.isNullOrEmpty(mo.rating);
    }

    public boolean isHasActivity() {
        // hasActivity is only ever set to true, so once true it stays true for this object.
        if (!AppUtils.getInstance().isEmpty(mo.activityTag)) {
            hasActivity = true;
        }
        return hasActivity;
    }

    public String getFilmCensorRating() {
        // Returns null rather than "" when the value is missing, unlike the other getters here.
        return mo != null && !StringUtil.isNullOrEmpty(mo.filmCensorRating)  ? mo.filmCensorRating : null;
    }

    /**
     * 得到分级标记图片
     * */
    public int getFilmCensorRatingText() {
        return CensorRatingUtil.getCensorRatingText(mo.filmCensorRating);
    }
    public int getFilmCensorRatingTextColor() {
        return CensorRatingUtil.getCensorRatingTextColor(mo.filmCensorRating);
    }

    public String getShowRating() {
        return showRating;
    }
}
