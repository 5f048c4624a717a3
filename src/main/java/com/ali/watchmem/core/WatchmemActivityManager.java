/*
 * Keeps wrappers for live activities in creation order and reacts to Java and native low-memory
 * levels. add and remove post to the WatchmemContext handler thread, so the list changes in
 * lifecycle order, and activities whose parent is a TabActivity are not tracked. On a level event
 * it first calls each tracked activity that implements the matching listener interface, then
 * broadcasts HIGH, DANGEROUS and CRITICAL levels. On CRITICAL it also posts to the main thread to
 * finish the activity chosen by the wrapper fetcher, and can report it to a callback.
 */
package com.ali.watchmem.core;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Handler;
import android.os.Looper;

import com.ali.watchmem.wrapper.ActivityWrapper;
import com.ali.watchmem.context.WatchmemContext;
import com.ali.watchmem.core.lowmem.IWatchmemActivityWrapperFetcher;
import com.ali.watchmem.log.Logger2;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 低内存manager
 */
public class WatchmemActivityManager implements IJavaLowMemoryListener,INativeLowMemoryListener,IWatchmemActivityManager {

    private static final String TAG = "WatchmemActivityManager";

    /**
     * Changed only on the handler thread but also read on the main thread by
     * forceFinishTopActivity; the report loop there holds the list's lock while iterating.
     */
    private final List<ActivityWrapper> activityWrappers = Collections.synchronizedList(new LinkedList<ActivityWrapper>());
    private ForceFinishActivityCallback forceFinishCallback;
    private IWatchmemActivityWrapperFetcher wrapperFetcher;

    private WatchmemActivityManager() {
    }

    public static WatchmemActivityManager getInstance() {
        return ActivityManagerHolder.INSTANCE;
    }

    private static class ActivityManagerHolder {
        static final WatchmemActivityManager INSTANCE = new WatchmemActivityManager();
    }

    @Override
    public void onNativeLowMemory(final WatchmemLevel level) {
        WatchmemContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                Iterator wrapper = WatchmemActivityManager.this.activityWrappers.iterator();

                while(wrapper.hasNext())
                {
                    ActivityWrapper activityWrapper = (ActivityWrapper)wrapper.next();
                    Activity activity = activityWrapper.getActivity();
                    // The activity's callback runs on the handler thread, not the main thread.
                    if(activity instanceof INativeLowMemoryListener)
                    {
                        ((INativeLowMemoryListener)activity).onNativeLowMemory(level);
                    }
                }
                // Broadcast and forced finish come after every activity has been told.
                WatchmemActivityManager.this.dispatchLowMemory(level,"native");
            }
        });
    }

    @Override
    public void onJavaLowMemory(final WatchmemLevel level) {
        WatchmemContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                Iterator wrapper = WatchmemActivityManager.this.activityWrappers.iterator();

                while(wrapper.hasNext())
                {
                    ActivityWrapper activityWrapper = (ActivityWrapper)wrapper.next();
                    Activity activity = activityWrapper.getActivity();
                    if(activity instanceof IJavaLowMemoryListener)
                    {
                        ((IJavaLowMemoryListener)activity).onJavaLowMemory(level);
                    }
                }
                WatchmemActivityManager.this.dispatchLowMemory(level,"java");
            }
        });
    }

    @Override
    public void add(final Activity activity) {
        // An activity embedded in a TabActivity returns early and is never wrapped, so remove
        // finds nothing for it.
        Activity parent = activity.getParent();
        if(parent instanceof TabActivity){
            return;
        }
        WatchmemContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                final ActivityWrapper wrapper = new ActivityWrapper(activity);
                WatchmemActivityManager.this.activityWrappers.add(wrapper);
                Logger2.debug(TAG,"add size:" + WatchmemActivityManager.this.activityWrappers.size());
            }
        });
    }

    @Override
    public void remove(final Activity activity) {
        WatchmemContext.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Matches by identity and removes only the first wrapper for that activity; an
                // activity never added leaves the list unchanged.
                ActivityWrapper theWrapper = null;
                for (ActivityWrapper wrapper : WatchmemActivityManager.this.activityWrappers) {
                    if (wrapper.getActivity() == activity) {
                        theWrapper = wrapper;
                        break;
                    }
                }
                if (theWrapper != null) {
                    WatchmemActivityManager.this.activityWrappers.remove(theWrapper);
                }

                Logger2.debug(TAG,"remove size:" + WatchmemActivityManager.this.activityWrappers.size());
            }
        });
    }

    //@atomic - 收到回调时候调用
    private void dispatchLowMemory(WatchmemLevel level,String type)
    {
        // NORMAL is neither broadcast nor acted on.
        if(level == WatchmemLevel.HIGH||level==WatchmemLevel.DANGEROUS||level==WatchmemLevel.CRITICAL)
        {
            LowMemoryBroadcaster.send(type,level);
        }
        if(level == WatchmemLevel.CRITICAL)
        {
            forceFinishTopActivity(type);
        }
    }

    //@atomic - 是否从现在起的倒数第二个最可能可以释放的Activity
    private void forceFinishTopActivity(final String type)
    {
        // Choosing the target and calling finish both run on the main looper, while the list may
        // still change on the handler thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (WatchmemActivityManager.this.wrapperFetcher == null)
                {
                    WatchmemActivityManager.this.wrapperFetcher = new DefaultActivityWrapperFetcher();
                }
                // Example with the default fetcher: tracked [A, B, C] gives B, [A, B] gives A, and
                // a single activity gives nothing.
                ActivityWrapper targetActivityWrapper = WatchmemActivityManager.this.wrapperFetcher.getTargetActivityWrapper(
                        WatchmemActivityManager.this.activityWrappers);
                if(targetActivityWrapper != null)
                {
                    Activity activity = targetActivityWrapper.getActivity();
                    // An activity already finishing is left alone, and the callback is not called.
                    if(!activity.isFinishing())
                    {
                       activity.finish();
                       if(WatchmemActivityManager.this.forceFinishCallback!=null)
                       {
                           // Report format: the finished activity, the type appended directly
                           // after it, a newline, then each tracked activity preceded by a
                           // newline; the finished one is still listed because it is removed only
                           // on destroy.
                           StringBuilder errors = new StringBuilder(activity.toString());
                           errors.append(type);
                           errors.append('\n');
                           synchronized (activityWrappers) {
                           for(ActivityWrapper wrapper:activityWrappers)
                           {
                               if(wrapper!=null)
                               {
                                   Activity ac = wrapper.getActivity();
                                   if(ac!=null){
                                       errors.append('\n');
                                       errors.append(ac.toString());
                                   }
                               }
                           }
                           }
                           WatchmemActivityManager.this.forceFinishCallback.callback(errors.toString());
                       }

                    }
                    Logger2.info(TAG,activity.toString());
                }
            }
        });
    }

    /**
     * Leaving this null lets the first critical event install DefaultActivityWrapperFetcher.
     */
    public WatchmemActivityManager setWrapperFetcher(IWatchmemActivityWrapperFetcher wrapperFetcher)
    {
        this.wrapperFetcher = wrapperFetcher;
        return this;
    }

    public void setForceFinishCallback(ForceFinishActivityCallback callback)
    {
        this.forceFinishCallback = callback;
    }

    public static interface ForceFinishActivityCallback
    {
        public void callback(String str);
    }
}
