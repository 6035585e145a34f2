/*
 * Exercises PhoneMessageListener's reaction to the watch link coming and going, using the stub
 * wearable layer, where the phone is a paired Node that records the messages addressed to it.
 * Every connection change goes through peer, which checks the broadcast the change sent and then
 * drains the main looper so that posted work has run. Results are read from notification 1974, the
 * vibrator shadow, the next started activity and flags in SwipifyPreferences.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.support.wearable.activity.ConfirmationActivity;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchConnectionTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test object for each test, so every test gets a freshly created listener.
     */
    final PhoneMessageListener listener = Robolectric.buildService(PhoneMessageListener.class).create().get();
    final SharedPreferences prefs = app.getSharedPreferences("SwipifyPreferences", 0);
    final Node phone = new Node("phone", "Phone");

    @Before
    public void pairPhone() {
        // Wearable.NodeApi is reached statically, so nodes paired by earlier tests stay paired
        // unless they are cleared here.
        Wearable.NodeApi.unpairAll();
        Wearable.NodeApi.pair(phone);
    }

    Notification leavingNotification() {
        // Returns null when nothing is posted under id 1974; the tests use that for both "no
        // alert" and "cancelled".
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1974);
    }

    void peer(boolean connected) {
        if (connected)
            listener.onPeerConnected(phone);
        else
            listener.onPeerDisconnected(phone);
        // Only the latest broadcast is checked, so an earlier broadcast in the same test cannot
        // hide a missing one.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(connected ? "com.beltadex.swipify.PHONE_CONNECTED_TO_WATCH" : "com.beltadex.swipify.PHONE_DISCONNECTED_FROM_WATCH",
                sent.get(sent.size() - 1).getAction());
        // Drains the main thread after the check, so effects the listener posted are visible to
        // the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingThePhoneAlertsWithAFindPhoneNotification() {
        peer(false);

        Notification notification = leavingNotification();
        assertEquals("Leaving Your Phone?", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Find Phone", notification.actions[0].title.toString());
        // By Vibrator pattern rules, this waits 20 ms, vibrates 20 ms and then pauses 20 ms.
        assertArrayEquals(new long[]{20, 20, 20}, shadowOf(app.getSystemService(Vibrator.class)).getPattern());
    }

    @Test
    public void phoneFinderOffLeavesNoAlert() {
        // Only an explicit false disables the alert; the test above gets an alert with the key
        // unset.
        prefs.edit().putBoolean("phoneFinderPref", false).commit();
        peer(false);

        assertNull(leavingNotification());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void findPhoneActionConfirmsAndCancelsTheNotification() throws Exception {
        peer(false);
        // Fires the action's PendingIntent the way a tap would, and the idle below runs what it
        // started.
        leavingNotification().actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent confirmation = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals("Ringing Phone", confirmation.getStringExtra(ConfirmationActivity.EXTRA_MESSAGE));
        assertTrue(prefs.getBoolean("notificationActionClicked", false));
        // Right after the tap the notification is still posted; it is cancelled only after a
        // delay.
        assertNotNull(leavingNotification());

        // Advancing the looper by 70 ms runs the delayed cancel, so that delay is at most 70 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70));
        assertNull(leavingNotification());
    }

    @Test
    public void reconnectRingsThePhoneOnceIfTheActionWasTappedElseAsksForItsBattery() {
        peer(false);
        // Marks the action as tapped between the disconnect and the reconnect.
        prefs.edit().putBoolean("notificationActionClicked", true).commit();
        peer(true);
        assertEquals("FindPhone", phone.received.get(0).getPath());
        assertNull(leavingNotification());
        // The flag is cleared on reconnect, so the next reconnect takes the battery branch.
        assertFalse(prefs.getBoolean("notificationActionClicked", true));

        peer(true);
        assertEquals("getPhoneBatteryLevel", phone.received.get(1).getPath());
        // A size of 2 shows that each reconnect sent exactly one message.
        assertEquals(2, phone.received.size());
    }
}
