package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheSettingsPageWithTheStoredEdgeWidth() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Swipify", activity.getActionBar().getTitle().toString());
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals("33", ((TextView) activity.findViewById(R.id.curValueTv)).getText().toString());
    }
}
