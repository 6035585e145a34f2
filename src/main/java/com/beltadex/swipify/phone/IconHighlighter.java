/*
 * Forwards run() to animateView with the icon fixed at construction, so starting the pulse can be
 * scheduled like any other Runnable.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Starts the pulse of an icon the finger has moved onto in the recent-apps ring.
 */
class IconHighlighter implements Runnable {
    final Ring_FRecentAppSwitcher switcher;
    final View icon;

    IconHighlighter(Ring_FRecentAppSwitcher switcher, View icon) {
        this.switcher = switcher;
        this.icon = icon;
    }

    @Override
    public void run() {
        switcher.animateView(icon);
    }
}
