/*
 * Persists app-wide settings and cached data in shared preferences through static accessors, each
 * getter and setter pair bound to one string key. A static Application, set through
 * setApplication, is the context every accessor hands to SharedPrefsUtil, so it has to be set
 * before any other call. Plain values go straight to typed preference entries. Lists and model
 * objects are turned into one JSON string by JsonUtil on write and parsed back on read. No call
 * writes more than one key, so related values such as a city name and its code are stored by
 * separate calls.
 */
package com.quanonix.ticket.app.base;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.SkinVO;
import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds only static members. Apart from the context field nothing is kept in memory, and each
 * getter reads storage again.
 */
public final class AppCache {

    /**
     * Context shared by all accessors. It stays null until setApplication runs, and reads or
     * writes made before that pass the null on to SharedPrefsUtil.
     */
    private static Application application;

    /**
     * Overwrites the stored context on each call, so a later call replaces the earlier one for
     * every accessor that follows.
     */
    public static void setApplication(Application application) {
        AppCache.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    // 通知选择记起来的影片
    public static ArrayList<String> getOutlineRemindFilms() {
        // The anonymous TypeToken subclass keeps the full ArrayList<String> type at runtime, which
        // generic erasure would otherwise drop, so Gson can build the list with String elements.
        return JsonUtil.fromJsonType(SharedPrefsUtil.getString(application, "outlineRemindFilm"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }

    /**
     * Serialises the whole id list into one JSON string and replaces the previous value. To add
     * one film, a caller reads the list, changes it and writes all of it back.
     */
    public static void setOutlineRemindFilms(ArrayList<String> mIdList) {
        SharedPrefsUtil.putString(application, "outlineRemindFilm", JsonUtil.toJson(mIdList));
    }


    // 用户选择是否想要提醒
    public static boolean isWantToRemind() {
        // The push switch of the settings writes this flag and shows it: on until the user turns it off.
        return SharedPrefsUtil.getBooleanWithDefault(application, "wantToRemind", true);
    }

    public static void setWantToRemind(boolean mWantToRemind) {
        SharedPrefsUtil.putBoolean(application, "wantToRemind", mWantToRemind);
    }

    // 是否显示过想要提醒
    public static boolean isHasShowWantToRemind() {
        // Read through getBoolean, without the explicit default that isWantToRemind passes, so the
        // value before any write depends on SharedPrefsUtil.
        return SharedPrefsUtil.getBoolean(application, "hasShowWantToRemind");
    }

    public static void setHasShowWantToRemind(boolean mHasShowWantToRemind) {
        SharedPrefsUtil.putBoolean(application, "hasShowWantToRemind", mHasShowWantToRemind);
    }


    // 是否永不提醒
    public static boolean isNeverShowWantToRemind() {
        // Kept under its own key like the other remind flags. No accessor here clears one flag
        // when another changes, so callers keep them consistent.
        return SharedPrefsUtil.getBoolean(application, "neverShowWantToRemind");
    }

    public static void setNeverShowWantToRemind(boolean mNeverShowWantToRemind) {
        SharedPrefsUtil.putBoolean(application, "neverShowWantToRemind", mNeverShowWantToRemind);
    }


    /**
     * Uses the same TypeToken pattern as the film list, here so each JSON element is built as an
     * AdvertisementMo rather than as a generic map.
     */
    public static ArrayList<AdvertisementMo> getAdvertisementImageUrls() {
        return JsonUtil.fromJsonType(SharedPrefsUtil.getString(application, "advertisementImageUrls"),
                new TypeToken<ArrayList<AdvertisementMo>>() {
                }.getType());
    }

    public static void setAdvertisementImageUrls(ArrayList<AdvertisementMo> advertisementImageUrls) {
        SharedPrefsUtil.putString(application, "advertisementImageUrls", JsonUtil.toJson(advertisementImageUrls));
    }


    /**
     * City name and city code sit under separate keys. A change of city needs both setters, or a
     * later read pairs a new name with an old code.
     */
    public static String getCityName() {
        return SharedPrefsUtil.getString(application, "cityName");
    }

    public static void setCityName(String cityName) {
        SharedPrefsUtil.putString(application, "cityName", cityName);
    }

    public static String getCityCode() {
        return SharedPrefsUtil.getString(application, "cityCode");
    }

    public static void setCityCode(String cityCode) {
        SharedPrefsUtil.putString(application, "cityCode", cityCode);
    }

    ///////////////////////////////////////////
    /// 定位信息保存
    ///////////////////////////////////////////

    public static String getLongitude() {
        // Coordinates are kept as strings, so callers parse them before doing arithmetic and
        // format them before storing.
        return SharedPrefsUtil.getString(application, "longitude");
    }

    public static void setLongitude(String longitude) {
        SharedPrefsUtil.putString(application, "longitude", longitude);
    }

    public static String getLatitude() {
        return SharedPrefsUtil.getString(application, "latitude");
    }

    public static void setLatitude(String latitude) {
        SharedPrefsUtil.putString(application, "latitude", latitude);
    }

    /**
     * The selected city is stored apart from cityName and cityCode, so the two name and code pairs
     * can hold different cities.
     */
    public static String getSelectCityName() {
        return SharedPrefsUtil.getString(application, "selectCityName");
    }

    public static void setSelectCityName(String selectCityName) {
        SharedPrefsUtil.putString(application, "selectCityName", selectCityName);
    }

    public static String getSelectCityCode() {
        return SharedPrefsUtil.getString(application, "selectCityCode");
    }

    public static void setSelectCityCode(String selectCityCode) {
        SharedPrefsUtil.putString(application, "selectCityCode", selectCityCode);
    }

    ///////////////////////////////////////////
    ///  记录定位信息
    ///////////////////////////////////////////


    public static String getCardLoginLongitude() {
        // A second, separate set of location and city keys. Writes here leave the plain longitude,
        // latitude and select-city values unchanged, and writes to those leave these unchanged.
        return SharedPrefsUtil.getString(application, "cardLoginLongitude");
    }

    public static void setCardLoginLongitude(String mCardLoginLongitude) {
        SharedPrefsUtil.putString(application, "cardLoginLongitude", mCardLoginLongitude);
    }

    public static String getCardLoginLatitude() {
        return SharedPrefsUtil.getString(application, "cardLoginLatitude");
    }

    public static void setCardLoginLatitude(String mCardLoginLatitude) {
        SharedPrefsUtil.putString(application, "cardLoginLatitude", mCardLoginLatitude);
    }

    public static String getCardLoginSelectCityName() {
        return SharedPrefsUtil.getString(application, "cardLoginSelectCityName");
    }

    public static void setCardLoginSelectCityName(String mCardLoginSelectCityName) {
        SharedPrefsUtil.putString(application, "cardLoginSelectCityName", mCardLoginSelectCityName);
    }

    public static String getCardLoginSelectCityCode() {
        return SharedPrefsUtil.getString(application, "cardLoginSelectCityCode");
    }

    public static void setCardLoginSelectCityCode(String mCardLoginSelectCityCode) {
        SharedPrefsUtil.putString(application, "cardLoginSelectCityCode", mCardLoginSelectCityCode);
    }

    /**
     * Keys with the com.quanonix.data. prefix must stay verbatim, or stored values are lost.
     */
    public static String getLastCity() {
        return SharedPrefsUtil.getString(application, "com.quanonix.data.LAST_CITY");
    }

    public static void setLastCity(String lastCity) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.LAST_CITY", lastCity);
    }

    /**
     * Kept under its own key beside the cached cinema list below. Neither setter writes the
     * other's key, so the two change together only when both are called.
     */
    public static String getCurrentCinemaListCityCode() {
        return SharedPrefsUtil.getString(application, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE");
    }

    public static void setCurrentCinemaListCityCode(String currentCinemaListCityCode) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE", currentCinemaListCityCode);
    }

    /**
     * Parses the stored JSON array back into CinemaVo objects. Each call parses the stored string
     * again.
     */
    public static ArrayList<CinemaVo> getCurrentCinemaList() {
        return JsonUtil.fromJsonType(SharedPrefsUtil.getString(application, "com.quanonix.data.CURRENT_CINEMA_LIST"),
                new TypeToken<ArrayList<CinemaVo>>() {
                }.getType());
    }

    public static void setCurrentCinemaList(ArrayList<CinemaVo> currentCinemaList) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.CURRENT_CINEMA_LIST", JsonUtil.toJson(currentCinemaList));
    }


    public static String getRegisterCountryZone() {
        return SharedPrefsUtil.getString(application, "registerCountryZone");
    }

    public static void setRegisterCountryZone(String registerCountryZone) {
        SharedPrefsUtil.putString(application, "registerCountryZone", registerCountryZone);
    }

    public static String getPhoneList() {
        return SharedPrefsUtil.getString(application, "phoneList");
    }

    public static void setPhoneList(String phoneList) {
        SharedPrefsUtil.putString(application, "phoneList", phoneList);
    }

    /**
     * A single id under its own key. The set of ids further down uses a different key, so updating
     * one does not touch the other.
     */
    public static String getCinemaLinkId() {
        return SharedPrefsUtil.getString(application, "cinemaLinkId");
    }

    public static void setCinemaLinkId(String cinemaLinkId) {
        SharedPrefsUtil.putString(application, "cinemaLinkId", cinemaLinkId);
    }


    /**
     * Stores one CinemaVo as a JSON object. fromJson with the plain class is enough here because
     * the type has no generic parameters.
     */
    public static CinemaVo getCinemaVo() {
        return JsonUtil.fromJson(SharedPrefsUtil.getString(application, "com.quanonix.data.CINEMA_VO"), CinemaVo.class);
    }

    public static void setCinemaVo(CinemaVo cinemaId) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.CINEMA_VO", JsonUtil.toJson(cinemaId));
    }


