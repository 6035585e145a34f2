/*
 * Binds one command string at construction. Each tap builds a new WearMessageSender from the
 * player and passes it the command; there is no tapEnabled check like the quick settings buttons
 * have.
 */
package com.beltadex.swipify.phone;

import android.view.View;

/**
 * Sends one media command (PlayPause, NextTrack, PrevTrack, VolumeUp or VolumeDown) to the phone,
 * whose WatchListenerService carries it out.
 */
class MediaCommandClickListener implements View.OnClickListener {
    final MusicPlayer parent;
    final String command;

    MediaCommandClickListener(MusicPlayer player, String command) {
        this.parent = player;
        this.command = command;
    }

    @Override
    public void onClick(View view) {
        // An empty path makes the sender use the command as both path and payload.
        new WearMessageSender(parent).sendSetting("", command);
    }
}
