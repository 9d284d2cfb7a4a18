/*
 * Builds a grid of secure note buttons. The number of buttons sits in the "lokclick" preference
 * file under "c", and each title is read from key "ldefault" plus the button's id. onCreate
 * relabels the add button and attaches listeners, then clicks the add button in code once per
 * stored count; each click adds a button and stores the running count. Tapping a note opens
 * ProtectAdd with the button id as the "id" extra, the reset button stores 1 and relaunches this
 * screen, and the two scroll buttons jump to either end. It uses the same layout as the plain note
 * grid.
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

public class Protect extends Activity {
	
	private int numButtons = 0;
	private int maxItems = 51;
	private long itemTitleIndex = 1;
	private int clickCount = 1;
	private int restoredClicks = 1;
	/**
	 * A single Intent is reused for every launch from this screen, with its class and flags set
	 * anew each time.
	 */
	private Intent intentMemo = new Intent();
	
	private Button addNewButton;
	private Button Button1;
	private Button scdown;
	private Button scup;
	private ScrollView scroll;
	
	private SharedPreferences lokclicks;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_animations_by_default);
		
		lokclicks = getSharedPreferences("lokclick", Activity.MODE_PRIVATE);
		// Defaults to clickCount (1), so a first launch builds one secure button.
		restoredClicks = lokclicks.getInt("c", clickCount);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Reads the same default preference file as prefs.
		SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(this);
		Button1 = (Button) findViewById(R.id.Button1);
		scroll = (ScrollView) findViewById(R.id.scroll);
		scdown = (Button) findViewById(R.id.scdown);
		scup = (Button) findViewById(R.id.scup);
		addNewButton = (Button) findViewById(R.id.addNewButton);
		addNewButton.setText("+ Secure Note");
		Button1.setOnClickListener(new ProtectResetClickListener());
		scdown.setOnClickListener(new ProtectScrollDownClickListener());
		scup.setOnClickListener(new ProtectScrollUpClickListener());
		GridLayout gridContainer = (GridLayout) this.findViewById(R.id.gridContainer);
		((Button) this.findViewById(R.id.addNewButton)).setOnClickListener(new ProtectAddButtonClickListener(prefs, theme, gridContainer));
		// Recreate the previously added secure note buttons
		for(int _repeat = 0; _repeat < restoredClicks; _repeat++){
			// Replaying n clicks writes counts 1 through n and leaves clickCount at n + 1; for a
			// stored 2 the values written are 1 then 2, and the next tap stores 3.
			addNewButton.performClick();
		}
		// Theme colors are set only after the replay, so they apply to the fixed buttons; each
		// secure note button sets its own color as it is built.
		if (theme.getString("theme", "").equals("t1")) {
			scroll.setBackgroundColor(0xFF000000);
			addNewButton.setBackgroundColor(0xFF607D8B);
			scdown.setBackgroundColor(0xFF607D8B);
			Button1.setBackgroundColor(0xFF607D8B);
			scup.setBackgroundColor(0xFF607D8B);
		}
	}
	
	@Override
	protected void onRestart() {
		
		// Returning here rebuilds the grid, picking up the current stored count and "ldefault"
		// titles.
		recreate();
		super.onRestart();
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		finish();
	}
	
	class ProtectAddButtonClickListener
	implements View.OnClickListener {		
		private final SharedPreferences prefs;
		private final SharedPreferences lokPrefs;
		private final GridLayout gridContainer;
		
		public void onClick(View view) {
			final Button newButton = new Button(activity);
			// The first click reads "ldefault1", shows "0" and sets id 1. Both counters rise in
			// step, so the title key always ends in the button's id.
			newButton.setText(lokPrefs.getString("ldefault".concat(String.valueOf(itemTitleIndex++)), "").concat("\n | Secure Note | ").concat(String.valueOf(activity.numButtons++).concat("\n_________")));
			newButton.setId(activity.numButtons);
			newButton.setBackgroundColor(0xFFECEFF1);
			if (prefs.getString("theme", "").equals("t1")) {
				newButton.setBackgroundColor(0xFF455A64);
			}
			newButton.setOnClickListener(new ProtectOpenNoteClickListener(newButton));
			// The index is min(1, childCount): the first button lands at 0 and each later one at
			// 1, just after the first child, so from an empty grid X, Y, Z end up as X, Z, Y.
			gridContainer.addView(newButton, Math.min(1, gridContainer.getChildCount()));
			// Stores the value before raising it; starting from a clickCount of 1, that equals the
			// number of buttons built so far.
			lokclicks.edit().putInt("c", clickCount++).commit();
		}		
		ProtectAddButtonClickListener(SharedPreferences lokPrefs, SharedPreferences prefs, GridLayout gridContainer) {
			this.activity = Protect.this;
			// onCreate passes default preferences for both.
			this.lokPrefs = lokPrefs;
			this.prefs = prefs;
			this.gridContainer = gridContainer;
		}
		
		final class ProtectOpenNoteClickListener
		implements View.OnClickListener {			
			private final Button newButton;
			
			public void onClick(View view) {
				activity.intentMemo.setClass(activity.getApplicationContext(), ProtectAdd.class);
				// Sent as text; ProtectAdd receives the same number that ends this note's
				// "ldefault" key.
				activity.intentMemo.putExtra("id", String.valueOf(newButton.getId()));
				activity.intentMemo.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(activity.intentMemo);
			}			
			ProtectOpenNoteClickListener(Button newButton) {
				this.newButton = newButton;
			}
		}
		
		private final Protect activity;
	}
	
	class ProtectResetClickListener
	implements View.OnClickListener {		
		public void onClick(View view) {
			// Resets the in-memory counter along with the stored one, so a later onCreate builds
			// only one secure note button.
			clickCount = 1;
			lokclicks.edit().putInt("c", clickCount).commit();
			activity.intentMemo.setClass(activity.getApplicationContext(), Protect.class);
			activity.intentMemo.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(activity.intentMemo);
		}		
		ProtectResetClickListener() {
			this.activity = Protect.this;
		}
		
		private final Protect activity;
	}
	
	class ProtectScrollDownClickListener
	implements View.OnClickListener {		
		public void onClick(View view) {
			final ScrollView scrollView = 
				(ScrollView) activity.findViewById(R.id.scroll);
			// The scroll is posted to the view's message queue, so it runs after any pending
			// layout rather than during the click.
			scrollView.post(new ProtectScrollDownRunnable(scrollView));
		}
		
		class ProtectScrollDownRunnable
		implements Runnable {
			
			private final ScrollView scrollView;
			
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
			
			ProtectScrollDownRunnable(ScrollView scrollView) {
				this.scrollView = scrollView;
			}
		}
		
		ProtectScrollDownClickListener() {
			this.activity = Protect.this;
		}
		
		private final Protect activity;
	}
	
	class ProtectScrollUpClickListener
	implements View.OnClickListener {		
		public void onClick(View view) {
			final ScrollView scrollView = 
				(ScrollView) activity.findViewById(R.id.scroll);
			// Uses the same deferred approach, ending at the top edge.
			scrollView.post(new ProtectScrollUpRunnable(scrollView));
		}
		
		class ProtectScrollUpRunnable
		implements Runnable {
			
			private final ScrollView scrollView;
			
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
			
			ProtectScrollUpRunnable(ScrollView scrollView) {
				this.scrollView = scrollView;
			}
		}
		
		ProtectScrollUpClickListener() {
			this.activity = Protect.this;
		}
		
		private final Protect activity;
	}
	
}
