/*
 * Keeps, for the whole process, a list of package names ordered most recently launched first and a
 * list of launch intents built from them. Both lists are created empty in onCreate, before any
 * activity or service is created.
 */
package com.beltadex.swipify.phone;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

// * this is actually a singleton that is an hybrid of a class extending Application
//   hold it's data and others using getApplication() method.

public class SingletonObjects extends Application {

    ArrayList<Intent> launchIntents;
    ArrayList<String> packageNames;

    public void recordLaunch(String packageName) {

        if (packageNames.contains(packageName)) {
            int i = packageNames.indexOf(packageName);
            packageNames.remove(i);
        }

        // A package appears at most once, because any earlier entry is removed before it is
        // inserted at index 0. SaveLaunchRunnable then runs on a new thread.
        packageNames.add(0, packageName);

        new Thread(new SaveLaunchRunnable(this)).start();
    }

    final void rebuildLaunchIntents() {

        launchIntents.clear();

        PackageManager pm = getPackageManager();

        for (String pkg : packageNames) {
            // A package with no launch intent adds a null entry, so positions still match
            // packageNames.
            launchIntents.add(pm.getLaunchIntentForPackage(pkg));
        }
    }

    public ArrayList<Intent> getLaunchIntents() {
        return launchIntents;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        packageNames = new ArrayList<>();

        launchIntents = new ArrayList<>();
    }
}
