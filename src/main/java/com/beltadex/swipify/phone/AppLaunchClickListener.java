/*
 * Builds an explicit launcher intent from the tapped entry's package and activity names, and marks
 * it NEW_TASK so the app starts in a task of its own.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

/**
 * Launches the tapped app of the grid and records the launch for the recent-apps ring.
 */
class AppLaunchClickListener implements AdapterView.OnItemClickListener {
    final RetrievedInstalledApps parent;

    AppLaunchClickListener(RetrievedInstalledApps activity) {
        this.parent = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ResolveInfo app = parent.apps.get(position);
        String packageName = app.activityInfo.packageName;
        // If startActivity throws, recordLaunch is never reached. The application object must be a
        // SingletonObjects, or the cast fails.
        parent.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(packageName, app.activityInfo.name)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ((SingletonObjects) parent.getApplication()).recordLaunch(packageName);
    }
}
