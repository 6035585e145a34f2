/*
 * Logs each message received from the watch. NodeListCallback registers it once per node and
 * passes itself in as the parent.
 */
package com.beltadex.swipify.phone;

import android.util.Log;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

class MessageReceivedListener implements MessageApi.MessageListener {
    final NodeListCallback parent;

    MessageReceivedListener(NodeListCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        Log.d("Swipify", "Message received: " + event);
    }
}
