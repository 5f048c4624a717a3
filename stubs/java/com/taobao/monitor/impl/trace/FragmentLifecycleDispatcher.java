// Stand-in for the APM monitor's com.taobao.monitor.impl.trace.FragmentLifecycleDispatcher
// (outside code): the timed fragment callbacks that its dispatcher hands on.
package com.taobao.monitor.impl.trace;

import androidx.fragment.app.Fragment;

public class FragmentLifecycleDispatcher {

    public interface IFragmentLifeCycle {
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
}
