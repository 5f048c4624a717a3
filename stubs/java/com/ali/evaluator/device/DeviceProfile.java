// Stand-in for the device evaluator's com.ali.evaluator.device.DeviceProfile (outside code): screen
// ratio, core count and CPU frequency level of this device.
package com.ali.evaluator.device;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ali.evaluator.cpu.CpuFrequencyReader;

public class DeviceProfile {

    /** Long screen side over short side. */
    public float ratio;
    public int cores;
    public int frequencyLevel;

    public static DeviceProfile from(Context context) {
        DeviceProfile profile = new DeviceProfile();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        profile.ratio = shortSide == 0 ? 0f : (float) longSide / shortSide;
        CpuFrequencyReader reader = new CpuFrequencyReader();
        reader.evaluate();
        profile.cores = reader.coreCount;
        profile.frequencyLevel = reader.cpuLevel;
        return profile;
    }
}
