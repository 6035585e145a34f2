/*
 * Calls showEdgeHandle on the launcher it holds when run, so that the call can be posted to run
 * later.
 */
package com.beltadex.swipify.phone;

/**
 * Puts the edge handle of the ring launcher on the screen.
 */
class ShowHandleRunnable implements Runnable {
    final RingLauncher launcher;

    ShowHandleRunnable(RingLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.showEdgeHandle();
    }
}
