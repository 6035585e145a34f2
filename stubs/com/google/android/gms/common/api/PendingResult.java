// Stand-in for Google Play services (not available here): the calls of this stand-in finish at
// once, so the callback gets the result as soon as it is set.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        // Runs inside this call, unlike Play services, which posts the callback to the main
        // thread.
        callback.onResult(result);
    }
}
