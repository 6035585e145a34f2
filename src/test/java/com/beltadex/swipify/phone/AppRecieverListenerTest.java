/*
 * Checks which services the boot receiver starts and stops for each stored launcher style. The
 * multitasker always starts, so does the launcher matching the style, and the other two launchers
 * are stopped. With no style stored, the swipe edges start.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRecieverListenerTest {

    final Application app = RuntimeEnvironment.getApplication();

    /** Delivers boot to the receiver; returns the services started, then those stopped. */
    List<String> boot(String style) {
        if (style != null)
            app.getSharedPreferences("SwipifyPreferences", 0).edit().putString("swipifyLauncherStyle", style).commit();
        Intent booted = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The manifest must route the boot broadcast to this receiver, because the test then calls
        // onReceive directly.
        assertTrue(shadowOf(app).getReceiversForIntent(booted).stream().anyMatch(r -> r instanceof AppRecieverListener));
        new AppRecieverListener().onReceive(app, booted);
        List<String> names = new ArrayList<>();
        // Both shadow queues are drained, so a second boot in the same test lists only its own
        // starts and stops; substring drops the dot that begins a short class name in the app
        // package.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            names.add("+" + i.getComponent().getShortClassName().substring(1));
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; )
            names.add("-" + i.getComponent().getShortClassName().substring(1));
        return names;
    }

    @Test
    public void bootStartsTheMultitaskerAndTheSwipeEdgesWhenNoStyleIsStored() {
        assertEquals(List.of("+Ring_FRecentAppSwitcher", "+SwipeEdges", "-FloatingLauncher", "-RingLauncher"), boot(null));
    }

    @Test
    public void bootStartsOnlyTheLauncherOfTheStoredStyle() {
        assertEquals(List.of("+Ring_FRecentAppSwitcher", "+RingLauncher", "-FloatingLauncher", "-SwipeEdges"), boot("Radial"));
        assertEquals(List.of("+Ring_FRecentAppSwitcher", "+FloatingLauncher", "-SwipeEdges", "-RingLauncher"), boot("Float"));
    }
}
