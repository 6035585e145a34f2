/*
 * Sends a swipe-edge width to the watch under the fragment's keySwipeEdgeWidth, through a sender
 * built from the fragment's activity at run time. The value itself is fixed when the runnable is
 * made.
 */
package com.beltadex.swipify.phone;

/**
 * Sends the width fixed at construction as decimal text; for example, 12 is sent as "12".
 */
class SendSwipeWidthRunnable implements Runnable {

    final SettingsFragment settings;
    final int value;

    SendSwipeWidthRunnable(SettingsFragment settings, int value) {
        this.settings = settings;
        this.value = value;
    }

    @Override
    public void run() {
        WearMessageSender messageSender = new WearMessageSender(settings.getActivity());
        messageSender.sendSetting(settings.keySwipeEdgeWidth, value + "");
    }
}
