/*
 * Sends the chosen watch shape to the watch three times, using a separate sender and connection
 * for each attempt.
 */
package com.beltadex.swipify.phone;

class SettingPostRunnable implements Runnable {
    final WatchShapeRadioListener parent;
    final String value;

    SettingPostRunnable(WatchShapeRadioListener listener, String shape) {
        this.parent = listener;
        this.value = shape;
    }

    @Override
    public void run() {
        for(int i = 0; i < 3; i++) {
            new WearMessageSender(this.parent.parent.getActivity()).sendSetting(this.parent.parent.keyWatchShape, value);
        }
    }
}
