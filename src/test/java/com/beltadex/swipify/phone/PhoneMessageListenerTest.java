/*
 * Robolectric tests that hand PhoneMessageListener message events directly and check two results:
 * the values stored in the "SwipifyPreferences" store, and the service intents the application
 * shadow records as started or stopped. send builds the event and calls onMessageReceived on the
 * same listener. services drains the shadow's queue, so each call sees only the intents queued
 * since the previous call. Tests that depend on posted or delayed work move the main looper before
 * they read either result.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneMessageListenerTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Building the service runs onCreate before any message is sent, and JUnit makes a fresh test
     * instance, and so a fresh listener, for every test.
     */
    final PhoneMessageListener listener = Robolectric.buildService(PhoneMessageListener.class).create().get();
    /**
     * Mode 0 is MODE_PRIVATE. This is the same named store the listener writes to, so the
     * assertions read what it saved.
     */
    final SharedPreferences prefs = app.getSharedPreferences("SwipifyPreferences", 0);

    void send(String path, String data) {
        // getBytes uses the default charset; every payload here is ASCII, so the bytes are the
        // same under any common charset.
        listener.onMessageReceived(new MessageEvent(path, data.getBytes()));
    }

    /** Class names of the services started (or stopped) since the last call, in order. */
    List<String> services(boolean started) {
        List<String> names = new ArrayList<>();
        // Each getNext call removes the intent it returns, so the loop ends at the first null and
        // leaves the queue empty. substring(1) drops the leading dot that getShortClassName gives
        // for classes inside the app's package, e.g. ".SwipeEdges" becomes "SwipeEdges".
        for (Intent i; (i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; )
            names.add(i.getComponent().getShortClassName().substring(1));
        return names;
    }

    @Test
    public void storesTheSettingsThePhoneSends() {
        // Every payload is text. The assertions below show numbers stored as ints and
        // "true"/"false" stored as booleans under the same key, case included.
        send("SwipeEdgePosition", "Left");
        send("swipeEdgeWidth", "40");
        send("columnCount", "3");
        send("phoneFinderPref", "false");
        send("quickToggleAnim", "true");

        assertEquals("Left", prefs.getString("SwipeEdgePosition", null));
        assertEquals(40, prefs.getInt("swipeEdgeWidth", 0));
        assertEquals(3, prefs.getInt("columnCount", 0));
        assertFalse(prefs.getBoolean("phoneFinderPref", true));
        assertTrue(prefs.getBoolean("quickToggleAnim", false));
    }

    @Test
    public void phoneBatteryKeepsTheWholePercentAndIgnoresValuesWithoutADot() {
        // "87.0" is stored as "87%". A value with no dot, such as "55" below, leaves the stored
        // "87%" unchanged.
        send("phoneBatteryLevel", "87.0");
        assertEquals("87%", prefs.getString("swipifyPhoneBatteryValue", null));

        send("phoneBatteryLevel", "55");
        assertEquals("87%", prefs.getString("swipifyPhoneBatteryValue", null));
    }

    @Test
    public void launcherStyleStartsThatLauncherAndStopsTheOtherTwo() {
        // The order of the stopped list is fixed: the two unselected launchers come in the order
        // SwipeEdges, FloatingLauncher, RingLauncher.
        send("swipifyLauncherStyle", "Swipe");
        assertEquals(List.of("SwipeEdges"), services(true));
        assertEquals(List.of("FloatingLauncher", "RingLauncher"), services(false));

        send("swipifyLauncherStyle", "Float");
        assertEquals(List.of("FloatingLauncher"), services(true));
        assertEquals(List.of("SwipeEdges", "RingLauncher"), services(false));

        send("swipifyLauncherStyle", "Radial");
        assertEquals(List.of("RingLauncher"), services(true));
        assertEquals(List.of("SwipeEdges", "FloatingLauncher"), services(false));
        assertEquals("Radial", prefs.getString("swipifyLauncherStyle", null));
    }

    @Test
    public void colourChangeRestartsTheRadialLauncherOnlyWhenSelectedAndTheMultitasker() {
        // commit writes synchronously, so the listener already reads "Radial" when the colour
        // arrives.
        prefs.edit().putString("swipifyLauncherStyle", "Radial").commit();
        send("backgroundColor", "-16777216");
        assertEquals(-16777216, prefs.getInt("backgroundColor", 0));
        assertEquals(List.of("RingLauncher", "Ring_FRecentAppSwitcher"), services(true));

        prefs.edit().putString("swipifyLauncherStyle", "Swipe").commit();
        send("textColor", "-1");
        assertEquals(-1, prefs.getInt("textColor", 0));
        assertEquals(List.of("Ring_FRecentAppSwitcher"), services(true));

        // A setting that is not a colour starts nothing, even though the multitasker was restarted
        // for colours.
        send("columnCount", "2");
        assertEquals(List.of(), services(true));
    }

    @Test
    public void watchShapeStoresTheShapeThenRebuildsTheRadialLauncherAndMultitasker() {
        prefs.edit().putString("swipifyLauncherStyle", "Radial").commit();
        send("watchShape", "round");
        // The shape is handled partly through posted work, so the looper is idled before the
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("round", prefs.getString("watchShape", null));
        assertTrue(prefs.getBoolean("isWatchDisplayRound", false));
        assertEquals(List.of("RingLauncher", "Ring_FRecentAppSwitcher"), services(true));

        // The restart is staged in time: the first starts run at once, the stops come 50 ms later,
        // and the second starts come 50 ms after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(List.of("RingLauncher", "Ring_FRecentAppSwitcher"), services(false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(List.of("RingLauncher", "Ring_FRecentAppSwitcher"), services(true));

        send("watchShape", "square");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("isWatchDisplayRound", true));
    }

    @Test
    public void wearMultitaskerStartsOrStopsTheSwitcher() {
        send("wearMultitasker", "false");
        assertFalse(prefs.getBoolean("wearMultitasker", true));
        assertEquals(List.of("Ring_FRecentAppSwitcher"), services(false));

        send("wearMultitasker", "true");
        assertEquals(List.of("Ring_FRecentAppSwitcher"), services(true));

        // A listener created later keeps to the stored choice on a colour change.
        send("wearMultitasker", "false");
        // This drains the stop caused by "false", so the next check sees only what the new
        // listener starts.
        services(false);
        // This second instance has no in-memory state from the first, so an empty start list shows
        // it reads the stored "false".
        Robolectric.buildService(PhoneMessageListener.class).create().get()
                .onMessageReceived(new MessageEvent("textColor", "-1".getBytes()));
        assertEquals(List.of(), services(true));
    }
}
