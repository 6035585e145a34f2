/*
 * Reacts to two system broadcasts. A battery-change intent becomes a percentage sent through
 * WearMessageSender as phoneBatteryLevel, and boot completion starts WatchListenerService. Both
 * action checks run on every broadcast.
 */
package com.beltadex.swipify.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

public class BootCompleteReciever extends BroadcastReceiver{
 @Override
public void onReceive(Context context, Intent intent) {
	 
	 //Find and send the phone battery level when available
	 if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
	        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
	        // Level over scale gives a fraction, and times 100 gives the percent: level 45 with
	        // scale 100 gives 0.45, then 45.0, which is sent as the text 45.0.
	        float batteryPct = level / (float)scale;
	        batteryPct=batteryPct*100;
	        try{
	    	WearMessageSender batteryLevelSender=new WearMessageSender(context);
	    	batteryLevelSender.sendSetting("phoneBatteryLevel", ""+batteryPct);
	        }catch(Exception e){
	        	Log.e("Swipify", e.toString());
	        	}
	    }
	 
	 if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
	   Log.e("Swipify", "Boot completed");
	   Intent startServiceIntent = new Intent(context, WatchListenerService.class);

	   context.startService(startServiceIntent);
	  }
	}

}
