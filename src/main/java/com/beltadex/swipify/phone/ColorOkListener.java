/*
 * Runs when OK is pressed on the colour picker. It stores the chosen colour in preferences under
 * the background or text key, sends the same value to the watch, and closes the activity.
 */
package com.beltadex.swipify.phone;

import android.content.SharedPreferences;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorOkListener implements View.OnClickListener {
    final ColorPickerActivity activity;
    final ColorPicker picker;
    final String target;
    final SharedPreferences preferences;

    ColorOkListener(ColorPickerActivity activity, ColorPicker picker, String target, SharedPreferences prefs) {
        this.activity = activity;
        this.picker = picker;
        this.target = target;
        this.preferences = prefs;
    }

    @Override
    public void onClick(View view) {
        int selectedColor = this.picker.getColor();
        // The chosen colour also becomes the picker's old centre colour, so the picker shows it as
        // the current value.
        this.picker.setOldCenterColor(selectedColor);
        // Any target other than "background" is saved and sent as the text colour.
        if (this.target.equals("background")) {
            this.preferences.edit().putInt(this.activity.backgroundColorKey, selectedColor).commit();
            new WearMessageSender(this.activity.getApplication()).sendSetting(this.activity.backgroundColorKey, String.valueOf(selectedColor));
        } else {
            this.preferences.edit().putInt(this.activity.textColorKey, selectedColor).commit();
            new WearMessageSender(this.activity.getApplication()).sendSetting(this.activity.textColorKey, String.valueOf(selectedColor));
        }
        this.activity.finish();
    }
}
