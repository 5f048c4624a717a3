/*
 * Collects page-load timings for one page and turns them into a log line. The caller sets start,
 * then each notify method stores the time elapsed since start, taken from the configured server
 * time. For example, start 1000 and notifyAppeared at 1800 stores appeared as 800. commit writes
 * all fields through LogService. checkInit registers the "performance"/"load" AppMonitor table
 * once per process, using the static inited flag. The nullable getters hide any timing that is not
 * positive.
 */
package com.norrerel.watlas.commonui.ext.performance;

import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.service.biz.performance.BasePerformanceBean;
import com.norrerel.watlas.service.biz.performance.IPerformanceService;
import com.helen.obfuscator.ObfuscateKeepAll;

@SuppressWarnings({"unused"})
@ObfuscateKeepAll
public class WatlasPerformance extends BasePerformanceBean {

    private final String MODULE_NAME = "performance";
    private final String TABLE_NAME = "load";
    private static final String TAG = "WatlasPerformance";

    private static final String KEY_LOAD_DIMENSION_PAGE_NAME = "pageName";
    private static final String KEY_LOAD_DIMENSION_URL = "url";

    private static final String KEY_LOAD_START = "start";
    private static final String KEY_LOAD_CREATED = "created";
    private static final String KEY_LOAD_APPEARED = "appeared";

    private static final String KEY_LOAD_TAB_CREATED = "tabCreated";
    private static final String KEY_LOAD_TAB_APPEARED = "tabAppeared";

    private static final String KEY_LOAD_RENDER_STARTED = "renderStarted";
    private static final String KEY_LOAD_RENDER_FINISHED = "renderFinished";

    // Measure names registered with AppMonitor, in the order checkInit adds them.
    private final static String measures[] = new String[]{
            KEY_LOAD_START,
            KEY_LOAD_CREATED,
            KEY_LOAD_APPEARED,
            KEY_LOAD_TAB_CREATED,
            KEY_LOAD_TAB_APPEARED,
            KEY_LOAD_RENDER_STARTED,
            KEY_LOAD_RENDER_FINISHED
    };

    // Dimension names registered with AppMonitor alongside the measures.
    private final static String dimensions[] = new String[]{
            KEY_LOAD_DIMENSION_PAGE_NAME,
            KEY_LOAD_DIMENSION_URL
    };
    // Static, so the AppMonitor registration in checkInit happens once for all instances, not once
    // per page.
    private static boolean inited;

    private String pageName;
    private String url;

    // Epoch time in server-clock milliseconds; every other timing field is an offset from it.
    private long start;
    private long created;
    private long appeared;

    // Stored as given and not read by any method of this class.
    private long tabActualCreated;
    private long tabActualAppeared;

    private long tabCreated;
    private long tabAppeared;
    private long renderStarted;
    private long renderFinished;

    private IPerformanceService performanceService;

    public WatlasPerformance() {
        super();
    }

    public void setPageName(String pageName) {
        Logger.debug(TAG, pageName + "  setPageName");
        this.pageName = pageName;
    }

    public void setUrl(String url) {
        Logger.debug(TAG, pageName + "  setUrl");
        this.url = url;
    }


    public void setStart(long start) {
        Logger.debug(TAG, pageName + "  setStart:" + start);
        this.start = start;
    }

    // The value is stored as passed, with no subtraction of start.
    public void setTabActualCreated(long actualCreated) {
        Logger.debug(TAG, pageName + "  setTabActualCreated");
        this.tabActualCreated = actualCreated;
    }

    public void setTabActualAppeared(long tabActualAppeared) {
        Logger.debug(TAG, pageName + "  setTabActualAppeared");
        this.tabActualAppeared = tabActualAppeared;
    }

    // Uses the same clock as start, so both must come from WatlasContext.getConfig().getServerTime().
    public void notifyCreated() {
        long curTime = WatlasContext.getConfig().getServerTime();
        Logger.debug(TAG, pageName + "  notifyCreated:" + curTime);
        this.created = curTime - this.start;
    }

    public void notifyAppeared() {
        long curTime = WatlasContext.getConfig().getServerTime();
        Logger.debug(TAG, pageName + "  notifyAppeared:" + curTime);
        this.appeared = curTime - this.start;
    }


