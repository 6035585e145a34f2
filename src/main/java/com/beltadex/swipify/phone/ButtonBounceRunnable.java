/*
 * One ScaleAnimation with a bounce interpolator, pivoted on each view's centre, is started on all
 * five buttons, so they bounce together from 80% to full size.
 */
package com.beltadex.swipify.phone;

import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Bounces the quick settings buttons into their full size over the given time.
 */
class ButtonBounceRunnable implements Runnable {
    final QuickSettings parent;
    final int duration;

    ButtonBounceRunnable(QuickSettings quickSettings, int duration) {
        this.parent = quickSettings;
        this.duration = duration;
    }

    @Override
    public void run() {
        Animation bounce = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(duration);
        bounce.setInterpolator(new BounceInterpolator());
        // Every id must be in the current layout, so QuickSettingsSetupRunnable must set the
        // content view first. A missing id returns null, and calling startAnimation on it throws.
        for (int id : new int[]{R.id.alwaysOnButton, R.id.wifiButton, R.id.ringerButton, R.id.findPhoneButton, R.id.tetherButton}) {
            parent.findViewById(id).startAnimation(bounce);
        }
    }
}
