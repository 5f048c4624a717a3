// Stand-in for the APM monitor's com.taobao.monitor.impl.trace.ActivityLifeCycleDispatcher
// (outside code): the timed activity callbacks that its dispatcher hands on.
package com.taobao.monitor.impl.trace;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifeCycleDispatcher {

    public interface IActivityLifeCycle {
        void onActivityCreated(Activity activity, Bundle savedInstanceState, long timestamp);

        void onActivityStarted(Activity activity, long timestamp);

        void onActivityResumed(Activity activity, long timestamp);

        void onActivityPaused(Activity activity, long timestamp);

        void onActivityStopped(Activity activity, long timestamp);

        void onActivityDestroyed(Activity activity, long timestamp);
    }
}
