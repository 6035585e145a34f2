/*
 * Each instance carries one fixed command. Taps made before tapEnabled is set are dropped, not
 * queued, and enabled taps pass the command to QuickSettings.sendToWatch.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Sends one phone command (ToggelWifi, ToggelRinger, FindPhone or WifiTether) once taps are
 * enabled.
 */
class PhoneCommandClickListener implements View.OnClickListener {
    final QuickSettings parent;
    final String command;

    PhoneCommandClickListener(QuickSettings quickSettings, String command) {
        this.parent = quickSettings;
        this.command = command;
    }

    @Override
    public void onClick(View view) {
        if (parent.tapEnabled) {
            parent.sendToWatch(command);
        }
    }
}
