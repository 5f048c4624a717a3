package com.taobao.alivfsadapter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.alivfsadapter.Storage;
import com.taobao.android.cipherdb.ShadowCipherDBBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCipherDBBridge.class, instrumentedPackages = "com.taobao.android.cipherdb")
public class DbStorageTest {

    @Test
    public void storageFromFactoryReadsRowsThroughTheAdapter() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/kv.db").getPath();
        Storage storage = new DbStorageFactory().createStorage(path);
        storage.delete("CREATE TABLE kv (k TEXT, v INTEGER)");
        assertTrue(storage.delete("INSERT INTO kv VALUES (?, ?)", new Object[]{"seats", 42}));

        BaseStorage rows = storage.open("SELECT k, v FROM kv", null);
        assertTrue(rows.isOpen());
        assertEquals("seats", rows.getStringByKey("k"));
        assertEquals(42, rows.getInt(1));
        assertEquals(2, rows.count());
        assertFalse(rows.isOpen());
        rows.close();
    }
}
