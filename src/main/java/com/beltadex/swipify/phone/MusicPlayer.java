/*
 * Shows a music remote screen whose five buttons each hand a fixed command name, PlayPause,
 * NextTrack, PrevTrack, VolumeUp or VolumeDown, to a MediaCommandClickListener along with this
 * activity. The static playing flag tracks whether this screen is in the foreground.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class MusicPlayer extends Activity {
    /**
     * Set in onCreate and onResume and cleared in onPause; static so other classes can read it
     * without an instance.
     */
    public static boolean playing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_player);

        ImageView playButton = (ImageView) findViewById(R.id.playButton);
        ImageView forwardButton = (ImageView) findViewById(R.id.forwardButton);
        ImageView backButton = (ImageView) findViewById(R.id.previousButton);
        ImageView volumeUpButton = (ImageView) findViewById(R.id.volumeUp);
        ImageView volumeDownButton = (ImageView) findViewById(R.id.volumeDown);

        playButton.setOnClickListener(new MediaCommandClickListener(this, "PlayPause"));
        forwardButton.setOnClickListener(new MediaCommandClickListener(this, "NextTrack"));
        backButton.setOnClickListener(new MediaCommandClickListener(this, "PrevTrack"));
        volumeUpButton.setOnClickListener(new MediaCommandClickListener(this, "VolumeUp"));
        volumeDownButton.setOnClickListener(new MediaCommandClickListener(this, "VolumeDown"));

        // onResume follows onCreate and sets it again, so playing is true while the screen is in
        // front and false after any pause.
        playing = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        playing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        playing = false;
    }


}
