/*
 * Second step of sending a setting. When the connected-node query finishes, it sends the path and
 * payload to each node, and SendStatusCallback receives the result of each send.
 */
package com.beltadex.swipify.phone;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

class NodeListCallback implements ResultCallback<NodeApi.GetConnectedNodesResult> {
    final WearMessageSender parent;
    final String path;
    final String payload;

    NodeListCallback(WearMessageSender sender, String path, String payload) {
        this.parent = sender;
        this.path = path;
        this.payload = payload;
    }

    // Sends the payload to every connected node
    @Override
    public void onResult(NodeApi.GetConnectedNodesResult result) {
        // result.getNodes() is read again on every pass; an empty node list sends nothing.
        for (int i = 0; i < result.getNodes().size(); i++) {
            Node node = result.getNodes().get(i);
            // A new message listener is added to the shared client for each node on each send.
            Wearable.MessageApi.addListener(this.parent.client, new MessageReceivedListener(this));
            // The payload is sent as bytes in the platform default charset.
            Wearable.MessageApi.sendMessage(this.parent.client, node.getId(), this.path, this.payload.getBytes()).setResultCallback(new SendStatusCallback(this));
        }
    }
}
