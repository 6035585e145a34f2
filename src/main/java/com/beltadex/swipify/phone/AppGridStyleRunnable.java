/*
 * Reads the activity's private preferences under prefsName and also keeps the column count in
 * parent.columns.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Applies the stored column count (2 by default) and background colour to the app grid.
 */
class AppGridStyleRunnable implements Runnable {
    final RetrievedInstalledApps parent;

    AppGridStyleRunnable(RetrievedInstalledApps activity) {
        this.parent = activity;
    }

    @Override
    public void run() {
        SharedPreferences prefs = parent.getSharedPreferences(parent.prefsName, Context.MODE_PRIVATE);
        // Keys that were never stored fall back to 2 columns and black, so with no settings saved
        // the grid shows two columns on a black background.
        parent.columns = prefs.getInt(parent.columnCountKey, 2);
        parent.appGrid.setNumColumns(parent.columns);
        parent.appGrid.setBackgroundColor(prefs.getInt(parent.backgroundColorKey, Color.BLACK));
    }
}
