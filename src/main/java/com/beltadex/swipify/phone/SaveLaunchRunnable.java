/*
 * Saves the recent-launch list to a file in the app's private files directory, then has the
 * application rebuild its launch intents from the same list. The rebuild runs whether or not the
 * write succeeded.
 */
package com.beltadex.swipify.phone;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the recently launched package names, newest first and one a line, to RecentApps.txt, then
 * rebuilds the launch intents from them.
 */
class SaveLaunchRunnable implements Runnable {
    final SingletonObjects application;

    SaveLaunchRunnable(SingletonObjects application) {
        this.application = application;
    }

    @Override
    public void run() {
        File recentAppsFile = new File(application.getFilesDir() + File.separator + "RecentApps.txt");
        try {
            // Opening without append truncates the file, so it holds only the list written now and
            // no earlier entries.
            FileOutputStream stream = new FileOutputStream(recentAppsFile);
            for (String packageName : application.packageNames) {
                stream.write((packageName + "\n").getBytes());
            }
            stream.close();
        } catch (Exception e) {
            Log.e("Swipify", e.toString());
        }
        application.rebuildLaunchIntents();
    }
}
