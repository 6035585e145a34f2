/*
 * Receives messages through the Wearable data layer and turns each one into a saved setting: the
 * message path names the setting and the payload, decoded as text, is its value. A new launcher
 * style also swaps which of the three launcher services runs, a multitasker change starts or stops
 * the recent-app switcher, and a color change restarts the radial launcher if selected and
 * reapplies the multitasker setting. Peer connect and disconnect events are rebroadcast as the
 * PHONE_CONNECTED_TO_WATCH and PHONE_DISCONNECTED_FROM_WATCH actions that ConnectionListener
 * handles.
 */
package com.beltadex.swipify.phone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

public class PhoneMessageListener extends WearableListenerService {

    /**
     * QuickSettings declares the same key for the battery text stored here.
     */
    final String batteryValueKey="swipifyPhoneBatteryValue";
    String prefsName = "SwipifyPreferences";
    public String swipeEdgeWidthKey = "swipeEdgeWidth";
    public String edgePatchKey = "edgePatch";
    public String swipeEdgePositionKey = "SwipeEdgePosition";
    /**
     * Same key AppRecieverListener reads, so a style saved here is restored when that receiver
     * runs.
     */
    public String launcherStyleKey = "swipifyLauncherStyle";

    private String columnCountKey="columnCount";
    private String phoneFinderPrefKey="phoneFinderPref";
    private String quickToggleAnimKey="quickToggleAnim";
    String roundKey="isWatchDisplayRound";
    private String backgroundColorKey="backgroundColor";
    private String textColorKey="textColor";
    String watchShapeKey="watchShape";
    String wearMultitaskerKey="wearMultitasker";
    /**
     * Holds the last multitasker value received; it starts true and is not reloaded from
     * preferences.
     */
    boolean multitaskerEnabled=true;

    /**
     * Reset at the top of every message, because the service instance and these fields outlive a
     * single message.
     */
    boolean backgroundChanged = false;
    boolean textColorChanged = false;


    /**
     * Starts or stops the multitasker to match the stored wearMultitasker value, true by default.
     */
    void toggleMultitasker(){
        if(getSharedPreferences(prefsName,Context.MODE_PRIVATE).getBoolean(wearMultitaskerKey,true))
            startService(new Intent(getApplication(), Ring_FRecentAppSwitcher.class));
        else
            stopService(new Intent(getApplication(), Ring_FRecentAppSwitcher.class));
    }
    /**
     * Unlike the launcher-style message, this starts RingLauncher without stopping the other
     * launchers, and does nothing when the saved style is missing (default Swipe) or not Radial.
     */
    void startRadialLauncherIfSelected(SharedPreferences sharedPreferences){
        String launcherName = sharedPreferences.getString(launcherStyleKey, "Swipe");
        if(launcherName.equals("Radial"))
            startService(new Intent(getApplication(), RingLauncher.class));
    }

    private void stopFloatingLauncher(){
        try{
            stopService(new Intent(this, FloatingLauncher.class));
        }catch (Exception e){

        }
    }

    private void stopSwipeEdges(){
        try{
            stopService(new Intent(this, SwipeEdges.class));
        }catch (Exception e){

        }
    }

    private void stopRingLauncher(){
        try{
            stopService(new Intent(this, RingLauncher.class));
        }catch (Exception e){

        }
    }
    /**
     * Starts RingLauncher and the recent-app switcher at once, then posts a
     * StopShapedServicesRunnable at 50 ms and a StartShapedServicesRunnable at 100 ms on one
     * Handler, so the stop runs before the start. Any exception is swallowed.
     */
    final void restartLaunchers() {

        try {
            getApplication().startService(new Intent(getApplication(), RingLauncher.class));
            getApplication().startService(new Intent(getApplication(), Ring_FRecentAppSwitcher.class));
            Handler handler=new Handler();
            handler.postDelayed(new StopShapedServicesRunnable(this), 50);
            handler.postDelayed(new StartShapedServicesRunnable(this), 100);
        } catch (Exception e) {

        }
    }

