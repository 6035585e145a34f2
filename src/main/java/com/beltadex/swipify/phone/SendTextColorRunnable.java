/*
 * Sends the text colour to the watch under keyTextColor. It reads the colour from the fragment's
 * private preferences file named prefsName, under that same key, and sends it as decimal text
 * through a new sender.
 */
package com.beltadex.swipify.phone;

import android.content.Context;

/**
 * Reads the stored text colour when run, not when queued; if none has been saved, -1 is sent.
 */
class SendTextColorRunnable implements Runnable {

    final SettingsFragment settings;

    SendTextColorRunnable(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        WearMessageSender messageSender = new WearMessageSender(settings.getActivity());
        messageSender.sendSetting(settings.keyTextColor, String.valueOf(settings.getActivity().getSharedPreferences(settings.prefsName, Context.MODE_PRIVATE).getInt(settings.keyTextColor, -1)));
    }
}
