/*
 * Inflates quick_settings first, because the ids looked up below exist only once that layout is
 * set. It then stores the views on QuickSettings, where the colour runnable and the toggles read
 * them.
 */
package com.beltadex.swipify.phone;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Builds the quick settings screen: the battery texts, the always-on button and one button for
 * each phone command.
 */
class QuickSettingsSetupRunnable implements Runnable {
    final QuickSettings parent;

    QuickSettingsSetupRunnable(QuickSettings quickSettings) {
        this.parent = quickSettings;
    }

    @Override
    public void run() {
        parent.setContentView(R.layout.quick_settings);
        parent.statusText = (TextView) parent.findViewById(R.id.statusText);
        parent.summaryText = (TextView) parent.findViewById(R.id.summaryText);
        parent.iconView = (ImageView) parent.findViewById(R.id.iconView);
        // The layout tags the button "original", the state toggleAlwaysOnButton starts from.
        parent.alwaysOnButton = (ImageView) parent.findViewById(R.id.alwaysOnButton);
        // Every button's listener checks tapEnabled, so all of them ignore taps until
        // EnableTapsRunnable runs.
        parent.alwaysOnButton.setOnClickListener(new AlwaysOnClickListener(parent));
        // These command strings, spelling included, are sent exactly as written, so any change
        // must be matched wherever they are read.
        parent.findViewById(R.id.wifiButton).setOnClickListener(new PhoneCommandClickListener(parent, "ToggelWifi"));
        parent.findViewById(R.id.ringerButton).setOnClickListener(new PhoneCommandClickListener(parent, "ToggelRinger"));
        parent.findViewById(R.id.findPhoneButton).setOnClickListener(new PhoneCommandClickListener(parent, "FindPhone"));
        parent.findViewById(R.id.tetherButton).setOnClickListener(new PhoneCommandClickListener(parent, "WifiTether"));
    }
}
