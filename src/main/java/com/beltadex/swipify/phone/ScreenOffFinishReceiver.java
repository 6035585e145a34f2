/*
 * Finishes the QuickSettings activity it was built with on any broadcast it gets, without reading
 * the intent, so the filter it is registered with decides when that happens.
 */
package com.beltadex.swipify.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the quick settings screen when the screen goes off.
 */
class ScreenOffFinishReceiver extends BroadcastReceiver {
    final QuickSettings parent;

    ScreenOffFinishReceiver(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        parent.finish();
    }
}
