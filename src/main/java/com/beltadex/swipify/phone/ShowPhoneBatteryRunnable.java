/*
 * Fills the status text from the preferences file prefsName under batteryValueKey, sets the shared
 * visible flag, then sends the battery request through the activity's sendToWatch.
 */
package com.beltadex.swipify.phone;

import android.content.Context;

/**
 * Shows the phone battery level the phone last sent, marks the screen visible and asks the phone
 * for a new level.
 */
class ShowPhoneBatteryRunnable implements Runnable {
    final QuickSettings parent;

    ShowPhoneBatteryRunnable(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void run() {
        // With no stored value, the empty default blanks the text.
        parent.statusText.setText(parent.getSharedPreferences(parent.prefsName, Context.MODE_PRIVATE).getString(parent.batteryValueKey, ""));
        QuickSettings.visible = true;
        parent.sendToWatch("getPhoneBatteryLevel");
    }
}
