/*
 * Sets tapEnabled, the flag that AlwaysOnClickListener and PhoneCommandClickListener check; until
 * this runs, their taps do nothing.
 */
package com.beltadex.swipify.phone;

/**
 * Lets the quick settings buttons take taps.
 */
class EnableTapsRunnable implements Runnable {
    final QuickSettings parent;

    EnableTapsRunnable(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void run() {
        parent.tapEnabled = true;
    }
}
