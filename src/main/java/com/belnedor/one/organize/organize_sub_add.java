/*
 * Edits one memo, identified by the "id" and "id2" intent extras, and keeps a separate text style
 * for that memo. The memo text is loaded from the orglokmemo preferences, and the style stored in
 * the "da2" preferences is applied to the editor. Spinners change text size, ink color, alignment,
 * background and font; each choice is applied at once and then stored or cleared. Buttons toggle
 * two option grids, append a timestamp, clear the note, hand the text to ttspc, or open an action
 * menu that shares the text or inserts list lines. On pause or back, the full text is saved, along
 * with a preview of up to 30 characters kept in default preferences under "orgldefault" + id + "_"
 * + id2.
 */
package com.belnedor.one.organize;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.belnedor.one.R;
import com.belnedor.one.ttspc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The starting intent must carry both "id" and "id2" as strings. Nearly every preference key here
 * concatenates them, and initializeLogic also parses "id" as a long.
 */
public class organize_sub_add extends Activity {
	
	/**
	 * The single editor whose text is saved and whose size, color, gravity, background and
	 * typeface every style spinner and adjustments() change.
	 */
	private EditText edittext1;
	private LinearLayout mainLayout;
	private LinearLayout mainLinearLayout;
	/**
	 * gridContainer1 is shown and hidden by button6 and gridContainer2 by button8, so each option
	 * panel can be opened independently.
	 */
	private GridLayout gridContainer1;
	private GridLayout gridContainer2;
	private Button button2;
	private Button button3;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button1;
	private TextView title;
	/**
	 * Hidden in initializeLogic; no adapter or listener is attached to it in this class.
	 */
	private Spinner mainSpinner;
	private Spinner Spinnersize;
	private Spinner Spinnercolor;
	private Spinner Spinneralign;
	private Spinner Spinnerbacolor;
	private Spinner Spinnerfont;
	/**
	 * The action menu with Share, Numbered List and Bulleted List. Its dropdown is opened from
	 * button2.
	 */
	private Spinner Spinner_enact;
	
	/**
	 * Set from the "id" extra in initializeLogic, then shown as the screen title and used as the
	 * first part of the memo key.
	 */
	private String memoTitle = "";
	/**
	 * Holds the text length when save() builds a preview shorter than 30 characters.
	 */
	private int textLength = 0;
	private Intent pass = new Intent();
	/**
	 * Reused on every button7 click, so each click overwrites the "spc" extra with the current
	 * text before the activity starts.
	 */
	private Intent ointentad = new Intent();
	/**
	 * Filled in initializeLogic with the "id" extra parsed as a long.
	 */
	private long memoId = 0;
	/**
	 * Opened on the "da2" file. It holds keys of the form prefix + id + "_" + id2, with code
	 * strings "2" to "8" as values. Choosing "Default" removes the key instead of storing a code.
	 */
	private SharedPreferences stylePrefs;
	/**
	 * Holds the full memo text under id + "_" + id2; save() writes it and initializeLogic reads
	 * it.
	 */
	private SharedPreferences orglokmemo;
	/**
	 * Each label list backs one spinner, and an entry's index is the position that spinner's
	 * listener tests. Reordering a list therefore also requires changing that listener and the
	 * matching codes in adjustments().
	 */
	private ArrayList<String> sizeLabels = new ArrayList<>();
	private ArrayList<String> col = new ArrayList<>();
	private ArrayList<String> alignLabels = new ArrayList<>();
	private ArrayList<String> bcol = new ArrayList<>();
	private ArrayList<String> font = new ArrayList<>();
	private ArrayList<String> snact = new ArrayList<>();
	/**
	 * Replaced on each button1 click so the appended timestamp is the time of the click.
	 */
	private Calendar timestampCalendar = Calendar.getInstance();
	
