/*
 * Calls FileUtil.writeLog three times and expects the output to hold one key|number|number line
 * for each call whose source file exists, in call order.
 */
package com.huawei.hms.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeLogRecordsKeyTimeAndTypeInOrder() throws Exception {
        File source = tmp.newFile("source.log");
        File out = new File(tmp.getRoot(), "out.log");
        File missing = new File(tmp.getRoot(), "missing.log");

        // No file exists at missing.log, so this call must add nothing to the output.
        FileUtil.writeLog(RuntimeEnvironment.getApplication(), missing, out, "skipped", 1, 1);
        FileUtil.writeLog(RuntimeEnvironment.getApplication(), source, out, "a", 5, 1);
        FileUtil.writeLog(RuntimeEnvironment.getApplication(), source, out, "b", 6, 2);

        String expected = "a|5|1\nb|6|2\n";
        // Waits up to 100 × 20 ms for the output to reach the expected length before comparing.
        for (int i = 0; i < 100 && out.length() < expected.length(); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
