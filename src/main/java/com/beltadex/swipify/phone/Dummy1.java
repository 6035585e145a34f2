package com.beltadex.swipify.phone;

import android.app.Activity;
import android.os.Bundle;

public class Dummy1 extends Activity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once, so this activity never shows content.
        finish();
    }

}
