/*
 * On a click, starts the launcher selection screen from the settings fragment with request code
 * 1994. The fragment's own onActivityResult then receives the answer under that code.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.view.View;

class LauncherSelectClickListener implements View.OnClickListener {
    final SettingsFragment settings;


    LauncherSelectClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.startActivityForResult(new Intent(settings.getActivity(), LauncherSelectionActivity.class), 1994);
    }



}
