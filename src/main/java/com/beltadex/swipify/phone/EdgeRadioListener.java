/*
 * Maps the checked edge radio button to an edge name and passes it to the settings fragment.
 */
package com.beltadex.swipify.phone;

import android.widget.RadioGroup;

class EdgeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment parent;

    EdgeRadioListener(SettingsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Reads the group's current selection rather than checkedId. Round watch and full edge
        // both map to "Full", and an unknown id does nothing.
        switch (this.parent.edgePositionGroup.getCheckedRadioButtonId()) {
            case R.id.topEdgeRadioButton:
                this.parent.applyEdgePosition("Top");
                return;
            case R.id.roundWatch:
            case R.id.fullEdgeRadioButton:
                this.parent.applyEdgePosition("Full");
                return;
            case R.id.bottomEdgeRadioButton:
                this.parent.applyEdgePosition("Bottom");
                return;
            default:
        }
    }
}
