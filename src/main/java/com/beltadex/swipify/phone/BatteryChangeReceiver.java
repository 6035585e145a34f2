/*
 * Turns battery-changed broadcasts into a percentage and sends it to the watch as the
 * phoneBatteryLevel setting.
 */
package com.beltadex.swipify.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BatteryChangeReceiver extends BroadcastReceiver {
    final BatteryMoniter parent;

    BatteryChangeReceiver(BatteryMoniter monitor) {
        this.parent = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            // The level is divided by the scale and multiplied by 100, so level 45 of scale 100
            // gives 45.0, which is sent as the text "45.0".
            float levelPercentage = (((float) intent.getIntExtra("level", -1)) / ((float) intent.getIntExtra("scale", -1))) * 100.0f;
            try {
                new WearMessageSender(this.parent).sendSetting("phoneBatteryLevel", "" + levelPercentage);
            } catch (Exception e) {
                Log.e("Swipify", e.toString());
            }
        }
    }
}
