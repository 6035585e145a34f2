/*
 * Saves the players checked in the list to SelectPlayers.txt in app storage, one package name per
 * line, and then closes the activity. The list positions are looked up in the ResolveInfo entries
 * that LoadPlayersRunnable stored.
 */
package com.beltadex.swipify.phone;

import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

class SavePlayersClickListener implements View.OnClickListener {
    final MusicPlayerSelectionActivity activity;
    final ListView listView;

    SavePlayersClickListener(MusicPlayerSelectionActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        SparseBooleanArray checkedItemPositions = this.listView.getCheckedItemPositions();
        // Without a checked-positions array, for example when the list has no choice mode, nothing
        // is written and the activity just closes.
        if (checkedItemPositions == null) {
            this.activity.finish();
            return;
        }
        FileOutputStream stream = null;
        File playersFile = new File(this.activity.getFilesDir() + File.separator + "SelectPlayers.txt");
        try {
            // Opening the stream truncates any earlier file, so the saved set replaces the
            // previous one instead of adding to it.
            stream = new FileOutputStream(playersFile);
        } catch (Exception e) {
            Log.e("Swipify writing player to Disk", e.toString());
        }
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            // Positions that were checked and later unchecked stay in the array with false
            if (!checkedItemPositions.valueAt(i)) {
                continue;
            }
            // The key is a list position and is valid in players because labels were added in
            // the same order.
            int position = checkedItemPositions.keyAt(i);
            // For example, if positions 0 and 2 are checked, the package names of players 0 and 2
            // are written, each followed by a newline.
            byte[] bytes = (this.activity.players.get(position).activityInfo.packageName + "\n").getBytes();
            try {
                stream.write(bytes);
            } catch (Exception e) {
                Log.e("Swipify", e.toString());
            }
        }
        try {
            stream.close();
        } catch (Exception e) {
        }
        this.activity.finish();
    }
}
