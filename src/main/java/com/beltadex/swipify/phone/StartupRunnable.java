package com.beltadex.swipify.phone;

/**
 * Gives the recent-apps ring the launch list of the recently launched apps, newest first.
 */
class StartupRunnable implements Runnable {
    final Ring_FRecentAppSwitcher switcher;

    StartupRunnable(Ring_FRecentAppSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        switcher.apps = switcher.loadRecentApps();
    }
}
