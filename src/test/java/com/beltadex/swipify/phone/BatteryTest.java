/*
 * Checks the battery monitor service and the boot receiver against a watch node whose received
 * list collects each message sent to it. The battery broadcast holds level 45 on scale 50. The
 * restart intent holds the flag that the monitor's alarm sends back to it.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Node watch = new Node("watch", "Watch");
    final Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50);
    final Intent restart = new Intent().putExtra("ALARM_RESTART_SERVICE_DIED", true);

    @Before
    public void pairWatch() {
        // Unpairing first leaves this test's node as the only one paired.
        Wearable.NodeApi.unpairAll();
        Wearable.NodeApi.pair(watch);
    }

    private ServiceController<BatteryMoniter> startMoniter(Intent intent) {
        // Creates the monitor, then gives it one start command with flags 0 and start id 1, as for
        // a first startService.
        return Robolectric.buildService(BatteryMoniter.class, intent).create().startCommand(0, 1);
    }

    private int batteryReceivers() {
        return shadowOf(app).getReceiversForIntent(battery).size();
    }

    @Test
    public void batteryMoniterSendsEachBatteryChange() {
        BatteryMoniter moniter = startMoniter(new Intent()).get();
        assertEquals(List.of(moniter.batteryReceiver), shadowOf(app).getReceiversForIntent(battery));
        app.sendBroadcast(battery);
        // Broadcast delivery is posted to the main looper, so the looper is drained before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("phoneBatteryLevel", watch.received.get(0).getPath());
        // 45 of 50 is 45 / 50 × 100 = 90.0, sent as the text of a float.
        assertEquals("90.0", new String(watch.received.get(0).getData()));
    }

    @Test
    public void aRestartRequestWhileRunningReArmsTheAlarmAndRegistersNothingTwice() {
        // A second start command, id 2, carries the restart flag while the monitor is already
        // running.
        startMoniter(new Intent()).withIntent(restart).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertTrue(shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false));
        // There is still one receiver: a restart on a running monitor does not register again.
        assertEquals(1, batteryReceivers());

        // After two minutes of looper time exactly one alarm is scheduled, 120000 ms after the
        // first, so the alarm re-arms itself rather than piling up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120000));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(alarm.triggerAtTime + 120000, alarms.getScheduledAlarms().get(0).triggerAtTime);
    }

    @Test
    public void aMoniterNotRunningRegistersOnARestartOrStickyRecreationAndUnregistersOnDestroy() {
        ServiceController<BatteryMoniter> moniter = startMoniter(restart);
        assertEquals(1, batteryReceivers());
        moniter.destroy();
        assertEquals(0, batteryReceivers());
        // A null intent, as the system passes when recreating a sticky service, registers the
        // receiver again after destroy removed it.
        startMoniter(null);
        assertEquals(1, batteryReceivers());
    }

    @Test
    public void bootCompleteRecieverStartsTheWatchListenerOnBootAndSendsTheBatteryLevel() {
        new BootCompleteReciever().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(WatchListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        new BootCompleteReciever().onReceive(app, battery);
        assertEquals("90.0", new String(watch.received.get(0).getData()));
        // The battery broadcast only sends the level; it starts no service.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
