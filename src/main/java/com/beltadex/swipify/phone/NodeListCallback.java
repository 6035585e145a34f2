package com.beltadex.swipify.phone;

class NodeListCallback implements com.google.android.gms.common.api.n<com.google.android.gms.wearable.m> {
    final WearMessageSender parent;
    final String path;
    final String payload;

    NodeListCallback(WearMessageSender sender, String str, String str2) {
        this.parent = sender;
        this.path = str;
        this.payload = str2;
    }

    // Sends the payload to every connected node
    @Override
    public void a(com.google.android.gms.wearable.m result) {
        // result.b() is read again on every pass; an empty node list sends nothing.
        for (int i = 0; i < result.b().size(); i++) {
            com.google.android.gms.wearable.k node = result.b().get(i);
            node.b();
            node.a();
            // A new MessageReceivedListener is created for every node on every send.
            com.google.android.gms.wearable.o.b.a(this.parent.client, new MessageReceivedListener(this));
            // The payload is sent as bytes in the platform default charset; SendStatusCallback
            // logs each result.
            com.google.android.gms.wearable.o.b.a(this.parent.client, node.a(), this.path, this.payload.getBytes()).a(new SendStatusCallback(this));
        }
    }
}
