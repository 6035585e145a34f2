/*
 * When run, sends the edge position text to the watch under the fragment's keyEdgePosition. Each
 * run creates a new WearMessageSender from the fragment's activity.
 */
package com.beltadex.swipify.phone;

class SendEdgePositionRunnable implements Runnable {

    final SettingsFragment settings;
    final String position;

    SendEdgePositionRunnable(SettingsFragment settings, String pos) {
        this.settings = settings;
        this.position = pos;
    }

    @Override
    public void run() {
        WearMessageSender messageSender = new WearMessageSender(settings.getActivity());
        messageSender.sendSetting(settings.keyEdgePosition, position);
    }
}
