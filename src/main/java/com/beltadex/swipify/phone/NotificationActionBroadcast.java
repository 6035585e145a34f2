/*
 * On every broadcast it receives, shows a success confirmation reading "Ringing Phone", records
 * the tap in the notificationActionClicked preference and, 70 ms later, runs a
 * CancelLeavingNotificationRunnable given this receiver and the context. ConnectionListener reads
 * that flag on the next reconnect, sends FindPhone and clears it.
 */
package com.beltadex.swipify.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;
import android.support.wearable.activity.ConfirmationActivity;

public class NotificationActionBroadcast extends BroadcastReceiver {
    public static boolean active = false;
    private String prefsName = "SwipifyPreferences";
    private String notificationActionClickedKey = "notificationActionClicked";

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        Intent confirmationIntent = createConfirmationIntent(context);
        context.startActivity(confirmationIntent);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // commit writes synchronously, so the flag is stored before onReceive returns.
        sharedPreferencesEditor.putBoolean(notificationActionClickedKey, true).commit();

        new Handler().postDelayed(new CancelLeavingNotificationRunnable(this,context),70L);
    }

    private Intent createConfirmationIntent(Context context) {
        Intent confirmationIntent = new Intent(context, ConfirmationActivity.class);
        // NEW_TASK is needed because a receiver's context is not an activity.
        confirmationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        confirmationIntent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE,
                ConfirmationActivity.SUCCESS_ANIMATION);
        confirmationIntent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, "Ringing Phone");
        return confirmationIntent;
    }

    /**
     * Package-visible; removes notification 1974, the id ConnectionListener posts the leaving
     * notification under.
     */
    final void cancelNotification(Context context){
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(context);
        notificationManagerCompat.cancel(1974);
    }
}
