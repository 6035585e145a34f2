/*
 * Keeps the receiver and the Context it was given together, so that run() can call
 * cancelNotification with that Context whenever it is executed.
 */
package com.beltadex.swipify.phone;

import android.content.Context;

/**
 * Takes the "Leaving Your Phone?" notification away once its Find Phone action was handled.
 */
class CancelLeavingNotificationRunnable implements Runnable {

    final NotificationActionBroadcast parent;
    final Context context;

    CancelLeavingNotificationRunnable(NotificationActionBroadcast parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void run() {
        parent.cancelNotification(context);
    }
}
