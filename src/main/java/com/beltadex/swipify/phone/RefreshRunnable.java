/*
 * Forwards run() to showNextPage(true), so the page advance can be posted like any other Runnable.
 */
package com.beltadex.swipify.phone;

/**
 * Fills the recent-apps ring with its next page of icons.
 */
class RefreshRunnable implements Runnable {
    final Ring_FRecentAppSwitcher switcher;

    RefreshRunnable(Ring_FRecentAppSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        switcher.showNextPage(true);
    }
}
