package com.beltadex.swipify.phone;

import android.content.Context;
import android.os.Bundle;

public class WearMessageSender
        implements com.google.android.gms.common.api.h, com.google.android.gms.common.api.i {
    final String logTag = "Swipify";
    com.google.android.gms.common.api.f client;
    Context context;

    /**
     * Each instance builds its own client and calls a() on it at once, so every sender is
     * independent.
     */
    public WearMessageSender(Context context) {
        this.client = new com.google.android.gms.common.api.g(context).a(com.google.android.gms.wearable.o.f)
                .a((com.google.android.gms.common.api.h) this).a((com.google.android.gms.common.api.i) this).b();
        this.client.a();
        this.context = context;
    }

    // An empty path falls back to the payload itself
    private void sendMessage(String path, String payload) {
        if (path.isEmpty()) {
            path = payload;
        }
        // NodeListCallback receives the resolved path and payload and sends them once per node
        // returned.
        com.google.android.gms.wearable.o.c.a(this.client).a(new NodeListCallback(this, path, payload));
    }

    @Override
    public void a_(Bundle bundle) {
    }

    @Override
    public void a(com.google.android.gms.common.a result) {
    }

    @Override
    public void a(int cause) {
    }

    /**
     * Path is the setting key and payload its string value, for example the watch shape key with
     * "round".
     */
    public void sendSetting(String path, String payload) {
        sendMessage(path, payload);
    }
}
