/*
 * Wraps a schedule model and precomputes the text a show-time list needs: start and end time,
 * language/version label, original price, styled display price, privilege tags and seat-area
 * prices. The one-argument constructor runs classifySchedule, initAreaInfo and initShowMessage in
 * that order. The order matters because the display price built inside initShowMessage reads the
 * privilege tag list that classifySchedule fills. The two-argument constructor adds a stop-sale
 * check against a given clock and picks the tag layout from it. Many getters read the first entry
 * of privilegeTagSimpleVoList, and the styled price is cached until clearSpannableString drops it.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.prisaro.movie.seat.model.AreaInfoMo;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduleVo extends BaseVo<ScheduleMo> implements Serializable {
    private String filmLangAndVersion;
    private boolean moreSchedule;
    private String showEndTime;
    private String showShowTime;

    private String filmId;
    /**
     * Holds only the tags with a non-empty shortActivityTag. It is null when the model or its tag
     * list is empty, and it can be empty when every tag was skipped, so callers should test it
     * through hasPrivileges or getPrivilegeCount.
     */
    public List<PrivilegeTagSimpleVo> privilegeTagSimpleVoList;
    public List<AreaInfoVo> areaInfoVoList;
    /**
     * Settle price of the area whose id is "0", or 0 when no such area exists.
     */
    public long areaSettlePrice;
    private String filmName;
    /**
     * The line drawables and the iconfont fields are never derived from the model; they keep their
     * defaults until the setters below are called.
     */
    private Integer lineStartDrawable = 0;
    private Integer lineEndDrawable = 0;
    private String iconfontDate;
    private Integer iconfontColor = R.color.section_morning;
    private String showOriginalPrice;
    private SpannableString showDisplayPrice; // 显示的价格
    public String date;
    private boolean isLast=false;
    private boolean isStopSold;// 停售
    private int tagsResId; // tags 资源

    /**
     * These three flags stay null until their setters run, and their getters return the boxed
     * value, so unboxing an unset one throws a NullPointerException.
     */
    private Boolean showStartDrawable;
    private Boolean showEndDrawable;
    private Boolean showIconfontDate;

    public ScheduleVo(ScheduleMo schedule) {
        super(schedule);
        classifySchedule(); // 先对数据进行分类
        initAreaInfo();
        initShowMessage();
    }

    /**
     * 根据当前时间判断是否停售，并选择对应的标签布局
     */
    public ScheduleVo(ScheduleMo schedule, long currentSystemTime) {
        this(schedule);
        // Runs after this(schedule), so the show time is read from a fully built object. The
        // one-argument constructor leaves isStopSold false and tagsResId 0.
        this.isStopSold = DateUtil.isStopSold(getShowTime(), currentSystemTime);
        if (isStopSold) {
            tagsResId = R.layout.item_privilege_tag_gray;
        } else {
            tagsResId = R.layout.item_privilege_tag;
        }
    }

    public void initShowMessage() {
        // The formatted end time is followed by a space and the localized "over" text.
        showEndTime = DateUtil.formatDate(getEndTime()) + " " + TicketBaseApplication.getStr(R.string.movie_over);

        // The original price is the currency sign plus the standard price as formatted by
        // formatAmountOrEmpty.
        showOriginalPrice = TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(getStandardPrice());
        buildShowDisplayPrice();

        showShowTime = DateUtil.formatDate(getShowTime());
        // filmLangAndVersion becomes "lang/version" when both are present, or whichever one is
        // non-empty. With neither it is null.
        filmLangAndVersion = null;
        if (!AppUtils.getInstance().isEmpty(getFilmLang())) {
            filmLangAndVersion=getFilmLang();
        }
        if (!AppUtils.getInstance().isEmpty(filmLangAndVersion)) {
            if (!AppUtils.getInstance().isEmpty(getFilmVersion())) {
                filmLangAndVersion =   filmLangAndVersion + "/" + getFilmVersion();
            }
        }else{
            if (!AppUtils.getInstance().isEmpty(getFilmVersion())) {
                filmLangAndVersion =   getFilmVersion();
            }
        }
    }

    private void initAreaInfo() {
        // When the model or its area list is null, areaInfoVoList stays null rather than becoming
        // an empty list.
        if (mo != null && mo.areaPrices != null) {
            areaInfoVoList = new ArrayList<AreaInfoVo>();
            for (AreaInfoMo areaInfoMo : mo.areaPrices) {
                // When several areas carry id "0" the last one wins, and a list with none leaves
                // areaSettlePrice at 0.
                if ("0".equals(areaInfoMo.areaId)) {
                    areaSettlePrice = areaInfoMo.areaSettlePrice;
                }
                AreaInfoVo areaInfoVo = new AreaInfoVo(areaInfoMo);
                areaInfoVoList.add(areaInfoVo);
            }
        }
    }

    public void classifySchedule() {
        // Tags with no short activity tag are dropped, so entry 0 of the list is the first tag in
        // model order that has one.
        if (!AppUtils.getInstance().isEmpty(mo) && !AppUtils.getInstance().isEmpty(mo.privilegeTags)) {
            privilegeTagSimpleVoList = new ArrayList<PrivilegeTagSimpleVo>();

            for (PrivilegeTagSimpleMo privilegeTagSimpleMo : mo.privilegeTags) {
                if (!AppUtils.getInstance().isEmpty(privilegeTagSimpleMo) && !AppUtils.getInstance().isEmpty(privilegeTagSimpleMo.shortActivityTag)) {
                    PrivilegeTagSimpleVo vo = new PrivilegeTagSimpleVo(privilegeTagSimpleMo);
                    privilegeTagSimpleVoList.add(vo);
                }
            }
        }
    }

    public boolean hasPrivileges() {
        return privilegeTagSimpleVoList != null && privilegeTagSimpleVoList.size() > 0;
    }

    public String getFilmLang() {
        return mo.filmLang;
    }

    public String getFilmVersion() {
        return mo.filmVersion;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public long getShowTime() {
        return mo.showTime;
    }

    public long getEndTime() {
        return mo.endTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public String getFilmLangAndVersion() {
        return filmLangAndVersion;
    }

    public long getDuration() {
        return mo.duration;
    }

    public String getHallName() {
        return mo.hallName;
    }

    public String getStandardPrice() {
        return mo.standardPrice;
    }

    /**
     * Returns "0" when no area with id "0" was found.
     */
    public String getAreaSettlePrice() {
        return String.valueOf(areaSettlePrice);
    }

    public String getFilmName() {
        return filmName;
    }

    public String getDisplayPrice() {
        return mo.displayPrice;
    }

    public String getScheduleId() {
        return mo.scheduleId;
    }

    public String getScheduleKey() {
        return mo.scheduleKey;
    }

    public String getHallId() {
        return mo.hallId;
    }

    public boolean isMoreSchedule() {
        return moreSchedule;
    }

    public void setMoreSchedule(boolean moreSchedule) {
        this.moreSchedule = moreSchedule;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    public Integer getLineStartDrawable() {
        return lineStartDrawable;
    }

    public Integer getLineEndDrawable() {
        return lineEndDrawable;
    }

    public String getIconfontDate() {
        return iconfontDate;
    }

    /**
     * Unboxes iconfontColor, which starts as the morning section color until setIconfontColor
     * replaces it.
     */
    public int getIconfontColor() {
        return iconfontColor;
    }

    public String getShowOriginalPrice() {
        return showOriginalPrice;
    }

    public SpannableString getShowDisplayPrice() {
        // The price is rebuilt lazily after clearSpannableString, using the privilege list as it
        // is at that moment.
        if (showDisplayPrice == null) {
            buildShowDisplayPrice();
        }
        return showDisplayPrice;
    }

    /**
     * Builds the styled price from up to four pieces, each with its own text size, in this order:
     * a preference label (only when tags exist), the currency sign, the formatted amount and an
     * "up" suffix.
     */
    private void buildShowDisplayPrice() {
        boolean hasPrivilegeTags = ((privilegeTagSimpleVoList != null) && privilegeTagSimpleVoList.size() > 0);
        int displayPriceInt = NumberFormatHelper.getInstance().parseIntOrNegative(getDisplayPrice());
        int priceInt = displayPriceInt;

        Spanny spanny = new Spanny();

        if (hasPrivilegeTags) {
            //特惠
            spanny.appendWithSpan(TicketApplication.getStr(R.string.preferences), ColorUtil.createSizeSpan(R.dimen.z7));
            int minPrice = NumberFormatHelper.getInstance().parseIntOrNegative(privilegeTagSimpleVoList.get(0).getMinPrice());
            // Keeps the larger of the two values. If they parse to 3500 and a first-tag minimum of
            // 2900, 3500 is shown; with 2500 and 2900, 2900 is shown.
            priceInt = minPrice > priceInt ? minPrice : priceInt;
        }
        spanny.appendWithSpan(TicketApplication.getStr(R.string.money), ColorUtil.createSizeSpan(R.dimen.z6));
        spanny.appendWithSpan(NumberFormatHelper.getInstance().formatCentAmount(priceInt), ColorUtil.createSizeSpan(R.dimen.z3));
        spanny.appendWithSpan(TicketApplication.getStr(R.string.up), ColorUtil.createSizeSpan(R.dimen.z7));

        showDisplayPrice = new SpannableString(spanny);

    }

    /**
     * @return 是否显示原价
     */
    public boolean showStandardPrice() {
        // Compares the standard price, through StringUtil.isGreaterThan, with the same value
        // buildShowDisplayPrice shows: the display price, or with tags the larger of display price
        // and first-tag minimum. Example: with display 3500, minimum 2900 and standard 4000, the
        // first branch compares 4000 with 3500 and returns true.
        if (mo != null) {
            boolean hasPrivilegeTags = ((privilegeTagSimpleVoList != null) && privilegeTagSimpleVoList.size() > 0);
            if (hasPrivilegeTags) {
                if (StringUtil.isGreaterThan(getDisplayPrice(), privilegeTagSimpleVoList.get(0).getMinPrice())) {
                    return StringUtil.isGreaterThan(getStandardPrice(), getDisplayPrice());
                } else {
                    return StringUtil.isGreaterThan(getStandardPrice(), privilegeTagSimpleVoList.get(0).getMinPrice());
                }
            } else {
                return StringUtil.isGreaterThan(getStandardPrice(), getDisplayPrice());
            }
        }
        // Without a model the original price is never shown.
        return false;
    }

    public int getPrivilegeCount() {
        if (AppUtils.getInstance().isEmpty(privilegeTagSimpleVoList)) {
            return 0;
        } else {
            return privilegeTagSimpleVoList.size();
        }
    }

    public void clearSpannableString() {
        showDisplayPrice = null;
    }

    public boolean isStopSold() {
        return isStopSold;
    }

    public int getTagsResId() {
        return tagsResId;
    }

    public void setLineStartDrawable(Integer lineStartDrawable) {
        this.lineStartDrawable = lineStartDrawable;
    }

    public void setLineEndDrawable(Integer lineEndDrawable) {
        this.lineEndDrawable = lineEndDrawable;
    }

    public void setIconfontDate(String iconfontDate) {
        this.iconfontDate = iconfontDate;
    }

    public void setIconfontColor(int color) {
        iconfontColor = color;
    }

    public String getShowShowTime() {
        return showShowTime;
    }


    public Boolean isShowStartDrawable() {
        return showStartDrawable;
    }

    public void setShowStartDrawable(boolean showStartDrawable) {
        this.showStartDrawable = showStartDrawable;
    }

    public Boolean isShowEndDrawable() {
        return showEndDrawable;
    }

    public void setShowEndDrawable(boolean showEndDrawable) {
        this.showEndDrawable = showEndDrawable;
    }

    public Boolean isShowIconfontDate() {
        return showIconfontDate;
    }

    public void setShowIconfontDate(boolean showIconfontDate) {
        this.showIconfontDate = showIconfontDate;
    }

    /**
     * Both the short tag and the full tag come from the first retained privilege tag, and each is
     * an empty string when there is none.
     */
    public String getPrivilegeShortTag() {
        if(!AppUtils.getInstance().isEmpty(privilegeTagSimpleVoList)){
            return privilegeTagSimpleVoList.get(0).getShortActivityTag();
        }
        return "";
    }

    public String getPrivilegeTag() {
        if(!AppUtils.getInstance().isEmpty(privilegeTagSimpleVoList)){
            return privilegeTagSimpleVoList.get(0).getTag();
        }
        return "";
    }
    public String getCardPrice() {
        // The currency sign is always prefixed. Callers decide whether to display the result
        // through showCardPrice, which is true only when memberCardPrice is non-empty.
        return TicketApplication.getInstance().getString(R.string.money)+ NumberFormatHelper.getInstance().formatAmountOrEmpty(mo.memberCardPrice);
    }

    public boolean showCardPrice() {
        return !TextUtils.isEmpty(mo.memberCardPrice);
    }

    public boolean isCardActivity() {
        if(!AppUtils.getInstance().isEmpty(privilegeTagSimpleVoList)){
            // A card activity is detected by the first tag's short text equaling the
            // privilege_card string. getPrivilegeTagBg uses this to choose between the card and
            // activity backgrounds.
            return TicketApplication.getStr(R.string.privilege_card).equals(privilegeTagSimpleVoList.get(0).getShortActivityTag());
        }
        return false;
    }
    public Drawable getPrivilegeTagBg() {
        return TicketApplication.getDrawableRes(isCardActivity() ? R.drawable.bg_circle_corner_card :R.drawable.bg_circle_corner_activity);
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
