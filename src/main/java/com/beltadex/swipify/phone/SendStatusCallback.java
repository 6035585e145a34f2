/*
 * Last step of a setting send, receiving the result of each message that NodeListCallback sent,
 * one callback per node.
 */
package com.beltadex.swipify.phone;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;

class SendStatusCallback implements ResultCallback<MessageApi.SendMessageResult> {
    final NodeListCallback parent;

    SendStatusCallback(NodeListCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onResult(MessageApi.SendMessageResult result) {
        Status status = result.getStatus();
        // Every result is logged, whether it succeeded or failed; a status code of 0 means
        // success.
        Log.d("Swipify", "Status: " + status.toString());
        if (status.getStatusCode() != 0) {
        }
    }
}
