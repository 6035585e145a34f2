/*
 * Holds only the launcher and forwards run() to applyEdgePosition, so the move can be scheduled
 * like any other Runnable.
 */
package com.beltadex.swipify.phone;

/**
 * Moves the edge handle of the ring launcher to the stored edge position.
 */
class ApplyPositionRunnable implements Runnable {
    final RingLauncher launcher;

    ApplyPositionRunnable(RingLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.applyEdgePosition();
    }
}
