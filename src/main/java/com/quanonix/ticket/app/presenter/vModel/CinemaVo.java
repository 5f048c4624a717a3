/*
 * Presents one cinema record (the wrapped mo) to views: getters turn its raw fields into display
 * text, booleans and lists, and several fall back to empty strings or localized notices when a
 * field is missing. classifyCinemaSchedule turns the record's nearest schedules into ScheduleVo
 * entries stamped with the public date field, which callers set first. getScheduleVoList returns
 * those entries, and clearSpannableString passes through to each of them. The special-offer list
 * sits in an ObservableField that setCinemaSpecialOfferListVo fills, and hasSelected compares this
 * cinema against the one held in AppCache.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CinemaVo extends BaseVo<CinemaMo> implements Serializable {
    public String date;
    /**
     * Cached result of getTypeTagList; once built it is never rebuilt, so later changes to
     * specialHallTags are not reflected.
     */
    List<String> tags;
    private List<ScheduleVo> scheduleVoList;
    public boolean showDistrict = false;
    /**
     * setCinemaSpecialOfferListVo sets this holder's value rather than replacing the holder, so
     * views bound to it see each update.
     */
    private ObservableField<CinemaSpecialOfferListVo> cinemaSpecialOfferListVo = new ObservableField<>();
    public boolean changeLoadedToFalse = false;

    public CinemaVo(CinemaMo mo) {
        super(mo);
    }

    public String cinemaLinkId() {
        // When AppUtils.isEmpty reports mo as empty, an empty id is returned instead of reading
        // from mo.
        if (!AppUtils.getInstance().isEmpty(mo)) {
            return mo.cinemaLinkId;
        }
        return "";
    }

    public void initCinemaSpecialOfferList() {
        // Recreates the holder only when it is null; an existing holder and its value are kept.
        if (cinemaSpecialOfferListVo == null) {
            cinemaSpecialOfferListVo = new ObservableField<>();
        }
    }

    public void clearSpannableString() {
        if (scheduleVoList != null) {
            for (ScheduleVo vo : scheduleVoList) {
                vo.clearSpannableString();
            }
        }
    }

    /**
     * Builds at most five entries from nearestSchedules, skipping entries isEmpty reports as
     * empty. Six or more give the first four plus a "more" entry, and exactly five are kept as
     * they are. An empty mo or schedule list returns early and leaves any earlier list in place.
     */
    public void classifyCinemaSchedule() {
        if (AppUtils.getInstance().isEmpty(mo)
                || AppUtils.getInstance().isEmpty(mo.nearestSchedules)) {
            return;
        }
        // A fresh list is built on each call that passes the early-return checks, so entries from
        // an earlier call are dropped.
        scheduleVoList = new ArrayList<>();
        boolean exist = false;
        for (ScheduleMo nearestSchedule : mo.nearestSchedules) {
            if (!AppUtils.getInstance().isEmpty(nearestSchedule)) {
                // The size check runs before adding, so the loop stops only when a sixth non-empty
                // schedule is found; for example, seven non-empty schedules add five and then set
                // exist on the sixth.
                if (scheduleVoList.size() >= 5) {
                    exist = true;
                    break;
                }
                ScheduleVo scheduleVo = new ScheduleVo(nearestSchedule);
                // Each entry copies the date field as it is at this moment, so date must be set
                // before this call for the entries to carry it.
                scheduleVo.date = date;
                scheduleVo.setMoreSchedule(false);
                scheduleVoList.add(scheduleVo);
            }
        }
        // more than five schedules: replace the fifth with a "more" entry
        if (exist) {
            // Index 4 is the fifth kept entry; removing it and appending the more entry keeps the
            // list at five.
            scheduleVoList.remove(4);
            // The more entry carries no schedule data; only its date and its more flag are set
            // here.
            ScheduleVo scheduleVo1 = new ScheduleVo(null);
            scheduleVo1.date = date;
            scheduleVo1.setMoreSchedule(true);
            scheduleVoList.add(scheduleVo1);
        }
    }

    public List<ScheduleVo> getScheduleVoList() {
        return scheduleVoList;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.cinemaName) ? mo.cinemaName : "";
    }

    public String getLongitude() {
        return mo.longitude;
    }

    public String getLatitude() {
        return mo.latitude;
    }

    public String getAddress() {
        return checkAddressNotNull() ? mo.address : "";
    }

    public boolean checkAddressNotNull() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.address);
    }

    public String getDistance() {
        return mo.distance;
    }

    public String getDistrict() {
        return mo.district;
    }

    public String getHallTypeTags() {
        return mo.specialHallTags;
    }

    public String getShortName() {
        if (mo != null) {
            // Prefers shortName, then cinemaName, and returns an empty string when mo is null or
            // both names are empty.
            if (!TextUtils.isEmpty(mo.shortName)) {
                return mo.shortName;
            } else if (!TextUtils.isEmpty(mo.cinemaName)) {
                return mo.cinemaName;
            }
        }
        return "";
    }

    public List<String> getTypeTagList() {
        // Splits on a literal pipe, escaped because split takes a regex; for example, "IMAX|4D"
        // gives ["IMAX", "4D"]. Arrays.asList returns a fixed-size list, and the method returns
        // null while specialHallTags is empty.
        if (tags == null && !TextUtils.isEmpty(mo.specialHallTags)) {
            tags = Arrays.asList(mo.specialHallTags.split("\\|"));
        }
        return tags;
    }

    public String getPhone() {
        // Unlike getAddress, a missing phone yields a localized notice instead of an empty string;
        // checkPhoneNotNull tells the two cases apart.
        return checkPhoneNotNull() ? mo.phone : TicketApplication.getStr(R.string.no_mobile_number_warn_tips);
    }

    public boolean checkPhoneNotNull() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.phone);
    }

    public String getActivityTag() {
        // A missing tag yields a localized notice; checkActivityTagNotNull tells the cases apart.
        return checkActivityTagNotNull() ? mo.activityTag : TicketApplication.getStr(R.string.has_not_film_coupon);
    }

    public boolean checkActivityTagNotNull() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityTag);
    }

    public long getBeforeSoldTime() {
        return mo.beforeSoldTime;
    }

    public boolean canBindCard() {
        // Substring test on the card-rights text: true only when the text is non-empty and
        // contains "bind".
        return (!AppUtils.getInstance().isEmpty(mo.cardRights))
                ? mo.cardRights.contains("bind")
                : false;
    }

    public boolean canApply() {
        // Parsed as (flavor allows applying && rights non-empty) ? contains "create" : false, so a
        // flavor that disallows applying gives false whatever the rights say.
        return AppGlobals.flavorConfig.memberCardAppliable()
                && (!AppUtils.getInstance().isEmpty(mo.cardRights))
                ? mo.cardRights.contains("create")
                : false;
    }

    public boolean canLoginWithCard() {
        // Empty rights always give false; otherwise the flavor's openMemberCardLogin setting can
        // grant card login even without "login" in the rights.
        return !TextUtils.isEmpty(mo.cardRights) && (
                mo.cardRights.contains("login")
                        || AppGlobals.flavorConfig.openMemberCardLogin());
    }

    //是否需要输入手机号登录
    public boolean needInputMobile() {
        return (!AppUtils.getInstance().isEmpty(mo.identifyAuth))
                ? mo.identifyAuth.contains("mobile")
                : false;
    }

    //是否需要输入姓名登录
    public boolean needInputName() {
        return (!AppUtils.getInstance().isEmpty(mo.identifyAuth))
                ? mo.identifyAuth.contains("name")
                : false;
    }

    //是否需要输入身份证号登录
    public boolean needIdCard() {
        return (!AppUtils.getInstance().isEmpty(mo.identifyAuth))
                ? mo.identifyAuth.contains("idCard")
                : false;
    }

    public boolean isRefundable() {
        // Only the exact value "Y" counts as true; null or any other value, including a lowercase
        // "y", gives false.
        if ("Y".equals(mo.refundFlag)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGoodable() {
        if ("Y".equals(mo.goodsFlag)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCardable() {
        if ("Y".equals(mo.cardFlag)) {
            return true;
        } else {
            return false;
        }
    }

    public String getVersionTag() {
        return mo.filmVersion;
    }

    public boolean is2D() {
        // Each version check below is an exact, case-sensitive match against a distinct
        // filmVersion value, so at most one of them is true.
        if ("2D".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is2Dimax() {
        if ("2dimax".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is3D() {
        if ("3D".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is3Dimax() {
        if ("IMAX3D".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean is4D() {
        if ("4D".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isDubi() {
        if ("dubiting".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isJiMu() {
        if ("JUMU".equals(mo.filmVersion)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFavorite() {
        if ("Y".equals(mo.favoriteFlag)) {
            return true;
        } else {
            return false;
        }
    }

    public ObservableField<CinemaSpecialOfferListVo> getCinemaSpecialOfferListVo() {
        return cinemaSpecialOfferListVo;
    }

    public void setCinemaSpecialOfferListVo(CinemaSpecialOfferListVo cinemaSpecialOfferListVo) {
        // Empty values are ignored, so the previous value stays observed instead of being cleared.
        if (!AppUtils.getInstance().isEmpty(cinemaSpecialOfferListVo)) {
            this.cinemaSpecialOfferListVo.set(cinemaSpecialOfferListVo);
        }
    }

    public boolean isCardLoginByVerifyCode() {
        return "1".equals(mo.cardLoginAndBindVerifyType);
    }

    public boolean hasSelected() {
        // Selection is decided by equal cinemaLinkId with the cinema held in AppCache; when none
        // is cached, no cinema counts as selected.
        CinemaVo curCinemaVo = AppCache.getCinemaVo();
        boolean result = false;
        if (curCinemaVo != null) {
            result = getCinemaLinkId().equals(curCinemaVo.getCinemaLinkId());
        }
        return result;
    }

    public String getNumberStr(int position) {
        // Turns a zero-based position into a one-based label; for example, 0 gives "1".
        return String.valueOf(position + 1);
    }

}
