/*
 * Shows a grid of note buttons. The button count lives in the "click" preference file under key
 * "c", and each title comes from default preferences under "default" plus the button's id.
 * onCreate replays that many clicks on the add button to rebuild the grid, and each click adds a
 * button and rewrites the stored count. A note button opens AddActivity with its id as the "id"
 * extra, the reset button stores a count of 1 and relaunches this activity, and two buttons scroll
 * to the bottom or top.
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

public class LayoutAnimationsByDefault extends Activity {
	
	private int numButtons = 0;
	private int maxItems = 51;
	private long itemTitleIndex = 1;
	private int clickCount = 1;
	private int restoredClicks = 1;
	/**
	 * One Intent is shared by every listener; each use sets its target class and flags before
	 * starting it.
	 */
	private Intent intentMemo = new Intent();
	
	private Button addNewButton;
	private Button Button1;
	private Button scdown;
	private Button scup;
	private ScrollView scroll;
	
	private SharedPreferences clicks;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_animations_by_default);
		
		clicks = getSharedPreferences("click", Activity.MODE_PRIVATE);
		// Defaults to clickCount (1), so a first launch builds one button.
		restoredClicks = clicks.getInt("c", clickCount);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Button1 = (Button) findViewById(R.id.Button1);
		scroll = (ScrollView) findViewById(R.id.scroll);
		scdown = (Button) findViewById(R.id.scdown);
		scup = (Button) findViewById(R.id.scup);
		addNewButton = (Button) findViewById(R.id.addNewButton);
		Button1.setOnClickListener(new ResetClickListener());
		scdown.setOnClickListener(new ScrollDownClickListener());
		scup.setOnClickListener(new ScrollUpClickListener());
		GridLayout gridContainer = (GridLayout) this.findViewById(R.id.gridContainer);
		((Button) this.findViewById(R.id.addNewButton)).setOnClickListener(new AddButtonClickListener(prefs, gridContainer));
		// Recreate the previously added note buttons
		for(int _repeat = 0; _repeat < restoredClicks; _repeat++){
			// Each replayed click stores clickCount and then raises it, so restoring 3 writes 1,
			// 2, 3 and leaves clickCount at 4; the stored count then matches the number of buttons
			// shown.
			addNewButton.performClick();
		}
		// Theming runs after the replay, so it colors only the fixed buttons, while each note
		// button picks its color when it is created.
		initializelogic();
	}
	
	private void initializelogic() {
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			scroll.setBackgroundColor(0xFF000000);
			addNewButton.setBackgroundColor(0xFF607D8B);
			scdown.setBackgroundColor(0xFF607D8B);
			Button1.setBackgroundColor(0xFF607D8B);
			scup.setBackgroundColor(0xFF607D8B);
		}
	}
	
	@Override
	protected void onRestart() {
		
		// Coming back to this screen rebuilds it, re-reading the stored count and titles.
		recreate();
		super.onRestart();
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		finish();
	}
	
	class AddButtonClickListener
	implements View.OnClickListener {		
		private final SharedPreferences prefs;
		private final GridLayout gridContainer;
		
		public void onClick(View view) {
			final Button newButton = new Button(activity);
			// itemTitleIndex and numButtons advance together. The first button reads title
			// key "default1", shows "0" and gets id 1, so the title key always ends in the
			// button's id.
			newButton.setText(prefs.getString("default".concat(String.valueOf(itemTitleIndex++)), "").concat("\n | Note | ").concat(String.valueOf(activity.numButtons++).concat("\n_________")));
			newButton.setId(activity.numButtons);
			newButton.setBackgroundColor(0xFFECEFF1);
			if (prefs.getString("theme", "").equals("t1")) {
				newButton.setBackgroundColor(0xFF455A64);
			}
			newButton.setOnClickListener(new OpenNoteClickListener(newButton));
			// An empty grid takes the button at index 0; otherwise it goes to index 1, so adding
			// A, then B, then C to an empty grid leaves the order A, C, B.
			gridContainer.addView(newButton, Math.min(1, gridContainer.getChildCount()));
			// Stores the value before the increment; see the replay loop in onCreate.
			clicks.edit().putInt("c", clickCount++).commit();
		}		
		AddButtonClickListener(SharedPreferences prefs, GridLayout gridContainer) {
			this.activity = LayoutAnimationsByDefault.this;
			this.prefs = prefs;
			this.gridContainer = gridContainer;
		}
		
		final class OpenNoteClickListener
		implements View.OnClickListener {			
			private final Button newButton;
			
			public void onClick(View view) {
				activity.intentMemo.setClass(activity.getApplicationContext(), AddActivity.class);
				// The id is sent as a string, matching the number that ends the note's title key.
				activity.intentMemo.putExtra("id", String.valueOf(newButton.getId()));
				activity.intentMemo.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(activity.intentMemo);
			}			
			OpenNoteClickListener(Button newButton) {
				this.newButton = newButton;
			}
		}
		
		private final LayoutAnimationsByDefault activity;
	}
	
	class ResetClickListener
	implements View.OnClickListener {		
		public void onClick(View view) {
			// With the count stored as 1, a later onCreate builds a single button; titles kept
			// under other keys are not removed here.
			clickCount = 1;
			clicks.edit().putInt("c", clickCount).commit();
			activity.intentMemo.setClass(activity.getApplicationContext(), LayoutAnimationsByDefault.class);
			activity.intentMemo.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(activity.intentMemo);
		}		
		ResetClickListener() {
			this.activity = LayoutAnimationsByDefault.this;
		}
		
		private final LayoutAnimationsByDefault activity;
	}
	
	class ScrollDownClickListener
	implements View.OnClickListener {		
		public void onClick(View view) {
			final ScrollView scrollView = 
				(ScrollView) activity.findViewById(R.id.scroll);
			// Posting defers fullScroll to the UI thread's queue, so it runs after any pending
			// layout of the scroll view's content.
			scrollView.post(new ScrollDownRunnable(scrollView));
		}
		
		class ScrollDownRunnable
		implements Runnable {
			
			private final ScrollView scrollView;
			
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
			
			ScrollDownRunnable(ScrollView scrollView) {
				this.scrollView = scrollView;
			}
		}
		
		ScrollDownClickListener() {
			this.activity = LayoutAnimationsByDefault.this;
		}
		
		private final LayoutAnimationsByDefault activity;
	}
	
	class ScrollUpClickListener
	implements View.OnClickListener {		
		public void onClick(View view) {
			final ScrollView scrollView = 
				(ScrollView) activity.findViewById(R.id.scroll);
			scrollView.post(new ScrollUpRunnable(scrollView));
		}
		
		class ScrollUpRunnable
		implements Runnable {
			
			private final ScrollView scrollView;
			
			public void run() {
				// Scrolls to the top through the same posted-runnable path used for scrolling
				// down.
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
			
			ScrollUpRunnable(ScrollView scrollView) {
				this.scrollView = scrollView;
			}
		}
		
		ScrollUpClickListener() {
			this.activity = LayoutAnimationsByDefault.this;
		}
		
		private final LayoutAnimationsByDefault activity;
	}
	
}
