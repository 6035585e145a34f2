/*
 * Keeps rescheduling a service start for the monitor: each handled message sets an alarm for the
 * monitor's intent and queues the next message.
 */
package com.beltadex.swipify.phone;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class BatteryAlarmHandler extends Handler {
    final BatteryMoniter parent;
    final Intent intent;
    final AlarmManager alarmManager;

    BatteryAlarmHandler(BatteryMoniter monitor, Intent intent, AlarmManager alarmManager) {
        this.parent = monitor;
        this.intent = intent;
        this.alarmManager = alarmManager;
    }

    @Override
    public void handleMessage(Message message) {
        PendingIntent pendingIntent = PendingIntent.getService(this.parent.getApplicationContext(), 0, this.intent, 0);
        // 300000 ms is five minutes on the since-boot clock, and this alarm type does not wake a
        // sleeping device.
        this.alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 300000, pendingIntent);
        // 120000 ms is two minutes, so the next message comes back before the five-minute alarm is
        // due.
        sendEmptyMessageDelayed(0, 120000);
    }
}
