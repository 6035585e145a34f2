/*
 * Acts on the phone when the watch sends a message, choosing the action by the message path. It
 * can report the battery level back, toggle Wi-Fi, the ringer or Wi-Fi tethering, send media keys,
 * change music volume, store edge and launcher settings, and start or stop the find-phone ringer.
 * onStartCommand loads the chosen player package names from SelectPlayers.txt, one per line, into
 * selectedPlayers, and sendMediaKeyPress reads that array. Each block of onMessageReceived catches
 * and logs its own exceptions instead of throwing them.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;

public class WatchListenerService extends WearableListenerService {

    /**
     * Stays null if a message arrives before any start command, or if reading the file failed.
     */
    String[] selectedPlayers;
    String batteryValue = "";
    final String batteryValueKey = "swipifyPhoneBatteryValue";
    private String preferencesName = "SwipifyPreferences";
    /**
     * These strings serve both as the message paths the watch sends and as the preference keys the
     * values are stored under.
     */
    public String edgeWidthKey = "swipeEdgeWidth";
    public String edgePatchKey = "edgePatch";
    public String edgePositionKey = "SwipeEdgePosition";
    public String launcherStyleKey = "swipifyLauncherStyle";
    public String ringtonePlayingKey = "ringtonePlaying";

    /**
     * Sends a down event and then an up event as two ordered MEDIA_BUTTON broadcasts to each
     * chosen player (to any receiver when none is chosen), so the receiving media app sees a
     * complete press.
     */
    private void sendMediaKeyPress(int keyCode) {
        Intent keyIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Locked on the service so that the down and up pairs from two concurrent calls are not
        // interleaved.
        synchronized (this) {
            // Example: a file with two names sends four broadcasts, a down and an up to the first
            // package and then the same two to the second.
            for (String player : selectedPlayers == null ? new String[]{""} : selectedPlayers) {
                // An empty name (no file, or nothing chosen) lets any receiver have the keys.
                keyIntent.setPackage(player.isEmpty() ? null : player);
                KeyEvent k = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
                keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, k);
                // The same Intent is reused for every send, and each putExtra replaces the
                // previous key event.
                sendOrderedBroadcast(keyIntent, null);
                k = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
                keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, k);
                sendOrderedBroadcast(keyIntent, null);
            }
        }
    }

    // Hidden WifiManager API, reached through reflection
    private void setWifiTetherEnabled(boolean enabled) {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Looks through the declared methods by name and invokes the first one called
        // setWifiApEnabled. If no method has that name, or invoke throws, tethering stays as it
        // was and nothing is reported.
        Method[] methods = wifi.getClass().getDeclaredMethods();

        for (Method method : methods) {
            if (method.getName().equals("setWifiApEnabled")) {
                try {
                    method.invoke(wifi, null, enabled);
                } catch (Exception ex) {
                }
                break;
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        // An editor is opened for every message, but only the three settings paths put anything
        // into it before the commit at the end.
        SharedPreferences.Editor editor =getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit();

        String value = "";
        try {
            // The payload is decoded with the platform default charset and stays empty if decoding
            // throws.
            value = new String(messageEvent.getData());
        } catch (Exception e) {
            Log.e("Swipify", e.toString());
        }
        try {

            if (messageEvent.getPath().equals("getPhoneBatteryLevel")) {

                // The sticky battery intent, scaled to a percentage as BatteryChangeReceiver does.
                Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // Example: level 50 and scale 100 give 0.5 × 100, sent as "50.0". If the sticky
                // intent is null, the call throws into the catch below.
                batteryValue = "" + (((float) battery.getIntExtra("level", -1)) / ((float) battery.getIntExtra("scale", -1))) * 100.0f;
                WearMessageSender messageSender = new WearMessageSender(getApplication());
                messageSender.sendSetting("phoneBatteryLevel", batteryValue);

            }


        } catch (Exception e) {
            Log.e("Swipify", e.toString());
        }

        // Kept in a separate try from the battery block, so a battery failure does not stop this
        // dispatch or the commit.
        try {

            if (messageEvent.getPath().equals("ToggelWifi")) {
                WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                } else {
                    wifiManager.setWifiEnabled(true);
                }
            } else if (messageEvent.getPath().equals("ToggelRinger")) {
                AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                // Any mode other than normal, vibrate included, switches to normal, and normal
                // switches to silent.
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                } else {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            } else if (messageEvent.getPath().equals("NextTrack")) {
                sendMediaKeyPress(KeyEvent.KEYCODE_MEDIA_NEXT);
            } else if (messageEvent.getPath().equals("PrevTrack")) {
                sendMediaKeyPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            } else if (messageEvent.getPath().equals("PlayPause")) {

                sendMediaKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);

            } else if (messageEvent.getPath().equals("VolumeUp")) {
                AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else if (messageEvent.getPath().equals("VolumeDown")) {
                AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

            } else if (messageEvent.getPath().equals(edgePositionKey)) {
                editor.putString(edgePositionKey, value);

            } else if (messageEvent.getPath().equals(edgeWidthKey)) {
                // Integer.valueOf throws on non-numeric text. The outer catch logs it and the
                // commit is skipped, so nothing is stored for that message.
                editor.putInt(edgeWidthKey, Integer.valueOf(value));

            } else if (messageEvent.getPath().equals(launcherStyleKey)) {
                editor.putString(launcherStyleKey, value);
            } else if (messageEvent.getPath().equals("FindPhone")) {
                // The ringtonePlaying flag set by RingerService decides which way this goes. A
                // FindPhone while ringing stops the service; otherwise the stop screen opens and
                // starts the ringer itself.
                if (getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getBoolean(ringtonePlayingKey,false)) {
                    Intent intent = new Intent(getApplication(), RingerService.class);
                    stopService(intent);
                    return;

                } else {
                    Intent intent = new Intent(this, StopPhoneSearchRinger.class);
                    // NEW_TASK is required to start an activity from a service context.
                    // TASK_ON_HOME puts the home screen behind the new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            } else if (messageEvent.getPath().equals("WifiTether")) {
                // Reads the current state through the reflective getter and asks for the opposite.
                setWifiTetherEnabled(!isWifiTetherOn());
            }


            editor.commit();

        } catch (Exception e) {
            Log.e("Swipify", e.toString());
        }
    }








    public WatchListenerService() {


    }

    public boolean isWifiTetherOn() {
        boolean isenabled = false;
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            int state = (Integer) method.invoke(wifiManager);
            // States 12 and 13 count as on. Any other value, or any failure in the reflection,
            // gives false.
            isenabled = (state == 13 || state == 12);
        } catch (Exception ex) {
        }
        return isenabled;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The file is read again on each start command, so a changed selection takes effect the
        // next time the service is started.
        File file = new File(getFilesDir() + File.separator + "SelectPlayers.txt");
        try {
            // A missing file throws here, and the empty catch leaves selectedPlayers as it was.
            FileInputStream stream = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            stream.read(buffer);
            stream.close();
            // Example: "p1\np2\n" gives two names because split drops trailing empty strings. An
            // empty file gives one empty name, which sends the keys to any receiver.
            selectedPlayers = new String(buffer, "UTF-8").split("\n");

        } catch (Exception e) {

        }


        return super.onStartCommand(intent, flags, startId);
    }
}
