/*
 * Checks how WatchListenerService carries out each command path the watch sends. Each test builds
 * and starts a fresh service through deliver, hands it one MessageEvent, and then reads the phone
 * state kept by Robolectric's shadows, SwipifyPreferences, the messages recorded on the paired
 * watch Node, or the media keys caught by KeyNotingService. KeyNotingService records keys in a
 * static list instead of sending them, and the setup clears that list along with the paired nodes.
 * TetherWifiManager supplies a WifiManager that still has the access point methods, so the
 * reflective tether path can be reached.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchListenerServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Node watch = new Node("watch", "Watch");
    final SharedPreferences prefs = app.getSharedPreferences("SwipifyPreferences", 0);
    final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /** Notes each media key as "package keyCode action" when sent: Robolectric keeps the Intent
     * object itself, which the service reuses for the up event. */
    public static class KeyNotingService extends WatchListenerService {
        /**
         * The list is static because deliver builds a new service for each message; one list
         * collects keys across them and is cleared in pairWatch.
         */
        static final List<String> keys = new ArrayList<>();

        @Override
        public void sendOrderedBroadcast(Intent intent, String permission) {
            KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // getPackage is null when the intent names no player, and string concatenation prints
            // that as "null".
            keys.add(intent.getPackage() + " " + key.getKeyCode() + " " + key.getAction());
        }
    }

    /** A WifiManager with the access point methods that this platform no longer has. */
    static class TetherWifiManager extends WifiManager {
        int apState = 11;

        TetherWifiManager(Context context) {
            // IWifiManager.Default is the AIDL default implementation, whose methods do nothing,
            // so the manager can be constructed without a system service behind it.
            super(context, new IWifiManager.Default(), Looper.getMainLooper());
        }

        @Override
        public int getWifiApState() {
            return apState;
        }

        /**
         * This is not an override, and it is public so that a reflective lookup by name can find
         * it.
         */
        public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
            // Moves the state to 13 when enabling and back to 11 when disabling; the configuration
            // is ignored.
            apState = enabled ? 13 : 11;
            return true;
        }
    }

    @Before
    public void pairWatch() {
        Wearable.NodeApi.unpairAll();
        Wearable.NodeApi.pair(watch);
        KeyNotingService.keys.clear();
    }

    private WatchListenerService deliver(String path, String value) {
        // Every message gets a newly built, created and started service, so only static state,
        // preferences, files and system services persist between calls.
        WatchListenerService service = Robolectric.buildService(KeyNotingService.class, new Intent()).create().startCommand(0, 1).get();
        // The value is sent as its default-charset bytes; an empty string sends an empty array.
        service.onMessageReceived(new MessageEvent(path, value.getBytes()));
        return service;
    }

    private void choosePlayers(String lines) throws Exception {
        // Mode 0 is MODE_PRIVATE, which replaces any earlier content of the file.
        try (FileOutputStream file = app.openFileOutput("SelectPlayers.txt", 0)) {
            file.write(lines.getBytes());
        }
    }

    @Test
    public void repliesWithThePhoneBatteryPercentage() {
        // Level 45 on scale 50 gives 45 / 50 * 100 = 90, which the watch receives as the text
        // "90.0".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        deliver("getPhoneBatteryLevel", "");
        assertEquals("phoneBatteryLevel", watch.received.get(0).getPath());
        assertEquals("90.0", new String(watch.received.get(0).getData()));
    }

    @Test
    public void toggelWifiFlipsWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        deliver("ToggelWifi", "");
        assertTrue(wifi.isWifiEnabled());
        deliver("ToggelWifi", "");
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void toggelRingerFlipsNormalAndSilent() {
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        deliver("ToggelRinger", "");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // Vibrate also toggles to normal, not to silent.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        deliver("ToggelRinger", "");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void trackKeysGoToAnyPlayerWhenNoneIsChosen() throws Exception {
        // Covers two cases: no players file yet, and then an empty file. In both, the keys go to
        // no particular package.
        deliver("NextTrack", "");
        deliver("PrevTrack", "");
        choosePlayers("");
        deliver("PlayPause", "");
        // Each command is noted twice, first as the down event and then as the up event.
        assertEquals(List.of("null 87 0", "null 87 1", "null 88 0", "null 88 1", "null 85 0", "null 85 1"),
                KeyNotingService.keys);
    }

    @Test
    public void trackKeysGoToEachChosenPlayer() throws Exception {
        // One package per line; the trailing newline adds no third, empty player.
        choosePlayers("a.player\nb.player\n");
        deliver("PlayPause", "");
        // Each chosen player gets its full down and up pair, in file order.
        assertEquals(List.of("a.player 85 0", "a.player 85 1", "b.player 85 0", "b.player 85 1"), KeyNotingService.keys);
    }

    @Test
    public void volumeKeysMoveTheMusicVolumeOneStep() {
        // Flag 0 sets the volume without showing UI or playing a sound.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        deliver("VolumeUp", "");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        deliver("VolumeDown", "");
        // Two steps down from 6 reach 4, so each command moves exactly one step.
        deliver("VolumeDown", "");
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void storesTheSettingsTheWatchSendsButNoWidthThatIsNotANumber() {
        deliver("SwipeEdgePosition", "Left");
        deliver("swipeEdgeWidth", "40");
        deliver("swipifyLauncherStyle", "Ring");
        // The non-numeric width is dropped and leaves the stored 40 in place; it neither fails nor
        // overwrites.
        deliver("swipeEdgeWidth", "wide");
        assertEquals("Left", prefs.getString("SwipeEdgePosition", ""));
        assertEquals(40, prefs.getInt("swipeEdgeWidth", 0));
        assertEquals("Ring", prefs.getString("swipifyLauncherStyle", ""));
    }

    @Test
    public void wifiTetherFlipsTheAccessPointThroughReflection() {
        TetherWifiManager wifi = new TetherWifiManager(app);
        // Registering this instance under WIFI_SERVICE makes the service receive the subclass with
        // the access point methods.
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, wifi);
        // The first message turns the access point on as the service reports it, and the second
        // brings the state back to 11.
        assertTrue(deliver("WifiTether", "").isWifiTetherOn());
        deliver("WifiTether", "");
        assertEquals(11, wifi.apState);
    }

    @Test
    public void wifiTetherChangesNothingWhereThePlatformHasNoAccessPointMethods() {
        // Without the replacement manager, the reflective lookup finds no access point methods, so
        // tethering stays off.
        assertFalse(deliver("WifiTether", "").isWifiTetherOn());
    }
}
