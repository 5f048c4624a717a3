/*
 * Checks that DualModeAdapter.delete clears one key from both of its stores: a row in the storage
 * table of the database at the given path, and a file named after the key in the directory beside
 * it ending in .files. The test seeds both stores by hand and confirms the database side reads
 * back through getDbStorage. It then deletes the key and checks each store separately. Cipher
 * bridge calls run through ShadowCipherDBBridge on Robolectric's SQLite.
 */
package com.taobao.alivfsadapter.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.android.alivfsdb.VfsDatabase;
import com.taobao.android.cipherdb.ShadowCipherDBBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCipherDBBridge.class, instrumentedPackages = "com.taobao.android.cipherdb")
public class DbStorageTest {

    @Test
    public void dualModeDeleteRemovesTheEntryFromBothStores() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/kv.db").getPath();
        DualModeAdapter storage = new DualModeAdapter(path, 1);
        byte[] value = "42".getBytes();
        assertNull(VfsDatabase.open(path, 1, null, null).execute("INSERT INTO storage VALUES (?, ?)", new Object[]{"seats", value}).error);
        File file = new File(path + ".files", "seats");
        Files.write(file.toPath(), value);

        BaseStorage row = storage.getDbStorage().open("seats");
        assertTrue(row.isOpen());
        assertArrayEquals(value, row.getBytesByKey("value"));
        row.close();

        assertTrue(storage.delete("seats"));
        // After delete, opening the same key gives a storage that reports itself not open rather
        // than null, so isOpen can be called on it directly.
        assertFalse(storage.getDbStorage().open("seats").isOpen());
        assertFalse(file.exists());
    }
}
