/*
 * Indexes the loaded lists at start plus slot but checks only the length of appLabels, so appIcons
 * must be at least as long.
 */
package com.beltadex.swipify.phone;

/**
 * Answers the finger moving over a part of the ring launcher. Over a ring slot it shows that
 * entry's icon and label in the centre and makes the slot the view the launch grows from; a slot
 * with no entry changes nothing. Over the centre (slot below 0) it turns to the next page. Icons and
 * labels come from the launcher's loaded lists.
 */
class PageIconRunnable implements Runnable {
    final RingLauncher launcher;
    final int slot;
    final int start;

    PageIconRunnable(RingLauncher launcher, int slot, int start) {
        this.launcher = launcher;
        this.slot = slot;
        this.start = start;
    }

    @Override
    public void run() {
        if (slot < 0) {
            launcher.showNextPage(true);
        } else if (start + slot < launcher.appLabels.length) {
            launcher.centerIcon.setImageDrawable(launcher.appIcons[start + slot]);
            launcher.labelView.setText(launcher.appLabels[start + slot]);
            // Slot n maps to ring child n + 2. For example, start 8 and slot 3 show entry 11 and
            // anchor child 5, while with only 10 entries nothing changes.
            launcher.anchorView = launcher.ringLayout.getChildAt(slot + 2);
        }
    }
}
