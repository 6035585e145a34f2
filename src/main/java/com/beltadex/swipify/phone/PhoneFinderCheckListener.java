/*
 * Stores the phone finder checkbox state in the shared preferences and sends it to the watch as
 * "true" or "false".
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.widget.CompoundButton;

class PhoneFinderCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    PhoneFinderCheckListener(SettingsFragment frag){
        fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The preference is committed synchronously before the watch is messaged, so the stored
        // value does not depend on the send.
        fragment.getActivity().getSharedPreferences(fragment.prefsName, Context.MODE_PRIVATE).edit().putBoolean(fragment.keyPhoneFinder, isChecked).commit();

        WearMessageSender sender = new WearMessageSender(fragment.getActivity());
        sender.sendSetting(fragment.keyPhoneFinder, String.valueOf(isChecked));
    }
}
