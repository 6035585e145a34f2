/*
 * Robolectric tests for Ring_FRecentAppSwitcher that reuse RingLauncherTest's static helpers to
 * install apps, send touches and list added windows. record sends launches through
 * SingletonObjects.recordLaunch, which fills the recent list. start then creates the switcher and
 * shows its edge strip. Each test touches that strip near the right screen edge and reads the
 * switcher's fields to check the page of recent apps, the label and the activity that is started.
 * Expected orders are newest first, with duplicates folded into one entry.
 */
package com.beltadex.swipify.phone;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.beltadex.swipify.phone.RingLauncherTest.awaitLaunchList;
import static com.beltadex.swipify.phone.RingLauncherTest.centreOf;
import static com.beltadex.swipify.phone.RingLauncherTest.install;
import static com.beltadex.swipify.phone.RingLauncherTest.touch;
import static com.beltadex.swipify.phone.RingLauncherTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentAppSwitcherTest {
    final SingletonObjects app = (SingletonObjects) RuntimeEnvironment.getApplication();

    void record(String... packages) throws InterruptedException {
        for (String packageName : packages) {
            // Each launch waits for the background rebuild before the next, so saves never overlap
            // and the order stays deterministic.
            app.recordLaunch(packageName);
            awaitLaunchList(app);
        }
    }

    Ring_FRecentAppSwitcher start() {
        Ring_FRecentAppSwitcher switcher = Robolectric.buildService(Ring_FRecentAppSwitcher.class, new Intent())
                .create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return switcher;
    }

    @Test
    public void touchShowsTheRecentAppsNewestFirstAndLaunchesTheOneReleasedOn() throws Exception {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        record("com.example.alpha", "com.example.beta", "com.example.alpha");
        // The stored width 30 becomes the strip's window width, and the stored text colour is
        // applied to the label.
        app.getSharedPreferences("SwipifyPreferences", 0).edit().putInt("swipeEdgeWidth", 30)
                .putInt("textColor", Color.RED).commit();
        Ring_FRecentAppSwitcher switcher = start();
        View strip = switcher.switcherView;

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) strip.getLayoutParams();
        assertTrue(windows(app).contains(strip));
        // The strip's x equals screenWidth, so the touches at screenWidth - 5 below reach it.
        assertEquals(switcher.screenWidth, params.x);
        assertEquals(30, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(Color.RED, switcher.labelView.getCurrentTextColor());

        // Alpha, launched last, comes first and only once.
        touch(strip, ACTION_DOWN, new Point(switcher.screenWidth - 5, 200));
        assertTrue(windows(app).contains(switcher.containerLayout));
        // Child 0 of rootLayout is the centre used for page turns, and child 2 is the first app
        // slot. Recording alpha, beta, alpha leaves alpha newest, and the assertSame compares
        // against the icon object that install registered.
        assertSame(app.getPackageManager().getApplicationIcon("com.example.alpha"),
                ((ImageView) switcher.rootLayout.getChildAt(2)).getDrawable());
        Point beta = centreOf(switcher.rootLayout.getChildAt(3));
        touch(strip, ACTION_MOVE, beta);
        assertEquals("Beta", switcher.labelView.getText());
        // touchView's x follows the finger exactly, which is why the delta is 0.
        assertEquals(beta.x, switcher.touchView.touchX, 0);

        touch(strip, ACTION_UP, beta);
        assertEquals("com.example.beta.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Releasing removes the container from the window as well as starting the app.
        assertNull(switcher.containerLayout.getParent());
        awaitLaunchList(app);
        // Launching Beta from the switcher records it again, moving it in front of Alpha.
        assertEquals(Arrays.asList("com.example.beta", "com.example.alpha"), app.packageNames);
    }

    @Test
    public void theCentreTurnsSixAppsAPageAndLaunchesNothing() throws Exception {
        // Seven apps with six slots a page: page one shows App 7 down to App 2, and page two shows
        // App 1 and five empty slots. A further turn wraps back to App 7.
        for (int i = 1; i <= 7; i++) {
            install("com.example.app" + i, "App " + i);
            record("com.example.app" + i);
        }
        Ring_FRecentAppSwitcher switcher = start();
        View strip = switcher.switcherView;

        // App 7 to App 2 | App 1 and empty slots.
        touch(strip, ACTION_DOWN, new Point(switcher.screenWidth - 5, 200));
        Point centre = centreOf(switcher.rootLayout.getChildAt(0));
        Point firstSlot = centreOf(switcher.rootLayout.getChildAt(2));
        touch(strip, ACTION_MOVE, centre);
        touch(strip, ACTION_MOVE, firstSlot);
        assertEquals("App 1", switcher.labelView.getText());
        ImageView empty = (ImageView) switcher.rootLayout.getChildAt(3);
        // An empty slot shows the nothing_visible drawable, read back through the drawable shadow.
        assertEquals(R.drawable.nothing_visible, shadowOf(empty.getDrawable()).getCreatedFromResId());
        touch(strip, ACTION_MOVE, centre);
        touch(strip, ACTION_MOVE, firstSlot);
        assertEquals("App 7", switcher.labelView.getText());
        touch(strip, ACTION_MOVE, centre);
        // Releasing on the centre only turns pages; no activity is started.
        touch(strip, ACTION_UP, centre);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUninstalledAppLeavesItsSlotBlankAndTheNextAppsShowAndLaunch() throws Exception {
        install("com.example.alpha", "Alpha");
        install("com.example.gone", "Gone");
        install("com.example.beta", "Beta");
        record("com.example.alpha", "com.example.gone", "com.example.beta");
        shadowOf(app.getPackageManager()).deletePackage("com.example.gone");
        // With the package deleted, the rebuilt launch list holds no intent for it. Its recent
        // entry keeps a slot, which is drawn blank, so Alpha stays in child 4 and still launches.
        app.rebuildLaunchIntents();
        Ring_FRecentAppSwitcher switcher = start();
        View strip = switcher.switcherView;

        // Beta | the gone app's blank slot | Alpha.
        touch(strip, ACTION_DOWN, new Point(switcher.screenWidth - 5, 200));
        ImageView gone = (ImageView) switcher.rootLayout.getChildAt(3);
        assertEquals(R.drawable.nothing_visible, shadowOf(gone.getDrawable()).getCreatedFromResId());
        Point alpha = centreOf(switcher.rootLayout.getChildAt(4));
        touch(strip, ACTION_MOVE, alpha);
        touch(strip, ACTION_UP, alpha);
        assertEquals("com.example.alpha.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
