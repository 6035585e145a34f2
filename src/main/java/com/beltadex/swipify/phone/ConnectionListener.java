/*
 * Reacts to the two connection broadcasts that PhoneMessageListener sends when the watch loses or
 * regains its peer. On loss, unless the phone finder preference is off, it posts a "Leaving Your
 * Phone?" notification whose Find Phone action sends a NOTIFICATION_ACTION_CLICKED broadcast, and
 * gives a short vibration. NotificationActionBroadcast sets the notificationActionClicked flag
 * that the reconnect branch reads: if it is set, this class sends FindPhone, removes the
 * notification and clears the flag; otherwise it only requests the phone's battery level.
 */
package com.beltadex.swipify.phone;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class ConnectionListener extends BroadcastReceiver {

    private String prefsName="SwipifyPreferences";
    private String notificationActionClickedKey="notificationActionClicked";
    private String phoneFinderPrefKey="phoneFinderPref";

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("com.beltadex.swipify.PHONE_DISCONNECTED_FROM_WATCH")) {

            // The phone finder is on by default, so the alert shows until false has been saved
            // under phoneFinderPref.
            if(context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).getBoolean(phoneFinderPrefKey,true)) {
                showLeavingNotification(context);
                vibrateWatch(context);
            }
        }else if(intent.getAction().equals("com.beltadex.swipify.PHONE_CONNECTED_TO_WATCH")){

            if(context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(notificationActionClickedKey,false)){
                new WearMessageSender(context).sendSetting("FindPhone", "");
                cancelLeavingNotification(context);
                // Cleared with a synchronous commit so the next reconnect, without a fresh tap on
                // the action, falls back to the battery request.
                context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).edit().putBoolean(notificationActionClickedKey,false).commit();
            }else
                new WearMessageSender(context).sendSetting("getPhoneBatteryLevel", "");
        }
    }

    private void vibrateWatch(Context context){
        // In the pattern form of vibrate the first value is the delay before starting, then
        // alternating on and off times, so this waits 20 ms, vibrates 20 ms and pauses 20 ms;
        // repeat index -1 plays it once.
        long [] vibrationDurationArray = new long[]{20, 20, 20};
        Vibrator watchVibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        watchVibrator.vibrate(vibrationDurationArray,-1);
    }

    private void showLeavingNotification(Context context){

        NotificationCompat.BigPictureStyle notificationStyle=new NotificationCompat.BigPictureStyle();
            notificationStyle.bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_background));

        Intent gestureIntent=new Intent();
        gestureIntent.setAction("com.beltadex.swipify.NOTIFICATION_ACTION_CLICKED");
        PendingIntent pendingIntent=PendingIntent.getBroadcast(context, 0, gestureIntent, 0);

        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle("Leaving Your Phone?");
        notificationBuilder.setContentText("You have left your phone behind. Swipe left to find your phone.");
        notificationBuilder.setSmallIcon(R.drawable.swipify_wear_logo);
        notificationBuilder.addAction(R.drawable.search_phone, "Find Phone", pendingIntent);
        notificationBuilder.setStyle(notificationStyle);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(context);
        // Id 1974 is shared with cancelLeavingNotification and
        // NotificationActionBroadcast.cancelNotification, which remove this same notification.
        notificationManagerCompat.notify(1974, notificationBuilder.build());

    }

    private void cancelLeavingNotification(Context context){
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(context);
        notificationManagerCompat.cancel(1974);
    }
}
