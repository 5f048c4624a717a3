/*
 * Routes activity lifecycle callbacks to per-activity processors. A page load processor is created
 * on each create, receives that activity's later callbacks and is dropped on destroy. A pop
 * processor opens when an activity starts that differs from lastActivity and closes on its stop.
 * startedCount clears lastActivity once no activity is started, so returning from the background
 * counts as a pop.
 */
package com.taobao.monitor.impl.processor.pageload;

import android.app.Activity;
import android.os.Bundle;

import com.taobao.monitor.impl.processor.IProcessorFactory;
import com.taobao.monitor.impl.trace.ActivityLifeCycleDispatcher;

import java.util.HashMap;
import java.util.Map;

public class PageModelLifecycle implements ActivityLifeCycleDispatcher.IActivityLifeCycle {

  public interface IPageLoadLifeCycle{
    void onActivityCreated(Activity activity, Bundle bundle, long timestamp);
    void onActivityStarted(Activity activity, long timestamp);
    void onActivityResumed(Activity activity, long timestamp);
    void onActivityPaused(Activity activity, long timestamp);
    void onActivityStopped(Activity activity, long timestamp);
    void onActivityDestroyed(Activity activity, long timestamp);
  }

  public interface IPopLifeCycle{
    void onActivityStarted(Activity activity);
    void onActivityStopped(Activity activity);
  }

  /**
   * Filled on create and emptied on destroy.
   */
  private Map<Activity, IPageLoadLifeCycle> pageLoadLifeCycles = new HashMap<>();
  private Map<Activity, IPopLifeCycle> popLifeCycles = new HashMap<>();

  /**
   * Set at create and start; cleared when no activity is started or when this one is destroyed.
   */
  private Activity lastActivity = null;
  private int startedCount = 0;

  private final IProcessorFactory<PageLoadProcessor> pageLoadProcessorFactory = new PageLoadProcessorFactory();
  private final IProcessorFactory<PagePopProcessor> popProcessorFactory = new PagePopProcessorFactory();

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState, long timestamp) {
    PageLoadProcessor pageLoadProcessor = pageLoadProcessorFactory.createProcessor();
    if(pageLoadProcessor != null){
      pageLoadLifeCycles.put(activity,pageLoadProcessor);
      pageLoadProcessor.onActivityCreated(activity,savedInstanceState,timestamp);
    }
    // Set even when no load processor was made, so the first start after creation never opens a
    // pop processor.
    lastActivity = activity;
  }

  @Override
  public void onActivityStarted(Activity activity, long timestamp) {
    startedCount ++;
    IPageLoadLifeCycle pageLoadLifeCycle = pageLoadLifeCycles.get(activity);
    if(pageLoadLifeCycle != null){
      pageLoadLifeCycle.onActivityStarted(activity,timestamp);
    }
    // No filter applies here. Example: A starts, B starts over it, then B finishes and A starts
    // again; lastActivity is B, so A gets a pop processor.
    if(lastActivity != activity){
      IPopLifeCycle popLifeCycle = popProcessorFactory.createProcessor();
      if(popLifeCycle != null){
        popLifeCycle.onActivityStarted(activity);
        popLifeCycles.put(activity,popLifeCycle);
      }
    }
    lastActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity, long timestamp) {
    IPageLoadLifeCycle pageLoadLifeCycle = pageLoadLifeCycles.get(activity);
    if(pageLoadLifeCycle != null){
      pageLoadLifeCycle.onActivityResumed(activity,timestamp);
    }
  }

  @Override
  public void onActivityPaused(Activity activity, long timestamp) {
    IPageLoadLifeCycle pageLoadLifeCycle = pageLoadLifeCycles.get(activity);
    if(pageLoadLifeCycle != null){
      pageLoadLifeCycle.onActivityPaused(activity,timestamp);
    }
  }

  @Override
  public void onActivityStopped(Activity activity, long timestamp) {
    // When this drops to 0, such as on going to the background, lastActivity is cleared and the
    // next start, even of the same activity, opens a pop processor.
    startedCount --;
    IPageLoadLifeCycle pageLoadLifeCycle = pageLoadLifeCycles.get(activity);
    if(pageLoadLifeCycle != null){
      pageLoadLifeCycle.onActivityStopped(activity,timestamp);
    }
    IPopLifeCycle popLifeCycle = popLifeCycles.get(activity);
    if(popLifeCycle != null){
      popLifeCycle.onActivityStopped(activity);
      popLifeCycles.remove(activity);
    }
    if(startedCount == 0){
      lastActivity = null;
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity, long timestamp) {
    IPageLoadLifeCycle pageLoadLifeCycle = pageLoadLifeCycles.get(activity);
    if(pageLoadLifeCycle != null){
      pageLoadLifeCycle.onActivityDestroyed(activity,timestamp);
    }
    // Removed after forwarding, so callbacks are forwarded only between create and destroy.
    pageLoadLifeCycles.remove(activity);
    // Clearing keeps a destroyed activity from staying referenced as lastActivity.
    if(activity == lastActivity){
      lastActivity = null;
    }
  }

}
