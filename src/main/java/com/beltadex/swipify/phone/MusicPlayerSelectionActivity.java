/*
 * Sets up a multiple-choice list for picking music players. Loading is posted as
 * LoadPlayersRunnable to a Handler on the main thread, together with this activity and the list.
 * SavePlayersClickListener, wired to the OK button, gets the same two. The fields are state those
 * helpers can reach through the activity.
 */
package com.beltadex.swipify.phone;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerSelectionActivity extends Activity{
	List<ResolveInfo> players;
	ArrayList<String> musicPlayers;
	ArrayList<String> selectedPlayers;
	ArrayList<String> allPlayers;
	ArrayList<String> filteredPlayers;
	PackageManager packageManager;
	ArrayAdapter<String> playerAdapter;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_player_selection);
		final ListView musicPlayerList=(ListView) findViewById(R.id.musicPlayersList);
		ProgressBar progress=(ProgressBar) findViewById(R.id.progressSpinner);
		EditText searchBox=(EditText) findViewById(R.id.searchPlayer);
		Button okBtn=(Button) findViewById(R.id.musicPlayersSelected);
		// Multiple choice lets several rows be checked at once.
		musicPlayerList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		// These three lists start empty on each creation; the other collection fields are not
		// assigned in this method.
		allPlayers=new ArrayList<>();
		musicPlayers=new ArrayList<>();
		filteredPlayers=new ArrayList<>();
		
		//Load the player list, then hide the progress spinner
		final Handler handler=new Handler();
		handler.post(new LoadPlayersRunnable(this, musicPlayerList));	
		progress.setVisibility(View.GONE);
		progress.invalidate();
		
		SavePlayersClickListener saveMusicPlayers=new SavePlayersClickListener(this, musicPlayerList);
		okBtn.setOnClickListener(saveMusicPlayers);
		

	}


	
	

}
