/*
 * Shows the aboutdev layout as a plain activity, with no state and no other behaviour.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.os.Bundle;

public class AboutDeveloper extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutdev);
    }
}
