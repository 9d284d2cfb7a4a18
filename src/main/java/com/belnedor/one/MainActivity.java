/*
 * Runs a one-note editor screen. The note is an EditText whose text is kept in the private
 * preferences file "da" under noteKey. initializeLogic loads it, and onPause and onBackPressed
 * write it back. onCreate calls initialize, which looks up views and registers the listeners, then
 * initializeLogic, which loads the note, reapplies saved styling through adjustments, fills each
 * spinner's label list and shows a one-time hint. Style spinners apply a choice at once and store
 * its position as a string code in "da". A dark-theme flag lives in the default preferences, and
 * one shared Intent starts the other activities.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnedor.one.dawn.EditActivity;
import com.belnedor.one.manager.Key_manager;
import com.belnedor.one.organize.organize_main;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity {
	
	private Button button2;
	private Button button3;
	private Button button1;
	private Button donate;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button theme_b;
	/**
	 * Key under which the note text is stored in "da". initializeLogic, the clear button, onPause
	 * and onBackPressed all use this field, so changing it changes where the note is read and
	 * written.
	 */
	private String noteKey="";
	/**
	 * One Intent reused for every in-app launch. Each launch overwrites the class and flags, but
	 * extras such as "spc" from button7 stay on it for later launches.
	 */
	private Intent intentad=new Intent();
	private EditText edittext1;
	/**
	 * File "da" holds the note and the style codes sizevalue, alignvalue, colorvalue, bacolorvalue
	 * and fontvalue. Each code is the spinner position that wrote it.
	 */
	private SharedPreferences dat;
	/**
	 * File "pa1". Only its key "in" is used, set to "1" once the first-run hint has been shown.
	 */
	private SharedPreferences po1;
	private AlertDialog.Builder hintDialog;
	/**
	 * Each label list is filled in initializeLogic with add(index, ...) in index order. An entry's
	 * index is the spinner position that the matching listener tests for, so adding or reordering
	 * labels shifts every branch.
	 */
	private ArrayList<String> activityLabels=new ArrayList<>();
	private ArrayList<String> sil=new ArrayList<>();
	private ArrayList<String> col=new ArrayList<>();
	private ArrayList<String> aln=new ArrayList<>();
	private ArrayList<String> bcol=new ArrayList<>();
	private ArrayList<String> font=new ArrayList<>();
	private ArrayList<String> snact=new ArrayList<>();
	
	private ArrayList<String> theme_l=new ArrayList<>();
	
	private LinearLayout mainLayout;
	
	private LinearLayout mainLinearLayout;
	DrawerLayout drawerLayout;
	
	RelativeLayout leftRL;
	
	String[] listItem;
	
	ListView listView;
	
	TextView textView;
	
	/**
	 * Set from "pa1" in initializeLogic: 1 if the hint was shown before, otherwise 0.
	 */
	private double intro=0;
	
	/**
	 * Tracks whether gridContainer1 is shown. It starts false, so the first button6 click sets it
	 * true and makes the grid visible.
	 */
	private boolean options;
	
	/**
	 * Same toggle state as options, but for gridContainer2 and button8.
	 */
	private boolean adjusts;
	
	/**
	 * Replaced with a fresh instance on every timestamp click, so the stamp shows the click time,
	 * not the creation time.
	 */
	private Calendar calendar=Calendar.getInstance();
	
	/**
	 * Item count typed into the list dialogs. It is parsed as a double and compared against an int
	 * loop index.
	 */
	private double numlist=1;
	
	/**
	 * Next number the numbered list writes. It starts at 1 and is not reset in this class, so
	 * numbering continues across dialogs for the life of this instance.
	 */
	private int nl=1;
	
	private double bullist=1;
	
	private int bl=1;
	
	private Spinner mainSpinner;
	private Spinner Spinnersize;
	private Spinner Spinneralign;
	private Spinner Spinnercolor;
	private Spinner Spinnerbacolor;
	private Spinner Spinnerfont;
	private Spinner Spinner_enact;
	private Spinner Spinner_theme;
	private GridLayout gridContainer1;
	private GridLayout gridContainer2;
	
	private double reward=0;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(_savedInstanceState);
		// initialize must run before initializeLogic, because the latter reads the view fields and
		// preference objects that initialize assigns.
		setContentView(R.layout.main);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Reapplies the saved style codes from "da" to the EditText. A missing key reads as "" and
	 * matches no branch, so the layout's own styling stays. For example, Spinnersize position 3
	 * stored "3", which maps here to text size 25, the same value the listener set.
	 */
	private void adjustments() {
		// Sizes are passed without a unit, so they are scaled pixels. Code "1" is never stored
		// because "Default" removes the key instead.
		if(dat.getString("sizevalue","").equals("2")){
			edittext1.setTextSize(20);
		}
		if(dat.getString("sizevalue","").equals("3")){
			edittext1.setTextSize(25);
		}
		if(dat.getString("sizevalue","").equals("4")){
			edittext1.setTextSize(30);
		}
		if(dat.getString("sizevalue","").equals("5")){
			edittext1.setTextSize(50);
		}
		if(dat.getString("alignvalue","").equals("2")){
			edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		if(dat.getString("alignvalue","").equals("3")){
			edittext1.setGravity(Gravity.CENTER_VERTICAL);
		}
		if(dat.getString("alignvalue","").equals("4")){
			edittext1.setGravity(Gravity.BOTTOM);
		}
		if(dat.getString("colorvalue","").equals("2")){
			edittext1.setTextColor(0xffb71c1c);
		}
		if(dat.getString("colorvalue","").equals("3")){
			edittext1.setTextColor(0xff1b5e20);
		}
		if(dat.getString("colorvalue","").equals("4")){
			edittext1.setTextColor(0xff0d47a1);
		}
		if(dat.getString("colorvalue","").equals("5")){
			edittext1.setTextColor(0xffffeb3b);
		}
		if(dat.getString("colorvalue","").equals("6")){
			edittext1.setTextColor(0xffa7ffeb);
		}
		if(dat.getString("bacolorvalue","").equals("2")){
			edittext1.setBackgroundColor(0xffff8a80);
		}
		if(dat.getString("bacolorvalue","").equals("3")){
			edittext1.setBackgroundColor(0xffb9f6ca);
		}
		if(dat.getString("bacolorvalue","").equals("4")){
			edittext1.setBackgroundColor(0xff82b1ff);
		}
		if(dat.getString("bacolorvalue","").equals("5")){
			edittext1.setBackgroundColor(0xffffff8d);
		}
		if(dat.getString("bacolorvalue","").equals("6")){
			// Codes 6 to 8 replace the background with drawable resources instead of a plain
			// colour.
			edittext1.setBackgroundResource(R.drawable.bl);
		}
		if(dat.getString("bacolorvalue","").equals("7")){
			edittext1.setBackgroundResource(R.drawable.grda);
		}
		if(dat.getString("bacolorvalue","").equals("8")){
			edittext1.setBackgroundResource(R.drawable.bcl);
		}
		if(dat.getString("fontvalue","").equals("2")){
			// Fonts 2 and 4 to 8 are loaded from asset files on each call. Code 3 uses the
			// built-in SERIF typeface.
			Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
			edittext1.setTypeface(typeface);
		}
		if(dat.getString("fontvalue","").equals("3")){
			edittext1.setTypeface(Typeface.SERIF);
		}
		if(dat.getString("fontvalue","").equals("4")){
			Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
			edittext1.setTypeface(typeface);
		}
		if(dat.getString("fontvalue","").equals("5")){
			Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
			edittext1.setTypeface(typeface);
		}
		if(dat.getString("fontvalue","").equals("6")){
			Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
			edittext1.setTypeface(typeface);
		}
		if(dat.getString("fontvalue","").equals("7")){
			Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
			edittext1.setTypeface(typeface);
		}
		if(dat.getString("fontvalue","").equals("8")){
			Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
			edittext1.setTypeface(typeface);
		}
		SharedPreferences
		defaultSharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		// This block runs after the colour checks. The theme's text colour therefore applies only
		// when no colorvalue is saved, while both layout backgrounds change regardless. The
		// EditText background is not touched here.
		if(defaultSharedPreferences.getString("theme","").equals("t1")){
			if(dat.getString("colorvalue","").equals("")){
				edittext1.setTextColor(0xff607d8b);
			}
			mainLayout.setBackgroundColor(0xff607d8b);
			mainLinearLayout.setBackgroundColor(0xff000000);
		}
	}
	
	/**
	 * Binds views and preference files and registers every click, spinner and drawer-list
	 * listener. No listener runs during this method itself.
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
		donate = (Button) findViewById(R.id.donate);
		
		theme_b = (Button) findViewById(R.id.theme_b);
		mainSpinner = (Spinner) findViewById(R.id.mainSpinner);
		Spinnersize = (Spinner) findViewById(R.id.Spinnersize);
		Spinnercolor = (Spinner) findViewById(R.id.Spinnercolor);
		Spinneralign = (Spinner) findViewById(R.id.Spinneralign);
		Spinnerbacolor = (Spinner) findViewById(R.id.Spinnerbacolor);
		Spinnerfont = (Spinner) findViewById(R.id.Spinnerfont);
		Spinner_enact = (Spinner) findViewById(R.id.Spinner_enact);
		Spinner_theme = (Spinner) findViewById(R.id.Spinner_theme);
		// Both files are opened in private mode. dat and po1 are used by the listeners and by the
		// lifecycle methods below.
		dat = getSharedPreferences("da", Activity.MODE_PRIVATE);
		po1 = getSharedPreferences("pa1", Activity.MODE_PRIVATE);
		// Declared final so the anonymous listeners below can read the "theme" flag when they run.
		final SharedPreferences
		defaultSharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		hintDialog = new AlertDialog.Builder(this);
		
		leftRL = (RelativeLayout) findViewById(R.id.whatYouWantInLeftDrawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		listView = (ListView) findViewById(R.id.listView);
		textView = (TextView) findViewById(R.id.textView);
		
		// Drawer entries come from a string-array resource. Only the entry whose text is "Editor"
		// reacts to clicks, in the listener at the end of this method.
		listItem = getResources().getStringArray(R.array.array_technology);
		
		// Final so the item-click listener can look up the clicked entry's text with getItem.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, listItem);
		listView.setAdapter(adapter);
		
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the Enact spinner's dropdown programmatically, so that spinner works as a
				// menu behind this button.
				Spinner_enact.performClick();
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Removes the stored note and empties the field. onPause later writes the current
				// text back, so after leaving, the key holds an empty string rather than being
				// absent.
				dat.edit().remove(noteKey).commit();
				edittext1.setText("");
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				calendar=Calendar.getInstance();
				// Appends "[ ", the current time in the pattern dd-MM-yyyy HH:mm:ss, and " ]"
				// directly after the existing text, with no space or newline before it.
				// SimpleDateFormat uses the device's default locale and time zone.
				edittext1.setText(edittext1.getText().toString().concat("[ ".concat(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime())).concat(" ]")));
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each click flips the flag and the grid's visibility together, so the two stay in
				// step only if nothing else changes gridContainer1.
				if(options){
					options=false;
					gridContainer1.setVisibility(View.GONE);
					}else{
					options=true;
					gridContainer1.setVisibility(View.VISIBLE);
				}
			}
		});
		
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Passes the whole current note text to ttspc as the "spc" extra.
				intentad.putExtra("spc",edittext1.getText().toString());
				intentad.setClass(getApplicationContext(), ttspc.class);
				// With CLEAR_TOP, if ttspc is already in the task, the activities above it are
				// closed before it receives this intent.
				intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentad);
			}
		});
		
		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if(adjusts){
					adjusts=false;
					gridContainer2.setVisibility(View.GONE);
					}else{
					adjusts=true;
					gridContainer2.setVisibility(View.VISIBLE);
				}
			}
		});
		
		donate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Tries the store app's market: scheme first. If no activity handles it,
				// ActivityNotFoundException is caught and the same details page is opened as an
				// https page instead.
				try //Open the specific App Intent
				{
					startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + "com.chron.donate")));
				} catch (ActivityNotFoundException anfe)
				{   //Open the generic Apps page
					startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + "com.chron.donate")));
				}
			}
		});
		
		
		theme_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Spinner_theme.performClick();
			}
		});
		
		// Every acting branch ends with setSelection(0), so the spinner keeps showing its header
		// label and the same entry can be picked again. The callback for position 0 falls into the
		// empty first branch.
		mainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions must line up with the labels added to activityLabels. Position 1
				// opens the store page and 2 to 8 each open an activity. Position 4, labelled
				// "Passwords", opens Key_manager, and 5, labelled "Secured", opens password.
				if(mainSpinner.getSelectedItemPosition() == 0) {
					
				}
				if(mainSpinner.getSelectedItemPosition() == 1) {
					try //Open the specific App Intent
					{
						startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=" + "com.belnedor.onepro")));
					} catch (ActivityNotFoundException anfe)
					{   //Open the generic Apps page
						startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + "com.belnedor.onepro")));
					}
					mainSpinner.setSelection(0);
				}
				if(mainSpinner.getSelectedItemPosition() == 2) {
					intentad.setClass(getApplicationContext(), CompareActivity.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
				if(mainSpinner.getSelectedItemPosition() == 3) {
					intentad.setClass(getApplicationContext(), time_add.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
				// The branches are separate if statements, not else-if. Because each acting branch
				// resets the selection to 0 first, the later tests in the same call see position 0
				// and do nothing.
				if(mainSpinner.getSelectedItemPosition() == 5) {
					intentad.setClass(getApplicationContext(), password.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
				if(mainSpinner.getSelectedItemPosition() == 4) {
					intentad.setClass(getApplicationContext(), Key_manager.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
				if(mainSpinner.getSelectedItemPosition() == 6) {
					intentad.setClass(getApplicationContext(), organize_main.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
				if(mainSpinner.getSelectedItemPosition() == 7) {
					intentad.setClass(getApplicationContext(), TodoActivity.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
				if(mainSpinner.getSelectedItemPosition() == 8) {
					intentad.setClass(getApplicationContext(), LayoutAnimationsByDefault.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					mainSpinner.setSelection(0);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		// "Default" (position 1) sets 14 and removes the key, so adjustments leaves the layout
		// size on the next start. Positions 2 to 5 store "2" to "5" and set 20, 25, 30 and 50.
		Spinnersize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnersize.getSelectedItemPosition() == 0) {
					
				}
				if(Spinnersize.getSelectedItemPosition() == 1) {
					edittext1.setTextSize(14);
					Spinnersize.setSelection(0);
					dat.edit().remove("sizevalue").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 2) {
					edittext1.setTextSize(20);
					Spinnersize.setSelection(0);
					dat.edit().putString("sizevalue","2").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 3) {
					edittext1.setTextSize(25);
					Spinnersize.setSelection(0);
					dat.edit().putString("sizevalue","3").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 4) {
					edittext1.setTextSize(30);
					Spinnersize.setSelection(0);
					dat.edit().putString("sizevalue","4").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 5) {
					edittext1.setTextSize(50);
					Spinnersize.setSelection(0);
					dat.edit().putString("sizevalue","5").commit();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		// "Default" (position 1) sets TOP gravity and removes the key. The other positions store
		// their position as the code that adjustments maps back to the same gravity.
		Spinneralign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinneralign.getSelectedItemPosition() == 0) {
					
				}
				if(Spinneralign.getSelectedItemPosition() == 1) {
					edittext1.setGravity(Gravity.TOP);
					Spinneralign.setSelection(0);
					dat.edit().remove("alignvalue").commit();
				}
				if(Spinneralign.getSelectedItemPosition() == 2) {
					edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
					Spinneralign.setSelection(0);
					dat.edit().putString("alignvalue","2").commit();
				}
				if(Spinneralign.getSelectedItemPosition() == 3) {
					edittext1.setGravity(Gravity.CENTER_VERTICAL);
					Spinneralign.setSelection(0);
					dat.edit().putString("alignvalue","3").commit();
				}
				if(Spinneralign.getSelectedItemPosition() == 4) {
					edittext1.setGravity(Gravity.BOTTOM);
					Spinneralign.setSelection(0);
					dat.edit().putString("alignvalue","4").commit();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		// "Default" sets black text and removes colorvalue. The colorvalue test right after the
		// removal reads "", so under theme "t1" the text gets 0xff607d8b instead, matching what
		// adjustments applies on the next start.
		Spinnercolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnercolor.getSelectedItemPosition() == 0) {
					
				}
				if(Spinnercolor.getSelectedItemPosition() == 1) {
					edittext1.setTextColor(0xff000000);
					Spinnercolor.setSelection(0);
					dat.edit().remove("colorvalue").commit();
					if(defaultSharedPreferences.getString("theme","").equals("t1")){
						if(dat.getString("colorvalue","").equals("")){
							edittext1.setTextColor(0xff607d8b);
						}
					}
				}
				if(Spinnercolor.getSelectedItemPosition() == 2) {
					edittext1.setTextColor(0xffb71c1c);
					Spinnercolor.setSelection(0);
					dat.edit().putString("colorvalue","2").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 3) {
					edittext1.setTextColor(0xff1b5e20);
					Spinnercolor.setSelection(0);
					dat.edit().putString("colorvalue","3").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 4) {
					edittext1.setTextColor(0xff0d47a1);
					Spinnercolor.setSelection(0);
					dat.edit().putString("colorvalue","4").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 5) {
					edittext1.setTextColor(0xffffeb3b);
					Spinnercolor.setSelection(0);
					dat.edit().putString("colorvalue","5").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 6) {
					edittext1.setTextColor(0xffa7ffeb);
					Spinnercolor.setSelection(0);
					dat.edit().putString("colorvalue","6").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 7) {
					edittext1.setTextColor(0xffa7ffeb);
					Spinnercolor.setSelection(0);
					dat.edit().putString("colorvalue","7").commit();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		// "Default" sets a white background and removes the key. Under theme "t1" the check right
		// after the removal succeeds, so the background becomes black instead. Positions 6 to 8
		// apply drawables.
		Spinnerbacolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnerbacolor.getSelectedItemPosition() == 0) {
					
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 1) {
					edittext1.setBackgroundColor(0xffffffff);
					Spinnerbacolor.setSelection(0);
					dat.edit().remove("bacolorvalue").commit();
					if(defaultSharedPreferences.getString("theme","").equals("t1")){
						if(dat.getString("bacolorvalue","").equals("")){
							edittext1.setBackgroundColor(0xff000000);
						}
					}
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 2) {
					edittext1.setBackgroundColor(0xffff8a80);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","2").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 3) {
					edittext1.setBackgroundColor(0xffb9f6ca);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","3").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 4) {
					edittext1.setBackgroundColor(0xff82b1ff);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","4").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 5) {
					edittext1.setBackgroundColor(0xffffff8d);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","5").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 6) {
					edittext1.setBackgroundResource(R.drawable.bl);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","6").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 7) {
					edittext1.setBackgroundResource(R.drawable.grda);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","7").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 8) {
					edittext1.setBackgroundResource(R.drawable.bcl);
					Spinnerbacolor.setSelection(0);
					dat.edit().putString("bacolorvalue","8").commit();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		Spinnerfont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnerfont.getSelectedItemPosition() == 0) {
					
				}
				// Passing a null family with NORMAL style resets the EditText to the default
				// typeface. The key is then removed, so adjustments applies no font on the next
				// start.
				if(Spinnerfont.getSelectedItemPosition() == 1) {
					edittext1.setTypeface(null,Typeface.NORMAL);
					Spinnerfont.setSelection(0);
					dat.edit().remove("fontvalue").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 2) {
					Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","2").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 3) {
					edittext1.setTypeface(Typeface.SERIF);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","3").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 4) {
					Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","4").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 5) {
					Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","5").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 6) {
					Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","6").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 7) {
					Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","7").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 8) {
					Typeface typeface= Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					dat.edit().putString("fontvalue","8").commit();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		Spinner_enact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinner_enact.getSelectedItemPosition() == 0) {
				}
				if(Spinner_enact.getSelectedItemPosition() == 1) {
					// Position 1 sends the whole note as plain text through ACTION_SEND, letting
					// the system choose the receiving app.
					Intent i=new Intent(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_TEXT,edittext1.getText().toString());
					startActivity(i);
					Spinner_enact.setSelection(0);
				}
				if(Spinner_enact.getSelectedItemPosition() == 2) {
					// The dialog's field accepts digits only. An empty entry only shows a toast.
					// Otherwise it appends that many lines, for example 3 appends "\n1. ", "\n2. "
					// and "\n3. ", and a later run of 2 continues with 4 and 5 because nl keeps
					// counting.
					final EditText input = new EditText(MainActivity.this);
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					new AlertDialog.Builder(MainActivity.this)
						.setTitle("Numbered List")
						.setMessage("Enter number of items")
						.setView(input)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								if (input.getText().toString().equals("")) {
									Toast.makeText(getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
									} else {
									numlist=Double.parseDouble(input.getText().toString());
									for(int itemIndex = 0; itemIndex < numlist; itemIndex++) {
										edittext1.setText(edittext1.getText().toString().concat("\n").concat(String.valueOf(nl)).concat(". "));
										nl++;
									}
								}
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								
							}
						})
						.show();
					// show() returns without waiting for the dialog, so the spinner resets while
					// the dialog is still open. The OK handler later reads input and edittext1
					// directly.
					Spinner_enact.setSelection(0);
				}
				if(Spinner_enact.getSelectedItemPosition() == 3) {
					final EditText input = new EditText(MainActivity.this);
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					new AlertDialog.Builder(MainActivity.this)
						.setTitle("Bulleted List")
						.setMessage("Enter number of items")
						.setView(input)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								if (input.getText().toString().equals("")) {
									Toast.makeText(getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
									} else {
									numlist=Double.parseDouble(input.getText().toString());
									for(int itemIndex = 0; itemIndex < numlist; itemIndex++) {
										// Each item appends a newline, a bullet character and ".
										// ". There is no counter, so entering 2 appends two
										// identical bullet lines.
										edittext1.setText(edittext1.getText().toString().concat("\n").concat("\u2022").concat(". "));
									}
								}
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								
							}
						})
						.show();
					Spinner_enact.setSelection(0);
				}
				if(Spinner_enact.getSelectedItemPosition() == 4) {
					Spinner_enact.setSelection(0);
				}
				if(Spinner_enact.getSelectedItemPosition() == 5) {
					Spinner_enact.setSelection(0);
				}
				if(Spinner_enact.getSelectedItemPosition() == 6) {
					Spinner_enact.setSelection(0);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		Spinner_theme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinner_theme.getSelectedItemPosition() == 0) {
				}
				if(Spinner_theme.getSelectedItemPosition() == 1) {
					// "Normal" removes the theme flag and relaunches this activity with CLEAR_TOP.
					// With the standard launch mode, the running instance is finished and
					// recreated. onPause saves the note first, and the new instance's adjustments
					// no longer sees "t1".
					defaultSharedPreferences.edit().remove("theme").commit();
					intentad.setClass(getApplicationContext(), MainActivity.class);
					intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentad);
					Spinner_theme.setSelection(0);
				}
				if(Spinner_theme.getSelectedItemPosition() == 2) {
					// "Dark" applies the same changes adjustments makes for "t1" right away, then
					// stores "t1" so later creations reapply them.
					if(dat.getString("colorvalue","").equals("")){
						edittext1.setTextColor(0xff607d8b);
					}
					mainLayout.setBackgroundColor(0xff607d8b);
					mainLinearLayout.setBackgroundColor(0xff000000);
					defaultSharedPreferences.edit().putString("theme","t1").commit();
					Spinner_theme.setSelection(0);
				}
				if(Spinner_theme.getSelectedItemPosition() == 3) {
					Spinner_theme.setSelection(0);
				}
				if(Spinner_theme.getSelectedItemPosition() == 4) {
					Spinner_theme.setSelection(0);
				}
				if(Spinner_theme.getSelectedItemPosition() == 5) {
					Spinner_theme.setSelection(0);
				}
				if(Spinner_theme.getSelectedItemPosition() == 6) {
					Spinner_theme.setSelection(0);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The match is on the displayed text. Renaming "Editor" in the string-array
				// resource would stop this item from launching EditActivity.
				String selectedItem = adapter.getItem(position);
				if (selectedItem.equals("Editor")) {
				intentad.setClass(getApplicationContext(), EditActivity.class);
				intentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentad);
				}
			}
		});
		
	}
	
	/**
	 * Runs after initialize. It loads the note, reapplies the saved style, attaches the spinner
	 * label lists and shows the first-run hint.
	 */
	private void initializeLogic() {
		// The note is read from "da" under noteKey. This is the same key that onPause
		// and onBackPressed write and that the clear button removes.
		edittext1.setText(dat.getString(noteKey, ""));
		// Makes the theme button and the drawer's left button visible, whatever visibility the
		// layout gives them.
		theme_b.setVisibility(View.VISIBLE);
		findViewById(R.id.left_b).setVisibility(View.VISIBLE);
		// Runs after the note is loaded, so styling applies to the restored text. Spinner adapters
		// are attached later, which does not affect it.
		adjustments();
		// The order of these adds fixes the positions tested in the mainSpinner listener.
		activityLabels.add(0,"Activities");
		activityLabels.add(1,"Pro");
		activityLabels.add(2,"Compare");
		activityLabels.add(3,"Time tab");
		activityLabels.add(4,"Passwords");
		activityLabels.add(5,"Secured");
		activityLabels.add(6,"Organize");
		activityLabels.add(7,"To-do List");
		activityLabels.add(8,"Add Notes");
		// Attaching the adapter leaves position 0 selected, and the listener ignores that
		// position.
		mainSpinner.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, activityLabels));
		// Any value other than "1", including a missing key, counts as not yet shown.
		if(po1.getString("in","").equals("1")){
			intro=1;
			}else{
			intro=0;
		}
		if(intro==0){
			hintDialog.setTitle("Hint");
			hintDialog.setMessage("The app is comprehensive we recommend that you read this to understand the controls.\n\nThe button at the bottom left i.e >  Reveals horizontally scrollable options. Scroll to the right and explore the options, clicking the buttons available.\n\nThe button at the bottom right i.e Activities - Reveals the list of menu. Explore these and get the most out of the app.\n\n Buy the Pro version which offers enhanced productivity.");
			hintDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			hintDialog.create().show();
			// The flag is committed right after show() returns, so the hint appears only on the
			// first creation, whether or not the user presses Ok.
			po1.edit().putString("in","1").commit();
		}
		// Indices 0 to 5 line up with the Spinnersize branches, for example "Increase *3" at 4
		// gives 30.
		sil.add(0,"Size");
		sil.add(1,"Default");
		sil.add(2,"Increase *1");
		sil.add(3,"Increase *2");
		sil.add(4,"Increase *3");
		sil.add(5,"Increase max");
		Spinnersize.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, sil));
		// Indices 0 to 6 line up with the colour codes "2" to "6" used by the listener and
		// adjustments.
		col.add(0,"Ink");
		col.add(1,"Default");
		col.add(2,"Red");
		col.add(3,"Green");
		col.add(4,"Blue");
		col.add(5,"Yellow");
		col.add(6,"Teal");
		Spinnercolor.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, col));
		aln.add(0,"Align");
		aln.add(1,"Default");
		aln.add(2,"Horizontal");
		aln.add(3,"Vertical");
		aln.add(4,"Bottom");
		Spinneralign.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, aln));
		// Indices 2 to 7 give the plain colours 2 to 5 and the drawables 6 and 7 used by the
		// background listener.
		bcol.add(0,"Paper");
		bcol.add(1,"Default");
		bcol.add(2,"Red");
		bcol.add(3,"Green");
		bcol.add(4,"Blue");
		bcol.add(5,"Yellow");
		bcol.add(6,"Bluey");
		bcol.add(7,"Greeny");
		Spinnerbacolor.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, bcol));
		font.add(0,"Script");
		font.add(1,"Default");
		font.add(2,"Serene");
		font.add(3,"Serif");
		font.add(4,"Lite");
		font.add(5,"Casual");
		font.add(6,"Formal");
		font.add(7,"Elegant");
		font.add(8,"Elf");
		Spinnerfont.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, font));
		// Position 1 shares the note, 2 opens the numbered-list dialog and 3 opens the
		// bulleted-list dialog.
		snact.add(0,"Enact");
		snact.add(1,"Share");
		snact.add(2,"Numbered List");
		snact.add(3,"Bulleted List");
		Spinner_enact.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, snact));
		
		// Position 1 clears the stored theme and 2 stores "t1".
		theme_l.add(0,"Theme");
		theme_l.add(1,"Normal");
		theme_l.add(2,"Dark");
		Spinner_theme.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, theme_l));
	}
	
	/**
	 * Takes a View argument, the form a layout onClick handler needs. It opens the drawer that
	 * holds leftRL.
	 */
	public void onLeft(View view){
		drawerLayout.openDrawer(leftRL);
		
	}
	
	@Override
	public void onBackPressed(){
			// super.onBackPressed starts finishing the activity, but the rest of this method still
			// runs, so the note is saved here. onPause saves it again afterwards.
			super.onBackPressed();
			dat.edit().putString(noteKey, edittext1.getText().toString()).commit();
			reward=0;
			finish();
		
	}
	
	@Override
	protected void onPause() {
		// commit writes synchronously, so the note is stored before this method returns. It runs
		// before super.onPause, and every time the screen leaves the foreground.
		dat.edit().putString(noteKey, edittext1.getText().toString()).commit();
		super.onPause();
	}
}
