/*
 * Shows the installed apps in a grid, opened by FloatingLauncher.launchInstalledApps. onCreate
 * posts the grid build and then the app loading, which run in that order after onCreate returns,
 * and onResume posts the styling. Leaving the screen finishes it, so each opening builds a fresh
 * grid.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import java.util.List;

public class RetrievedInstalledApps extends Activity {

    public static boolean visible = false;

    PackageManager packageManager;
    List<ResolveInfo> apps;
    int columns;
    GridView appGrid;
    String prefsName = "SwipifyPreferences";
    String columnCountKey = "columnCount";
    String backgroundColorKey = "backgroundColor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Handler handler = new Handler();
        handler.post(new AppGridBuildRunnable(this));
        handler.post(new LoadAppsRunnable(this));
        // Set true right away, before the posted runnables run; onPause clears it.
        visible = true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        Handler handler=new Handler();
        handler.post(new AppGridStyleRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
        finish();
    }


}
