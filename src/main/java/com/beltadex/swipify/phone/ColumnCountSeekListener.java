/*
 * Handles column seek bar moves by showing and storing the count (progress plus two), then posting
 * a task that sends it to the watch.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.os.Handler;
import android.widget.SeekBar;

class ColumnCountSeekListener implements SeekBar.OnSeekBarChangeListener{

    final SettingsFragment fragment;

    ColumnCountSeekListener(SettingsFragment frag){
        fragment = frag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        fragment.columnCountLabel.setText("" + (progress + 2));
        fragment.getActivity().getSharedPreferences(fragment.prefsName, Context.MODE_PRIVATE).edit().putInt(fragment.keyColumnCount, progress + 2).commit();
        Handler handler = new Handler();
        // The task gets the raw progress and adds two itself; a Handler made without a looper uses
        // this thread's, so the send runs after this callback returns.
        handler.post(new ColumnCountSaveRunnable(this, progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
