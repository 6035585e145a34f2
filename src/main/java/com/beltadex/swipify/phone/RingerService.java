/*
 * Plays the default ringtone in a loop at full music volume through the speaker and puts those
 * audio settings back when the service is destroyed. Each start command first prepares the player
 * and then starts it. A silent or vibrate ringer mode that is in force at start is recorded in
 * shared preferences, and stopRinging restores it. The ringtonePlaying flag is true while the tone
 * plays, and WatchListenerService reads it to decide whether a FindPhone message stops this
 * service or opens the stop screen.
 */
package com.beltadex.swipify.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

public class RingerService extends Service {



    /**
     * Non-null from the first prepare until stopRinging releases it. musicVolume and
     * speakerphoneWasOn hold the settings seen at the moment the player was built.
     */
    MediaPlayer player;
    int musicVolume;
    boolean speakerphoneWasOn;



    /**
     * This is the same file name that WatchListenerService and the stop screen use, so the flags
     * written here are the ones they read.
     */
    private String preferencesName = "SwipifyPreferences";
    public String phoneWasSilentKey = "phoneWasSilent";
    public String ringtonePlayingKey = "ringtonePlaying";
    public String phoneWasVibrateKey = "phoneWasVibrateMode";







    /**
     * Builds the player only when none exists, noting the music volume and speakerphone that
     * stopRinging puts back; stopRinging releases it and sets it to null, so the next start creates
     * a fresh one.
     */
    private void prepareAlarmPlayer() {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (player == null) {
            musicVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            speakerphoneWasOn = audio.isSpeakerphoneOn();
            Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // MediaPlayer.create returns null if the tone can't be opened. player then stays null,
            // startRinging's first call on it throws into onStartCommand's catch, and the next
            // start tries again.
            player = MediaPlayer.create(this.getApplicationContext(), ringtoneUri);


            Log.e("Swipufy", "init done");
        }
        //prepare the volume
        // Raises the music stream because startRinging routes the player to that stream, not the
        // ring stream.
        audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);

        audio.setSpeakerphoneOn(true);
    }

    private void startRinging() {
        AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Only silent or vibrate is recorded before the switch to normal. A normal mode records
        // nothing, so stopRinging leaves the mode at normal.
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(phoneWasSilentKey, true).commit();
        } else if (audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(phoneWasVibrateKey, true).commit();
        }
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        player.start();
        // Written only after start() returns, so a start that throws leaves the flag unchanged.
        getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(ringtonePlayingKey,true).commit();
    }

    private void stopRinging() {
        // Tears down whenever a player was built, also after a start that failed before playback.
        if (player != null) {
            // The player is stopped, reset and then released to free it. Setting it to null makes
            // a second call to stopRinging do nothing.
            player.setLooping(false);
            player.stop();
            player.reset();
            player.release();
            player=null;

            AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
            audio.setSpeakerphoneOn(speakerphoneWasOn);
            getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(ringtonePlayingKey,false).commit();
            // Silent is checked first, so if both flags are set, silent wins. Each flag is cleared
            // once it is used, so the next ringing session starts from false.
            if (getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getBoolean(phoneWasSilentKey, false)) {
                audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(phoneWasSilentKey, false).commit();
            }
            else if (getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getBoolean(phoneWasVibrateKey, false)) {
                audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(phoneWasVibrateKey, false).commit();
            }

        }
    }




    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown errors are caught and logged so that the ringtonePlaying flag below is still
        // cleared.
        try {
            stopRinging();
        } catch (Exception e) {
            Log.e("Swipify", "pausing crashed "+ e.toString());
        }
        Log.e("Swipify", "pausing");

        getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().putBoolean(ringtonePlayingKey,false).commit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while the tone is already ringing reuses the existing player, raises
        // the volume again and calls start on it again.
        prepareAlarmPlayer();

        try {
            startRinging();
        } catch (Exception e) {

            Log.e("Swipufy", "player " + e.toString());
        }

        Log.e("Swipufy", "running");

        return super.onStartCommand(intent, flags, startId);
    }

}
