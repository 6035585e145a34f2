/*
 * Holds only the service and forwards run() to saveDisplayRound, so the save can be scheduled like
 * any other Runnable.
 */
package com.beltadex.swipify.phone;

/**
 * Second try at storing the display shape, once the insets have had time to arrive.
 */
class SaveDisplayRunnable implements Runnable {
    final ViewService service;

    SaveDisplayRunnable(ViewService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.saveDisplayRound();
    }
}
