/*
 * On click, opens the music player selection screen from the settings fragment, where the chosen
 * players are saved.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.view.View;

class MusicPlayerButtonListener implements View.OnClickListener {
    final SettingsFragment parent;

    MusicPlayerButtonListener(SettingsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.startActivity(new Intent(this.parent.getActivity(), MusicPlayerSelectionActivity.class));
    }
}
