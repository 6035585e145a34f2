/*
 * Records the raw down point of each gesture and compares every later move against it until one
 * crosses the touch slop. The launched flag then blocks further launches until the next down.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The strip on the left edge: once per gesture, a swipe away from it vibrates and opens
 * QuickSettings when it runs up or down, the app grid when it runs sideways.
 */
class EdgeTouchView extends View {
    final SwipeEdges service;
    final int touchSlop;
    float downX, downY;
    boolean launched;

    EdgeTouchView(Context context, SwipeEdges service) {
        super(context);
        this.service = service;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            launched = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !launched) {
            float sideways = event.getRawX() - downX;
            float upOrDown = Math.abs(event.getRawY() - downY);
            // Only rightward sideways distance counts, while up and down count in either
            // direction. For example, with a slop of 16, moving 5 right and 20 down gives 20 > 5,
            // so true is passed. A leftward move launches only if its up-or-down part passes the
            // slop.
            if (sideways > touchSlop || upOrDown > touchSlop) {
                launched = true;
                service.vibrate();
                service.launchActivity(upOrDown > sideways);
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this strip after the down.
        return true;
    }
}
