/*
 * Tracks one touch point in its own coordinates and draws a filled circle there on each redraw. It
 * reads the colour and radius from the switcher every time, so changes to them show on the next
 * draw.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Lies over the recent-apps ring and marks where the finger is with a dot of the switcher's icon
 * radius, in the title's colour.
 */
class TouchView extends View {
    final Ring_FRecentAppSwitcher switcher;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float touchX, touchY;

    TouchView(Ring_FRecentAppSwitcher switcher, Context ctx) {
        super(ctx);
        this.switcher = switcher;
    }

    /**
     * Moves the dot to a point given in screen coordinates.
     */
    void markTouchPoint(float rawX, float rawY) {
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        // Converts screen coordinates to view coordinates: raw (300, 500) with the view's origin
        // at (0, 24) gives (300, 476).
        touchX = rawX - origin[0];
        touchY = rawY - origin[1];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(switcher.titleView.getCurrentTextColor());
        canvas.drawCircle(touchX, touchY, switcher.iconRadius, paint);
    }
}
