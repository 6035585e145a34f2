/*
 * Colours the activity's content frame, android.R.id.content, rather than a view of the layout,
 * and falls back to black and white for colours that were never stored.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Colours the quick settings screen with the stored background and text colours.
 */
class QuickSettingsColorRunnable implements Runnable {
    final QuickSettings parent;

    QuickSettingsColorRunnable(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void run() {
        SharedPreferences prefs = parent.getSharedPreferences(parent.prefsName, Context.MODE_PRIVATE);
        parent.findViewById(android.R.id.content).setBackgroundColor(prefs.getInt(parent.backgroundColorKey, Color.BLACK));
        int textColor = prefs.getInt(parent.textColorKey, Color.WHITE);
        // statusText and summaryText are assigned by QuickSettingsSetupRunnable, so that must run
        // before this.
        parent.statusText.setTextColor(textColor);
        parent.summaryText.setTextColor(textColor);
    }
}
