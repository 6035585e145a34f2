package com.beltadex.swipify.phone;

import android.widget.RadioGroup;

class EdgeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment parent;

    EdgeRadioListener(SettingsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the group's checked id instead of the callback argument; an unknown id changes
        // nothing.
        switch (this.parent.edgePositionGroup.getCheckedRadioButtonId()) {
            case R.id.topEdgeRadioButton:
                SettingsFragment.applyEdgePosition(this.parent, "Top");
                return;
            // The roundWatch id also maps to Full, matching the round branch in
            // WatchShapeRadioListener.
            case R.id.roundWatch:
            case R.id.fullEdgeRadioButton:
                SettingsFragment.applyEdgePosition(this.parent, "Full");
                return;
            case R.id.bottomEdgeRadioButton:
                SettingsFragment.applyEdgePosition(this.parent, "Bottom");
                return;
            default:
        }
    }
}
