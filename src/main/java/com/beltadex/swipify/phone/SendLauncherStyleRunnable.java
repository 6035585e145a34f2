/*
 * When run, sends the launcher style text to the watch under the fragment's keyLauncherStyle. Each
 * run creates a new WearMessageSender from the fragment's activity.
 */
package com.beltadex.swipify.phone;

class SendLauncherStyleRunnable implements Runnable {

    final SettingsFragment settings;
    final String launcherStyle;

    SendLauncherStyleRunnable(SettingsFragment settings, String launcherStyle) {
        this.settings = settings;
        this.launcherStyle = launcherStyle;
    }

    @Override
    public void run() {
        WearMessageSender messageSender = new WearMessageSender(settings.getActivity());
        messageSender.sendSetting(settings.keyLauncherStyle, launcherStyle);
    }
}
