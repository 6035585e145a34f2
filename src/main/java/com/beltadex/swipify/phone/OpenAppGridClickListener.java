/*
 * Passes the tap straight to FloatingLauncher.launchInstalledApps, with no drag check or
 * tapEnabled check of its own.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * A tap on the floating icon opens the app grid.
 */
class OpenAppGridClickListener implements View.OnClickListener {
    final FloatingLauncher parent;

    OpenAppGridClickListener(FloatingLauncher launcher) {
        this.parent = launcher;
    }

    @Override
    public void onClick(View view) {
        parent.launchInstalledApps();
    }
}
