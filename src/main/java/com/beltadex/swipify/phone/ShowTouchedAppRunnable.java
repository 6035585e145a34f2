/*
 * Handles one touched position on the ring. Slot is the position on the ring and index is the
 * offset of the current page in switcher.apps, so the app shown is the entry at index + slot.
 */
package com.beltadex.swipify.phone;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Answers the finger moving over a part of the recent-apps ring. Over a ring slot it shows that
 * app's icon and label in the centre and makes the slot the view the launch grows from; a slot with
 * no app changes nothing. Over the centre (slot below 0) it turns to the next page.
 */
class ShowTouchedAppRunnable implements Runnable {
    final Ring_FRecentAppSwitcher switcher;
    final int slot;
    final int index;
    final PackageManager pm;

    ShowTouchedAppRunnable(Ring_FRecentAppSwitcher switcher, int slot, int index, PackageManager pm) {
        this.switcher = switcher;
        this.slot = slot;
        this.index = index;
        this.pm = pm;
    }

    @Override
    public void run() {
        if (slot < 0) {
            switcher.showNextPage(true);
        } else if (index + slot < switcher.apps.size()) {
            try {
                // An app that lost its launcher entry has a null intent and is left out.
                String packageName = switcher.apps.get(index + slot).getComponent().getPackageName();
                switcher.appIcon.setImageDrawable(pm.getApplicationIcon(packageName));
                switcher.labelView.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
                // The ring's slot views start at child 2 of rootLayout, so slot 0 is child 2.
                switcher.anchorView = switcher.rootLayout.getChildAt(slot + 2);
            } catch (Exception e) {
                // A failure, such as a package the package manager no longer knows, is logged and
                // the rest of this update is skipped.
                Log.e("SWIPIFY", e.toString());
            }
        }
    }
}
