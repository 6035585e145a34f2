/*
 * Every branch works on state owned by the switcher: its window manager and full-screen params,
 * its wake lock, the touch dot view and the page index.
 */
package com.beltadex.swipify.phone;

import android.view.MotionEvent;
import android.view.View;

/**
 * The finger on the recent-apps ring's edge strip: down shows the ring with the first page of
 * recent apps, a move marks the finger and selects the icon under it, up launches the selection and
 * takes the ring away (a cancelled gesture only takes it away), so the next touch starts again on
 * the first page. The ring fills the screen and the hit test takes the touch's raw screen
 * coordinates.
 */
class SwitcherTouchListener implements View.OnTouchListener {
    final Ring_FRecentAppSwitcher switcher;

    SwitcherTouchListener(Ring_FRecentAppSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switcher.vibrate();
                // The wake lock taken here is released in takeRingAway, on up and on cancel alike.
                switcher.acquireWakeLock();
                switcher.windowManager.addView(switcher.containerLayout, switcher.fullParams);
                switcher.touchView.markTouchPoint(event.getRawX(), event.getRawY());
                switcher.postRefresh();
                break;
            case MotionEvent.ACTION_MOVE:
                switcher.touchView.markTouchPoint(event.getRawX(), event.getRawY());
                switcher.findViewAt(switcher.rootLayout, (int) event.getRawX(), (int) event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                switcher.launchSelectedApp();
                takeRingAway();
                break;
            case MotionEvent.ACTION_CANCEL:
                takeRingAway();
                break;
        }
        // Returning true for every action, down included, keeps the moves and the up of the
        // gesture coming to the strip; returning false on down would end delivery.
        return true;
    }

    private void takeRingAway() {
        // The ring is removed only while it is attached, since the window manager throws when
        // asked to remove a view it does not hold.
        if (switcher.containerLayout.getParent() != null) {
            switcher.windowManager.removeView(switcher.containerLayout);
        }
        switcher.pageIndex = -1;
        switcher.releaseWakeLock();
    }
}
