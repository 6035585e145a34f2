/*
 * Each test builds MainActivity through setup, clicks or sets its controls, then checks what was
 * stored in SwipifyPreferences, what reached the watch and how the two edge overlays in the window
 * manager changed. Helpers drain the main looper before reading, so posted sends and clicks have
 * run, and start() discards what startup sent, so later checks see only what the test caused.
 * Calling start() again builds a fresh activity on the same stored preferences, which is how a
 * second launch is checked. The cases cover first-run defaults, an upgrade without the edge patch
 * and a patched install with stored settings.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The phone settings screens, started from MainActivity, with a watch paired on the data layer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Node watch;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    SettingsFragment settings;

    @Before
    public void pairWatch() {
        // Unpairing first leaves this test's node as the only one paired.
        Wearable.NodeApi.unpairAll();
        watch = new Node("watch", "Watch");
        Wearable.NodeApi.pair(watch);
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The settings page is found by its type among the fragment manager's fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) settings = (SettingsFragment) f;
        }
        sent();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SwipifyPreferences", 0);
    }

    static Object stored(String key) {
        // getAll returns boxed values, so checks compare against 34, false or "Full", never text
        // such as "34".
        return prefs().getAll().get(key);
    }

    /** What reached the watch since the last call, as "path=value". */
    List<String> sent() {
        // Drains first so sends posted to the main looper have reached the watch; clearing makes
        // each call return only new messages.
        idle();
        List<String> out = new ArrayList<>();
        for (MessageEvent e : watch.received) out.add(e.getPath() + "=" + new String(e.getData()));
        watch.received.clear();
        return out;
    }

    void assertStoredAndSent(String key, Object value) {
        assertEquals(value, stored(key));
        // Values travel as text, so the width 34 must appear as "swipeEdgeWidth=34".
        assertTrue(sent().contains(key + "=" + value));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean checked(int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    List<View> overlays() {
        // Returns the views currently added to the window manager, where the two edge overlays
        // live.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static WindowManager.LayoutParams params(View v) {
        return (WindowManager.LayoutParams) v.getLayoutParams();
    }

    static <T extends Activity> T startedFrom(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Checks that the intent names the expected activity, then builds that activity from it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Installs apps that answer media keys the way players do: with a MEDIA_BUTTON receiver. */
    static void addPlayers(String... packages) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = "Player " + pkg;
            pm.installPackage(info);
            ComponentName receiver = new ComponentName(pkg, pkg + ".MediaButtonReceiver");
            pm.addReceiverIfNotPresent(receiver);
            // The MEDIA_BUTTON filter on a receiver is what marks each package as a player.
            pm.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        }
    }

    void patched(int width) {
        // Sets up a later run with the edge patch done and the given width: the state the bounds
        // and restore tests start from.
        prefs().edit().putBoolean("appIsRunFirstTime", false).putBoolean("edgePatch", true).putInt("swipeEdgeWidth", width).commit();
    }

    @Test
    public void mainScreenShowsSettingsAndAboutPagesAndStartsTheBatteryMonitor() {
        start();
        assertEquals("Swipify", activity.getActionBar().getTitle().toString());
        assertEquals(0, activity.pager.getCurrentItem());
        assertTrue(settings.isResumed());
        // The default width is 33.
        assertEquals("33", text(R.id.curValueTv));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof AboutDevFragment);
        // Starting the main screen starts the battery monitor.
        assertEquals(BatteryMoniter.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.about);
        // The about menu item moves the pager to its second page.
        assertEquals(1, activity.pager.getCurrentItem());
    }

    @Test
    public void plusAndMinusChangeTheEdgeWidthAndBothOverlays() {
        start();
        click(R.id.posBut);
        assertEquals("34", text(R.id.curValueTv));
        assertStoredAndSent("swipeEdgeWidth", 34);
        // Plus takes 33 to 34, and both overlays take the new width.
        assertEquals(34, params(settings.leftOverlayView).width);
        assertEquals(34, params(settings.rightOverlayView).width);
        assertEquals(Color.CYAN, ((ColorDrawable) settings.leftOverlayView.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) settings.rightOverlayView.getBackground()).getColor());
        click(R.id.negBut);
        click(R.id.negBut);
        // Two minus clicks take 34 back to 32.
        assertEquals("32", text(R.id.curValueTv));
        assertStoredAndSent("swipeEdgeWidth", 32);
        assertEquals(32, params(settings.rightOverlayView).width);
    }

    @Test
    public void edgePositionRadioStoresSendsAndMovesTheOverlays() {
        start();
        click(R.id.topEdgeRadioButton);
        assertStoredAndSent("SwipeEdgePosition", "Top");
        // Top makes the right overlay 95 high and anchors both overlays to the top.
        assertEquals(95, params(settings.rightOverlayView).height);
        assertEquals(Gravity.RIGHT | Gravity.TOP, params(settings.rightOverlayView).gravity);
        assertEquals(Gravity.LEFT | Gravity.TOP, params(settings.leftOverlayView).gravity);
    }

    @Test
    public void launcherStyleRadioAndSelectionScreenStoreAndSendTheStyle() {
        start();
        click(R.id.floatLauncher);
        assertStoredAndSent("swipifyLauncherStyle", "Float");
        // The floating style drops the left overlay and keeps the right one.
        assertFalse(overlays().contains(settings.leftOverlayView));
        assertTrue(overlays().contains(settings.rightOverlayView));

        click(R.id.styleSettingButton);
        // The style button starts the selection screen for a result; the test builds that screen
        // from the request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        LauncherSelectionActivity selection = startedFrom(request, LauncherSelectionActivity.class);
        // Page 2 is made current and the pager settles; the three page previews are compared as a
        // set, without relying on child order.
        selection.pager.setCurrentItem(2);
        idle();
        Set<String> previews = new HashSet<>();
        for (int i = 0; i < 3; i++) previews.add(((TextView) selection.pager.getChildAt(i)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("Radial launcher", "Floating launcher", "Swipe launcher")), previews);
        shadowOf(selection).clickMenuItem(R.id.selectLauncher);
        // Choosing from the menu finishes the selection screen with a result.
        assertTrue(selection.isFinishing());
        // The result is handed back to the main screen, which stores and sends Swipe, the launcher
        // of page 2.
        shadowOf(activity).receiveResult(request, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        assertStoredAndSent("swipifyLauncherStyle", "Swipe");
    }

    @Test
    public void columnSeekBarStoresAndSendsProgressPlusTwo() {
        start();
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(3);
        assertEquals("5", text(R.id.columnCountIndicator));
        assertStoredAndSent("columnCount", 5);
    }

    @Test
    public void colourButtonsOpenThePickerAtTheStoredColourAndOkStoresAndSends() {
        // These are the stored colours each picker must open at.
        prefs().edit().putInt("backgroundColor", Color.RED).putInt("textColor", Color.YELLOW).commit();
        start();
        int[] buttons = {R.id.chooseBGColor, R.id.chooseTextColor};
        String[] keys = {"backgroundColor", "textColor"};
        for (int i = 0; i < 2; i++) {
            click(buttons[i]);
            // Each button opens a picker at its own key's colour; choosing blue and pressing done
            // stores and sends blue under that key and finishes the picker.
            ColorPickerActivity picker = startedFrom(shadowOf(activity).getNextStartedActivity(), ColorPickerActivity.class);
            ColorPicker wheel = picker.findViewById(R.id.picker);
            assertEquals(i == 0 ? Color.RED : Color.YELLOW, wheel.getColor());
            wheel.setColor(Color.BLUE);
            picker.findViewById(R.id.choosingComplete).performClick();
            assertStoredAndSent(keys[i], Color.BLUE);
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    public void playersScreenListsMediaButtonAppsAndWritesTheCheckedOnes() throws Exception {
        addPlayers("com.example.one", "com.example.two");
        start();
        click(R.id.choosePlayers);
        MusicPlayerSelectionActivity screen = startedFrom(shadowOf(activity).getNextStartedActivity(), MusicPlayerSelectionActivity.class);
        idle();
        ListView list = screen.findViewById(R.id.musicPlayersList);
        // Both players are listed, labelled by package.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Player com.example.two", list.getAdapter().getItem(1));
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        list.setItemChecked(0, false); // checked, then unchecked: not written
        screen.findViewById(R.id.musicPlayersSelected).performClick();
        // Only items still checked are written, one package per line.
        assertEquals("com.example.two\n", new String(Files.readAllBytes(new File(screen.getFilesDir(), "SelectPlayers.txt").toPath())));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkBoxesStoreAndSendTheirSettings() {
        start();
        click(R.id.enablePhoneFinder);
        // Phone finder and multitasker start checked, so one click stores false.
        assertStoredAndSent("phoneFinderPref", false);
        click(R.id.enableMultitasker);
        assertStoredAndSent("wearMultitasker", false);
        click(R.id.disableBounceAnimation);
        // A click on the bounce-animation box stores quickToggleAnim as true.
        assertStoredAndSent("quickToggleAnim", true);
    }

    @Test
    public void watchShapeRadioStoresAndSendsTheShapeAndRoundSetsTheFullEdge() {
        start();
        click(R.id.topEdgeRadioButton);
        sent();
        click(R.id.roundWatch);
        // Picking round replaces the Top edge chosen before with Full and sends both.
        assertEquals("Full", stored("SwipeEdgePosition"));
        assertTrue(sent().containsAll(Arrays.asList("SwipeEdgePosition=Full", "watchShape=round")));
        assertEquals("round", stored("watchShape"));
        click(R.id.squareWatch);
        assertStoredAndSent("watchShape", "square");
    }

    @Test
    public void firstRunShowsTheWatchShapeDialogOnceAndItsButtonStoresAndSendsTheShape() {
        start();
        // A first-run startup shows the watch-shape dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.roundWatch).performClick();
        sent();
        // The dialog's button closes it and stores and sends the chosen shape.
        dialog.findViewById(R.id.selectedWatchStyleBut).performClick();
        assertFalse(dialog.isShowing());
        assertStoredAndSent("watchShape", "round");
        start();
        // On a second start the stored shown flag keeps the dialog away, so the shown count stays
        // at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theWatchShapeDialogLeftUnansweredStoresAndSendsSquare() {
        start();
        // Pressing the button with no shape picked stores and sends square, the option checked by
        // default.
        ShadowDialog.getLatestDialog().findViewById(R.id.selectedWatchStyleBut).performClick();
        assertStoredAndSent("watchShape", "square");
    }

    @Test
    public void leavingTheScreenSendsTheMainSettingsAndRemovesTheOverlays() {
        start();
        // While the screen is shown, both overlays are in the window manager.
        assertTrue(overlays().contains(settings.leftOverlayView));
        controller.pause();
        // Pausing sends these five settings in this order, here with first-run values, and removes
        // both overlays.
        assertEquals("[swipeEdgeWidth=33, SwipeEdgePosition=Full, swipifyLauncherStyle=Radial, columnCount=2, watchShape=square]", sent().toString());
        assertFalse(overlays().contains(settings.leftOverlayView));
        assertFalse(overlays().contains(settings.rightOverlayView));
    }

    @Test
    public void aboutLinksOpenTheirWebAddresses() {
        start();
        int[] links = {R.id.xda, R.id.fb, R.id.twitter};
        String[] urls = {"http://forum.xda-developers.com/member.php?u=1234567", "https://www.facebook.com/SampleDev", "https://www.twitter.com/SampleDev"};
        for (int i = 0; i < 3; i++) {
            click(links[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Each link opens a view intent for its own page address.
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void widthStopsAt5And40WithoutStoringOrSending() {
        patched(40);
        start();
        click(R.id.posBut);
        // At 40, plus leaves the width at 40 and sends nothing.
        assertEquals("40", text(R.id.curValueTv));
        assertTrue(sent().isEmpty());
        patched(5);
        start();
        click(R.id.negBut);
        assertEquals("5", text(R.id.curValueTv));
        // At 5, minus leaves 5 stored and sends nothing.
        assertEquals(5, stored("swipeEdgeWidth"));
        assertTrue(sent().isEmpty());
    }

    @Test
    public void firstRunWritesEveryDefault() {
        start();
        // A first run writes these defaults.
        assertEquals(false, stored("appIsRunFirstTime"));
        assertEquals(true, stored("edgePatch"));
        assertEquals(33, stored("swipeEdgeWidth"));
        assertEquals("Full", stored("SwipeEdgePosition"));
        assertEquals("Radial", stored("swipifyLauncherStyle"));
        assertEquals(true, stored("watchShapeSelectionDialogShown"));
        // The phone finder, multitasker and ring launcher controls start checked, along with the
        // full edge and a square watch.
        assertTrue(checked(R.id.enablePhoneFinder) && checked(R.id.enableMultitasker) && checked(R.id.ringLauncher));
        assertTrue(checked(R.id.fullEdgeRadioButton) && checked(R.id.squareWatch));
        assertEquals("2", text(R.id.columnCountIndicator));
    }

    @Test
    public void upgradeOnlyResetsTheWidthAndKeepsTheRest() {
        // Not a first run and no edge patch yet: the width is reset to 33 and edgePatch is set,
        // while the style and the phone finder setting are kept.
        prefs().edit().putBoolean("appIsRunFirstTime", false).putInt("swipeEdgeWidth", 20)
                .putString("swipifyLauncherStyle", "Swipe").putBoolean("phoneFinderPref", false).commit();
        start();
        assertEquals("33", text(R.id.curValueTv));
        assertEquals(true, stored("edgePatch"));
        assertEquals("Swipe", stored("swipifyLauncherStyle"));
        // The kept Swipe style shows as the checked launcher radio.
        assertTrue(checked(R.id.swipeLauncher));
        assertFalse(checked(R.id.enablePhoneFinder));
    }

    @Test
    public void patchedInstallRestoresStoredSettings() {
        patched(20);
        prefs().edit().putString("SwipeEdgePosition", "Bottom").putString("swipifyLauncherStyle", "Float").putInt("columnCount", 6)
                .putString("watchShape", "round").putBoolean("watchShapeSelectionDialogShown", true).commit();
        start();
        assertEquals("20", text(R.id.curValueTv));
        // Six columns stored puts the seek bar at progress 4.
        assertEquals(4, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        assertEquals("6", text(R.id.columnCountIndicator));
        assertTrue(checked(R.id.bottomEdgeRadioButton) && checked(R.id.floatLauncher) && checked(R.id.roundWatch));
        // The floating style keeps only the right overlay, at width 20, 95 high, anchored bottom
        // right.
        assertFalse(overlays().contains(settings.leftOverlayView));
        assertEquals(20, params(settings.rightOverlayView).width);
        assertEquals(95, params(settings.rightOverlayView).height);
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, params(settings.rightOverlayView).gravity);
        // The stored dialog-shown flag means no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingTheSelectionScreenWithoutChoosingChangesNothing() {
        start();
        click(R.id.styleSettingButton);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data keeps Radial stored and sends nothing.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Radial", stored("swipifyLauncherStyle"));
        assertTrue(sent().isEmpty());
    }
}
