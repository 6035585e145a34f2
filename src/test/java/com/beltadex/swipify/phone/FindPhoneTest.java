/*
 * Checks the find-phone path: a FindPhone message to WatchListenerService opens the ringing
 * screen, which starts RingerService. The ringer forces normal ringer mode, full music volume and
 * the speaker, plays the default ringtone looping and sets ringtonePlaying. Destroying it restores
 * all of these. The stop button and a second FindPhone each stop the ringer.
 */
package com.beltadex.swipify.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FindPhoneTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("SwipifyPreferences", 0);
    final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    ActivityController<StopPhoneSearchRinger> screen;
    ServiceController<RingerService> ringer;

    @Before
    public void registerRingtone() {
        // Robolectric's media player needs media info for a data source before that source can be
        // set and prepared; the default ringtone gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void findPhone() {
        // The payload is empty; the path alone names the request.
        Robolectric.buildService(WatchListenerService.class, new Intent()).create().startCommand(0, 1).get()
                .onMessageReceived(new MessageEvent("FindPhone", new byte[0]));
    }

    /** FindPhone from the watch: the ringing screen opens and starts RingerService. */
    private void ring() {
        findPhone();
        // Robolectric records the started activity and service without running them, so the test
        // builds both from the recorded intents.
        screen = Robolectric.buildActivity(StopPhoneSearchRinger.class, shadowOf(app).getNextStartedActivity()).setup();
        ringer = Robolectric.buildService(RingerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void findPhoneRingsLoudUntilTheStopButton() {
        // Silent mode and music volume 3 differ from what ringing sets, so their restoration can
        // be seen.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ring();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(ringer.get().player.isPlaying());
        assertTrue(ringer.get().player.isLooping());
        assertTrue(audio.isSpeakerphoneOn());
        assertTrue(prefs.getBoolean("ringtonePlaying", false));

        screen.get().findViewById(R.id.stopRinger).performClick();
        assertEquals(RingerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        // The stop is only recorded, so destroying the service here is what runs its cleanup.
        ringer.destroy();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(prefs.getBoolean("ringtonePlaying", true));
    }

    @Test
    public void aSecondFindPhoneStopsTheRingingAndPutsVibrateBack() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ring();
        // A FindPhone while ringing stops the ringer instead of ringing again.
        findPhone();
        assertEquals(RingerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ringer.destroy();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }
}
