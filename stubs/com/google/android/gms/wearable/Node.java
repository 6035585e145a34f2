// Stand-in for the wearable data layer (no paired watch here): a device this phone or watch is
// paired with; it keeps the messages that reached it, in order.
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.List;

public final class Node {
    private final String id;
    private final String displayName;
    /**
     * Stub-only message log; the library's Node keeps no received messages.
     */
    public final List<MessageEvent> received = new ArrayList<>();

    public Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
