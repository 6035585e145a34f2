/*
 * Both toggles wait for QuickSettings.tapEnabled, so taps made before EnableTapsRunnable runs
 * change neither the screen state nor the button image.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Turns the always-on screen on or off and flips the button's image, once taps are enabled.
 */
class AlwaysOnClickListener implements View.OnClickListener {
    final QuickSettings parent;

    AlwaysOnClickListener(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void onClick(View view) {
        if (parent.tapEnabled) {
            parent.toggleScreenAwake();
            parent.toggleAlwaysOnButton();
        }
    }
}
