/*
 * Stores the package manager and the launcher-category query on the activity before attaching the
 * adapter, since the adapter and the click listener read both. appGrid must already exist, and an
 * empty result leaves the grid empty.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;

/**
 * Fills the app grid with the launchable apps and launches the one tapped.
 */
class LoadAppsRunnable implements Runnable {
    final RetrievedInstalledApps parent;

    LoadAppsRunnable(RetrievedInstalledApps activity) {
        this.parent = activity;
    }

    @Override
    public void run() {
        parent.packageManager = parent.getPackageManager();
        parent.apps = parent.packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        parent.appGrid.setAdapter(new AppGridAdapter(parent));
        parent.appGrid.setOnItemClickListener(new AppLaunchClickListener(parent));
    }
}
