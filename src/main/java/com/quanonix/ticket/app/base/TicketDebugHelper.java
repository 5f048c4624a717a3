/*
 * Stores debug overrides for channel code, scm project, H5 address, version and environment, plus
 * three switches, in PrefsCache, each under its own fixed key. It also offers a fixed list of
 * named presets. String settings go through PrefsCache's static getString and putString. Switches
 * go through readBoolean and writeBoolean on PrefsCache.getInstance and read false when unset.
 * DebugHelperProxy looks up the Application-taking methods by reflection, so renaming one or
 * changing its parameters breaks the matching proxy call.
 */
package com.quanonix.ticket.app.base;

import android.app.Application;

import com.quanonix.ticket.common.annotation.Singleton;
import com.quanonix.ticket.common.cache.PrefsCache;

import java.util.HashMap;
import java.util.LinkedHashMap;

@Singleton
public class TicketDebugHelper {

    /**
     * Preference keys, with each getter and its saver sharing one constant. After a rename, values
     * saved under the old key are no longer read.
     */
    private static final String TESTCHANNELCODE = "testChannelCode";
    private static final String TESTSCMPROJECT = "testScmProject";
    private static final String TESTH5 = "testH5";
    private static final String TESTVERSION = "testVersion";
    private static final String TESTCANUSE = "testCanUse";
    private static final String TESTUSESCM = "testUseScm";
    private static final String TESTUSEH5DEBUG = "testUseH5Debug";
    private static final String TEST_MTOP_ENV = "testMtopEnv";

    // 发布环境
    // 正式环境地址，线上地址
    private static final String ONLINE_H5_BASE_URL = "https://h5.m.taobao.com/app/larkapp";
    // 预发环境H5联调地址
    private static final String PRE_H5_LOCAL_URL = "https://h5-pre.example/";

    // 测试环境，H5环境
    private static final String DAILY_H5_BASE_URL = "http://h5.waptest.taobao.com/app/gh5lark2";
    // 日常环境H5联调地址
    private static final String DAILY_H5_LOCAL_URL = "http://h5-daily.example/";

    /**
     * Insertion-ordered, so iteration yields the presets in the order initMap adds them. getMap
     * hands out this same map rather than a copy.
     */
    private LinkedHashMap<String, String[]> map = new LinkedHashMap<String, String[]>();

    /**
     * Runs initMap here, so every instance, including one created by name through
     * DebugHelperProxy, starts with the same presets.
     */
    private TicketDebugHelper() {
        initMap();
    }

    public static TicketDebugHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static TicketDebugHelper instance = new TicketDebugHelper();
    }

    public String getc(Application application) {
        return PrefsCache.getString(application, TESTCHANNELCODE);
    }

    public String getScm(Application application) {
        return PrefsCache.getString(application, TESTSCMPROJECT);
    }

    /**
     * readBoolean receives false as its default, so the switch reads off until saveUseScm stores
     * true.
     */
    public boolean getUseScm(Application application) {
        return PrefsCache.getInstance(application).readBoolean(TESTUSESCM, false);
    }

    public boolean getUseH5Debug(Application application) {
        return PrefsCache.getInstance(application).readBoolean(TESTUSEH5DEBUG, false);
    }

    public String getMtopEnv(Application application) {
        return PrefsCache.getString(application, TEST_MTOP_ENV);
    }

    public String geth(Application application) {
        return PrefsCache.getString(application, TESTH5);
    }

    public String getb(Application application) {
        return PrefsCache.getString(application, TESTVERSION);
    }

    public boolean getcu(Application application) {
        return PrefsCache.getInstance(application).readBoolean(TESTCANUSE, false);
    }

    /**
     * Counts the presets. With the thirteen distinct names that initMap adds, this returns 13.
     */
    public int getSize() {
        return map.size();
    }

    /**
     * Writes four separate keys in sequence. The environment value has its own key and is stored
     * by saveMtopEnv, not here, so applying a whole preset takes both calls.
     */
    public void save(Application application, String channelCode, String scmProject,
                     String h5Url, String version) {
        PrefsCache.putString(application, TESTCHANNELCODE, channelCode);
        PrefsCache.putString(application, TESTSCMPROJECT, scmProject);
        PrefsCache.putString(application, TESTH5, h5Url);
        PrefsCache.putString(application, TESTVERSION, version);
    }

    public void saveCheck(Application application, Boolean check) {
        PrefsCache.getInstance(application).writeBoolean(TESTCANUSE, check);
    }

    public void saveUseScm(Application application, Boolean useScm) {
        PrefsCache.getInstance(application).writeBoolean(TESTUSESCM, useScm);
    }

    public void saveUseH5Debug(Application application, Boolean useH5Debug) {
        PrefsCache.getInstance(application).writeBoolean(TESTUSEH5DEBUG, useH5Debug);
    }

    public void saveMtopEnv(Application application, String mtopEnv) {
        PrefsCache.putString(application, TEST_MTOP_ENV, mtopEnv);
    }

    public HashMap<String, String[]> getMap() {
        return map;
    }

    /**
     * Every put uses a different preset name, so no entry overwrites another. The env slot of each
     * array holds TEST, PREPARE or ONLINE.
     */
    private void initMap() {
      /*
          String[{channelCode}, {scmProject}, {h5Url}, {version}, {env}];
       */
        map.put("云智弹内日常环境",
                new String[]{"YKSE_ANDROID_APP", "", DAILY_H5_BASE_URL, "", "TEST"});
        // Presets reference the H5 address constants rather than repeating them, so changing a
        // constant updates every preset that uses it.
        map.put("云智弹内预发环境",
                new String[] {"SCHJYZZH_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL
                , "", "PREPARE"});
        map.put("云智弹内日常环境-开卡引导",
                new String[]{"YKSE_ANDROID_APP", "20190715-aone2-join-686868", DAILY_H5_BASE_URL,
                        "", "TEST"});
        map.put("日常环境-H5联调地址",
                new String[]{"YKSE_H5", "", DAILY_H5_LOCAL_URL
                        , "", "TEST"});
        map.put("预发环境-H5联调地址",
                new String[]{"SCHJYZZH_ANDROID_PROD_APP", "", PRE_H5_LOCAL_URL

                        , "", "PREPARE"});
        map.put("正式环境-生产验证渠道",
                new String[] {"SCHJYZZH_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-星河验证渠道",
                new String[] {"WANMEI_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-远山验证渠道",
                new String[] {"HENGDA_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-青松验证渠道",
                new String[] {"BONA_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-明湖验证渠道",
                new String[] {"GRAND_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-白云验证渠道",
                new String[] {"XBZH_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-长风验证渠道",
                new String[] {"HDJK_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
        map.put("正式环境-晨光验证渠道",
                new String[] {"MINGYANG_ANDROID_PROD_APP", "",
                ONLINE_H5_BASE_URL, "", "ONLINE"});
    }

    public void initLeakCanary(Application application) {

    }
}
