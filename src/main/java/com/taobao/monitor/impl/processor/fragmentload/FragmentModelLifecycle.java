/*
 * Routes fragment lifecycle callbacks to per-fragment processors. A load processor is created at
 * pre-attach, stored in loadLifeCycles, handed every later callback for that fragment, and dropped
 * at detach. A fragment with no stored processor gets nothing forwarded. A pop processor opens
 * when a fragment starts that differs from lastFragment and passes FragmentFilters, and it is
 * ended and dropped at that fragment's stop. The start and stop paths share lastFragment and
 * startedCount to decide when a start counts as a pop.
 */
package com.taobao.monitor.impl.processor.fragmentload;

import androidx.fragment.app.Fragment;

import com.taobao.monitor.impl.data.RuntimeStats;
import com.taobao.monitor.impl.processor.IProcessorFactory;
import com.taobao.monitor.impl.trace.FragmentLifecycleDispatcher;

import java.util.HashMap;
import java.util.Map;

public class FragmentModelLifecycle implements FragmentLifecycleDispatcher.IFragmentLifeCycle{

  /**
   * Receives each fragment callback with its timestamp and is implemented by whatever the load
   * factory returns, one instance per attached fragment.
   */
  public interface IFragmentLoadLifeCycle{
    void onFragmentPreAttached(Fragment fragment, long timestamp);
    void onFragmentAttached(Fragment fragment, long timestamp);
    void onFragmentPreCreated(Fragment fragment, long timestamp);
    void onFragmentCreated(Fragment fragment, long timestamp);
    void onFragmentActivityCreated(Fragment fragment, long timestamp);
    void onFragmentViewCreated(Fragment fragment, long timestamp);
    void onFragmentStarted(Fragment fragment, long timestamp);
    void onFragmentResumed(Fragment fragment, long timestamp);
    void onFragmentPaused(Fragment fragment, long timestamp);
    void onFragmentStopped(Fragment fragment, long timestamp);
    void onFragmentSaveInstanceState(Fragment fragment, long timestamp);
    void onFragmentViewDestroyed(Fragment fragment, long timestamp);
    void onFragmentDestroyed(Fragment fragment, long timestamp);
    void onFragmentDetached(Fragment fragment, long timestamp);
  }

  /**
   * Sees only start and stop, without timestamps; one instance lives from a qualifying start to
   * the matching stop.
   */
  public interface IFragmentPopLifeCycle{
    void onFragmentStarted(Fragment fragment);
    void onFragmentStopped(Fragment fragment);
  }

  /**
   * Entries are added at pre-attach and removed at detach, so a fragment is present only while it
   * is attached.
   */
  private Map<Fragment,IFragmentLoadLifeCycle> loadLifeCycles = new HashMap<>();
  /**
   * Holds at most one entry per fragment, from a qualifying start until its stop.
   */
  private Map<Fragment,IFragmentPopLifeCycle> popLifeCycles = new HashMap<>();

  /**
   * Last fragment that was pre-attached or started; it is compared at start so that a fragment
   * just attached, or started twice in a row, does not open a pop processor.
   */
  private Fragment lastFragment;

  // number of fragments currently started; lastFragment is cleared when it drops to zero
  private int startedCount = 0;

  /**
   * Either factory may return null, and callers then skip that processor for the fragment.
   */
  private final IProcessorFactory<FragmentLoadProcessor> loadProcessorFactory = new FragmentLoadProcessorFactory();
  private final IProcessorFactory<FragmentPopProcessor> popProcessorFactory = new FragmentPopProcessorFactory();

  @Override
  public void onFragmentPreAttached(Fragment fragment, long timestamp) {
    // Records the class name before the processor is created, so it is recorded even when the
    // factory returns null.
    RuntimeStats.instance.recordFragmentName(fragment.getClass().getName());
    IFragmentLoadLifeCycle lifeCycle = loadProcessorFactory.createProcessor();
    if(lifeCycle != null){
      // Storing before forwarding lets every later callback find this processor by fragment.
      loadLifeCycles.put(fragment,lifeCycle);
      lifeCycle.onFragmentPreAttached(fragment,timestamp);
      // Marks the fragment as last only when a processor exists, so its first start is treated as
      // a load rather than a pop.
      lastFragment = fragment;
    }
  }

  @Override
  public void onFragmentAttached(Fragment fragment, long timestamp) {
    // Fragments that got no processor at pre-attach are ignored here and in the other forwarders
    // below.
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentAttached(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentPreCreated(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentPreCreated(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentCreated(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentCreated(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentActivityCreated(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentActivityCreated(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentViewCreated(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentViewCreated(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentStarted(Fragment fragment, long timestamp) {
    // Counted before any check so that the decrement in onFragmentStopped stays paired with it.
    startedCount ++;

    IFragmentLoadLifeCycle loadLifeCycle = loadLifeCycles.get(fragment);
    if(loadLifeCycle != null){
      loadLifeCycle.onFragmentStarted(fragment,timestamp);
    }

    // Example: A and B are attached and B started last; when A starts again, lastFragment is B, so
    // if the filter allows, a pop processor opens for A.
    if(lastFragment != fragment && FragmentFilters.filter.needPopFragment(fragment)){
      IFragmentPopLifeCycle popLifeCycle = popProcessorFactory.createProcessor();
      if(popLifeCycle != null){
        popLifeCycle.onFragmentStarted(fragment);
        popLifeCycles.put(fragment,popLifeCycle);
      }
    }
    // Updated even when no pop processor was created, so a second start of the same fragment with
    // nothing in between is not a pop.
    lastFragment = fragment;
  }

  @Override
  public void onFragmentResumed(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentResumed(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentPaused(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentPaused(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentStopped(Fragment fragment, long timestamp) {
    // When the last started fragment stops, for example on going to the background, startedCount
    // reaches 0 and lastFragment is cleared, so the next start of any fragment, even the same one,
    // can open a pop processor.
    startedCount --;
    IFragmentLoadLifeCycle loadLifeCycle = loadLifeCycles.get(fragment);
    if(loadLifeCycle != null){
      loadLifeCycle.onFragmentStopped(fragment,timestamp);
    }
    IFragmentPopLifeCycle popLifeCycle = popLifeCycles.get(fragment);
    if(popLifeCycle != null){
      popLifeCycle.onFragmentStopped(fragment);
      // Removing ends the pop, so a repeated stop forwards nothing more.
      popLifeCycles.remove(fragment);
    }
    if (startedCount == 0) {
      lastFragment = null;
    }
  }

  @Override
  public void onFragmentSaveInstanceState(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentSaveInstanceState(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentViewDestroyed(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentViewDestroyed(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentDestroyed(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentDestroyed(fragment,timestamp);
    }
  }

  @Override
  public void onFragmentDetached(Fragment fragment, long timestamp) {
    IFragmentLoadLifeCycle lifeCycle = loadLifeCycles.get(fragment);
    if(lifeCycle != null){
      lifeCycle.onFragmentDetached(fragment,timestamp);
    }
    // Removed after forwarding detach; callbacks for this fragment are then ignored until a new
    // pre-attach.
    loadLifeCycles.remove(fragment);
  }

}
