/*
 * Checks that a stored sample rate of 1 lets the launcher start Telescope, and that an Orange
 * update for the "telescope" group is written into the default SharedPreferences.
 */
package com.ali.telescope.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.taobao.orange.OrangeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TelescopeLauncherTest {

    @Test
    public void sampledLaunchStartsTelescopeAndOrangeSwitchesAreCached() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so init already sees 1 when it reads the sample rate.
        prefs.edit().putFloat("sample", 1f).commit();
        Telescope.TelescopeConfig config = new Telescope.TelescopeConfig();
        config.appVersion = "1.0";

        new TelescopeLauncher().init(app, config);
        assertTrue(Telescope.isStarted());

        Map<String, String> orange = new HashMap<>();
        orange.put("switcher", "close");
        orange.put("sample", "0.5");
        // The update sets switcher to "close" and sample to "0.5" and leaves oom_switcher out; the
        // asserts expect switcher stored false, sample stored as 0.5 and oom_switcher stored true.
        OrangeConfig.getInstance().updateConfigs("telescope", orange);

        // Each getBoolean default is the opposite of the expected value, so each assert proves the
        // key was actually written.
        assertFalse(prefs.getBoolean("switcher", true));
        assertTrue(prefs.getBoolean("oom_switcher", false));
        assertEquals(0.5f, prefs.getFloat("sample", 0f), 0f);
    }
}