    /**
     * Read into a HashSet, so repeated ids in the stored JSON array collapse to one entry and
     * their order is not kept.
     */
    public static HashSet<String> getCinemaLinkIds() {
        return JsonUtil.fromJsonType(SharedPrefsUtil.getString(application, "com.quanonix.data.CINEMA_LINK_IDS"),
                new TypeToken<HashSet<String>>() {
                }.getType());
    }

    public static void setCinemaLinkIds(HashSet<String> cinemaLinkIds) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.CINEMA_LINK_IDS", JsonUtil.toJson(cinemaLinkIds));
    }


    /**
     * The whole CitiesMo is stored as one JSON object, and each set replaces the entire previous
     * value.
     */
    public static CitiesMo getLastCityList() {
        return JsonUtil.fromJson(SharedPrefsUtil.getString(application, "com.quanonix.data.LAST_CITY_LIST"), CitiesMo.class);
    }

    public static void setLastCityList(CitiesMo lastCityList) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.LAST_CITY_LIST", JsonUtil.toJson(lastCityList));
    }

    public static String getCommentContent() {
        return SharedPrefsUtil.getString(application, "commentContent");
    }

    public static void setCommentContent(String commentContent) {
        SharedPrefsUtil.putString(application, "commentContent", commentContent);
    }

    /**
     * The rating goes through getFloat and putFloat, so it keeps its fractional part: 3.5 reads
     * back as 3.5.
     */
    public static float getCommentRating() {
        return SharedPrefsUtil.getFloat(application, "commentRating");
    }

    public static void setCommentRating(float commentRating) {
        SharedPrefsUtil.putFloat(application, "commentRating", commentRating);
    }


    public static boolean isShowNotice() {
        return SharedPrefsUtil.getBoolean(application, "show_notice");
    }

    public static void setShowNotice(boolean showNotice) {
        SharedPrefsUtil.putBoolean(application, "show_notice", showNotice);
    }

    /**
     * Each refresh flag is a separate boolean key. Nothing here resets a flag after it is read, so
     * a caller that acts on one writes false back itself.
     */
    public static boolean isNeedRefreshMainCinemaList() {
        return SharedPrefsUtil.getBoolean(application, "needRefreshMainCinemaList");
    }

    public static void setNeedRefreshMainCinemaList(boolean needRefreshMainCinemaList) {
        SharedPrefsUtil.putBoolean(application, "needRefreshMainCinemaList", needRefreshMainCinemaList);
    }


    public static boolean isNeedRefreshCinemaShowList() {
        return SharedPrefsUtil.getBoolean(application, "needRefreshCinemaShowList");
    }

    public static void setNeedRefreshCinemaShowList(boolean needRefreshCinemaShowList) {
        SharedPrefsUtil.putBoolean(application, "needRefreshCinemaShowList", needRefreshCinemaShowList);
    }

    public static boolean isNeedRefreshFilmShow() {
        return SharedPrefsUtil.getBoolean(application, "needRefreshFilmShow");
    }

    public static void setNeedRefreshFilmShow(boolean refreshFilmShow) {
        SharedPrefsUtil.putBoolean(application, "needRefreshFilmShow", refreshFilmShow);
    }


    // 记录用户手机号码
    public static String getUserPhone() {
        // userPhone and loginPhoneNumber are two independent keys; setting one leaves the other as
        // it was.
        return SharedPrefsUtil.getString(application, "userPhone");
    }

    public static void setUserPhone(String userPhone) {
        SharedPrefsUtil.putString(application, "userPhone", userPhone);
    }

    public static String getLoginPhoneNumber() {
        return SharedPrefsUtil.getString(application, "loginPhoneNumber");
    }

    public static void setLoginPhoneNumber(String loginPhoneNumber) {
        SharedPrefsUtil.putString(application, "loginPhoneNumber", loginPhoneNumber);
    }


    /**
     * The skin settings are stored as one JSON object and rebuilt from the stored string on each
     * read.
     */
    public static SkinVO getSkinVo() {
        return JsonUtil.fromJson(SharedPrefsUtil.getString(application, "com.quanonix.data.SKIN_VO"), SkinVO.class);
    }

    public static void setSkinVo(SkinVO skinVo) {
        SharedPrefsUtil.putString(application, "com.quanonix.data.SKIN_VO", JsonUtil.toJson(skinVo));
    }


    /**
     * LEVEL_NUMBER is an int entry read with getInt; the level flags that follow are independent
     * boolean keys.
     */
    public static int getLevelNumber() {
        return SharedPrefsUtil.getInt(application, "LEVEL_NUMBER");
    }

    public static void setLevelNumber(int levelNumber) {
        SharedPrefsUtil.putInt(application, "LEVEL_NUMBER", levelNumber);
    }

    public static boolean isLevelGuideShow() {
        return SharedPrefsUtil.getBoolean(application, "LEVEL_GUIDE_SHOW");
    }

    public static void setLevelGuideShow(boolean levelGuideShow) {
        SharedPrefsUtil.putBoolean(application, "LEVEL_GUIDE_SHOW", levelGuideShow);
    }

    public static boolean isLevelIsMax() {
        return SharedPrefsUtil.getBoolean(application, "LEVEL_IS_MAX");
    }

    public static void setLevelIsMax(boolean levelIsMax) {
        SharedPrefsUtil.putBoolean(application, "LEVEL_IS_MAX", levelIsMax);
    }

    public static boolean isLevelBuyLimit() {
        return SharedPrefsUtil.getBoolean(application, "LEVEL_BUY_LIMIT");
    }

    public static void setLevelBuyLimit(boolean levelBuyLimit) {
        SharedPrefsUtil.putBoolean(application, "LEVEL_BUY_LIMIT", levelBuyLimit);
    }


    /**
     * Stored under its own boolean key. Setting it does not clear userPhone, loginPhoneNumber or
     * AccountExtend.
     */
    public static boolean isUserLogour() {
        return SharedPrefsUtil.getBoolean(application, "UserLogour");
    }

    public static void setUserLogour(boolean isLogout) {
        SharedPrefsUtil.putBoolean(application, "UserLogour", isLogout);
    }

    /**
     * An int entry. Until setAppVersionCode runs, the read returns whatever SharedPrefsUtil gives
     * for a missing int key.
     */
    public static int getAppVersionCode() {
        return SharedPrefsUtil.getInt(application, "AppVersionCode");
    }

    public static void setAppVersionCode(int appVersionCode) {
        SharedPrefsUtil.putInt(application, "AppVersionCode", appVersionCode);
    }

    /**
     * Stored as plain text, so this class does no parsing or checking of the day value.
     */
    public static String getHideTipsDay() {
        return SharedPrefsUtil.getString(application, "hideTipsDay");
    }

    public static void setHideTipsDay(String hideTipsDay) {
        SharedPrefsUtil.putString(application, "hideTipsDay", hideTipsDay);
    }

    /**
     * The account extension is stored whole as one JSON object; hasMemberCard below is a separate
     * boolean key that this setter does not update.
     */
    public static AccountExtendMo getAccountExtend() {
        return JsonUtil.fromJson(SharedPrefsUtil.getString(application, "AccountExtend"), AccountExtendMo.class);
    }

    public static void setAccountExtend(AccountExtendMo __accountExtend) {
        SharedPrefsUtil.putString(application, "AccountExtend", JsonUtil.toJson(__accountExtend));
    }

    public static boolean isHasMemberCard() {
        return SharedPrefsUtil.getBoolean(application, "hasMemberCard");
    }

    public static void setHasMemberCard(boolean hasMemberCard) {
        SharedPrefsUtil.putBoolean(application, "hasMemberCard", hasMemberCard);
    }
}
