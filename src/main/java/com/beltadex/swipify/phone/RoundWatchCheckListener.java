/*
 * Handles a change in the watch shape radio group. It reads the checked button, forces the edge
 * position to "Full" when the watch is round, mirrors the choice onto the fragment's
 * watchStyleGroup, and then stores the shape through the fragment.
 */
package com.beltadex.swipify.phone;

import android.widget.RadioGroup;

class RoundWatchCheckListener implements  RadioGroup.OnCheckedChangeListener{

    final SettingsFragment settings;
    final RadioGroup radioGroup;

    RoundWatchCheckListener(SettingsFragment settings, RadioGroup radioGroup) {
        this.settings = settings;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int radioButtonID = radioGroup.getCheckedRadioButtonId();
        // Square is the default for any checked id that matches neither button, such as -1 after
        // the group is cleared.
        String setting = "square";
        if (radioButtonID == R.id.roundWatch) {
            setting = "round";
            // Only the round choice changes the edge position; picking square leaves it as it was.
            settings.applyEdgePosition("Full");
            settings.watchStyleGroup.check(R.id.roundWatch);
            settings.watchStyleGroup.invalidate();
        } else if (radioButtonID == R.id.squareWatch) {
            setting = "square";
            settings.watchStyleGroup.check(R.id.squareWatch);
            settings.watchStyleGroup.invalidate();
        }
        settings.selectedWatchShape = setting;
        settings.saveWatchShape();
    }


}
