// Stand-in for the APM monitor's com.taobao.application.common.data.SceneTracker (outside code).
package com.taobao.application.common.data;

public class SceneTracker {
}
