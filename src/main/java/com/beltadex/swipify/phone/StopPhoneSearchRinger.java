/*
 * Screen shown while the phone rings to be found. Opening it starts RingerService, gives the
 * action bar a light title on a blue background, and wires the stop button to a
 * StopRingerClickListener that holds this activity.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

public class StopPhoneSearchRinger extends Activity {

    private String preferencesName = "SwipifyPreferences";
    public String phoneWasSilentKey = "phoneWasSilent";
    public String ringtonePlayingKey = "ringtonePlaying";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stop_phone_search_ringer);
        // This runs in onCreate, so a recreated activity, for example after rotation, sends the
        // service another start command while it may already be ringing.
        startService(new Intent(this, RingerService.class));

        SpannableString s = new SpannableString("Swipify");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#F0F0F0")), 0, s.length(), 0);
        // getActionBar returns null when the theme has no action bar, so these calls depend on a
        // theme that provides one.
        getActionBar().setTitle(s);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));

        Button button = (Button) findViewById(R.id.stopRinger);
        button.setOnClickListener(new StopRingerClickListener(this));
    }
}
