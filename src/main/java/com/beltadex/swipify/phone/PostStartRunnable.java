/*
 * Reads the switcher's private preferences each time it runs, falling back to white text and a
 * black background when a colour was never stored.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Colours the recent-apps ring's title and label with the stored text colour and the ring with the
 * stored background colour.
 */
class PostStartRunnable implements Runnable {
    final Ring_FRecentAppSwitcher switcher;

    PostStartRunnable(Ring_FRecentAppSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        // titleView, labelView and rootLayout must already exist on the switcher when this runs,
        // or these calls fail.
        SharedPreferences prefs = switcher.getSharedPreferences(switcher.prefsName, Context.MODE_PRIVATE);
        int textColor = prefs.getInt(switcher.textColorKey, Color.WHITE);
        switcher.titleView.setTextColor(textColor);
        switcher.labelView.setTextColor(textColor);
        switcher.rootLayout.setBackgroundColor(prefs.getInt(switcher.backgroundColorKey, Color.BLACK));
    }
}
