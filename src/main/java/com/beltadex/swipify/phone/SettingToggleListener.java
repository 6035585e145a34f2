/*
 * Stores a toggle's new state under keyQuickToggleAnim in the fragment's preferences file, then
 * sends the same value to the watch as the text "true" or "false".
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.widget.CompoundButton;

class SettingToggleListener implements CompoundButton.OnCheckedChangeListener  {

    final SettingsFragment settings;

    SettingToggleListener(SettingsFragment settings) {
        this.settings = settings;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // commit writes synchronously before the message is built, so the phone keeps the new
        // value even if sending throws.
        settings.getActivity().getSharedPreferences(settings.prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(settings.keyQuickToggleAnim, isChecked)
                .commit();

        WearMessageSender messageSender = new WearMessageSender(settings.getActivity());
        messageSender.sendSetting(settings.keyQuickToggleAnim, String.valueOf(isChecked));
    }


}
