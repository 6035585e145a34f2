/*
 * Quick settings screen that sets itself up through runnables posted from onCreate and onResume,
 * so each runs after that lifecycle call returns. onResume schedules the phone battery display at
 * once, colors at 500 ms, taps at 1000 ms and an optional button bounce at 1400 ms.
 * toggleScreenAwake switches the always-on display with a screen-bright wake lock kept in the
 * static SwipeEdges.wakeLock and the ScreenAwake preference, and toggleAlwaysOnButton swaps the
 * button image to match. sendToWatch passes a command tag to a CommandToNodesCallback once the
 * connected nodes are listed.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public class QuickSettings extends Activity {

    // battery
    final String batteryValueKey = "swipifyPhoneBatteryValue";
    /**
     * Built with this activity at construction; onDestroy unregisters it, so it must be registered
     * by then or unregisterReceiver throws IllegalArgumentException.
     */
    BroadcastReceiver screenStateReceiver = new ScreenOffFinishReceiver(this);
    TextView statusText, summaryText;
    ImageView alwaysOnButton, iconView;
    /**
     * Starts false for every new instance of the screen.
     */
    boolean tapEnabled = false;
    String prefsName = "SwipifyPreferences";
    String backgroundColorKey = "backgroundColor";
    String textColorKey = "textColor";
    private String roundKey = "isWatchDisplayRound";
    /**
     * Static, so it is shared by all instances and readable without one; onPause clears it.
     */
    public static boolean visible = false;
    public String screenAwakeKey = "ScreenAwake";
    private String quickToggleAnimKey = "quickToggleAnim";

    final String logTag = "Swipify";

    final void sendToWatch(String watchTag) {
        sendMessageToWatch(watchTag);
    }

    final void toggleAlwaysOnButton() {
        boolean screenOn = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(screenAwakeKey, false);

        // The tag is read only when screenOn is true and must then be a String. Trace: screen
        // awake and tag "original" gives the default image and tag "tap"; every other case gives
        // the always-on image and tag "original", so a second call with the screen still awake
        // turns it back.
        if (screenOn && ((String) alwaysOnButton.getTag()).equals("original")) {
            alwaysOnButton.setImageDrawable(getResources().getDrawable(R.drawable.default_but));
            alwaysOnButton.setTag("tap");
        } else {
            alwaysOnButton.setImageDrawable(getResources().getDrawable(R.drawable.always_on_but));
            alwaysOnButton.setTag("original");
        }
    }

    private void sendMessageToWatch(String watchTag) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API).build();
        // connect is asynchronous; the node list arrives through the callback, which is also given
        // the client and the tag.
        googleApiClient.connect();

        Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(new CommandToNodesCallback(googleApiClient, watchTag));
    }

    public void toggleScreenAwake() {
        boolean screenOn = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(screenAwakeKey, false);
        try {
            if (!screenOn) {
                // Stored in the static SwipeEdges.wakeLock so the off branch, in a later call,
                // releases the same lock.
                SwipeEdges.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ScreenON");
                if (!SwipeEdges.wakeLock.isHeld())
                    SwipeEdges.wakeLock.acquire();

                getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(screenAwakeKey, true).commit();
                Toast.makeText(getApplicationContext(), "Display Always On", Toast.LENGTH_LONG).show();
            } else {
                // The preference is cleared before the release; if SwipeEdges.wakeLock is null
                // here, the exception is caught and logged with the preference already false.
                getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(screenAwakeKey, false).commit();
                if (SwipeEdges.wakeLock.isHeld())
                    SwipeEdges.wakeLock.release();
                Toast.makeText(getApplicationContext(), "Always on turned OFF", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("Swipify", e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Handler handler = new Handler();
        handler.post(new QuickSettingsSetupRunnable(this));
        handler.post(new ScreenOffRegisterRunnable(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenStateReceiver);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

        Handler handler = new Handler();
        handler.post(new ShowPhoneBatteryRunnable(this));
        // All four runnables share one Handler, so they run in delay order: battery, colors at 500
        // ms, taps at 1000 ms, then the bounce.
        handler.postDelayed(new EnableTapsRunnable(this), 1000);
        handler.postDelayed(new QuickSettingsColorRunnable(this), 500);
        // only when the quick toggle animation is enabled
        if (getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(quickToggleAnimKey, true)) {
            handler.postDelayed(new ButtonBounceRunnable(this,200), 1400);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }


}
