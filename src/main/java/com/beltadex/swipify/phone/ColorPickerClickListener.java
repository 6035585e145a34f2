/*
 * On a click, opens the color picker screen with the extra "colorChooserPurpose" set to
 * "background".
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {
    final SettingsFragment settings;

    ColorPickerClickListener(SettingsFragment settings) {
        this.settings = settings;
    }
    @Override
    public void onClick(View v) {
        // The intent is built from the fragment's activity, so the click only works while the
        // fragment is attached.
        Intent intent = new Intent(settings.getActivity(), ColorPickerActivity.class);
        intent.putExtra("colorChooserPurpose", "background");
        settings.startActivity(intent);
    }

}
