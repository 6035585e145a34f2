package com.beltadex.swipify.phone;

import android.util.Log;

import com.google.android.gms.common.api.Status;

class SendStatusCallback implements com.google.android.gms.common.api.n<com.google.android.gms.wearable.i> {
    final NodeListCallback parent;

    SendStatusCallback(NodeListCallback callback) {
        this.parent = callback;
    }

    /**
     * Logs the status of one message send under the "Swipify" tag; no other action follows.
     */
    @Override
    public void a(com.google.android.gms.wearable.i result) {
        Status status = result.a();
        Log.d("Swipify", "Status: " + status.toString());
        if (status.f() != 0) {
        }
    }
}
