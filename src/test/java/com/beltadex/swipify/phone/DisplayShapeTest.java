/*
 * Checks the screen-shape handling under Robolectric, where the "round" qualifier gives a round
 * display. ViewService adds its stub view to the window manager and stores whether the screen is
 * round, keeping a shape already stored and checking again a second later. DummyActivity toasts
 * the shape, Dummy1 finishes at once and AboutDeveloper shows its page text.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DisplayShapeTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SwipifyPreferences", 0);

    private ViewService startViewService() {
        // Built with an empty intent, then created and given one start command.
        return Robolectric.buildService(ViewService.class, new Intent()).create().startCommand(0, 1).get();
    }

    @Test
    @Config(qualifiers = "round")
    public void viewServiceShowsItsStubAndStoresARoundScreenOnce() {
        ViewService service = startViewService();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The stub is the first view added to the window manager.
        assertEquals(R.id.stub00, windows.getViews().get(0).getId());
        // Each boolean read uses the opposite of the expected value as its default, so a missing
        // key fails the check.
        assertTrue(prefs.getBoolean("isWatchDisplayRound", false));
        // displayCheck becomes false once the shape is stored.
        assertFalse(prefs.getBoolean("displayCheck", true));
    }

    @Test
    public void aSquareScreenStoresFalseAndAStoredShapeIsKept() {
        startViewService();
        assertFalse(prefs.getBoolean("isWatchDisplayRound", true));
        // A stored true survives a second start on a square screen.
        prefs.edit().putBoolean("isWatchDisplayRound", true).commit();
        startViewService();
        assertTrue(prefs.getBoolean("isWatchDisplayRound", false));
    }

    @Test
    @Config(qualifiers = "round")
    public void saveDisplayRunnableTriesAgainASecondLater() {
        startViewService();
        // Preferences cleared after start are filled again once one second of looper time passes,
        // so the check runs again on that delay.
        prefs.edit().clear().commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(prefs.getBoolean("isWatchDisplayRound", false));
    }

    @Test
    @Config(qualifiers = "round")
    public void dummyActivityShowsARoundShape() {
        Robolectric.buildActivity(DummyActivity.class).setup();
        assertEquals("Dummy Round", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dummyActivityShowsASquareShape() {
        Robolectric.buildActivity(DummyActivity.class).setup();
        assertEquals("Dummy Square", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dummy1FinishesAtOnce() {
        assertTrue(Robolectric.buildActivity(Dummy1.class).setup().get().isFinishing());
    }

    @Test
    public void aboutDeveloperShowsItsPage() {
        AboutDeveloper activity = Robolectric.buildActivity(AboutDeveloper.class).setup().get();
        assertEquals("About the developer", ((TextView) shadowOf(activity).getContentView()).getText().toString());
    }
}
