package com.beltadex.swipify.phone;

import android.content.SharedPreferences;
import android.view.View;

class ColorOkListener implements View.OnClickListener {
    final ColorPickerActivity activity;
    final ColorPicker picker;
    final String target;
    final SharedPreferences preferences;

    ColorOkListener(ColorPickerActivity activity, ColorPicker picker, String str, SharedPreferences prefs) {
        this.activity = activity;
        this.picker = picker;
        this.target = str;
        this.preferences = prefs;
    }

    @Override
    public void onClick(View view) {
        int selectedColor = this.picker.getColor();
        this.picker.setOldCenterColor(selectedColor);
        if (this.target.equals("background")) {
            // Commits before sending; the watch gets the signed decimal string, for example
            // -16777216 for opaque black.
            this.preferences.edit().putInt(this.activity.keyBackgroundColor, selectedColor).commit();
            new WearMessageSender(this.activity.getApplication()).sendSetting(this.activity.keyBackgroundColor, String.valueOf(selectedColor));
        } else {
            this.preferences.edit().putInt(this.activity.keyTextColor, selectedColor).commit();
            new WearMessageSender(this.activity.getApplication()).sendSetting(this.activity.keyTextColor, String.valueOf(selectedColor));
        }
        // Closes the picker once the color is stored and sent.
        this.activity.finish();
    }
}
