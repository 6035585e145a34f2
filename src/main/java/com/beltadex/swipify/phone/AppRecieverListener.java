/*
 * On every broadcast it receives, whatever the action, starts the recent-app switcher service and
 * then leaves only the saved launcher style's service running. The style is read from the same
 * preference key that PhoneMessageListener writes when the watch sends a new style, so each
 * receipt restores the last choice.
 */
package com.beltadex.swipify.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppRecieverListener extends BroadcastReceiver {

    /**
     * Set at the start of onReceive so the three stop helpers can reach the receiver's context.
     */
    private Context context;

    private String prefsName="SwipifyPreferences";
    public String launcherStyleKey="swipifyLauncherStyle";
    private String roundKey="isWatchDisplayRound";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        // Started before the style is read, so it runs whichever launcher style is saved.
        context.startService(new Intent(context, Ring_FRecentAppSwitcher.class));

        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to "Swipe" when no style is saved; any value other than Radial, Float or Swipe
        // stops and starts none of the three launchers.
        String launcherMode = pref.getString(launcherStyleKey, "Swipe");

        if(launcherMode.equals("Radial")) {
            stopFloatingLauncher();
            stopSwipeEdges();
            this.context.startService(new Intent(this.context, RingLauncher.class));
        }else if(launcherMode.equals("Float")){
            stopSwipeEdges();
            stopRingLauncher();
            this.context.startService(new Intent(this.context, FloatingLauncher.class));
        }else if(launcherMode.equals("Swipe")){
            stopFloatingLauncher();
            stopRingLauncher();
            this.context.startService(new Intent(this.context, SwipeEdges.class));
        }
    }

    /**
     * Any exception from stopService is swallowed so the remaining steps in onReceive still run.
     */
    private void stopFloatingLauncher(){
        try{
            context.stopService(new Intent(context, FloatingLauncher.class));
        }catch (Exception e){

        }
    }

    private void stopSwipeEdges(){
        try{
            context.stopService(new Intent(context, SwipeEdges.class));
        }catch (Exception e){

        }
    }

    private void stopRingLauncher(){
        try{
            context.stopService(new Intent(context, RingLauncher.class));
        }catch (Exception e){

        }
    }
}
