/*
 * Robolectric tests for RingLauncher, plus static helpers shared with RecentAppSwitcherTest.
 * install registers a launchable app in the shadow package manager. touch delivers one motion
 * event and drains the main looper. centreOf and windows locate views and list the views added as
 * windows. awaitLaunchList polls until SingletonObjects' background rebuild matches its package
 * names. Each test starts the service, touches the edge handle, then checks the ring's pages,
 * label, icons and the activity that is started.
 */
package com.beltadex.swipify.phone;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class RingLauncherTest {
    final SingletonObjects app = (SingletonObjects) RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("SwipifyPreferences", 0);

    /** Installs an app with an icon of its own, whose activity pkg.Main is MAIN/LAUNCHER. */
    static void install(String pkg, String label) throws Exception {
        // Always the application's own package manager, so apps installed here are seen by the
        // services under test.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // One green ColorDrawable object per package, so tests can assertSame on the exact icon
        // the launcher shows.
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN action with the LAUNCHER category makes the activity answer the standard query
        // for launchable apps. Without it the app would never reach the ring.
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Gives the view's touch listener a touch at screen point p and runs what it posts. */
    static void touch(View view, int action, Point p) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same, the coordinates are passed as given, and the meta
        // state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p.x, p.y, 0));
        // Idling runs anything the touch listener posted, such as adding or removing windows,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Point centreOf(View view) {
        Rect rect = new Rect();
        // The global visible rect gives the view's bounds in its root's coordinates. Its centre is
        // the point the tests touch to hit that icon.
        view.getGlobalVisibleRect(rect);
        return new Point(rect.centerX(), rect.centerY());
    }

    static List<View> windows(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The window manager shadow lists the views added through it and not yet removed.
        return ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
    }

    /** Waits for the save thread of recordLaunch to rebuild the launch list from the names. */
    static void awaitLaunchList(SingletonObjects app) throws InterruptedException {
        // Up to 500 tries, 10 ms apart, so about five seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            List<String> packages = new ArrayList<>();
            // toArray takes a snapshot while the save thread may still be changing the list. A
            // null intent stays null, so it can match the name of an app that has no launch
            // intent.
            for (Object intent : app.getLaunchIntents().toArray()) {
                packages.add(intent == null ? null : ((Intent) intent).getPackage());
            }
            // The lists are equal only when every position agrees, so both order and length must
            // have caught up.
            if (packages.equals(app.packageNames)) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("launch list not rebuilt");
    }

    RingLauncher start() {
        RingLauncher launcher = Robolectric.buildService(RingLauncher.class, new Intent()).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void startShowsTheEdgeHandleOfTheStoredWidthAtTheStoredPositionInTheStoredColours() {
        // commit writes synchronously, so onCreate reads these values.
        prefs.edit().putInt("swipeEdgeWidth", 40).putString("SwipeEdgePosition", "Bottom")
                .putInt("textColor", Color.RED).putInt("backgroundColor", Color.BLUE).commit();
        RingLauncher launcher = start();

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) launcher.edgeHandle.getLayoutParams();
        assertTrue(windows(app).contains(launcher.edgeHandle));
        assertEquals(40, params.width);
        assertEquals(95, params.height);
        // The position "Bottom" gives a window anchored at the bottom-left corner.
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
        assertEquals(Color.RED, launcher.labelView.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) launcher.ringLayout.getBackground()).getColor());
    }

    @Test
    public void touchShowsQuickSettingsThenTheAppsAndLaunchesTheOneReleasedOn() throws Exception {
        install("com.example.zeta", "Zeta");
        install("com.example.alpha", "Alpha");
        RingLauncher launcher = start();
        View handle = launcher.edgeHandle;

        touch(handle, ACTION_DOWN, new Point(5, 200));
        assertTrue(windows(app).contains(launcher.rootLayout));
        // Child 2 is the first slot on the first page and always holds Quick Settings.
        View quickSettings = launcher.ringLayout.getChildAt(2);
        assertEquals(R.drawable.ic_action_settings, shadowOf(((ImageView) quickSettings).getDrawable()).getCreatedFromResId());
        touch(handle, ACTION_MOVE, centreOf(quickSettings));
        assertEquals("Quick Settings", launcher.labelView.getText());
        touch(handle, ACTION_UP, centreOf(quickSettings));
        assertEquals(QuickSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(launcher.rootLayout.getParent());

        // Quick Settings, then this app, Zeta and Alpha in the order they are installed.
        touch(handle, ACTION_DOWN, new Point(5, 200));
        // The slots fill in install order, not by label: Quick Settings in child 2, this app in
        // child 3, Zeta in child 4.
        ImageView zeta = (ImageView) launcher.ringLayout.getChildAt(4);
        // Frames come only when the clock is moved, so the pulse can be seen at its top.
        ShadowChoreographer.setPaused(true);
        touch(handle, ACTION_MOVE, centreOf(zeta));
        assertEquals("Zeta", launcher.labelView.getText());
        assertSame(zeta.getDrawable(), launcher.centerIcon.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90));
        // At 90 ms the hovered icon is at the top of its pulse, scaled to 1.1.
        assertEquals(1.1f, zeta.getScaleX(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(105));
        // At 195 ms the pulse has ended and the scale is back to 1.
        assertEquals(1f, zeta.getScaleX(), 0.001f);

        touch(handle, ACTION_UP, centreOf(zeta));
        assertEquals("com.example.zeta.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // packageNames is updated at once on launch; only the intent list is rebuilt in the
        // background, hence the wait that follows.
        assertEquals("com.example.zeta", app.packageNames.get(0));
        assertNull(launcher.rootLayout.getParent());
        // Waiting lets the save thread finish before the next test builds a new application.
        awaitLaunchList(app);
    }

    @Test
    public void theCentreTurnsSixEntriesAPageAndOnlyAnAppSlotLaunches() throws Exception {
        // Fourteen entries with six a page: Quick Settings, this app and App 1 to 4; then App 5 to
        // 10; then App 11, App 12 and four empty slots. A turn past the third page wraps to the
        // first.
        for (int i = 1; i <= 12; i++) {
            install("com.example.app" + i, "App " + i);
        }
        RingLauncher launcher = start();
        View handle = launcher.edgeHandle;
        ViewGroup ring = launcher.ringLayout;

        // Quick Settings, this app, App 1 to 4 | App 5 to 10 | App 11, App 12 and empty slots.
        touch(handle, ACTION_DOWN, new Point(5, 200));
        Point centre = centreOf(ring.getChildAt(0));
        touch(handle, ACTION_MOVE, centre);
        touch(handle, ACTION_MOVE, centreOf(ring.getChildAt(2)));
        assertEquals("App 5", launcher.labelView.getText());
        touch(handle, ACTION_MOVE, centre);
        touch(handle, ACTION_MOVE, centreOf(ring.getChildAt(3)));
        assertEquals("App 12", launcher.labelView.getText());
        View empty = ring.getChildAt(4);
        assertEquals(R.drawable.nothing_visible, shadowOf(((ImageView) empty).getDrawable()).getCreatedFromResId());
        // Moving onto an empty slot keeps the last selection and its label.
        touch(handle, ACTION_MOVE, centreOf(empty));
        assertEquals("App 12", launcher.labelView.getText());
        touch(handle, ACTION_MOVE, centre);
        touch(handle, ACTION_MOVE, centreOf(ring.getChildAt(2)));
        assertEquals("Quick Settings", launcher.labelView.getText());
        // Off every icon, as in the middle of the ring, the selection is dropped.
        Point middle = new Point(ring.getWidth() / 2, ring.getHeight() / 2);
        touch(handle, ACTION_MOVE, middle);
        touch(handle, ACTION_UP, middle);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Each touch starts on the first page; releasing on the centre launches nothing.
        touch(handle, ACTION_DOWN, new Point(5, 200));
        touch(handle, ACTION_MOVE, centre);
        touch(handle, ACTION_MOVE, centreOf(ring.getChildAt(2)));
        assertEquals("App 5", launcher.labelView.getText());
        touch(handle, ACTION_MOVE, centre);
        touch(handle, ACTION_UP, centre);
        assertNull(shadowOf(app).getNextStartedActivity());

        touch(handle, ACTION_DOWN, new Point(5, 200));
        touch(handle, ACTION_MOVE, centre);
        // Two moves in a row inside the centre turn two pages, reaching page three, where child 3
        // is App 12.
        touch(handle, ACTION_MOVE, centre);
        touch(handle, ACTION_MOVE, centreOf(ring.getChildAt(3)));
        touch(handle, ACTION_UP, centreOf(ring.getChildAt(3)));
        // A launch after two page turns starts the app shown in that slot, confirming that a
        // slot's target follows the page.
        assertEquals("com.example.app12.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        awaitLaunchList(app);
    }
}
