/*
 * Checks the edge strip that SwipeEdges adds through the window manager. Each test stores a width
 * and a position in SwipifyPreferences, starts the service, takes the last view Robolectric
 * recorded in that window manager as the strip, and feeds it hand-built touch sequences. Results
 * are read from the activities the application was asked to start and from the vibrator shadow.
 * Static flags on QuickSettings and MusicPlayer block the strip; they are cleared after each test
 * because they outlive it.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeEdgesTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Both flags are static and would otherwise carry over into later tests in the same JVM.
        QuickSettings.visible = false;
        MusicPlayer.playing = false;
    }

    /**
     * Writes width 40 and the given position before the service is built, so they are in place
     * when it creates its strip. Each call starts a new service, and its strip is the latest view
     * added, hence the last index.
     */
    EdgeTouchView startWith(String position) {
        app.getSharedPreferences("SwipifyPreferences", 0).edit()
                .putInt("swipeEdgeWidth", 40).putString("SwipeEdgePosition", position).commit();
        SwipeEdges service = Robolectric.buildService(SwipeEdges.class).create().startCommand(0, 1).get();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        return (EdgeTouchView) views.get(views.size() - 1);
    }

    /**
     * Sends a down at (5, 300), a move to the target and a second move 50 px further on both axes.
     * The second move lets the tests check that a gesture already handled starts nothing more.
     */
    void swipe(View strip, float toX, float toY) {
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 300, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX + 50, toY + 50, 0));
    }

    @Test
    public void startedPutsAStripOfTheStoredWidthOnTheLeftEdgeAtTheStoredPosition() {
        // One row per position: Full fills the height, while Top and Bottom are 95 high and
        // anchored at the top or the bottom. Every gravity is ORed with LEFT.
        int[][] gravityAndHeight = {{Gravity.TOP, ViewGroup.LayoutParams.MATCH_PARENT}, {Gravity.TOP, 95}, {Gravity.BOTTOM, 95}};
        String[] positions = {"Full", "Top", "Bottom"};
        for (int i = 0; i < 3; i++) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) startWith(positions[i]).getLayoutParams();
            assertEquals(40, params.width);
            assertEquals(gravityAndHeight[i][0] | Gravity.LEFT, params.gravity);
            assertEquals(gravityAndHeight[i][1], params.height);
        }
    }

    @Test
    public void aSwipeUpOrDownOpensQuickSettingsAndSidewaysTheAppGridOnceWithAVibration() {
        EdgeTouchView strip = startWith("Full");
        // From (5, 300) to (8, 200) is 3 px across and 100 px up, which counts as a vertical
        // swipe.
        swipe(strip, 8, 200);
        assertEquals(QuickSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Null shows that the second move of the same gesture started no second activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // From (5, 300) to (100, 305) is 95 px across and 5 px down, which counts as a sideways
        // swipe.
        swipe(strip, 100, 305);
        assertEquals(RetrievedInstalledApps.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensNothingWhileQuickSettingsIsVisibleOrMusicPlays() {
        EdgeTouchView strip = startWith("Full");
        QuickSettings.visible = true;
        // The same sideways gesture would otherwise open the app grid.
        swipe(strip, 100, 300);
        QuickSettings.visible = false;
        MusicPlayer.playing = true;
        swipe(strip, 100, 300);
        // One check covers both swipes, since a start from either one would be returned here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
