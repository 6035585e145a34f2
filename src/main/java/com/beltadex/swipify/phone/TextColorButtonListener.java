/*
 * Opens the colour picker activity with the colorChooserPurpose extra set to "text", which marks
 * the choice as the text colour rather than the background.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.view.View;

class TextColorButtonListener implements View.OnClickListener {
    final SettingsFragment parent;

    TextColorButtonListener(SettingsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.parent.getActivity(), ColorPickerActivity.class);
        intent.putExtra("colorChooserPurpose", "text");
        this.parent.startActivity(intent);
    }
}
