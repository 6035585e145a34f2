/*
 * On a click, asks the settings fragment to store the watch shape and then closes the dialog, so
 * the choice is saved before the dialog goes away.
 */
package com.beltadex.swipify.phone;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final SettingsFragment settings;
    final Dialog dialog;

    DismissDialogClickListener(SettingsFragment settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {

        settings.saveWatchShape();

        dialog.dismiss();
    }
}