	/**
	 * numlist is the last count typed in a list dialog. listIndex is the next number the numbered
	 * list will use.
	 */
	private double numlist = 1;
	private int listIndex = 1;
	/**
	 * Starts false, so the first button6 click makes gridContainer1 visible and the next click
	 * hides it.
	 */
	private boolean options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		
		super.onCreate(savedInstanceState);
		// setContentView must run before initialize, because findViewById only finds views in the
		// inflated layout. initialize must run before initializeLogic, since initializeLogic and
		// adjustments() use the view fields it fills.
		setContentView(R.layout.main);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Reapplies this memo's stored style when the screen opens; it is called once, from
	 * initializeLogic. Each property is read separately. A missing key returns "", which matches
	 * no branch and leaves the layout's own look in place.
	 */
	private void adjustments() {
		// Every style key is a prefix followed by the "id" extra, "_" and the "id2" extra. Both
		// extras must be present, because String.concat throws on a null argument.
		if(stylePrefs.getString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("2")) {
			// Size codes "2" to "5" give text sizes of 20, 25, 30 and 50, the same values
			// Spinnersize sets at positions 2 to 5. Position 1 sets 14 and removes the key.
			edittext1.setTextSize(20);
		}
		if(stylePrefs.getString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("3")) {
			edittext1.setTextSize(25);
		}
		if(stylePrefs.getString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("4")) {
			edittext1.setTextSize(30);
		}
		if(stylePrefs.getString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("5")) {
			edittext1.setTextSize(50);
		}
		// Alignment codes "2", "3" and "4" mirror Spinneralign positions 2 to 4. With no code
		// stored, the editor keeps its layout gravity.
		if(stylePrefs.getString("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("2")) {
			edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		if(stylePrefs.getString("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("3")) {
			edittext1.setGravity(Gravity.CENTER_VERTICAL);
		}
		if(stylePrefs.getString("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("4")) {
			edittext1.setGravity(Gravity.BOTTOM);
		}
		// Ink codes "2" to "6" are checked in two groups, but one key holds a single value, so at
		// most one of these color branches runs.
		if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("2")) {
			edittext1.setTextColor(0xffb71c1c);
		}
		if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("3")) {
			edittext1.setTextColor(0xff1b5e20);
		}
		if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("4")) {
			edittext1.setTextColor(0xff0d47a1);
		}
		// Paper codes "2" to "5" set solid colors, while "6" to "8" further down set drawable
		// resources. These are the same values Spinnerbacolor stores at those positions.
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("2")) {
			edittext1.setBackgroundColor(0xffff8a80);
		}
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("3")) {
			edittext1.setBackgroundColor(0xffb9f6ca);
		}
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("4")) {
			edittext1.setBackgroundColor(0xff82b1ff);
		}
		if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("5")) {
			edittext1.setTextColor(0xffffeb3b);
		}
		if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("6")) {
			edittext1.setTextColor(0xffa7ffeb);
		}
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("5")) {
			edittext1.setBackgroundColor(0xffffff8d);
		}
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("6")) {
			edittext1.setBackgroundResource(R.drawable.bl);
		}
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("7")) {
			edittext1.setBackgroundResource(R.drawable.grda);
		}
		if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("8")) {
			edittext1.setBackgroundResource(R.drawable.bcl);
		}
		// Font code "3" uses the built-in serif typeface. The other codes load a font file from
		// the app's assets each time, so each listed asset path must exist.
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("2")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
			edittext1.setTypeface(typeface);	
		}
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("3")) {
			edittext1.setTypeface(Typeface.SERIF);
		}
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("4")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
			edittext1.setTypeface(typeface);	
		}
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("5")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
			edittext1.setTypeface(typeface);	
		}
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("6")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
			edittext1.setTypeface(typeface);	
		}
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("7")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
			edittext1.setTypeface(typeface);	
		}
		if(stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("8")) {
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
			edittext1.setTypeface(typeface);	
		}
		// The theme is read from default preferences. Under "t1" the ink color is replaced only
		// when no colorvalue is stored, so the user's chosen ink still shows. The two layout
		// backgrounds are set under "t1" whatever style is stored.
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("")) {
				edittext1.setTextColor(0xff607d8b);
			}
			mainLayout.setBackgroundColor(0xff607d8b);
			mainLinearLayout.setBackgroundColor(0xff000000);
		}
	}
	
	/**
	 * Finds every view, opens the preference files and attaches all click and selection listeners.
	 * It applies no stored data; that happens in initializeLogic.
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
		Spinnersize = (Spinner) findViewById(R.id.Spinnersize);
		Spinnercolor = (Spinner) findViewById(R.id.Spinnercolor);
		Spinneralign = (Spinner) findViewById(R.id.Spinneralign);
		Spinnerbacolor = (Spinner) findViewById(R.id.Spinnerbacolor);
		Spinnerfont = (Spinner) findViewById(R.id.Spinnerfont);
		Spinner_enact = (Spinner) findViewById(R.id.Spinner_enact);
		// The "da2" and "orglokmemo" files are opened in private mode. The theme and the memo
		// preview live in default preferences instead.
		stylePrefs = getSharedPreferences("da2", Activity.MODE_PRIVATE);
		orglokmemo = getSharedPreferences("orglokmemo", Activity.MODE_PRIVATE);
		// Both final references point to default preferences. orglPrefs gives the spinner
		// listeners the theme, and orglokPrefs lets button3 blank the preview.
		final SharedPreferences orglPrefs = PreferenceManager.getDefaultSharedPreferences(organize_sub_add.this);
		final SharedPreferences orglokPrefs = PreferenceManager.getDefaultSharedPreferences(organize_sub_add.this);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// performClick on a Spinner opens its dropdown, so this button acts as the visible
				// trigger for the action menu.
				Spinner_enact.performClick();
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties the editor, stores an empty preview, and removes the orglokmemo entry
				// whose key is memoTitle alone. Leaving the screen afterwards still runs save(),
				// which stores the now empty text and an empty preview.
				edittext1.setText("");
				orglokPrefs.edit().putString("orgldefault".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").commit();
				orglokmemo.edit().remove(memoTitle).commit();
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(options) {
					options = false;
					gridContainer1.setVisibility(View.GONE);
				}
				else {
					options = true;
					gridContainer1.setVisibility(View.VISIBLE);
				}
			}
		});
		
		button8.setOnClickListener(new View.OnClickListener() {
			// This flag lives in the anonymous listener itself, not in a field of the activity. It
			// starts false, so the first click shows gridContainer2.
			private boolean adjusts;
			@Override
			public void onClick(View v) {
				if(adjusts) {
					adjusts = false;
					gridContainer2.setVisibility(View.GONE);
				}
				else {
					adjusts = true;
					gridContainer2.setVisibility(View.VISIBLE);
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timestampCalendar = Calendar.getInstance();
				// The stamp is built with the pattern dd-MM-yyyy HH:mm:ss inside "[ " and " ]" and
				// is appended with no separator. For example, the text "Hi" becomes "Hi[ " + date
				// + " " + time + " ]".
				edittext1.setText(edittext1.getText().toString().concat(("[ ").concat(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(timestampCalendar.getTime())).concat(" ]")));
			}
		});
		
		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The editor text is passed under the "spc" extra. With FLAG_ACTIVITY_CLEAR_TOP,
				// if ttspc is already in the task, the activities above it are closed instead of
				// stacking a new copy.
				ointentad.putExtra("spc", edittext1.getText().toString());
				ointentad.setClass(getApplicationContext(), ttspc.class);
				ointentad.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ointentad);
			}
		});
		
		// Each style listener follows one pattern: apply the choice to the editor, reset the
		// spinner to position 0, then store or remove the key. Position 0 is the label entry and
		// does nothing, because the Spinner reports it when the adapter is first set and again
		// after setSelection(0). The reset also lets the same option be picked twice, since
		// reselecting the current item fires no callback.
		Spinnersize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnersize.getSelectedItemPosition() == 0) {
				}
				if(Spinnersize.getSelectedItemPosition() == 1) {
					edittext1.setTextSize(14);
					Spinnersize.setSelection(0);
					// "Default" removes the key rather than storing "1", so adjustments() later
					// finds "" and leaves the editor at its layout defaults.
					stylePrefs.edit().remove("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2")))).commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 2) {
					edittext1.setTextSize(20);
					Spinnersize.setSelection(0);
					stylePrefs.edit().putString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "2").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 3) {
					edittext1.setTextSize(25);
					Spinnersize.setSelection(0);
					stylePrefs.edit().putString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "3").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 4) {
					edittext1.setTextSize(30);
					Spinnersize.setSelection(0);
					stylePrefs.edit().putString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "4").commit();
				}
				if(Spinnersize.getSelectedItemPosition() == 5) {
					edittext1.setTextSize(50);
					Spinnersize.setSelection(0);
					stylePrefs.edit().putString("sizevalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "5").commit();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		Spinneralign.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinneralign.getSelectedItemPosition() == 0) {
				}
				if(Spinneralign.getSelectedItemPosition() == 1) {
					// Position 1 sets TOP gravity for this session and removes the stored code. On
					// the next open, the editor keeps whatever gravity the layout gives it.
					edittext1.setGravity(Gravity.TOP);
					Spinneralign.setSelection(0);
					stylePrefs.edit().remove("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2")))).commit();
				}
				if(Spinneralign.getSelectedItemPosition() == 2) {
					edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
					Spinneralign.setSelection(0);
					stylePrefs.edit().putString("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "2").commit();
				}
				if(Spinneralign.getSelectedItemPosition() == 3) {
					edittext1.setGravity(Gravity.CENTER_VERTICAL);
					Spinneralign.setSelection(0);
					stylePrefs.edit().putString("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "3").commit();
				}
				if(Spinneralign.getSelectedItemPosition() == 4) {
					edittext1.setGravity(Gravity.BOTTOM);
					Spinneralign.setSelection(0);
					stylePrefs.edit().putString("alignvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "4").commit();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		Spinnercolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnercolor.getSelectedItemPosition() == 0) {
				}
				if(Spinnercolor.getSelectedItemPosition() == 1) {
					edittext1.setTextColor(0xff000000);
					Spinnercolor.setSelection(0);
					stylePrefs.edit().remove("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2")))).commit();
					if(orglPrefs.getString("theme", "").equals("t1")) {
						if(stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("")) {
							edittext1.setTextColor(0xff607d8b);
						}
					}
				}
				if(Spinnercolor.getSelectedItemPosition() == 2) {
					edittext1.setTextColor(0xffb71c1c);
					Spinnercolor.setSelection(0);
					stylePrefs.edit().putString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "2").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 3) {
					edittext1.setTextColor(0xff1b5e20);
					Spinnercolor.setSelection(0);
					stylePrefs.edit().putString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "3").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 4) {
					edittext1.setTextColor(0xff0d47a1);
					Spinnercolor.setSelection(0);
					stylePrefs.edit().putString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "4").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 5) {
					edittext1.setTextColor(0xffffeb3b);
					Spinnercolor.setSelection(0);
					stylePrefs.edit().putString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "5").commit();
				}
				if(Spinnercolor.getSelectedItemPosition() == 6) {
					edittext1.setTextColor(0xffa7ffeb);
					Spinnercolor.setSelection(0);
					stylePrefs.edit().putString("colorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "6").commit();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		Spinnerbacolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnerbacolor.getSelectedItemPosition() == 0) {
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 1) {
					// Default paper sets white and removes the key. Under theme "t1" it then sets
					// black, because the key it just removed now reads as "".
					edittext1.setBackgroundColor(0xffffffff);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().remove("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2")))).commit();
					if(orglPrefs.getString("theme", "").equals("t1")) {
						if(stylePrefs.getString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "").equals("")) {
							edittext1.setBackgroundColor(0xff000000);
						}
					}
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 2) {
					edittext1.setBackgroundColor(0xffff8a80);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "2").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 3) {
					edittext1.setBackgroundColor(0xffb9f6ca);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "3").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 4) {
					edittext1.setBackgroundColor(0xff82b1ff);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "4").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 5) {
					edittext1.setBackgroundColor(0xffffff8d);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "5").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 6) {
					// Codes "6" to "8" replace the background with a drawable resource instead of
					// a color, matching the same codes in adjustments().
					edittext1.setBackgroundResource(R.drawable.bl);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "6").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 7) {
					edittext1.setBackgroundResource(R.drawable.grda);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "7").commit();
				}
				if(Spinnerbacolor.getSelectedItemPosition() == 8) {
					edittext1.setBackgroundResource(R.drawable.bcl);
					Spinnerbacolor.setSelection(0);
					stylePrefs.edit().putString("bacolorvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "8").commit();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		Spinnerfont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(Spinnerfont.getSelectedItemPosition() == 0) {
				}
				if(Spinnerfont.getSelectedItemPosition() == 1) {
					// Passing a null typeface with NORMAL style returns the editor to the system
					// default font.
					edittext1.setTypeface(null, Typeface.NORMAL);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().remove("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2")))).commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 2) {
					// The asset font is loaded again on every selection; this reloading happens in
					// adjustments() as well.
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "2").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 3) {
					edittext1.setTypeface(Typeface.SERIF);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "3").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 4) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "4").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 5) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "5").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 6) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "6").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 7) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "7").commit();
				}
				if(Spinnerfont.getSelectedItemPosition() == 8) {
					Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
					edittext1.setTypeface(typeface);
					Spinnerfont.setSelection(0);
					stylePrefs.edit().putString("fontvalue".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "8").commit();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		Spinner_enact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Select Enact.
				if(Spinner_enact.getSelectedItemPosition() == 0) {
				}
				// Share.
				if(Spinner_enact.getSelectedItemPosition() == 1) {
					// ACTION_SEND with type text/plain lets the user pick any app that accepts
					// plain text, and the current editor text is passed as EXTRA_TEXT.
					Intent share_it = new Intent(Intent.ACTION_SEND);
					share_it.setType("text/plain");
					share_it.putExtra(Intent.EXTRA_TEXT, edittext1.getText().toString());
					startActivity(share_it);
					Spinner_enact.setSelection(0);
				}
				// Numbered list.
				if(Spinner_enact.getSelectedItemPosition() == 2) {
					// A fresh number-only field is built for each dialog. An empty entry is caught
					// in the Ok handler, and otherwise the text is parsed as a count.
					final EditText input = new EditText(organize_sub_add.this);
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					new AlertDialog.Builder(organize_sub_add.this).setTitle("Numbered List").setMessage("Enter number of items").setView(input).setPositiveButton("Ok", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int whichButton) {
								if(input.getText().toString().equals("")) {
									// An empty entry adds no lines.
									Toast.makeText(getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
								}
								else {
									// listIndex is a field that starts at 1 and is never reset, so
									// numbering carries over between uses on this screen. Entering
									// 3 and later 2 appends "1. 2. 3." and then "4. 5.".
									numlist = Double.parseDouble(input.getText().toString());
									// For loop to print the 
									// numbered list
									for(int count=0; !(count >= numlist); count++) {
										// Number will added after every new line
										edittext1.setText(edittext1.getText().toString().concat("\n").concat(String.valueOf(listIndex++)).concat(". "));
									}
								}
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
					// Resetting here returns the menu to "Enact" whether the dialog is confirmed
					// or cancelled.
					Spinner_enact.setSelection(0);
				}
				// Bulleted list.
				if(Spinner_enact.getSelectedItemPosition() == 3) {
					// Works like the numbered list but appends a fixed bullet, so it neither reads
					// nor advances listIndex.
					final EditText input = new EditText(organize_sub_add.this);
					input.setInputType(InputType.TYPE_CLASS_NUMBER);
					new AlertDialog.Builder(organize_sub_add.this).setTitle("Bulleted List").setMessage("Enter number of items").setView(input).setPositiveButton("Ok", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int whichButton) {
								if(input.getText().toString().equals("")) {
									Toast.makeText(getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
								}
								else {
									numlist = Double.parseDouble(input.getText().toString());
									// For loop to print the
									// Bulleted list
									for(int count=0; !(count >= numlist); count++) {
										// Bullet will added after every new
										// line
										edittext1.setText(edittext1.getText().toString().concat("\n").concat("•").concat(". "));
									}
								}
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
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
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
	}
	
	/**
	 * Loads the memo into the editor, applies its stored style, and gives each spinner its labels.
	 * Runs once, from onCreate, after initialize.
	 */
	private void initializeLogic() {
		// memoTitle is the "id" extra itself. This makes the memo key memoTitle + "_" + id2 equal to
		// the id + "_" + id2 suffix used by the style and preview keys.
		memoTitle = getIntent().getStringExtra("id");
		title.setText(memoTitle);
		// The key id + "_" + id2 matches the one save() writes. A memo with no stored text opens
		// empty and shows the hint.
		edittext1.setText(orglokmemo.getString(memoTitle.concat("_").concat(getIntent().getStringExtra("id2")), ""));
		edittext1.setHint("Write a memo");
		mainSpinner.setVisibility(View.GONE);
		// "id" must be a string of digits here, or Long.parseLong throws NumberFormatException and
		// the screen fails to open.
		memoId = Long.parseLong(getIntent().getStringExtra("id"));
		// Runs after the text is set and before the adapters are attached, so the stored style is
		// in place when the screen first draws.
		adjustments();
		sizeLabels.add(0, "Size");
		sizeLabels.add(1, "Default");
		sizeLabels.add(2, "Increase *1");
		sizeLabels.add(3, "Increase *2");
		sizeLabels.add(4, "Increase *3");
		sizeLabels.add(5, "Increase max");
		// The adapters are attached after initialize registered the listeners, so each spinner's
		// first reported selection is position 0, which its listener ignores.
		Spinnersize.setAdapter(new ArrayAdapter<> (getBaseContext(), android.R.layout.simple_spinner_dropdown_item, sizeLabels));
		col.add(0, "Ink");
		col.add(1, "Default");
		col.add(2, "Red");
		col.add(3, "Green");
		col.add(4, "Blue");
		col.add(5, "Yellow");
		col.add(6, "Teal");
		Spinnercolor.setAdapter(new ArrayAdapter<> (getBaseContext(), android.R.layout.simple_spinner_dropdown_item, col));
		alignLabels.add(0, "Align");
		alignLabels.add(1, "Default");
		alignLabels.add(2, "Horizontal");
		alignLabels.add(3, "Vertical");
		alignLabels.add(4, "Bottom");
		Spinneralign.setAdapter(new ArrayAdapter<> (getBaseContext(), android.R.layout.simple_spinner_dropdown_item, alignLabels));
		bcol.add(0, "Paper");
		bcol.add(1, "Default");
		bcol.add(2, "Red");
		bcol.add(3, "Green");
		bcol.add(4, "Blue");
		bcol.add(5, "Yellow");
		bcol.add(6, "Bluey");
		bcol.add(7, "Greeny");
		bcol.add(8, "Crimson");
		Spinnerbacolor.setAdapter(new ArrayAdapter<> (getBaseContext(), android.R.layout.simple_spinner_dropdown_item, bcol));
		font.add(0, "Script");
		font.add(1, "Default");
		font.add(2, "Serene");
		font.add(3, "Serif");
		font.add(4, "Lite");
		font.add(5, "Casual");
		font.add(6, "Formal");
		font.add(7, "Elegant");
		font.add(8, "Elf");
		Spinnerfont.setAdapter(new ArrayAdapter<> (getBaseContext(), android.R.layout.simple_spinner_dropdown_item, font));
		// The action menu has four entries, so positions 1 to 3 are the ones the Spinner_enact
		// listener acts on.
		snact.add(0, "Enact");
		snact.add(1, "Share");
		snact.add(2, "Numbered List");
		snact.add(3, "Bulleted List");
		Spinner_enact.setAdapter(new ArrayAdapter<> (getBaseContext(), android.R.layout.simple_spinner_dropdown_item, snact));
	}
	
	/**
	 * Writes the preview into default preferences under "orgldefault" + id + "_" + id2. The preview
	 * is the first 30 characters, or the whole text if shorter. The full text goes into orglokmemo.
	 */
	private void save() {
		// Two things are saved: a short preview in default preferences, and the full text in
		// orglokmemo under memoTitle + "_" + id2.
		final SharedPreferences orglPrefs = PreferenceManager.getDefaultSharedPreferences(organize_sub_add.this);
		if(edittext1.getText().toString().length() >= 30) {
			// A text of 45 characters stores its first 30 as the preview.
			orglPrefs.edit().putString("orgldefault".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), edittext1.getText().toString().substring(0, 30)).commit();
		}
		else {
			if(edittext1.getText().toString().length() < 30) {
				// A text of 12 characters gives textLength 12, and the whole text becomes the
				// preview. An empty text stores "".
				textLength = edittext1.getText().toString().length();
				orglPrefs.edit().putString("orgldefault".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), edittext1.getText().toString().substring(0, textLength)).commit();
			}
			else {
				orglPrefs.edit().putString("orgldefault".concat(getIntent().getStringExtra("id").concat("_").concat(getIntent().getStringExtra("id2"))), "Edit Note                                                                    ").commit();
			}
		}
		// This key must match the one read in initializeLogic, memoTitle + "_" + id2, or the note will
		// not reload.
		orglokmemo.edit().putString(memoTitle.concat("_").concat(getIntent().getStringExtra("id2")), edittext1.getText().toString()).commit();
	}
	
	/**
	 * save() runs before super.onPause(). This also covers leaving the screen to share the text or
	 * to open ttspc, so the text is stored before another activity takes over.
	 */
	@Override
	protected void onPause() {
		save();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// Saves, then closes with finish() instead of calling the superclass method. finish()
		// leads to onPause, which saves the same text a second time.
		save();
		finish();
	}
	
}
