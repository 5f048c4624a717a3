/*
 * Builds bundle zips in the cache dir, hands them to WeexFacade.updateBundle and checks what the
 * bundle manager and bundle loader report afterwards. The page is served from the zip's own file
 * instead of the remote URL. An update whose zip config says version "2" while it is announced as
 * "3" leaves the kept version at "2".
 */
package com.norrerel.watlas.weex.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.norrerel.watlas.WatlasTesting;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WeexBundleManagerTest {

    private static final String PAGE = "https://m.example.com/cinema/home.js";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WatlasTesting.start(app);
        // WeexFacade must be initialised before any getInstance call in the tests.
        WeexFacade.init(app);
    }

    @Test
    public void bundleFromALocalZipIsKeptAndServesItsPage() throws Exception {
        WeexFacade.getInstance().updateBundle("cinema", "2", zip("2", "render(home)"));

        SingleWeexSchemeConfig home =
                (SingleWeexSchemeConfig) WeexFacade.getInstance().getBundleManager().findSchemeConfig("cinema", "home");
        assertEquals("2", WeexFacade.getInstance().getBundleManager().getBundleVersion("cinema"));
        // loadTemplate is given the remote URL, but the text comes from home.js inside the zip
        // through localFileMap.
        assertEquals("render(home)", WeexFacade.getInstance().getBundleLoader().loadTemplate(home.remoteUrl, true));

        // The zip's config still says version "2" and differs only in page text, so the recorded
        // version stays "2".
        WeexFacade.getInstance().updateBundle("cinema", "3", zip("2", "render(other)"));
        assertEquals("2", WeexFacade.getInstance().getBundleManager().getBundleVersion("cinema"));
        // A bizName that no bundle declared yields null, not a default config.
        assertNull(WeexFacade.getInstance().getBundleManager().findSchemeConfig("mall", "home"));
    }

    /**
     * Writes config.json and the page as home.js into a fresh temp zip, and returns its absolute
     * path for updateBundle.
     */
    private String zip(String version, String page) throws Exception {
        File file = File.createTempFile("bundle", ".zip", app.getCacheDir());
        // localFileMap ties PAGE to the zip entry "home.js", and the "home" scheme points its
        // remoteUrl at PAGE, which lets the loader find the local copy.
        String config = "{\"bizName\":\"cinema\",\"bundleVersion\":\"" + version + "\",\"useLocalPrePath\":true,"
                + "\"schemeConfig\":{\"home\":{\"containerType\":\"singleWeex\",\"remoteUrl\":\"" + PAGE + "\"}},"
                + "\"localFileMap\":{\"" + PAGE + "\":\"home.js\"}}";
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write(config.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("home.js"));
            out.write(page.getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }
}
