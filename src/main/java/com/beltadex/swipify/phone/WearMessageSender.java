/*
 * Sends one setting to the watch. sendSetting asks the client for connected nodes, and
 * NodeListCallback then sends the path and payload to each of them. The three connection callbacks
 * do nothing, and the node query is made right after connect() is called.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public class WearMessageSender
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    final String logTag = "Swipify";
    /**
     * NodeListCallback reads this client and sends its messages through it.
     */
    GoogleApiClient client;
    Context context;

    /**
     * Each instance builds its own client and calls connect() on it at once, so every sender is
     * independent.
     */
    public WearMessageSender(Context context) {
        this.client = new GoogleApiClient.Builder(context).addApi(Wearable.API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        this.client.connect();
        this.context = context;
    }

    // An empty path falls back to the payload itself
    private void sendMessage(String path, String payload) {
        if (path.isEmpty()) {
            path = payload;
        }
        // The node query finishes asynchronously, so this method returns before any message has
        // been sent.
        Wearable.NodeApi.getConnectedNodes(this.client).setResultCallback(new NodeListCallback(this, path, payload));
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    public void sendSetting(String path, String payload) {
        sendMessage(path, payload);
    }
}
