/*
 * Styles the action bar, fills the ViewPager from MainPagerAdapter, and starts BatteryMoniter both
 * on creation and on every resume. Repeated startService calls reuse one running service; each
 * delivers a new onStartCommand, whose running flag limits restart scheduling to the first start.
 */
package com.beltadex.swipify.phone;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class MainActivity extends FragmentActivity{
	ViewPager pager;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		
		//Set Action Bar title 
		SpannableString s = new SpannableString("Swipify");
		  s.setSpan(new ForegroundColorSpan(Color.parseColor("#F0F0F0")), 0, "Swipify".length(), 0);
		  getActionBar().setTitle(s);
		  getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));
		  
		pager=(ViewPager) findViewById(R.id.pager);
		
		startService(new Intent(this,BatteryMoniter.class));
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.my_options, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every options item, whatever its id, first switches the pager to page index 1 and then
		// falls through to the default handling.
		pager.setCurrentItem(1);
		switch (item.getItemId()) {
		default:
	        return super.onOptionsItemSelected(item);
	    }
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Starting again on resume restarts the battery service if it stopped since creation; if
		// it is already running, no new instance is made.
		startService(new Intent(this,BatteryMoniter.class));
	}
	
	

}
