/*
 * Resets the ring launcher between gestures. The colours are read from preferences on every clear,
 * so a changed setting shows from the next gesture, with white text and a black background as the
 * fallback.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Takes the ring off the screen and starts its paging again from the first page, then colours the
 * title and label with the stored text colour and the ring with the stored background colour.
 */
class ClearRingRunnable implements Runnable {
    final RingLauncher launcher;

    ClearRingRunnable(RingLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Removing a view that the window manager doesn't hold throws, so this check lets the
        // clear run even when the ring was never attached or was already removed.
        if (launcher.rootLayout.getParent() != null) {
            launcher.windowManager.removeView(launcher.rootLayout);
        }
        launcher.pageIndex = -1;

        SharedPreferences prefs = launcher.getSharedPreferences(launcher.prefsName, Context.MODE_PRIVATE);
        int textColor = prefs.getInt(launcher.textColorKey, Color.WHITE);
        launcher.titleView.setTextColor(textColor);
        launcher.labelView.setTextColor(textColor);
        launcher.ringLayout.setBackgroundColor(prefs.getInt(launcher.bgColorKey, Color.BLACK));
    }
}
