/*
 * Checks the installed-apps grid. A launchable activity labelled Mail is added to the package
 * manager, and a column count and background colour are stored in SwipifyPreferences. The built
 * activity must show those settings, list every launchable app and, on a tap, start that app and
 * record its package. With nothing stored, the grid uses two columns on black.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppGridTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheLaunchableAppsInTheStoredColumnsOnTheStoredColourAndATapLaunchesAndRecords() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        info.nonLocalizedLabel = "Mail";
        // The main launcher intent filter is what makes Mail launchable, and so listed in the
        // grid.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, launcher);
        app.getSharedPreferences("SwipifyPreferences", 0).edit().putInt("columnCount", 3)
                .putInt("backgroundColor", Color.BLUE).commit();

        RetrievedInstalledApps grid = Robolectric.buildActivity(RetrievedInstalledApps.class).setup().get();
        GridView appGrid = grid.appGrid;
        assertEquals(3, appGrid.getNumColumns());
        assertEquals(Color.BLUE, ((ColorDrawable) appGrid.getBackground()).getColor());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < appGrid.getCount(); i++) {
            // A null convert view makes the adapter build each cell afresh; the cell's second
            // child holds the label.
            LinearLayout cell = (LinearLayout) appGrid.getAdapter().getView(i, null, appGrid);
            labels.add(((TextView) cell.getChildAt(1)).getText().toString());
        }
        // The app's own launcher activity is listed too, ahead of Mail, so Mail sits at position
        // 1.
        assertEquals(Arrays.asList("Swipify", "Mail"), labels);

        appGrid.performItemClick(null, 1, 1);
        assertEquals(mail, shadowOf(app).getNextStartedActivity().getComponent());
        // The Application here is SingletonObjects, and the tapped package goes first in its
        // recent list.
        assertEquals("com.example.mail", ((SingletonObjects) app).packageNames.get(0));
    }

    @Test
    public void withNothingStoredTheGridHasTwoColumnsOnBlack() {
        GridView appGrid = Robolectric.buildActivity(RetrievedInstalledApps.class).setup().get().appGrid;
        assertEquals(2, appGrid.getNumColumns());
        assertEquals(Color.BLACK, ((ColorDrawable) appGrid.getBackground()).getColor());
    }
}
