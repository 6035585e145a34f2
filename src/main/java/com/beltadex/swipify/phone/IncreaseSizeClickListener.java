/*
 * Each click raises the fragment's shared swipeWidth by one, up to a ceiling of 40. It then
 * updates the label and posts the save to the current thread's queue, so the save runs after the
 * click returns.
 */
package com.beltadex.swipify.phone;

import android.os.Handler;
import android.view.View;

class IncreaseSizeClickListener implements View.OnClickListener{

    final SettingsFragment settings;
    IncreaseSizeClickListener(SettingsFragment settings) {
        this.settings = settings;

    }

    @Override
    public void onClick(View v) {
        settings.swipeWidth++;
        // Example: 40 becomes 41, is put back to 40, and the click ends with no label update and
        // no save.
        if(settings.swipeWidth > 40) {
            settings.swipeWidth = 40;
            return;
        }
        settings.widthValueLabel.setText(String.valueOf(settings.swipeWidth));
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                settings.saveSwipeWidth(settings.swipeWidth);
            }
        });
    }
}
