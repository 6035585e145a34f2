/*
 * Lets the user pick a color for either the background or the text, chosen by the
 * colorChooserPurpose extra, starting from the color saved under that key in SwipifyPreferences.
 * The picker, the purpose and the preferences are handed to ColorOkListener, which runs when the
 * OK button is tapped.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;

public class ColorPickerActivity extends Activity{
	private String prefsName="SwipifyPreferences";
	String backgroundColorKey="backgroundColor";
	String textColorKey="textColor";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker_dialog);
		final Button okBtn=(Button) findViewById(R.id.choosingComplete);
		final ColorPicker colorPicker=(ColorPicker) findViewById(R.id.picker);
		OpacityBar opacityBar=(OpacityBar) findViewById(R.id.opacitybar);
		opacityBar.setOpacity(255);
		colorPicker.addOpacityBar(opacityBar);
		final SharedPreferences prefs=getSharedPreferences(prefsName, MODE_PRIVATE);
		String purpose=getIntent().getStringExtra("colorChooserPurpose");		
		// Only the exact value background selects the background key; any other purpose reads the
		// text color, and black is used when nothing is saved.
		if(purpose.equals("background")){
			colorPicker.setColor(prefs.getInt(backgroundColorKey, Color.BLACK));
		}
		else{
			colorPicker.setColor(prefs.getInt(textColorKey, Color.BLACK));
		}
		
		okBtn.setOnClickListener(new ColorOkListener(this, colorPicker,purpose,prefs));				
		
	}
	
	
	
	
}
