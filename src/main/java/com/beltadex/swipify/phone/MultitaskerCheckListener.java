/*
 * Stores the multitasker checkbox state in the shared preferences and sends it to the watch as
 * "true" or "false".
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.widget.CompoundButton;

class MultitaskerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    MultitaskerCheckListener(SettingsFragment frag){
        fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // commit() writes synchronously, so the preference is saved before the message is sent.
        fragment.getActivity().getSharedPreferences(fragment.prefsName, Context.MODE_PRIVATE).edit().putBoolean(fragment.keyWearMultitasker, isChecked).commit();
        WearMessageSender sender = new WearMessageSender(fragment.getActivity());
        sender.sendSetting(fragment.keyWearMultitasker, String.valueOf(isChecked));
    }
}
