package com.beltadex.swipify.phone;

import android.content.Intent;

/**
 * Stops the radial launcher and the multitasker, so the next start builds them for the new watch
 * shape.
 */
class StopShapedServicesRunnable implements Runnable {

    final PhoneMessageListener parent;

    StopShapedServicesRunnable(PhoneMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.stopService(new Intent(parent.getApplication(), RingLauncher.class));
        parent.stopService(new Intent(parent.getApplication(), Ring_FRecentAppSwitcher.class));
    }
}
