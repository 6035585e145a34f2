/*
 * Creates the grid and assigns appGrid before styling it, since AppGridStyleRunnable and
 * LoadAppsRunnable both dereference parent.appGrid and would fail if the grid were still null.
 */
package com.beltadex.swipify.phone;

import android.widget.GridView;

/**
 * Makes the app grid the screen's content, in the stored columns and background colour.
 */
class AppGridBuildRunnable implements Runnable {
    final RetrievedInstalledApps parent;

    AppGridBuildRunnable(RetrievedInstalledApps activity) {
        this.parent = activity;
    }

    @Override
    public void run() {
        parent.appGrid = new GridView(parent);
        parent.setContentView(parent.appGrid);
        new AppGridStyleRunnable(parent).run();
    }
}
