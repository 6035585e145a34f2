/*
 * Each down acquires a wake lock and attaches rootLayout to the window manager. Both up and cancel
 * detach it through ClearRingRunnable and release the lock, so every acquire has a matching
 * release.
 */
package com.beltadex.swipify.phone;

import android.view.MotionEvent;
import android.view.View;

/**
 * The finger on the ring launcher's edge handle: down shows the ring with the first page of apps,
 * a move selects the icon under the finger, up launches the selection and takes the ring away (a
 * cancelled gesture only takes it away). The ring fills the screen and the hit test takes the
 * touch's raw screen coordinates.
 */
class EdgeTouchListener implements View.OnTouchListener {
    final RingLauncher launcher;

    EdgeTouchListener(RingLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                launcher.vibrate();
                launcher.acquireWakeLock();
                launcher.loadInstalledApps();
                // Adding a view that is still attached throws, so each down relies on the previous
                // gesture's up or cancel having removed the ring.
                launcher.windowManager.addView(launcher.rootLayout, launcher.rootParams);
                launcher.showNextPage(true);
                break;
            case MotionEvent.ACTION_MOVE:
                launcher.findViewAt(launcher.ringLayout, (int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                launcher.launchSelected();
                // The clear runs after the launch, so launchSelected still sees the ring as it was
                // when the finger lifted.
                new ClearRingRunnable(launcher).run();
                launcher.releaseWakeLock();
                break;
            case MotionEvent.ACTION_CANCEL:
                new ClearRingRunnable(launcher).run();
                launcher.releaseWakeLock();
                break;
        }
        // Returning true for every event, including the down, keeps the later moves and the up of
        // the gesture coming to this listener.
        return true;
    }
}
