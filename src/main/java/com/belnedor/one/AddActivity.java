/*
 * Edits one note whose key arrives as the "id" intent extra: the full text is loaded from and
 * saved to the "memo" preferences under that key, and a preview of up to 30 characters goes to the
 * default preferences under "default" plus the key. Six spinners and several buttons change the
 * EditText. Each style choice is applied at once and stored as a code in the "da1" preferences
 * under a prefix such as "sizevalue" plus the key, and adjustments() replays the stored codes when
 * the screen opens. Item 0 of each filled spinner is a label, and the handlers reset their spinner
 * to it after acting. The note is saved on pause and on back press.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AddActivity extends Activity  {
	
	/**
	 * Note key taken from the "id" extra; it is shown as the screen title and used as the key of
	 * the full text in the memo preferences.
	 */
	private String memoTitle = "";
	/**
	 * Length of a text shorter than 30 characters, recorded by save() when it stores the whole
	 * text as the preview.
	 */
	private int textLength = 0;
	/**
	 * One Intent reused for every launch of the ttspc screen, so its extras and flags carry over
	 * from click to click.
	 */
	private Intent pass = new Intent();	
	/**
	 * The note key parsed as a long; Long.parseLong throws NumberFormatException for a key that is
	 * not a decimal number, which would stop onCreate.
	 */
	private long memoId = 0;
	/**
	 * Visibility flags for gridContainer1 and gridContainer2; both start false and are flipped by
	 * button6 and button8.
	 */
	private boolean options,adjusts;
	
	/**
	 * Item lists for the spinners; an item's index is also the code stored in da1, so "Increase
	 * *2" at index 3 is saved as "3" and maps to 25sp.
	 */
	private ArrayList<String> sil = new ArrayList<String>(); 
	private ArrayList<String> col = new ArrayList<String>(); 
	private ArrayList<String> aln = new ArrayList<String>(); 
	private ArrayList<String> bcol = new ArrayList<String>(); 
	private ArrayList<String> font = new ArrayList<String>();   
	private ArrayList<String> snact = new ArrayList<String>();   
	
	/**
	 * Replaced with a fresh instance at each timestamp click so that the current time is read.
	 */
	private Calendar calendar = Calendar.getInstance();
	private String addjust = "";
	/**
	 * Item count from a list dialog, parsed as a double; the loops add one line while the index is
	 * below it, so 2.5 gives three lines (indexes 0, 1 and 2).
	 */
	private double numlist = 1;
	/**
	 * Next number for a numbered list; it starts at 1 and is not reset while the activity lives,
	 * so a second list of 2 after a first list of 3 continues with 4. and 5.
	 */
	private int nl = 1;
	
	private LinearLayout mainLayout;
	private LinearLayout mainLinearLayout;
	private GridLayout gridContainer1;
	private GridLayout gridContainer2;
	private TextView title;
	private EditText edittext1;
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button6;
	private Button button7;
	private Button button8;
	
	private Spinner Spinnersize;
	private Spinner Spinnercolor;
	private Spinner Spinneralign;
	private Spinner Spinnerbacolor;
	private Spinner Spinnerfont;
	private Spinner Spinner_enact;
	private Spinner mainSpinner;
	
	/**
	 * memo holds the full note texts keyed by title; dat1 holds the per-note style codes.
	 */
	private SharedPreferences memo;
	private SharedPreferences dat1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// initialize() must run first, because initializeLogic() uses the views and preference
		// files it looks up.
		initialize();
		initializeLogic();
	}
	
	/**
	 * Looks up the views and both preference files and attaches a listener to each button and
	 * spinner; listeners that need the preview key or the theme get the default preferences
	 * through their constructor.
	 */
	private void initialize() {
		edittext1 = (EditText) findViewById(R.id.edittext1);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		mainLinearLayout = (LinearLayout) findViewById(R.id.mainLinearLayout);
		gridContainer1 = (GridLayout) findViewById(R.id.gridContainer1);
		gridContainer2 = (GridLayout) findViewById(R.id.gridContainer2);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		button6 = (Button) findViewById(R.id.button6);
		button7 = (Button) findViewById(R.id.button7);
		button8 = (Button) findViewById(R.id.button8);
		button1 = (Button) findViewById(R.id.button1);
		title = (TextView) findViewById(R.id.title);
		mainSpinner = (Spinner) findViewById(R.id.mainSpinner);
		memo = getSharedPreferences("memo",Activity.MODE_PRIVATE);
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		Spinnersize = (Spinner) findViewById(R.id.Spinnersize);
		Spinnercolor = (Spinner) findViewById(R.id.Spinnercolor);
		Spinneralign = (Spinner) findViewById(R.id.Spinneralign);
		Spinnerbacolor = (Spinner) findViewById(R.id.Spinnerbacolor);
		Spinnerfont = (Spinner) findViewById(R.id.Spinnerfont);
		Spinner_enact = (Spinner) findViewById(R.id.Spinner_enact);
		dat1 = getSharedPreferences("da1",Activity.MODE_PRIVATE);
		
		// button2 only opens the action spinner's dropdown; the chosen action runs in
		// EnactSelectedListener.
		button2.setOnClickListener(new EnactButtonListener());
		
		button3.setOnClickListener(new ClearNoteListener(defaultSharedPreferences));
		
		button6.setOnClickListener(new ToggleOptionsListener());
		
		button7.setOnClickListener(new TtsLaunchListener());
		
		button1.setOnClickListener(new InsertTimestampListener());
		
		button8.setOnClickListener(new ToggleAdjustListener());
		
		Spinnersize.setOnItemSelectedListener(new SizeSelectedListener());
		
		Spinneralign.setOnItemSelectedListener(new AlignSelectedListener());
		
		Spinnercolor.setOnItemSelectedListener(new ColorSelectedListener(defaultSharedPreferences));
		
		Spinnerbacolor.setOnItemSelectedListener(new BackColorSelectedListener(defaultSharedPreferences));
		
		Spinnerfont.setOnItemSelectedListener(new FontSelectedListener());
		
		Spinner_enact.setOnItemSelectedListener(new EnactSelectedListener());
	}
	
	private void initializeLogic() {
		// The "id" extra must be present: the next statement calls concat on it, so a missing
		// extra throws NullPointerException.
		memoTitle = getIntent().getStringExtra("id");
		addjust = getIntent().getStringExtra("id").concat("values");
		title.setText(memoTitle);
		// A key with no stored note yields "", so a new key opens an empty editor.
		edittext1.setText(memo.getString(memoTitle, ""));
		edittext1.setHint("Write a memo");
		mainSpinner.setVisibility(View.GONE);
		memoId = Long.parseLong(getIntent().getStringExtra("id"));
		// Stored styles are applied before the spinners get adapters, so the editor shows its
		// saved look from the start.
		adjustments();
		sil.add(0,"Size");
		sil.add(1,"Default");
		sil.add(2,"Increase *1");
		sil.add(3,"Increase *2");
		sil.add(4,"Increase *3");
		sil.add(5,"Increase max");
		// A spinner given an adapter reports position 0 to its listener, and every handler ignores
		// position 0, so filling the spinners does not overwrite the styles just restored.
		Spinnersize.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,sil));
		col.add(0,"Ink");
		col.add(1,"Default");
		col.add(2,"Red");
		col.add(3,"Green");
		col.add(4,"Blue");
		col.add(5,"Yellow");
		col.add(6,"Teal");
		Spinnercolor.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,col));
		aln.add(0,"Align");
		aln.add(1,"Default");
		aln.add(2,"Horizontal");
		aln.add(3,"Vertical");
		aln.add(4,"Bottom");
		Spinneralign.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,aln));
		bcol.add(0,"Paper");
		bcol.add(1,"Default");
		bcol.add(2,"Red");
		bcol.add(3,"Green");
		bcol.add(4,"Blue");
		bcol.add(5,"Yellow");
		bcol.add(6,"Bluey");
		bcol.add(7,"Greeny");
		bcol.add(8,"Crimson");
		Spinnerbacolor.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,bcol));
		font.add(0,"Script");
		font.add(1,"Default");
		font.add(2,"Serene");
		font.add(3,"Serif");
		font.add(4,"Lite");
		font.add(5,"Casual");
		font.add(6,"Formal");
		font.add(7,"Elegant");
		font.add(8,"Elf");
		Spinnerfont.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,font));
		snact.add(0,"Enact");
		snact.add(1,"Share");
		snact.add(2,"Numbered List");
		snact.add(3,"Bulleted List");
		Spinner_enact.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_spinner_dropdown_item,snact));
	}
	
	// Stores a preview of up to 30 characters next to the full note text
	private void save() {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Example: a 45-character text stores its first 30 characters as the preview, and a
		// 12-character text is stored whole through substring(0, 12).
		if (edittext1.getText().toString().length() >= 30) {
			defaultSharedPreferences.edit().putString("default".concat((getIntent().getStringExtra("id"))), edittext1.getText().toString().substring(0, 30)).commit();
		}
		else { 
			if (edittext1.getText().toString().length() < 30) {
				textLength = edittext1.getText().toString().length();
				defaultSharedPreferences.edit().putString("default".concat((getIntent().getStringExtra("id"))), edittext1.getText().toString().substring(0, textLength)).commit();
			}
			else { 
				defaultSharedPreferences.edit().putString("default".concat((getIntent().getStringExtra("id"))), "Edit Note                                                                    ").commit();
			}
		}
		// The full text goes to the memo preferences under the note key; commit() writes before
		// returning.
		memo.edit().putString(memoTitle, edittext1.getText().toString()).commit();
	}
	
	@Override
	protected void onPause() {
		// Saving on pause keeps the text when another screen such as ttspc or the share target
		// comes to the front.
		save();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Going back also stores the note, and the activity is then finished.
		save();
		finish();
	}
	
	
	/**
	 * Reads each style code for this note from da1 and applies it to the editor. A missing key
	 * reads as "", which matches no branch, so the layout's own look stays. The codes equal
	 * spinner positions: size "2" to "5" give 20, 25, 30 and 50sp, align "2" to "4", ink "2" to
	 * "6", paper "2" to "5" as solid colours and "6" to "8" as drawables, and font "2" to "8".
	 * Only one branch per prefix can match, because each key holds a single value.
	 */
	private void adjustments() {
		if (dat1.getString("sizevalue".concat(getIntent().getStringExtra("id")), "").equals("2")) {
			edittext1.setTextSize(20);
		}
		if (dat1.getString("sizevalue".concat(getIntent().getStringExtra("id")), "").equals("3")) {
			edittext1.setTextSize(25);
		}
		if (dat1.getString("sizevalue".concat(getIntent().getStringExtra("id")), "").equals("4")) {
			edittext1.setTextSize(30);
		}
		if (dat1.getString("sizevalue".concat(getIntent().getStringExtra("id")), "").equals("5")) {
			edittext1.setTextSize(50);
		}
		if (dat1.getString("alignvalue".concat(getIntent().getStringExtra("id")), "").equals("2")) {
			edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		if (dat1.getString("alignvalue".concat(getIntent().getStringExtra("id")), "").equals("3")) {
			edittext1.setGravity(Gravity.CENTER_VERTICAL);
		}
		if (dat1.getString("alignvalue".concat(getIntent().getStringExtra("id")), "").equals("4")) {
			edittext1.setGravity(Gravity.BOTTOM);
		}
		if (dat1.getString("colorvalue".concat(getIntent().getStringExtra("id")), "").equals("2")) {
			edittext1.setTextColor(Color.rgb(183, 28, 28));
		}
		if (dat1.getString("colorvalue".concat(getIntent().getStringExtra("id")), "").equals("3")) {
			edittext1.setTextColor(Color.rgb(27, 94, 32));
		}
		if (dat1.getString("colorvalue".concat(getIntent().getStringExtra("id")), "").equals("4")) {
			edittext1.setTextColor(Color.rgb(13, 71, 161));
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("2")) {
			edittext1.setBackgroundColor(Color.rgb(255, 138, 128));
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("3")) {
			edittext1.setBackgroundColor(Color.rgb(185, 246, 202));
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("4")) {
			edittext1.setBackgroundColor(Color.rgb(130, 177, 255));
		}
		if (dat1.getString("colorvalue".concat(getIntent().getStringExtra("id")), "").equals("5")) {
			edittext1.setTextColor(Color.rgb(255, 235, 59));
		}
		if (dat1.getString("colorvalue".concat(getIntent().getStringExtra("id")), "").equals("6")) {
			edittext1.setTextColor(Color.rgb(167, 255, 235));
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("5")) {
			edittext1.setBackgroundColor(Color.rgb(255, 255, 141));
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("6")) {
			edittext1.setBackgroundResource(R.drawable.bl);
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("7")) {
			edittext1.setBackgroundResource(R.drawable.grda);
		}
		if (dat1.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "").equals("8")) {
			edittext1.setBackgroundResource(R.drawable.bcl);
		}
		// Fonts other than SERIF are loaded from files under the assets "fonts" folder each time
		// they are applied.
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("2")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
			edittext1.setTypeface(typeface);
		}
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("3")) {
			edittext1.setTypeface(Typeface.SERIF);
		}
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("4")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
			edittext1.setTypeface(typeface);
		}
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("5")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
			edittext1.setTypeface(typeface);
		}
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("6")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
			edittext1.setTypeface(typeface);
		}
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("7")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
			edittext1.setTypeface(typeface);
		}
		if (dat1.getString("fontvalue".concat(getIntent().getStringExtra("id")), "").equals("8")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
			edittext1.setTypeface(typeface);
		}
		// With theme "t1" in the default preferences, the text turns gray-blue unless an ink code
		// is stored, the outer layout turns gray-blue and the inner layout black.
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			if (dat1.getString("colorvalue".concat(getIntent().getStringExtra("id")), "").equals("")) {
				edittext1.setTextColor(Color.rgb(96, 125, 139));
			}
			mainLayout.setBackgroundColor(Color.rgb(96, 125, 139));
			mainLinearLayout.setBackgroundColor(Color.BLACK);
		}
	}
	
	
	/**
	 * Opens the action spinner's dropdown as if the user had tapped it.
	 */
	private class EnactButtonListener implements View.OnClickListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onClick(View _view) {
			activity.Spinner_enact.performClick();
		}
	}
	
	
	/**
	 * Empties the editor, blanks the stored preview and removes the full text from memo; the style
	 * codes in da1 stay. The next onPause runs save(), which stores the empty text again under the
	 * same keys.
	 */
	private class ClearNoteListener implements View.OnClickListener {
		private final SharedPreferences prefs;
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onClick(View _view) {
			activity.edittext1.setText("");
			prefs.edit().putString("default".concat((activity.getIntent().getStringExtra("id"))), "").commit();
			activity.memo.edit().remove(activity.memoTitle).commit();
		}
		ClearNoteListener(SharedPreferences prefs) {
			this.prefs = prefs;
		}
	}
	
	
	/**
	 * Shows or hides gridContainer1; the flag tracks the state, so the first click makes the grid
	 * VISIBLE.
	 */
	private class ToggleOptionsListener implements View.OnClickListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onClick(View _view) {
			if (activity.options) {
				activity.options = false;
				activity.gridContainer1.setVisibility(View.GONE);
			}
			else { 
				activity.options = true;
				activity.gridContainer1.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	/**
	 * Hands the current text to the ttspc screen in the extra "spc". The
	 * shared pass intent is reused, so the extra is overwritten on each click.
	 */
	private class TtsLaunchListener implements View.OnClickListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onClick(View _view) {
			activity.pass.putExtra("spc",activity.edittext1.getText().toString());
			activity.pass.setClass(activity.getApplicationContext(), ttspc.class);
			// FLAG_ACTIVITY_CLEAR_TOP: if a ttspc instance is already on the back stack, the
			// activities above it are finished and that instance receives the intent.
			activity.pass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(activity.pass);
		}
	}
	
	
	/**
	 * Appends the current time as "[ day-month-year hour:minute:second ]" straight after the last
	 * character, with no space or newline in between. SimpleDateFormat uses the device's default
	 * time zone.
	 */
	private class InsertTimestampListener implements View.OnClickListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onClick(View _view) {
			activity.calendar = Calendar.getInstance();
			activity.edittext1.setText(activity.edittext1.getText().toString().concat("[ ".concat(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(activity.calendar.getTime())).concat(" ]")));
		}
	}
	
	
	/**
	 * Shows or hides gridContainer2 in the same way as the options toggle, using the adjusts flag.
	 */
	private class ToggleAdjustListener implements View.OnClickListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onClick(View _view) {
			if (activity.adjusts) {
				activity.adjusts = false;
				activity.gridContainer2.setVisibility(View.GONE);
			}
			else { 
				activity.adjusts = true;
				activity.gridContainer2.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	/**
	 * Each branch applies a size, resets the spinner to 0 and stores or removes the code. Because
	 * the reset comes before the next if reads the position again, the later ifs see 0 and at most
	 * one branch runs per event. The reset also reports position 0, which does nothing.
	 */
	private class SizeSelectedListener implements AdapterView.OnItemSelectedListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (activity.Spinnersize.getSelectedItemPosition() == 0) {
			}
			if (activity.Spinnersize.getSelectedItemPosition() == 1) {
				// "Default" restores 14sp and removes the key, so adjustments() leaves the layout
				// size on the next open instead of storing a "1".
				activity.edittext1.setTextSize(14);
				activity.Spinnersize.setSelection(0);
				activity.dat1.edit().remove("sizevalue".concat(activity.getIntent().getStringExtra("id"))).commit();
			}
			if (activity.Spinnersize.getSelectedItemPosition() == 2) {
				activity.edittext1.setTextSize(20);
				activity.Spinnersize.setSelection(0);
				activity.dat1.edit().putString("sizevalue".concat(activity.getIntent().getStringExtra("id")), "2").commit();
			}
			if (activity.Spinnersize.getSelectedItemPosition() == 3) {
				activity.edittext1.setTextSize(25);
				activity.Spinnersize.setSelection(0);
				activity.dat1.edit().putString("sizevalue".concat(activity.getIntent().getStringExtra("id")), "3").commit();
			}
			if (activity.Spinnersize.getSelectedItemPosition() == 4) {
				activity.edittext1.setTextSize(30);
				activity.Spinnersize.setSelection(0);
				activity.dat1.edit().putString("sizevalue".concat(activity.getIntent().getStringExtra("id")), "4").commit();
			}
			if (activity.Spinnersize.getSelectedItemPosition() == 5) {
				activity.edittext1.setTextSize(50);
				activity.Spinnersize.setSelection(0);
				activity.dat1.edit().putString("sizevalue".concat(activity.getIntent().getStringExtra("id")), "5").commit();
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	
	
	/**
	 * Same pattern as the size handler: the chosen position becomes the stored alignment code, and
	 * "Default" removes the key.
	 */
	private class AlignSelectedListener implements AdapterView.OnItemSelectedListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (activity.Spinneralign.getSelectedItemPosition() == 0) {
			}
			if (activity.Spinneralign.getSelectedItemPosition() == 1) {
				// Gravity.TOP replaces the whole gravity value, which undoes any centring or
				// bottom alignment set before.
				activity.edittext1.setGravity(Gravity.TOP);
				activity.Spinneralign.setSelection(0);
				activity.dat1.edit().remove("alignvalue".concat(activity.getIntent().getStringExtra("id"))).commit();
			}
			if (activity.Spinneralign.getSelectedItemPosition() == 2) {
				activity.edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
				activity.Spinneralign.setSelection(0);
				activity.dat1.edit().putString("alignvalue".concat(activity.getIntent().getStringExtra("id")), "2").commit();
			}
			if (activity.Spinneralign.getSelectedItemPosition() == 3) {
				activity.edittext1.setGravity(Gravity.CENTER_VERTICAL);
				activity.Spinneralign.setSelection(0);
				activity.dat1.edit().putString("alignvalue".concat(activity.getIntent().getStringExtra("id")), "3").commit();
			}
			if (activity.Spinneralign.getSelectedItemPosition() == 4) {
				activity.edittext1.setGravity(Gravity.BOTTOM);
				activity.Spinneralign.setSelection(0);
				activity.dat1.edit().putString("alignvalue".concat(activity.getIntent().getStringExtra("id")), "4").commit();
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	
	
	/**
	 * Ink handler. Positions 2 to 6 set and store the same colours that adjustments() applies for
	 * codes "2" to "6".
	 */
	private class ColorSelectedListener implements AdapterView.OnItemSelectedListener {
		private final SharedPreferences prefs;
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (activity.Spinnercolor.getSelectedItemPosition() == 0) {
			}
			if (activity.Spinnercolor.getSelectedItemPosition() == 1) {
				// "Default" sets black and removes the key; under theme "t1" the key now reads as
				// "", so the text becomes gray-blue, as adjustments() would show it.
				activity.edittext1.setTextColor(Color.BLACK);
				activity.Spinnercolor.setSelection(0);
				activity.dat1.edit().remove("colorvalue".concat(activity.getIntent().getStringExtra("id"))).commit();
				if (prefs.getString("theme", "").equals("t1")) {
					if (activity.dat1.getString("colorvalue".concat(activity.getIntent().getStringExtra("id")), "").equals("")) {
						activity.edittext1.setTextColor(Color.rgb(96, 125, 139));
					}
				}
			}
			if (activity.Spinnercolor.getSelectedItemPosition() == 2) {
				activity.edittext1.setTextColor(Color.rgb(183, 28, 28));
				activity.Spinnercolor.setSelection(0);
				activity.dat1.edit().putString("colorvalue".concat(activity.getIntent().getStringExtra("id")), "2").commit();
			}
			if (activity.Spinnercolor.getSelectedItemPosition() == 3) {
				activity.edittext1.setTextColor(Color.rgb(27, 94, 32));
				activity.Spinnercolor.setSelection(0);
				activity.dat1.edit().putString("colorvalue".concat(activity.getIntent().getStringExtra("id")), "3").commit();
			}
			if (activity.Spinnercolor.getSelectedItemPosition() == 4) {
				activity.edittext1.setTextColor(Color.rgb(13, 71, 161));
				activity.Spinnercolor.setSelection(0);
				activity.dat1.edit().putString("colorvalue".concat(activity.getIntent().getStringExtra("id")), "4").commit();
			}
			if (activity.Spinnercolor.getSelectedItemPosition() == 5) {
				activity.edittext1.setTextColor(Color.rgb(255, 235, 59));
				activity.Spinnercolor.setSelection(0);
				activity.dat1.edit().putString("colorvalue".concat(activity.getIntent().getStringExtra("id")), "5").commit();
			}
			if (activity.Spinnercolor.getSelectedItemPosition() == 6) {
				activity.edittext1.setTextColor(Color.rgb(167, 255, 235));
				activity.Spinnercolor.setSelection(0);
				activity.dat1.edit().putString("colorvalue".concat(activity.getIntent().getStringExtra("id")), "6").commit();
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		ColorSelectedListener(SharedPreferences prefs) {
			this.prefs = prefs;
		}
	}
	
	
	/**
	 * Paper handler. Positions 2 to 5 are solid colours and 6 to 8 are drawable resources, with
	 * the same codes that adjustments() reads.
	 */
	private class BackColorSelectedListener implements AdapterView.OnItemSelectedListener {
		private final SharedPreferences prefs;
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 0) {
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 1) {
				// "Default" gives a white background, or black under theme "t1", and removes the
				// stored code.
				activity.edittext1.setBackgroundColor(Color.WHITE);
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().remove("bacolorvalue".concat(activity.getIntent().getStringExtra("id"))).commit();
				if (prefs.getString("theme", "").equals("t1")) {
					if (activity.dat1.getString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "").equals("")) {
						activity.edittext1.setBackgroundColor(Color.BLACK);
					}
				}
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 2) {
				activity.edittext1.setBackgroundColor(Color.rgb(255, 138, 128));
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "2").commit();
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 3) {
				activity.edittext1.setBackgroundColor(Color.rgb(185, 246, 202));
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "3").commit();
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 4) {
				activity.edittext1.setBackgroundColor(Color.rgb(130, 177, 255));
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "4").commit();
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 5) {
				activity.edittext1.setBackgroundColor(Color.rgb(255, 255, 141));
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "5").commit();
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 6) {
				activity.edittext1.setBackgroundResource(R.drawable.bl);
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "6").commit();
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 7) {
				activity.edittext1.setBackgroundResource(R.drawable.grda);
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "7").commit();
			}
			if (activity.Spinnerbacolor.getSelectedItemPosition() == 8) {
				activity.edittext1.setBackgroundResource(R.drawable.bcl);
				activity.Spinnerbacolor.setSelection(0);
				activity.dat1.edit().putString("bacolorvalue".concat(activity.getIntent().getStringExtra("id")), "8").commit();
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		BackColorSelectedListener(SharedPreferences prefs) {
			this.prefs = prefs;
		}
	}
	
	
	/**
	 * Font handler. Each choice is applied, the spinner is reset and the code is stored, as with
	 * size.
	 */
	private class FontSelectedListener implements AdapterView.OnItemSelectedListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (activity.Spinnerfont.getSelectedItemPosition() == 0) {
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 1) {
				// A null typeface with NORMAL style returns the editor to the platform default
				// font.
				activity.edittext1.setTypeface(null ,Typeface.NORMAL );
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().remove("fontvalue".concat(activity.getIntent().getStringExtra("id"))).commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 2) {
				Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/serene.ttf");
				activity.edittext1.setTypeface(typeface);
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "2").commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 3) {
				activity.edittext1.setTypeface(Typeface.SERIF );
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "3").commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 4) {
				Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/lite.ttf");
				activity.edittext1.setTypeface(typeface);
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "4").commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 5) {
				Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/casual.ttf");
				activity.edittext1.setTypeface(typeface);
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "5").commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 6) {
				Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/fabian.ttf");
				activity.edittext1.setTypeface(typeface);
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "6").commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 7) {
				Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/elegant.ttf");
				activity.edittext1.setTypeface(typeface);
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "7").commit();
			}
			if (activity.Spinnerfont.getSelectedItemPosition() == 8) {
				Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/elf.ttf");
				activity.edittext1.setTypeface(typeface);
				activity.Spinnerfont.setSelection(0);
				activity.dat1.edit().putString("fontvalue".concat(activity.getIntent().getStringExtra("id")), "8").commit();
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	
	
	/**
	 * Runs the chosen action from the action spinner and resets it to the "Enact" label.
	 */
	private class EnactSelectedListener implements AdapterView.OnItemSelectedListener {
		private final AddActivity activity = AddActivity.this;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (activity.Spinner_enact.getSelectedItemPosition() == 0) {
			}
			if (activity.Spinner_enact.getSelectedItemPosition() == 1) {
				// Sends the editor text as plain text through ACTION_SEND to whichever app handles
				// it.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, activity.edittext1.getText().toString());
				activity.startActivity(intent);
				activity.Spinner_enact.setSelection(0);
			}
			if (activity.Spinner_enact.getSelectedItemPosition() == 2) {
				// Asks for an item count with a numeric-keyboard field. show() does not block, so
				// the spinner is reset while the dialog is still open.
				final EditText input = new EditText(activity);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				new AlertDialog.Builder(activity)
						.setTitle("Numbered List")
						.setMessage("Enter number of items")
						.setView(input)
						.setPositiveButton("Ok", new NumberedListOkListener(input))
						.setNegativeButton("Cancel", new NumberedListCancelListener())
						.show();
				activity.Spinner_enact.setSelection(0);
			}
			if (activity.Spinner_enact.getSelectedItemPosition() == 3) {
				final EditText input = new EditText(activity);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				new AlertDialog.Builder(activity)
						.setTitle("Bulleted List")
						.setMessage("Enter number of items")
						.setView(input)
						.setPositiveButton("Ok", new BulletedListOkListener(input))
						.setNegativeButton("Cancel", new BulletedListCancelListener())
						.show();
				activity.Spinner_enact.setSelection(0);
			}
			if (activity.Spinner_enact.getSelectedItemPosition() == 4) {
				activity.Spinner_enact.setSelection(0);
			}
			if (activity.Spinner_enact.getSelectedItemPosition() == 5) {
				activity.Spinner_enact.setSelection(0);
			}
			if (activity.Spinner_enact.getSelectedItemPosition() == 6) {
				activity.Spinner_enact.setSelection(0);
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		
		/**
		 * Reads the count when the user presses Ok and appends the numbered lines.
		 */
		private class NumberedListOkListener implements DialogInterface.OnClickListener {
			private final EditText input;
			private final EnactSelectedListener listener = EnactSelectedListener.this;
			@Override
			public void onClick(DialogInterface _dialog, int which) {
				// An empty field only shows a toast; the dialog still closes, so the user must
				// pick the action again.
				if (input.getText().toString().equals("")) {
					Toast.makeText(listener.activity.getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
				}
				else { 
					listener.activity.numlist = Double.parseDouble(input.getText().toString());
					// Example: with nl at 1 and input 3, the text gains "\n1. \n2. \n3. " and nl
					// ends at 4.
					for(int itemIndex = 0; !(itemIndex >= listener.activity.numlist); itemIndex++) {
						listener.activity.edittext1.setText(listener.activity.edittext1.getText().toString().concat("\n".concat(String.valueOf(listener.activity.nl).concat(". "))));
						listener.activity.nl++;
					}
				}
			}
			NumberedListOkListener(EditText input) {
				this.input = input;
			}
		}
		
		
		/**
		 * Does nothing; the dialog closes on its own when the button is pressed.
		 */
		private class NumberedListCancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface _dialog, int which) {
				
			}
		}
		
		
		/**
		 * Reads the count when the user presses Ok and appends the bulleted lines.
		 */
		private class BulletedListOkListener implements DialogInterface.OnClickListener {
			private final EditText input;
			private final EnactSelectedListener listener = EnactSelectedListener.this;
			@Override
			public void onClick(DialogInterface _dialog, int which) {
				if (input.getText().toString().equals("")) {
					Toast.makeText(listener.activity.getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
				}
				else { 
					listener.activity.numlist = Double.parseDouble(input.getText().toString());
					for(int itemIndex = 0; !(itemIndex >= listener.activity.numlist); itemIndex++) {
						// Each item adds a newline, a bullet character and ". " with no number, so
						// input 2 appends two identical lines; nl is not touched.
						listener.activity.edittext1.setText(listener.activity.edittext1.getText().toString().concat("\n".concat("\u2022".concat(". "))));
					}
				}
			}
			BulletedListOkListener(EditText input) {
				this.input = input;
			}
		}
		
		
		/**
		 * Does nothing; the dialog closes on its own when the button is pressed.
		 */
		private class BulletedListCancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface _dialog, int which) {
				
			}
		}
	}
}
