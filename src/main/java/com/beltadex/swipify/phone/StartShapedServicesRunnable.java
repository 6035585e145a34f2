package com.beltadex.swipify.phone;

import android.content.Context;

/**
 * Starts the radial launcher again when it is the selected style, and the multitasker when it is
 * enabled.
 */
class StartShapedServicesRunnable implements Runnable {

    final PhoneMessageListener parent;

    StartShapedServicesRunnable(PhoneMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.startRadialLauncherIfSelected(parent.getSharedPreferences(parent.prefsName, Context.MODE_PRIVATE));
        parent.toggleMultitasker();
    }
}
