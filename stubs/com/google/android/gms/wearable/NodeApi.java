// Stand-in for the wearable data layer (no paired watch here): the nodes paired now, none until
// pair() is called.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public final class NodeApi {
    final List<Node> pairedNodes = new ArrayList<>();

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        // Resolves at once with a copy of the paired list, unlike the library's asynchronous
        // result.
        return new PendingResult<>(new GetConnectedNodesResult(new ArrayList<>(pairedNodes)));
    }

    public void pair(Node node) {
        pairedNodes.add(node);
    }

    public void unpairAll() {
        pairedNodes.clear();
    }

    public static final class GetConnectedNodesResult {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }
}
