/*
 * Computes its scale once, in the constructor, and applies it equally to both axes.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * One frame of the pulse of a touched ring icon. A pulse has fourteen frames: the first seven grow
 * the icon in even steps to the peak scale, the last seven shrink it back to its own size.
 */
class IconPulseFrame implements Runnable {
    final View icon;
    final float scale;

    IconPulseFrame(View icon, float peakScale, int frame) {
        this.icon = icon;
        // The step is min(frame + 1, 13 - frame) sevenths of the way to the peak. For example,
        // frame 2 gives 3/7, so a peak of 1.35 yields 1.15; frame 6 reaches the peak and frame 13
        // gives exactly 1.
        this.scale = 1 + (peakScale - 1) * Math.min(frame + 1, 13 - frame) / 7;
    }

    @Override
    public void run() {
        icon.setScaleX(scale);
        icon.setScaleY(scale);
    }
}
