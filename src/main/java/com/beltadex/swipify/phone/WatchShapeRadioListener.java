/*
 * Handles a change of watch shape in settings. It chooses "round" or "square", forces the full
 * edge for a round watch, posts the update to the watch and saves the shape.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.os.Handler;
import android.widget.RadioGroup;

class WatchShapeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment parent;

    WatchShapeRadioListener(SettingsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id that matches neither case keeps the default "square".
        String shape = "square";
        switch (this.parent.watchStyleGroup.getCheckedRadioButtonId()) {
            case R.id.roundWatch:
                shape = "round";
                this.parent.applyEdgePosition("Full");
                break;
            case R.id.squareWatch:
                shape = "square";
                break;
        }
        // Posting to the handler runs the three sends only after this callback returns, so the
        // preference below is committed first.
        new Handler().post(new SettingPostRunnable(this, shape));
        this.parent.getActivity().getSharedPreferences(this.parent.prefsName, Context.MODE_PRIVATE).edit().putString(this.parent.keyWatchShape, shape).commit();
    }
}
