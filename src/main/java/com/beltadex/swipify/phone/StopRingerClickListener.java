/*
 * On click, stops RingerService and then closes the stop-ringer screen.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.view.View;

class StopRingerClickListener implements View.OnClickListener {
    final StopPhoneSearchRinger parent;

    StopRingerClickListener(StopPhoneSearchRinger activity) {
        this.parent = activity;
    }

    @Override
    public void onClick(View view) {
        // Calling stopService for a service that is not running simply returns false.
        this.parent.stopService(new Intent(this.parent, RingerService.class));
        this.parent.finish();
    }
}
