/*
 * Accepts broadcasts and does nothing with them; onReceive is empty, and the preference key names
 * it declares match those used by the other receivers.
 */
package com.beltadex.swipify.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothConnectionListener extends BroadcastReceiver{

    private String prefsName="SwipifyPreferences";
    private String notificationActionClickedKey="notificationActionClicked";
    private String switcherFirstTimeKey="switcherFirstTime";
    private String roundKey="isWatchDisplayRound";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
