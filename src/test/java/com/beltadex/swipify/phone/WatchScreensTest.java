/*
 * Exercises the two watch screens, QuickSettings and MusicPlayer. It builds them with Robolectric,
 * advances the main looper by set amounts so that timed work runs, clicks their views and reads
 * what they sent to the paired phone Node. sent flattens the phone's received messages to their
 * paths in order, so each test compares the exact command sequence. Paired nodes are reset before
 * each test, and the static QuickSettings.visible and MusicPlayer.playing flags are cleared after
 * it.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SwipifyPreferences", 0);
    final Node phone = new Node("phone", "Phone");

    @Before
    public void pairPhone() {
        Wearable.NodeApi.unpairAll();
        Wearable.NodeApi.pair(phone);
    }

    @After
    public void reset() {
        QuickSettings.visible = false;
        MusicPlayer.playing = false;
    }

    QuickSettings open(long millis) {
        // setup takes the activity through its start-up lifecycle. The idle below then runs every
        // delayed task that falls due within the given milliseconds.
        QuickSettings quickSettings = Robolectric.buildActivity(QuickSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return quickSettings;
    }

    List<String> sent() {
        List<String> paths = new ArrayList<>();
        for (MessageEvent message : phone.received) {
            paths.add(message.getPath());
        }
        return paths;
    }

    @Test
    public void showsTheStoredPhoneBatteryInTheStoredColoursAndAsksForANewLevel() {
        prefs.edit().putString("swipifyPhoneBatteryValue", "87%").putInt("backgroundColor", Color.BLUE)
                .putInt("textColor", Color.YELLOW).commit();
        QuickSettings quickSettings = open(500);

        assertEquals("87%", quickSettings.statusText.getText().toString());
        assertEquals(Color.YELLOW, quickSettings.statusText.getCurrentTextColor());
        // The background colour is checked on the content frame, android.R.id.content.
        assertEquals(Color.BLUE, ((ColorDrawable) quickSettings.findViewById(android.R.id.content).getBackground()).getColor());
        assertTrue(QuickSettings.visible);
        // Opening sends exactly one battery request within 500 ms.
        assertEquals(Arrays.asList("getPhoneBatteryLevel"), sent());
    }

    @Test
    public void itsButtonsSendTheFourCommandsOnceTapsAreEnabled() {
        // Opened with no time advanced, so taps are not yet enabled.
        QuickSettings quickSettings = open(0);
        quickSettings.findViewById(R.id.wifiButton).performClick();
        // The early wifi tap sent nothing; only the opening request is recorded.
        assertEquals(Arrays.asList("getPhoneBatteryLevel"), sent());

        // After 1000 ms taps work, so the enabling delay is at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (int id : new int[]{R.id.wifiButton, R.id.ringerButton, R.id.findPhoneButton, R.id.tetherButton}) {
            quickSettings.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("getPhoneBatteryLevel", "ToggelWifi", "ToggelRinger", "FindPhone", "WifiTether"), sent());
    }

    @Test
    public void alwaysOnKeepsTheScreenOnAndFlipsItsImageAndAgainTurnsItOff() {
        QuickSettings quickSettings = open(1000);
        quickSettings.alwaysOnButton.performClick();
        assertEquals("Display Always On", ShadowToast.getTextOfLatestToast());
        // The latest wake lock is held after the first click and released after the second.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(prefs.getBoolean("ScreenAwake", false));
        // The tag records which image is shown: "tap" after turning on, "original" after turning
        // off.
        assertEquals("tap", quickSettings.alwaysOnButton.getTag());

        quickSettings.alwaysOnButton.performClick();
        assertEquals("Always on turned OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(prefs.getBoolean("ScreenAwake", true));
        assertEquals("original", quickSettings.alwaysOnButton.getTag());
    }

    @Test
    public void theButtonsBounceOnlyWhenTheQuickToggleAnimationIsOn() {
        // Both opens wait the same 1400 ms, so the quickToggleAnim preference is the only
        // difference; an unset key counts as on.
        assertNotNull(open(1400).findViewById(R.id.wifiButton).getAnimation());
        prefs.edit().putBoolean("quickToggleAnim", false).commit();
        assertNull(open(1400).findViewById(R.id.wifiButton).getAnimation());
    }

    @Test
    public void screenOffClosesIt() {
        QuickSettings quickSettings = open(0);
        // Sent through the activity's own context; the idle below delivers it to the activity's
        // receiver.
        quickSettings.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quickSettings.isFinishing());
    }

    @Test
    public void theMusicPlayersFiveButtonsSendTheFiveMediaCommands() {
        // No looper advance is needed here, because these buttons send as soon as they are
        // clicked.
        MusicPlayer player = Robolectric.buildActivity(MusicPlayer.class).setup().get();
        for (int id : new int[]{R.id.playButton, R.id.forwardButton, R.id.previousButton, R.id.volumeUp, R.id.volumeDown}) {
            player.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("PlayPause", "NextTrack", "PrevTrack", "VolumeUp", "VolumeDown"), sent());
    }
}