    @Override
    public void onMessageReceived(MessageEvent mainDataEvent) {
        super.onMessageReceived(mainDataEvent);
        backgroundChanged=false;
        textColorChanged=false;

        SharedPreferences sharedPreferences=getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor=sharedPreferences.edit();

        // new String(byte[]) decodes with the platform default charset.
        String data=new String(mainDataEvent.getData());

        if(mainDataEvent.getPath().equals("phoneBatteryLevel")){
            try {
                // The payload must contain a dot: "87.0" becomes "87%". Without one indexOf
                // returns -1, substring throws, and the catch logs it without storing anything.
                sharedPreferencesEditor.putString(batteryValueKey, data.substring(0, data.indexOf("."))+"%");
                sharedPreferencesEditor.commit();
            }catch (Exception e){
                Log.e("Swipify",e.toString());
            }
        }
        else if(mainDataEvent.getPath().equals(swipeEdgePositionKey))
            sharedPreferencesEditor.putString(swipeEdgePositionKey, data);
        else if(mainDataEvent.getPath().equals(swipeEdgeWidthKey))
            sharedPreferencesEditor.putInt(swipeEdgeWidthKey, Integer.valueOf(data));
        else if(mainDataEvent.getPath().equals(launcherStyleKey))
        {
            // The style is saved even when it is none of the three names, in which case no
            // launcher is stopped or started; each known style stops the other two launchers
            // before starting its own.
            sharedPreferencesEditor.putString(launcherStyleKey, data);
            if (data.equals("Swipe")) {
                stopFloatingLauncher();
                stopRingLauncher();
                startService(new Intent(getApplication(), SwipeEdges.class));
            }
            else if (data.equals("Float")) {
                stopSwipeEdges();
                stopRingLauncher();
                startService(new Intent(getApplication(), FloatingLauncher.class));
            }
            else if (data.equals("Radial")) {
                stopSwipeEdges();
                stopFloatingLauncher();
                startService(new Intent(getApplication(), RingLauncher.class));
            }

        }else if(mainDataEvent.getPath().equals(columnCountKey)){
            // The payload must be a decimal integer string, here and for the width and color
            // paths; otherwise Integer.valueOf throws NumberFormatException and nothing from this
            // message is committed.
            int columnCount=Integer.valueOf(data);
            sharedPreferencesEditor.putInt(columnCountKey,columnCount);
        }else if(mainDataEvent.getPath().equals(phoneFinderPrefKey)){
            // Boolean.valueOf is true only for "true" in any letter case; any other payload saves
            // false.
            boolean phoneFinder=Boolean.valueOf(data);
            sharedPreferencesEditor.putBoolean(phoneFinderPrefKey,phoneFinder);
        }else if(mainDataEvent.getPath().equals(quickToggleAnimKey)){
            boolean quickToggleAnim=Boolean.valueOf(data);
            sharedPreferencesEditor.putBoolean(quickToggleAnimKey,quickToggleAnim);
        }else if(mainDataEvent.getPath().equals(backgroundColorKey)){
            int backgroundColor=Integer.valueOf(data);
            sharedPreferencesEditor.putInt(backgroundColorKey,backgroundColor);
            // Flagged so the launcher and multitasker are refreshed after the commit below, once
            // the new color is saved.
            backgroundChanged=true;
        }else if(mainDataEvent.getPath().equals(textColorKey)){
            int textColor=Integer.valueOf(data);
            sharedPreferencesEditor.putInt(textColorKey,textColor);
            textColorChanged=true;
        }else if(mainDataEvent.getPath().equals(watchShapeKey)){
            Handler watchShapeCheckHandler=new Handler();
            // Posted, so it runs after this method returns and after the commit below; it gets the
            // same editor.
            watchShapeCheckHandler.post(new SaveWatchShapeRunnable(this,data,sharedPreferencesEditor));
        }else if(mainDataEvent.getPath().equals(wearMultitaskerKey)) {
            // Also kept in multitaskerEnabled; the switcher service is started or stopped at once
            // rather than after the commit.
            multitaskerEnabled=Boolean.parseBoolean(data);
            sharedPreferencesEditor.putBoolean(wearMultitaskerKey,multitaskerEnabled);
            if(multitaskerEnabled)
                startService(new Intent(getApplication(), Ring_FRecentAppSwitcher.class));
            else
                stopService(new Intent(getApplication(), Ring_FRecentAppSwitcher.class));
        }
        // Runs for every path, including unknown ones where the editor holds no changes.
        sharedPreferencesEditor.commit();
        // Runs only after a color message; both helpers read the saved launcher style and
        // multitasker setting rather than fields.
        if(backgroundChanged||textColorChanged) {
            startRadialLauncherIfSelected(sharedPreferences);
            toggleMultitasker();
        }
    }

    @Override
    public void onPeerConnected(Node connectedNode) {
        super.onPeerConnected(connectedNode);

        Intent intent=new Intent();
        intent.setAction("com.beltadex.swipify.PHONE_CONNECTED_TO_WATCH");
        // An implicit broadcast carrying only an action; ConnectionListener compares getAction
        // against this exact string.
        sendBroadcast(intent);
    }

    @Override
    public void onPeerDisconnected(Node connectedNode) {
        super.onPeerDisconnected(connectedNode);

        Intent intent=new Intent();
        intent.setAction("com.beltadex.swipify.PHONE_DISCONNECTED_FROM_WATCH");
        sendBroadcast(intent);
    }

}
