package com.beltadex.swipify.phone;

import android.util.Log;

class MessageReceivedListener implements com.google.android.gms.wearable.h {
    final NodeListCallback parent;

    MessageReceivedListener(NodeListCallback callback) {
        this.parent = callback;
    }

    /**
     * Only logs the event under the "Swipify" tag; nothing else is done with it.
     */
    @Override
    public void a(com.google.android.gms.wearable.j event) {
        Log.d("Swipify", "Message received: " + event);
    }
}
