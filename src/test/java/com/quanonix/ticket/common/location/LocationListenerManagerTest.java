/*
 * Checks two rules of LocationListenerManager: a listener added twice is told once per event and
 * hears nothing after removal, and an exception from one listener does not stop later ones from
 * being told. The manager comes from getInstance and can outlive a test, so each test removes the
 * listeners it added.
 */
package com.quanonix.ticket.common.location;

import static org.junit.Assert.assertEquals;

import com.quanonix.ticket.common.location.listener.LocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationListenerManagerTest {
    /**
     * Counts each callback so the tests can check how many times the manager made it.
     */
    static class Counting implements LocationListener {
        int cityChanges;
        int failures;

        @Override
        public void onSelectCityChange() {
            cityChanges++;
        }

        @Override
        public void onLocationFail() {
            failures++;
        }
    }

    @Test
    public void listenerAddedTwiceIsToldOnceUntilRemoved() {
        Counting listener = new Counting();
        LocationListenerManager manager = LocationListenerManager.getInstance();
        manager.addListener(listener);
        manager.addListener(listener);

        manager.notifySelectCityChange();
        manager.notifyLocationFail();
        assertEquals(1, listener.cityChanges);
        assertEquals(1, listener.failures);

        manager.removeListener(listener);
        manager.notifySelectCityChange();
        assertEquals(1, listener.cityChanges);
    }

    @Test
    public void aListenerThatThrowsLeavesTheNextOneTold() {
        // Throws from onSelectCityChange, so notifySelectCityChange must not pass the exception
        // on, or the assertion on next would never be reached.
        LocationListener failing = new Counting() {
            @Override
            public void onSelectCityChange() {
                throw new IllegalStateException("not attached");
            }
        };
        Counting next = new Counting();
        LocationListenerManager manager = LocationListenerManager.getInstance();
        manager.addListener(failing);
        manager.addListener(next);

        manager.notifySelectCityChange();
        assertEquals(1, next.cityChanges);
        manager.removeListener(failing);
        manager.removeListener(next);
    }
}
