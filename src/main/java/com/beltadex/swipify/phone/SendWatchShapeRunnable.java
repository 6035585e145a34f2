/*
 * Sends selectedWatchShape under keyWatchShape, reading the field on each pass at run time, so
 * both messages carry whatever shape is selected when they are sent.
 */
package com.beltadex.swipify.phone;

/**
 * Sends only the watch shape, twice, through a new sender each time.
 */
class SendWatchShapeRunnable implements Runnable {

    final SettingsFragment settings;

    SendWatchShapeRunnable(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        for (int i =0; i<2; i++) {
            WearMessageSender messageSender = new WearMessageSender(settings.getActivity());
            messageSender.sendSetting(settings.keyWatchShape, settings.selectedWatchShape);

        }

    }
}
