/*
 * Exercises VfsDatabase over ShadowCipherDBBridge in three ways: synchronous execute and query
 * with bound arguments, a database opened with a key, and the asynchronous queue when one
 * statement fails to prepare. Each test opens its own file under the app's files directory at
 * version 1. Every call reports through an ExecResult whose error is null on success.
 */
package com.taobao.android.alivfsdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.android.cipherdb.ShadowCipherDBBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCipherDBBridge.class, instrumentedPackages = "com.taobao.android.cipherdb")
public class VfsDatabaseTest {

    @Test
    public void executesAndQueriesSqlWithBoundArguments() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vfs/test.db").getPath();
        VfsDatabase db = VfsDatabase.open(path, 1, null, null);

        assertNull(db.execute("CREATE TABLE film (id INTEGER, name TEXT, score REAL)").error);
        // The three arguments are an integer, a text and a real, one per placeholder, so all three
        // value kinds are bound in a single statement.
        assertNull(db.execute("INSERT INTO film VALUES (?, ?, ?)", new Object[]{1, "Alpha", 8.5}).error);
        assertNull(db.execute("INSERT INTO film VALUES (?, ?, ?)", new Object[]{2, "Beta", 6.0}).error);

        ExecResult result = db.query("SELECT name, score FROM film WHERE id = ?", new Object[]{2});
        assertNull(result.error);
        ResultSetWrapper rows = result.resultSet;
        assertTrue(rows.moveToNext());
        assertEquals("Beta", rows.getString("name"));
        // Column indexes count from zero over the selected columns, so index 1 is score here.
        assertEquals(6.0, rows.getDouble(1), 0.001);
        // Only id 2 matches, so a second step reports no more rows.
        assertFalse(rows.moveToNext());
        rows.close();

        // a wrong argument count is refused before any SQL runs
        assertEquals(-2, db.execute("INSERT INTO film VALUES (?, ?, ?)", new Object[]{3}).error.code);
    }

    @Test
    public void aDatabaseOpenedWithAKeyAnswersItsQueries() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vfs/keyed.db").getPath();
        // The shadow ignores the key, so this runs the keyed path of VfsDatabase end to end. A
        // step whose encrypt flag differed from the one the statement was created with would fail
        // with Handle is NULL.
        VfsDatabase db = VfsDatabase.open(path, 1, "key", null);
        assertNull(db.execute("CREATE TABLE film (id INTEGER, name TEXT)").error);
        assertNull(db.execute("INSERT INTO film VALUES (?, ?)", new Object[]{1, "Alpha"}).error);

        ResultSetWrapper rows = db.query("SELECT name FROM film WHERE id = ?", new Object[]{1}).resultSet;
        assertTrue(rows.moveToNext());
        assertEquals("Alpha", rows.getString("name"));
        rows.close();
    }

    @Test
    public void statementThatFailsToPrepareAnswersWithItsErrorAndTheNextOneRuns() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vfs/bad.db").getPath();
        VfsDatabase db = VfsDatabase.open(path, 1, null, null);
        // The callbacks write into a final array and count down a latch because they may run on
        // another thread, and anonymous classes can only capture final locals.
        final ExecResult[] results = new ExecResult[2];
        final CountDownLatch answered = new CountDownLatch(2);
        // The table nowhere does not exist, so preparing fails and SQLite's message, which names
        // the table, comes back as the error.
        db.executeAsync("INSERT INTO nowhere VALUES (?)", new Object[]{1}, new IExecCallback() {
            @Override
            public void onExecDone(ExecResult result) {
                results[0] = result;
                answered.countDown();
            }
        });
        db.executeAsync("CREATE TABLE somewhere (id INTEGER)", new IExecCallback() {
            @Override
            public void onExecDone(ExecResult result) {
                results[1] = result;
                answered.countDown();
            }
        });

        // Waits up to 10 seconds for both callbacks; a false result means at least one of them
        // never ran.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertTrue(results[0].error.message.contains("nowhere"));
        // The second statement succeeding shows that the first one's failure did not stop later
        // queued work.
        assertNull(results[1].error);
    }
}
