package com.beltadex.swipify.phone;

import android.content.Context;
import android.os.Bundle;

public class WearMessageSender
        implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    final String logTag = "Swipify";
    com.google.android.gms.common.api.GoogleApiClient client;
    Context context;

    /**
     * Each instance builds its own client and calls connect() on it at once, so every sender is
     * independent.
     */
    public WearMessageSender(Context context) {
        this.client = new com.google.android.gms.common.api.GoogleApiClient.Builder(context).addApi(com.google.android.gms.wearable.Wearable.API)
                .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this).addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this).build();
        this.client.connect();
        this.context = context;
    }

    // An empty path falls back to the payload itself
    private void sendMessage(String path, String payload) {
        if (path.isEmpty()) {
            path = payload;
        }
        // NodeListCallback receives the resolved path and payload and sends them once per node
        // returned.
        com.google.android.gms.wearable.Wearable.NodeApi.getConnectedNodes(this.client).setResultCallback(new NodeListCallback(this, path, payload));
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Path is the setting key and payload its string value, for example the watch shape key with
     * "round".
     */
    public void sendSetting(String path, String payload) {
        sendMessage(path, payload);
    }
}
