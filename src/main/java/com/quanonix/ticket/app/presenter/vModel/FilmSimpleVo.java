/*
 * Wraps a film data object for display: getters expose its fields, and the class derives
 * presentation state such as buy-button text, style and visibility, formatted dates, styled rating
 * text and capped image lists. The constructor that takes a data object converts privilege tags
 * and computes the button state. refreshBuyButton recomputes that state whenever the list type or
 * the want-to-see state changes. Activity and privilege-tag view objects are built lazily from the
 * data object and cached in fields, so later getters reuse them. updateFilmDetail copies fresh
 * values into the held object and rebuilds the comment list, while updateAsWanted and
 * updateAsUnwanted adjust the want-to-see count and notify bound views.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.Bindable;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilmSimpleVo extends BaseVo<FilmSimpleMo> implements Serializable {
    /**
     * Starts empty and is only filled by buildComments, so it stays empty until updateFilmDetail
     * receives comments.
     */
    public List<FilmCommentVo> comments = new ArrayList<FilmCommentVo>();
    /**
     * The four buy-button fields and infoVisibility are derived state, written by refreshBuyButton
     * (plus this field's setter); read them only after it has run.
     */
    private int buyBtnVisibility;
    private int infoVisibility;
    private int buyBtnTextAppearance;
    private int buyBtnBackgroundRes;
    private String buyBtnText;
    /**
     * Selects the non-coming branch of refreshBuyButton; "filmTypeHot" is the only value that
     * gives a film that is not coming a buy button.
     */
    private String filmListType;
    boolean comingDateHeader;
    boolean isLastFilm;
    String growthValue;
    /**
     * Local want-to-see flag set by updateAsWanted, kept apart from the server value in
     * mo.wantToSee.
     */
    private boolean updatedAsWanted;
    /**
     * Cache for the first ten actor photos used by getActorPosters; filled on the first call that
     * finds more than ten.
     */
    private List<String> showActorPoster = new ArrayList<>();
    /**
     * Built either filtered by classifyFilm or unfiltered on demand by getPrivilegeTags, whichever
     * runs first while it is null.
     */
    public List<PrivilegeTagSimpleVo> privilegeTagSimpleVoList;

    /**
     * Lazy cache of mo.activities converted by getActivities; it is not rebuilt if mo.activities
     * changes later.
     */
    private List<ActivitySimpleVo> activities;

    public FilmSimpleVo() {
        // Starts from an empty data object and skips classifyFilm and refreshBuyButton. The button
        // fields therefore hold default zero and null values until refreshBuyButton runs, through
        // setFilmListType or the want-to-see updates.
        super(new FilmSimpleMo());
    }

    public FilmSimpleVo(FilmSimpleMo mo) {
        super(mo);
        // Tags are converted first so the filtered list is in place before any getter builds an
        // unfiltered one. refreshBuyButton then runs with filmListType still null, so a film that
        // is not coming starts with infoVisibility GONE.
        classifyFilm();
        refreshBuyButton();
    }

    @Bindable
    public int getBuyBtnVisibility() {
        return buyBtnVisibility;
    }

    /**
     * Plain assignment with no change notification; callers that need the view refreshed must
     * notify separately.
     */
    public void setBuyBtnVisibility(int buyBtnVisibility) {
        this.buyBtnVisibility = buyBtnVisibility;
    }

    /**
     * Copies the listed fields into the held object instead of replacing it, so fields not listed,
     * such as activities, privilege tags, extPoster, customRating and showTime, keep their earlier
     * values. Does nothing if mo is null. Button state is not recomputed here even though
     * showStatus and wantToSee may change.
     */
    public void updateFilmDetail(FilmSimpleMo mo) {
        if (this.mo != null) {
            this.mo.filmId = mo.filmId;
            this.mo.poster = mo.poster;
            this.mo.filmName = mo.filmName;
            this.mo.filmEnName = mo.filmEnName;
            this.mo.filmTrailer = mo.filmTrailer;
            this.mo.filmType = mo.filmType;
            this.mo.country = mo.country;
            this.mo.duration = mo.duration;
            this.mo.lightComment = mo.lightComment;
            this.mo.directors = mo.directors;
            this.mo.actors = mo.actors;
            this.mo.actors = mo.actors;
            this.mo.filmVersion = mo.filmVersion;
            this.mo.activityTag = mo.activityTag;
            this.mo.rating = mo.rating;
            this.mo.showDate = mo.showDate;
            this.mo.showStatus = mo.showStatus;
            this.mo.plot = mo.plot;
            this.mo.showCommentBtn = mo.showCommentBtn;
            this.mo.stills = mo.stills;
            this.mo.largeStills = mo.largeStills;
            this.mo.mainactorPhotos = mo.mainactorPhotos;
            this.mo.comments = mo.comments;
            this.mo.commentTotalCount = mo.commentTotalCount;
            this.mo.myComment = mo.myComment;
            this.mo.purchased = mo.purchased;
            this.mo.wantToSee = mo.wantToSee;
            this.mo.wantToSeeCount = mo.wantToSeeCount;
            // Rebuilds comments from the newly copied list; the cached activity and tag lists are
            // left as they are.
            buildComments();
        }
    }

    private void buildComments() {
        // When mo.comments is empty, the previous comments list is kept rather than cleared.
        if (!AppUtils.getInstance().isEmpty(mo) && !AppUtils.getInstance().isEmpty(mo.comments)) {
            comments = new ArrayList<>();
            for (FilmCommentMo commentMo : mo.comments) {
                // Empty entries are dropped, so comments can be shorter than mo.comments.
                if (!AppUtils.getInstance().isEmpty(commentMo)) {
                    FilmCommentVo commentVo = new FilmCommentVo(commentMo);
                    comments.add(commentVo);
                }
            }
        }
    }
    /**
     * 刷新购票按钮状态
     */
    void refreshBuyButton() {
        // Both views start visible unless a branch below hides one; fields a branch does not set
        // keep their previous values.
        buyBtnVisibility = View.VISIBLE;
        infoVisibility = View.VISIBLE;
        // Coming films always get the pre-sale style. The text is pre-sell first, then the wanted
        // label, then the plain want-to-see label; for example, status SOON_SHOW_NO_TICKET with
        // updatedAsWanted true gives wanted_see.
        if (isComing()) {
            buyBtnTextAppearance = R.style.pre_buy_button_text_style;
            buyBtnBackgroundRes = R.drawable.bg_pre_buy_selector;
            if (isPreSell()) {
                buyBtnText = TicketApplication.getStr(R.string.pre_sell);
            } else if (isWantToSee()) {
                buyBtnText = TicketApplication.getStr(R.string.wanted_see);
            } else {
                buyBtnText = TicketApplication.getStr(R.string.want_see);
            }
        } else if ("filmTypeHot".equals(filmListType)) {
            if (isHot()) {
                buyBtnTextAppearance = R.style.buy_button_text_style;
                buyBtnBackgroundRes = R.drawable.skin_btn_default_selector;
                buyBtnText = TicketApplication.getStr(R.string.buy_ticket);
            } else if (isPreSell()) {
                buyBtnTextAppearance = R.style.pre_buy_button_text_style;
                buyBtnBackgroundRes = R.drawable.bg_pre_buy_selector;
                buyBtnText = TicketApplication.getStr(R.string.pre_sell);
            } else {
                buyBtnVisibility = View.GONE;
            }
        } else {
            // Any other list type, including null, hides the info area but leaves the button
            // visible with whatever text and style it had before.
            infoVisibility = View.GONE;
        }
    }

    public void classifyFilm() {
        // Keeps only entries that are non-empty and carry a shortActivityTag; if mo.privilegeTags
        // is empty, the list is left untouched.
        if (!AppUtils.getInstance().isEmpty(mo) && !AppUtils.getInstance().isEmpty(mo.privilegeTags)) {
            privilegeTagSimpleVoList = new ArrayList<>();
            for (PrivilegeTagSimpleMo simpleMo : mo.privilegeTags) {
                if (!AppUtils.getInstance().isEmpty(simpleMo) && !AppUtils.getInstance().isEmpty(simpleMo.shortActivityTag)) {
                    PrivilegeTagSimpleVo simpleVo = new PrivilegeTagSimpleVo(simpleMo);
                    privilegeTagSimpleVoList.add(simpleVo);
                }
            }
        }
    }

    public String getFilmId() {
        return mo.filmId;
    }

    public void setFilmId(String filmId) {
        this.mo.filmId = filmId;
    }

    public String getFilmListType() {
        return filmListType;
    }

    public void setFilmListType(String filmListType) {
        this.filmListType = filmListType;
        refreshBuyButton();
    }

    public String getPoster() {
        return mo.poster;
    }

    public String getExtPoster() {
        // Falls back to the regular poster when the extended poster is empty.
        if (AppUtils.getInstance().isEmpty(mo.extPoster)) {
            return mo.poster;
        } else {
            return mo.extPoster;
        }
    }

    public String getFilmName() {
        return mo.filmName;
    }

    public String getComment() {
        return mo.lightComment;
    }

    public String getDirector() {
        return mo.directors;
    }

    public String getActors() {
        return mo.actors;
    }

    public String getVersionTag() {
        return mo.filmVersion;
    }

    /**
     * Depends on the app-wide flavour configuration, not on this film.
     */
    public boolean showVersionTag(){
        return AppGlobals.flavorConfig.showFilmVersionTag();
    }

    public String getActivityTags() {
        return mo.activityTag;
    }

    public String getRating() {
        // Returns "" rather than null when mo or its rating is missing, so callers can test with
        // isNullOrEmpty.
        String rating = "";
        if (mo != null && !StringUtil.isNullOrEmpty(mo.rating)) {
            rating = mo.rating;
        }
        return rating;
    }

    public String getCustomRating() {
        String customRating = "";
        if (mo != null && !StringUtil.isNullOrEmpty(mo.customRating)) {
            customRating = mo.customRating;
        }
        return customRating;
    }

    public long getShowDate() {
        return mo.showDate;
    }

    public String getFormatedShowDate() {
        // Zero and negative dates yield "". The millisecond value is passed as text to be formatted as
        // yyyy-MM-dd.
        if (isComing() && mo.showDate > 0) {
            return TicketApplication.getStr(R.string.coming_show_time, DateUtil.formatDate(mo.showDate + "","yyyy-MM-dd"));
        }
        return "";
    }

    public int getActivityCount() {
        // getActivities returns null when there are no activities, which gives a count of 0; the
        // call also fills the activity cache.
        return AppUtils.getInstance().isEmpty(getActivities()) ? 0 : getActivities().size();
    }

    public int getPrivilegeCount() {
        // Works like getActivityCount; the call may build privilegeTagSimpleVoList unfiltered if
        // classifyFilm did not run first.
        return AppUtils.getInstance().isEmpty(getPrivilegeTags()) ? 0 : getPrivilegeTags().size();
    }

    public boolean isDateTitleShow() {
        return false;
    }

    public void setComingDateHeader(boolean comingDateHeader) {
        this.comingDateHeader = comingDateHeader;
    }

    public boolean isComingDateHeader() {
        return comingDateHeader;
    }

    public boolean isComing() {
        String showStatus = mo.showStatus;
        // A film counts as coming if it has any of the three soon-show statuses, or the coming
        // film type whatever its status. mo must be non-null.
        return "SOON_SHOW_TICKET".equals(showStatus) || "SOON_SHOW_NONE_TICKET".equals(showStatus) || "SOON_SHOW_NO_TICKET".equals(showStatus) || "filmTypeComing".equals(mo.filmType);
    }



    public boolean isPreSell() {
        // Only the soon-show-with-ticket status counts as pre-sale, so every pre-sale film is also
        // coming.
        if ("SOON_SHOW_TICKET".equals(mo.showStatus)) {
            return true;
        }
        return false;
    }

    public boolean isHot() {
        if ("SHOWING".equals(mo.showStatus)) {
            return true;
        }
        return false;
    }

    public String getFilmEnName() {
        return mo.filmEnName;
    }

    public String getFilmType() {
        return mo.filmType;
    }

    public String getCountry() {
        return mo.country;
    }

    public String getDuration() {
        return mo.duration;
    }

    public String getMaxVersion() {
        return mo.maxVersion;
    }

    public String getFilmCensorRating() {
        return mo.filmCensorRating;
    }

    /**
     * Each version check compares filmVersion with one exact, case-sensitive string, so at most
     * one of them is true.
     */
    public boolean is2D() {
        if ("2D".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public boolean is2Dimax() {
        if ("2dimax".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public boolean is3D() {
        if ("3D".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public boolean is3Dimax() {
        if ("IMAX3D".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public boolean is4D() {
        if ("4D".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public boolean isDubi() {
        if ("dubiting".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public boolean isJiMu() {
        if ("JUMU".equals(mo.filmVersion)) {
            return true;
        }
        return false;
    }

    public List<ActivitySimpleVo> getActivities() {
        // Returns null, not an empty list, when there are no activities; callers guard against
        // null.
        if (mo.activities == null || mo.activities.size() == 0) {
            return null;
        }

        // Built once; later calls return the same list even if mo.activities is replaced.
        if (activities == null) {
            activities = new ArrayList<>(mo.activities.size());
            for (ActivitySimpleMo activitySimpleMo: mo.activities) {
                activities.add(new ActivitySimpleVo(activitySimpleMo));
            }
        }
        return activities;
    }

    public List<PrivilegeTagSimpleVo> getPrivilegeTags() {
        // Unlike classifyFilm, this path converts every tag without filtering.
        if (mo.privilegeTags == null || mo.privilegeTags.size() == 0) {
            return null;
        }

        if (privilegeTagSimpleVoList == null) {
            privilegeTagSimpleVoList = new ArrayList<>(mo.privilegeTags.size());
            for (PrivilegeTagSimpleMo privilegeTagSimpleMo: mo.privilegeTags) {
                privilegeTagSimpleVoList.add(new PrivilegeTagSimpleVo(privilegeTagSimpleMo));
            }
        }
        return privilegeTagSimpleVoList;
    }

    public String getLastLine() {
        return getActors();
    }

    public String getMiddleLine() {
        // Coming films show the director line; all others show the short comment.
        if (isComing()) {
            return getDirector();
        } else {
            return getComment();
        }
    }

    public String getComingDate() {
        // Null for films that are not coming, so bound views must handle a null date.
        if (isComing()) {
            return DateUtil.formatComingDate(getShowDate());
        }
        return null;
    }
    @Bindable
    public Spanned getRatingOrLikeNumber() {
        TicketBaseApplication application = TicketBaseApplication.getInstance();
        ForegroundColorSpan wordColor = new ForegroundColorSpan(application.getResources().getColor(R.color.t2));
        AbsoluteSizeSpan bigText = new AbsoluteSizeSpan((int)TicketApplication.getRes().getDimension(R.dimen.want_see_label_big));
        AbsoluteSizeSpan smallText = new AbsoluteSizeSpan((int)TicketApplication.getRes().getDimension(R.dimen.want_see_label_small));
        StyleSpan fontStyle = new StyleSpan(Typeface.BOLD);
        Spanned last = new SpannableString("");
        // The rating takes priority over the custom rating. For rating "8.5" with a suffix of
        // length n, the bold large span covers 0 to 3, the small span covers 3 to 3+n, and the
        // colour covers all 3+n characters.
        if (!StringUtil.isNullOrEmpty(getRating())) {
            String rating = getRating();
            String ratingS = TicketApplication.getStr(R.string.film_point);
            Spannable span = new SpannableString(rating + ratingS);
            span.setSpan(bigText, 0, rating.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(smallText, rating.length(), rating.length() + ratingS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(wordColor, 0, rating.length() + ratingS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(fontStyle, 0, rating.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = span;
        } else if (!StringUtil.isNullOrEmpty(getCustomRating())) {
            String rating = getCustomRating();
            Spannable span = new SpannableString(rating);
            span.setSpan(smallText, 0, rating.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(wordColor, 0, rating.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = span;
        }
        // Empty spanned text when neither rating is present.
        return last;
    }

    public int getInfoVisibility() {
        return infoVisibility;
    }

    public int getBuyBtnTextAppearance() {
        return buyBtnTextAppearance;
    }

    public int getBuyBtnBackgroundRes() {
        return buyBtnBackgroundRes;
    }

    @Bindable
    public String getBuyBtnText() {
        return buyBtnText;
    }



    void ensureActivitiesLoaded() {
        // Called only for its side effect of filling the activities field, which the tag checks
        // read directly.
        getActivities();
    }
    public boolean isTag1Show() {
        // Coming films never show activity tags, even when they have activities.
        if (isComing()) {
            return false;
        }
        ensureActivitiesLoaded();
        // Tag 1 needs at least one activity and tag 2 at least two, so the index 0 and index 1
        // reads below stay in range.
        return activities != null && activities.size() >= 1;
    }

    public boolean isTag2Show() {
        if (isComing()) {
            return false;
        }
        ensureActivitiesLoaded();
        return activities != null && activities.size() >= 2;
    }

    public String getAct1Mark1() {
        // Each activity getter repeats the tag check, which also loads the cache, so it returns
        // null instead of throwing when the activity is missing.
        if (isTag1Show()) {
            return activities.get(0).getShortActivityTag();
        } else {
            return null;
        }
    }
    public String getAct1Mark2() {
        if (isTag1Show()) {
            return activities.get(0).getTag();
        } else {
            return null;
        }
    }

    public String getAct1Name() {
        if (isTag1Show()) {
            return activities.get(0).getActivityName();
        } else {
            return null;
        }
    }

    public String getAct2Mark1() {
        if (isTag2Show()) {
            return activities.get(1).getShortActivityTag();
        } else {
            return null;
        }
    }
    public String getAct2Mark2() {
        if (isTag2Show()) {
            return activities.get(1).getTag();
        } else {
            return null;
        }
    }

    public String getAct2Name() {
        if (isTag2Show()) {
            return activities.get(1).getActivityName();
        } else {
            return null;
        }
    }

    public boolean isPurchased() {
        return mo.purchased;
    }

    @Bindable
    public boolean isWantToSee() {
        // Either the server flag or the local flag counts. updateAsUnwanted clears both flags.
        return mo.wantToSee || updatedAsWanted;
    }

    public void updateAsWanted() {
        // The count rises by one on each call, so repeated calls add repeatedly.
        updatedAsWanted = true;
        mo.wantToSeeCount = mo.wantToSeeCount + 1;
        refreshBuyButton();
        // The three notifications cover the bindable getters whose values change with the count
        // and with refreshBuyButton.
        notifyPropertyChanged(BR.ratingOrLikeNumber);
        notifyPropertyChanged(BR.buyBtnText);
        notifyPropertyChanged(BR.buyBtnVisibility);
    }

    public void updateAsUnwanted() {
        updatedAsWanted = false;
        // The count drops by one on each call, mirroring updateAsWanted.
        mo.wantToSee = false;
        mo.wantToSeeCount = mo.wantToSeeCount - 1;
        refreshBuyButton();
        notifyPropertyChanged(BR.ratingOrLikeNumber);
        notifyPropertyChanged(BR.buyBtnText);
        notifyPropertyChanged(BR.buyBtnVisibility);
    }

    public long getWantToSeeCount() {
        return mo.wantToSeeCount;
    }

    public String getShowTime() {
        return mo.showTime;
    }
    public String getFormatedShowTime() {
        // Formats showTime through DateUtil and inserts the result into the watched-time label.
        return TicketBaseApplication.getStr(R.string.film_watched_time, DateUtil.formatWatchedTime(mo.showTime));
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getGrowthValueLabel(){
        // Null gives "" with no label attached.
        if(this.growthValue == null){return "";}
        String growth = this.growthValue;
        // A value with no sign gets "+" in front: "5" becomes "+5" followed by the growth label,
        // "-3" stays "-3", and "" becomes "+".
        if(!(this.growthValue.contains("+")||this.growthValue.contains("-"))){
            growth = "+"+growth;
        }
        growth = growth + TicketApplication.getStr(R.string.mine_growth_value);
        return growth;
    }

    public FilmCommentVo getMyComment() {
        if (mo != null && mo.myComment != null) {
            // Creates a new view object on every call, so callers never share an instance.
            return new FilmCommentVo(mo.myComment);
        } else {
            return null;
        }
    }

    public String getPlot() {
        return mo.plot;
    }

    public String getTrailer() {
        return mo.filmTrailer;
    }

    public int getCommentTotalCount() {
        return mo.commentTotalCount;
    }

    public boolean isShowCommentBtn() {
        // Only the exact string "Y" enables the button; null or any other value disables it.
        if ("Y".equals(mo.showCommentBtn)) {
            return true;
        } else {
            return false;
        }
    }

    public List<String> getAllStills() {
        return mo.stills;
    }

    public List<String> getLargeStills() {
        return mo.largeStills;
    }

    public List<String> getAllActorPosters() {
        return mo.mainactorPhotos;
    }

    public List<String> getStills() {
        // More than ten stills are cut to a view of the first ten; for example, 12 stills give
        // indices 0 to 9. Ten or fewer, or null, are returned as they are.
        if (!AppUtils.getInstance().isEmpty(mo.stills) && mo.stills.size() > 10) {
            List<String> stills = mo.stills.subList
                    (0, 10);
            return stills;
        } else {
            return mo.stills;
        }
    }

    public void setWantToSee(boolean wantToSee) {
        mo.wantToSee = wantToSee;
    }

    /**
     * Adds exactly one to the count; it takes no argument and neither touches the wanted flags nor
     * notifies views.
     */
    public void setWantToSeeCount() {
        mo.wantToSeeCount = mo.wantToSeeCount + 1;
    }

    public List<String> getActorPosters() {
        if (!AppUtils.getInstance().isEmpty(mo.mainactorPhotos) && mo.mainactorPhotos.size() > 10) {
            // The sublist is cached on first use, so later changes to mo.mainactorPhotos are not
            // reflected while the cache is non-empty.
            if(AppUtils.getInstance().isEmpty(showActorPoster)){
                showActorPoster = mo.mainactorPhotos.subList(0, 10);
            }
            return showActorPoster;
        } else {
            return mo.mainactorPhotos;
        }
    }

    public boolean isLastFilm() {
        return isLastFilm;
    }

    public void setLastFilm(boolean lastFilm) {
        isLastFilm = lastFilm;
    }

    public boolean isEmptyFilmInfo() {
        // True only when plot, director, actors, actor photos and stills are all empty.
        return AppUtils.getInstance().isEmpty(getPlot()) && AppUtils.getInstance().isEmpty(getDirector()) &&
                AppUtils.getInstance().isEmpty(getActors()) && AppUtils.getInstance().isEmpty(getAllActorPosters()) && AppUtils.getInstance().isEmpty(getAllStills());
    }
}
