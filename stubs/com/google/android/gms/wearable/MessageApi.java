// Stand-in for the wearable data layer (no paired watch here): delivers a message to a paired
// node; an unknown node fails with a non-zero status code.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class MessageApi {
    static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
        client.messageListeners.add(listener);
        return new PendingResult<>(new Status(0));
    }

    /**
     * Delivery just appends to the matching paired node's received list, with no transfer to any
     * device.
     */
    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        for (Node node : Wearable.NodeApi.pairedNodes) {
            if (node.getId().equals(nodeId)) {
                node.received.add(new MessageEvent(path, data));
                return new PendingResult<>(new SendMessageResult(new Status(0)));
            }
        }
        return new PendingResult<>(new SendMessageResult(new Status(TARGET_NODE_NOT_CONNECTED)));
    }

    public interface MessageListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    /**
     * Unlike Play services, this result carries no request id, only a status.
     */
    public static final class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
