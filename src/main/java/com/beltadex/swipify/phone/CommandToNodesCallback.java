/*
 * Runs with the connected-node result and reuses the same client and command for every node, so an
 * empty node list sends nothing.
 */
package com.beltadex.swipify.phone;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

/**
 * Sends one command, as path and payload, to every connected node.
 */
class CommandToNodesCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {
    final GoogleApiClient client;
    final String command;

    CommandToNodesCallback(GoogleApiClient client, String command) {
        this.client = client;
        this.command = command;
    }

    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        for (Node node : result.getNodes()) {
            // The command serves as the path and, encoded with the platform's default charset, as
            // the payload. The send results are neither awaited nor checked.
            Wearable.MessageApi.sendMessage(client, node.getId(), command, command.getBytes());
        }
    }
}
