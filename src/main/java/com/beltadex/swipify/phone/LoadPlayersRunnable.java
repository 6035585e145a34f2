/*
 * Fills the music player list with every app that has a receiver for media-button broadcasts. The
 * resolved entries and their labels are kept on the activity for the save listener.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

class LoadPlayersRunnable implements Runnable {
    final MusicPlayerSelectionActivity activity;
    final ListView listView;

    LoadPlayersRunnable(MusicPlayerSelectionActivity activity, ListView list) {
        this.activity = activity;
        this.listView = list;
    }

    @Override
    public void run() {
        this.activity.packageManager = this.activity.getPackageManager();
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        // players and musicPlayers are filled in the same order, so list position i refers to
        // players entry i.
        this.activity.players = this.activity.getPackageManager().queryBroadcastReceivers(intent, 0);
        // musicPlayers is replaced on every run, so the adapter shows only the current query.
        this.activity.musicPlayers = new ArrayList<>();
        for (ResolveInfo resolveInfo : this.activity.players) {
            this.activity.musicPlayers.add(resolveInfo.loadLabel(this.activity.packageManager).toString());
            // allPlayers is appended to here rather than replaced, so each run adds another
            // copy of every label.
            this.activity.allPlayers.add(resolveInfo.loadLabel(this.activity.packageManager).toString());
        }
        // Multiple-choice rows let the ListView track which positions are checked, and the save
        // listener reads those positions.
        this.activity.playerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, this.activity.musicPlayers);
        this.listView.setAdapter(this.activity.playerAdapter);
    }
}
