package com.beltadex.swipify.phone;

import android.app.AlarmManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps a battery-change receiver registered while running; every start returns START_STICKY so
 * the system recreates the service after it is killed.
 */
public class BatteryMoniter extends Service {
	public boolean running;
	private String logTag="Swipify";
	
	/**
	 * Only on KitKat and later; passes the restart intent and alarm manager to BatteryAlarmHandler
	 * with zero delay.
	 */
	private void scheduleServiceRestart() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(this, BatteryMoniter.class);
			intent.putExtra("ALARM_RESTART_SERVICE_DIED", true);
			AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
			Handler handler = new BatteryAlarmHandler(this, intent, am);
			//try to restart the service right away
			handler.sendEmptyMessageDelayed(0, 0L);
		}
	}	
	
	BroadcastReceiver batteryReceiver=new BatteryChangeReceiver(this);
	
	public IBinder onBind(Intent arg0) {
		
		return null;
	}

	public void onDestroy() {
		super.onDestroy();
		running=false;
		unregisterReceiver(batteryReceiver);
	}

	/**
	 * A null intent arrives when the system recreates this sticky service. A restart request while
	 * already running re-arms the restart and returns early, skipping registration; any other start
	 * while not running arms it.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if (intent != null) { 
			boolean needToReScheduled = intent.getBooleanExtra("ALARM_RESTART_SERVICE_DIED", false); 
			if (needToReScheduled) { 
				Log.d(logTag, "onStartCommand after ALARM_RESTART_SERVICE_DIED"); 
				if (running) { 
					Log.d(logTag, "Service already running - return immediately..."); 
					scheduleServiceRestart(); 
					return START_STICKY; 
				} 
			} 
		} 
		if (!running)
			scheduleServiceRestart();
		running=true;		
		registerReceiver(batteryReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));	
		
		return START_STICKY;
	}
	
	

}
