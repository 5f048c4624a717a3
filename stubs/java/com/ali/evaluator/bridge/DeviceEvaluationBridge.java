// Stand-in for the device evaluator's JS bridge com.ali.evaluator.bridge.DeviceEvaluationBridge
// (outside code): answers "getDeviceScore" with the evaluator's score and level.
package com.ali.evaluator.bridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.ali.evaluator.DeviceEvaluator;

public class DeviceEvaluationBridge extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        if (!"getDeviceScore".equals(action)) {
            return false;
        }
        DeviceEvaluator.ScoreResult score = DeviceEvaluator.getInstance().getScore();
        callbackContext.success("{\"score\":" + score.score + ",\"level\":" + score.level
                + ",\"rawScore\":" + score.rawScore + ",\"cpuScore\":" + score.cpuScore + "}");
        return true;
    }
}
