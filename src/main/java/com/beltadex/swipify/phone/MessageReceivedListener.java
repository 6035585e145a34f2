package com.beltadex.swipify.phone;

import android.util.Log;

class MessageReceivedListener implements com.google.android.gms.wearable.MessageApi.MessageListener {
    final NodeListCallback parent;

    MessageReceivedListener(NodeListCallback callback) {
        this.parent = callback;
    }

    /**
     * Only logs the event under the "Swipify" tag; nothing else is done with it.
     */
    @Override
    public void onMessageReceived(com.google.android.gms.wearable.MessageEvent event) {
        Log.d("Swipify", "Message received: " + event);
    }
}
