/*
 * Applies the launcher style chosen in the settings radio group. It records the style name on the
 * fragment, updates the left overlay, and then saves the style.
 */
package com.beltadex.swipify.phone;

import android.widget.RadioGroup;

class LauncherRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment parent;

    LauncherRadioListener(SettingsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.parent.launcherStyleGroup.getCheckedRadioButtonId()) {
            case R.id.swipeLauncher:
                this.parent.currentLauncherStyle = "Swipe";
                // Swipe and Radial re-apply the stored edge position after the new style has been
                // set on the fragment.
                this.parent.applyEdgePosition(this.parent.currentEdgePosition);
                break;
            case R.id.floatLauncher:
                this.parent.currentLauncherStyle = "Float";
                try {
                    // Float removes the left overlay view. If that throws, for example because the
                    // view is not attached, the error is swallowed and the style is still saved.
                    this.parent.leftWindowManager.removeView(this.parent.leftOverlayView);
                    break;
                } catch (Exception e) {
                    break;
                }
            case R.id.ringLauncher:
                this.parent.currentLauncherStyle = "Radial";
                this.parent.applyEdgePosition(this.parent.currentEdgePosition);
        }

        // An unknown id leaves currentLauncherStyle unchanged, and that unchanged value is saved
        // again.
        this.parent.saveLauncherStyle(this.parent.currentLauncherStyle);
    }
}
