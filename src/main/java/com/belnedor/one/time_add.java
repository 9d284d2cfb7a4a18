/*
 * Lists schedule entries as buttons built at runtime; each button opens timetab with its number.
 * The count of entries is stored as "c" in the private "nclick_tt" preferences. onCreate reads
 * that count and replays the add button's click that many times, and each click makes a button
 * titled from "ntt_gtitle" keys in the default preferences. Two buttons scroll the list to its
 * ends, and a reset button sets the count back to one and relaunches this activity.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class time_add extends Activity {
	
	private ScrollView scroll;
	private Button Button1;
	private Button scdown;
	private Button scup;
	
	private Button addNewButton;
	private SharedPreferences nclicks_tt;
	private Intent intent_tt = new Intent();
	
	/**
	 * This index and itemTitleIndex advance once per added button and start fresh on each
	 * creation, so the same button order gives the same titles and ids.
	 */
	private int numButtons = 0;
	/**
	 * clickCount is stored before it is incremented, so after k added buttons "c" holds k.
	 */
	private int maxItems = 51, clickCount = 1, restoredClicks = 1;
	private long itemTitleIndex = 1;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_animations_by_default);      
		nclicks_tt = getSharedPreferences("nclick_tt", Activity.MODE_PRIVATE);
		// Read before the replay loop; with nothing stored, one button is built.
		restoredClicks = nclicks_tt.getInt("c", clickCount);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Both names refer to the default preferences: one supplies titles and the other the
		// theme.
		SharedPreferences timetables=PreferenceManager.getDefaultSharedPreferences(this);
		
		Button1 = findViewById(R.id.Button1);
		scroll = findViewById(R.id.scroll);
		scdown = findViewById(R.id.scdown);
		scup = findViewById(R.id.scup);
		addNewButton = findViewById(R.id.addNewButton);
		
		Button1.setOnClickListener(new ResetClicksListener());
		scdown.setOnClickListener(new ScrollDownListener());
		scup.setOnClickListener(new ScrollUpListener());
		
		// Get a reference to the container
        GridLayout gridLayout = findViewById(R.id.gridContainer);

        // Add listener to the button
        addNewButton.setOnClickListener(new AddItemListener(timetables, prefs, gridLayout));
		
		// Replays the add click so saved entries come back built exactly as a user tap builds
		// them.
		for(int iItem = 0; iItem < restoredClicks; iItem++) {
			addNewButton.performClick();
		}
		
		// Runs after the loop, so the add button's label and theme are set once the entries exist;
		// each added button sets its own theme colour in the add listener.
		initializelogic();
	}
	
	private void initializelogic() {
		addNewButton.setText("+ Schedule");
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			scroll.setBackgroundColor(0xFF000000);
			addNewButton.setBackgroundColor(0xFF607D8B);
			scdown.setBackgroundColor(0xFF607D8B);
			Button1.setBackgroundColor(0xFF607D8B);
			scup.setBackgroundColor(0xFF607D8B);
		}
	}
	
	@Override
	protected void onRestart() {
		// Rebuilding on return rereads "c" and the titles, so changed values in the preferences
		// show up.
		recreate();
		super.onRestart();
	}
	
	class ResetClicksListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			clickCount = 1;
			// Only the count changes and titles stay, so the relaunch shows the first entry with
			// its saved title.
			nclicks_tt.edit().putInt("c", clickCount).commit();
			intent_tt.setClass(getApplicationContext(), time_add.class);
			intent_tt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_tt);
		}
	}
	class ScrollDownListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			ScrollView mScrollView = findViewById(R.id.scroll);
			// The scroll is posted to the view's queue, so it runs after the click returns rather
			// than inside it.
			mScrollView.post(new ScrollDownRunnable(mScrollView));
		}
		
		class ScrollDownRunnable implements Runnable {
			private ScrollView scrollview;
			public ScrollDownRunnable(ScrollView scrollview) {
				this.scrollview = scrollview;
			}
			@Override
			public void run() {
				scrollview.fullScroll(View.FOCUS_DOWN); 
			}
		}
	}
	class ScrollUpListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			ScrollView mScrollView = findViewById(R.id.scroll);
			mScrollView.post(new ScrollUpRunnable(mScrollView));
		}
		
		class ScrollUpRunnable implements Runnable {
			private ScrollView scrollview;
			public ScrollUpRunnable(ScrollView scrollview) {
				this.scrollview = scrollview;
			}
			@Override
			public void run() {
				scrollview.fullScroll(View.FOCUS_UP); 
			}
		}
	}
	
	class AddItemListener implements View.OnClickListener {
		private SharedPreferences titlePrefs;
		private SharedPreferences prefs;
		private GridLayout gridContainer;
		public AddItemListener(SharedPreferences titlePrefs, SharedPreferences prefs, GridLayout gridContainer) {
			this.titlePrefs = titlePrefs;
			this.prefs = prefs;
			this.gridContainer = gridContainer;
		}
		@Override
        public void onClick(View view) {
            // Create a new Button dynamically
            final Button newButton = new Button(time_add.this);
            // The title key uses the 1-based itemTitleIndex, while the shown number is numButtons
            // before its increment: the first button reads "ntt_gtitle1" and shows 0.
            newButton.setText(
							titlePrefs.getString("ntt_gtitle".concat(String.valueOf(itemTitleIndex++)), "")
							.concat("\n  ")
							.concat(String.valueOf(numButtons++)
							.concat("\n_________"))
							);
            // Set after the increment, so the id is one more than the shown number; the first
            // button gets id 1, matching its title key.
            newButton.setId(numButtons);
			newButton.setBackgroundColor(0xFFECEFF1);
			if(prefs.getString("theme", "").equals("t1")) {
				newButton.setBackgroundColor(0xFF455A64);
			}
			
            newButton.setOnClickListener(new OpenItemListener(newButton));
            
            // Inserted at index 0 when the grid is empty and at index 1 afterwards, so new buttons
            // go near the top.
            gridContainer.addView(newButton, Math.min(1, gridContainer.getChildCount()));
			nclicks_tt.edit().putInt("c", (clickCount++)).commit();
        }
		
		class OpenItemListener implements View.OnClickListener {
			Button newButton;
			public OpenItemListener(Button newButton) {
				this.newButton = newButton;
			}
			@Override
			public void onClick(View view) {
				intent_tt.setClass(getApplicationContext(), timetab.class);
				// Sends the id as a string, so the first button gives timetab "1" under "id1".
				// intent_tt is shared, so the extra is overwritten on each tap.
				intent_tt.putExtra("id1", String.valueOf(newButton.getId()));
				intent_tt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent_tt);
			}
		}
	}
}