    // An offset from start, like created and appeared. It stays 0 until called, and
    // getRenderStarted then returns null.
    public void notifyRenderStarted() {
        Logger.debug(TAG, pageName + "  notifyRenderStarted");
        this.renderStarted = WatlasContext.getConfig().getServerTime() - this.start;
    }


    public void notifyRenderFinished() {
        Logger.debug(TAG, pageName + "  notifyRenderFinished");
        this.renderFinished = WatlasContext.getConfig().getServerTime() - this.start;
    }

    // Only logs the fields; it does not call checkForTabContainerCase, isDataValid, clear or
    // checkInit.
    public void commit() {
        LogService.log("watlas", TAG, "pageName:" + this.pageName + "   url:" + this.url + "     start:" + this.start + "   created:" + this.created + "   appeared:" + this.appeared + "   tabCreated:" + this.tabCreated + "   tabAppeared:" + this.tabAppeared + "   renderStarted:" + this.renderStarted + "    renderFinished:" + this.renderFinished);
    }

    // Rebases timings when the page was created long after its tab. For example, tabCreated 300
    // and created 2500 give a gap of 2200, which is over 2000. With renderFinished 3100 and
    // appeared 2700, the results are 600 and 200, and created becomes 0. Does nothing when
    // tabCreated is 0.
    private void checkForTabContainerCase() {
        if (this.tabCreated > 0 && this.created - this.tabCreated > 2000) {
            Logger.info(TAG, "should adjust data for tab container");

            long createTime = this.created;

            // createTime must be saved first, because created itself is zeroed after the other
            // fields are shifted.
            this.renderFinished = this.renderFinished - createTime;
            this.renderStarted = this.renderStarted - createTime;
            this.appeared = this.appeared - createTime;


            this.created = 0;
        }

    }



    // Resets only the identity fields and start; the offsets keep their old values.
    private void clear() {
        this.pageName = null;
        this.url = null;
        this.start = 0;
    }

    // A record needs a page name and a positive start, because every offset is measured from
    // start.
    private boolean isDataValid() {
        return !TextUtils.isEmpty(pageName) && start > 0;
    }

    private void setMeasureValue(MeasureValueSet measureValueSet, String name, double value) {
        // Values of 0.0001 or less are dropped, including zero and negatives. The negated
        // comparison also drops NaN.
        if (measureValueSet == null || TextUtils.isEmpty(name) || !(value > 0.0001)) {
            return;
        }

        measureValueSet.setValue(name, value);
    }

    private void setDimenValue(DimensionValueSet dimensionValueSet, String name, String value) {
        if (dimensionValueSet == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return;
        }

        dimensionValueSet.setValue(name, value);
    }


    // Metrics must be registered before values can be committed to the table. The service lookup
    // is named "watlas_performance".
    private void checkInit() {
        if (!inited) {
            // register metrics and dimensions
            DimensionSet dimensionSet = DimensionSet.create();
            for (String dimension : dimensions) {
                dimensionSet.addDimension(dimension);
            }

            MeasureSet measureSet = MeasureSet.create();
            for (String measure : measures) {
                measureSet.addMeasure(new Measure(measure));
            }

            AppMonitor.register(MODULE_NAME, TABLE_NAME, measureSet, dimensionSet);
            performanceService = (IPerformanceService) WatlasContext.getServiceRegistry().getService("watlas_performance");
            inited = true;
        }
    }


    public String getPageName() {
        return pageName;
    }

    public String getUrl() {
        return url;
    }

    public long getStart() {
        return start;
    }

    public long getCreated() {
        return created;
    }

    public long getAppeared() {
        return appeared;
    }

    // Boxed, so an unset or non-positive value is reported as null rather than 0. The three
    // getters below work the same way.
    public Long getTabCreated() {
        return tabCreated > 0 ? tabCreated : null;
    }

    public Long getTabAppeared() {
        return tabAppeared > 0 ? tabAppeared : null;
    }

    public Long getRenderStarted() {
        return renderStarted > 0 ? renderStarted : null;
    }

    public Long getRenderFinished() {
        return renderFinished > 0 ? renderFinished : null;
    }
}
