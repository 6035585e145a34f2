/*
 * Checks the floating launcher icon's touch handling: a drag moves the overlay with the finger and
 * opens nothing, while a press released almost in place opens the installed-apps grid.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatingLauncherTest {
    final FloatingLauncher launcher = Robolectric.buildService(FloatingLauncher.class).create().startCommand(0, 1).get();

    void touch(View icon, float toX, float toY) {
        // Presses at (10, 10), then moves and releases at the target, 10 ms apart.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void aDragMovesTheIconAndOpensNothing() {
        touch(launcher.imageView, 60, 40);
        // The finger moved 50 right and 30 down; the icon ends at -50, -70.
        assertEquals(-50, launcher.layoutParams.x);
        assertEquals(-70, launcher.layoutParams.y);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTapThatDoesNotMoveOpensTheAppGrid() {
        // A one-pixel move still counts as a tap: x stays at -100 and the grid opens.
        touch(launcher.imageView, 11, 10);
        assertEquals(-100, launcher.layoutParams.x);
        assertEquals(RetrievedInstalledApps.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
