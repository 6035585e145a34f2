/*
 * Registers the activity's screenStateReceiver for screen-off broadcasts through the activity
 * itself. Android delivers ACTION_SCREEN_OFF only to receivers registered in code, not to
 * receivers declared in the manifest.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers the screen-off receiver; QuickSettings.onDestroy unregisters it.
 */
class ScreenOffRegisterRunnable implements Runnable {
    final QuickSettings parent;

    ScreenOffRegisterRunnable(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void run() {
        parent.registerReceiver(parent.screenStateReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
