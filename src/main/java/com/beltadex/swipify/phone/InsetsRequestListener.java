/*
 * When the stub finishes inflating, requestApplyInsets asks for a new insets dispatch, so the
 * insets listeners run again with the inflated layout in place.
 */
package com.beltadex.swipify.phone;

import android.support.wearable.view.WatchViewStub;

/**
 * Once the stub is laid out, asks it for its insets again, so the activity reports the shape.
 */
class InsetsRequestListener implements WatchViewStub.OnLayoutInflatedListener {
    final DummyActivity activity;

    InsetsRequestListener(DummyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        stub.requestApplyInsets();
    }
}
