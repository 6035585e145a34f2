/*
 * Shares the drag state with FloatingLauncher. The down stores where the window and the finger
 * start, each move places the window at its start plus the finger's offset, and on the up the
 * dragging flag decides whether the touch was a tap.
 */
package com.beltadex.swipify.phone;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the floating icon with the finger; a touch that never moves past the touch slop is passed
 * on as a click when it ends.
 */
class IconDragListener implements View.OnTouchListener {
    final FloatingLauncher parent;
    final int touchSlop;

    IconDragListener(FloatingLauncher launcher) {
        this.parent = launcher;
        this.touchSlop = ViewConfiguration.get(launcher).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                parent.initialX = parent.layoutParams.x;
                parent.initialY = parent.layoutParams.y;
                parent.initialTouchX = event.getRawX();
                parent.initialTouchY = event.getRawY();
                parent.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - parent.initialTouchX;
                float dy = event.getRawY() - parent.initialTouchY;
                // Once either axis passes the slop, dragging stays true for the rest of the
                // gesture, even if the finger comes back.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    parent.dragging = true;
                }
                if (parent.dragging) {
                    // The offsets are measured from the start rather than added on each move, so
                    // rounding never builds up. For example, a start x of 100 and a 30.6-pixel
                    // move put the window at 130.
                    parent.layoutParams.x = (int) (parent.initialX + dx);
                    parent.layoutParams.y = (int) (parent.initialY + dy);
                    parent.windowManager.updateViewLayout(view, parent.layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // This listener consumes every event, so the view never sees its own click, and a
                // tap is replayed here instead.
                if (!parent.dragging) {
                    view.performClick();
                }
                break;
            default:
        }
        return true;
    }
}
