/*
 * Shows the launcher styles as pages of a ViewPager and returns the one on screen to the caller.
 * Tapping any options-menu item maps the current page to a style name, puts it in the
 * SelectedLauncherStyle extra with RESULT_OK and finishes, so a caller that started this for a
 * result receives it.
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

public class LauncherSelectionActivity extends FragmentActivity {
	ViewPager pager;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_style);
		
		//Set Action Bar title 
		SpannableString s = new SpannableString("Swipify");
		  // The span runs from 0 to the title's length, 7, so the whole title is drawn in the
		  // light color.
		  s.setSpan(new ForegroundColorSpan(Color.parseColor("#F0F0F0")), 0, "Swipify".length(), 0);
		  getActionBar().setTitle(s);
		  getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33b5e5")));
		  
		  pager=(ViewPager) findViewById(R.id.launcherStylePager);		  
		  pager.setAdapter(new LauncherPagerAdapter(this, getSupportFragmentManager()));
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.launcher_select_menu_button, menu);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Add the selected style to the result intent
		String selectedLauncher="Radial";
		Intent theIntent=new Intent();
		if(pager.getCurrentItem()==0){
			selectedLauncher="Radial";
		}
		else if(pager.getCurrentItem()==1){
			selectedLauncher="Float";
		}
		else if(pager.getCurrentItem()==2){
			selectedLauncher="Swipe";
		}
		theIntent.putExtra("SelectedLauncherStyle", selectedLauncher);
		setResult(RESULT_OK, theIntent);
		//go back to the caller
		finish();
		// The switch has only a default branch, so every item reaches the super call after the
		// result is already set.
		switch (item.getItemId()) {
		default:
	        return super.onOptionsItemSelected(item);
	    }
	}	

}
