/*
 * Passes index 13, which gives zero sevenths, so the icon returns to exactly its own size and the
 * pulse ends.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Frame 14 of 14 of the pulse of a touched icon in the ring launcher, run 195 ms in.
 */
class AnimFrame195Runnable extends IconPulseFrame {

    AnimFrame195Runnable(RingLauncher launcher, View icon) {
        super(icon, launcher.pulseScale, 13);
    }
}
