/*
 * Each click lowers the fragment's shared swipeWidth by one, down to a floor of 5. It then updates
 * the label and posts the save to the current thread's queue, so the save runs after the click
 * returns.
 */
package com.beltadex.swipify.phone;

import android.os.Handler;
import android.view.View;

class DecreaseSizeClickListener implements View.OnClickListener{

    final SettingsFragment settings;
    DecreaseSizeClickListener(SettingsFragment settings) {
        this.settings = settings;

    }

    @Override
    public void onClick(View v) {
        settings.swipeWidth--;
        // Example: 5 becomes 4, is put back to 5, and the method returns without relabeling or
        // saving.
        if(settings.swipeWidth < 5) {
            settings.swipeWidth = 5;
            return;
        }
        settings.widthValueLabel.setText(String.valueOf(settings.swipeWidth));
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The width is read when the posted task runs, so the task saves whatever value
                // the field holds at that moment.
                settings.saveSwipeWidth(settings.swipeWidth);
            }
        });
    }
}
