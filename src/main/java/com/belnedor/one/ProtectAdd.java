/*
 * Edits one memo whose key arrives as the "id" intent extra. The memo text is loaded from the
 * "lokmemo" preferences, and it is saved back with a 30-character preview whenever the screen
 * pauses or back is pressed. The same id is appended to every style key ("sizevalue",
 * "colorvalue", "alignvalue", "bacolorvalue", "fontvalue") in the "da3" preferences, so each memo
 * keeps its own look. onCreate wires views and listeners in initialize, then initializeLogic loads
 * the text, replays stored styles through adjustments and only then fills the spinners. Each style
 * spinner applies a choice at once, stores it as a digit string (or removes the key for Default),
 * and snaps back to its header item.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

/**
 * Activity whose views and style choices are tied to the single memo named by the "id" extra;
 * initialize and initializeLogic both need the layout set by setContentView, since they look up
 * views from it.
 */
public class ProtectAdd extends Activity
{
	
	/**
	 * Memo key copied from the "id" extra in initializeLogic; shown as the title and used as the
	 * key of the memo text in lokmemo.
	 */
	private String memoTitle="";
	/**
	 * Item count typed into the list dialogs, parsed with parseDouble; the list loops compare an
	 * int index against it.
	 */
	private double numlist=1;
	/**
	 * Next number for the numbered list; nothing resets it while the activity lives, so a second
	 * numbered list continues counting where the first stopped.
	 */
	private int listIndex=1;
	/**
	 * Tracks whether gridContainer1 is shown; it starts false, so the first press of button6 makes
	 * the grid visible.
	 */
	private boolean options;
	private ArrayList<String> sizeLabels = new ArrayList<>();
	private ArrayList<String> col = new ArrayList<>();
	private ArrayList<String> alignLabels = new ArrayList<>();
	private ArrayList<String> bcol = new ArrayList<>();
	/**
	 * Same visibility flag, for gridContainer2 and button8.
	 */
	private boolean adjusts;
	private ArrayList<String> font = new ArrayList<>();
	private ArrayList<String> snact = new ArrayList<>();
	/**
	 * Length of the memo text, set in save only when the text is shorter than 30 characters.
	 */
	private int textLength=0;
	/**
	 * One Intent reused for every button7 press; its "spc" extra is overwritten each time with the
	 * current text.
	 */
	private Intent pass = new Intent();
	/**
	 * Numeric form of the id extra; parsing it is why a non-numeric id stops the activity during
	 * startup.
	 */
	private long memoId=0;
	/**
	 * Replaced by a fresh instance on each timestamp press, so the stamp shows the time of the
	 * press rather than the time of creation.
	 */
	private Calendar calendar =Calendar.getInstance();
	
	private EditText edittext1;
	private LinearLayout mainLayout;
	private LinearLayout mainLinearLayout;
	private GridLayout gridContainer1;
	private GridLayout gridContainer2;
	private Button button2;
	private Button button3;
	private Button button4;
	private Button button6;
	private Button button7;
	private Button button8;
	private Button button1;
	private TextView title;
	private Spinner mainSpinner;
	private Spinner Spinnersize;
	private Spinner Spinnercolor;
	private Spinner Spinneralign;
	private Spinner Spinnerbacolor;
	private Spinner Spinnerfont;
	private Spinner Spinner_enact;
	/**
	 * Preferences file "da3" holding per-memo style codes; each key is the style name joined with
	 * the memo id, so "fontvalue" with id "12" gives "fontvalue12".
	 */
	private SharedPreferences stylePrefs;
	/**
	 * Preferences file "lokmemo" mapping each memo id to its full text.
	 */
	private SharedPreferences lokmemo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, because every findViewById there reads from
		// it.
		setContentView(R.layout.main);
		initialize();
		// initializeLogic relies on the views and preference files that initialize has just set
		// up.
		initializeLogic();
	}
	
	/**
	 * Replays this memo's stored style codes onto edittext1. A missing key reads as "", which
	 * matches no code and leaves the layout's default in place. The listeners never store "1",
	 * because choosing Default removes the key. The code-to-value table mirrors the spinner
	 * listeners in initialize, so adding a choice means changing both places. Example:
	 * "sizevalue12" holding "4" sets the text size to 30.
	 */
	private void adjustments() {
		// Size codes 2 to 5 map to sizes 20, 25, 30 and 50, matching Spinnersize positions 2 to 5.
		if (stylePrefs.getString("sizevalue"
				.concat(getIntent().getStringExtra("id")), "").equals("2")) {
			edittext1.setTextSize(20);
		}
		if (stylePrefs.getString("sizevalue"
				.concat(getIntent().getStringExtra("id")), "").equals("3")) {
			edittext1.setTextSize(25);
		}
		if (stylePrefs.getString("sizevalue"
				.concat(getIntent().getStringExtra("id")), "").equals("4")) {
			edittext1.setTextSize(30);
		}
		if (stylePrefs.getString("sizevalue"
				.concat(getIntent().getStringExtra("id")), "").equals("5")) {
			edittext1.setTextSize(50);
		}
		// Align codes 2 to 4 set horizontal centring, vertical centring or bottom gravity,
		// matching Spinneralign positions 2 to 4.
		if (stylePrefs
				.getString("alignvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("2")) {
			edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		if (stylePrefs
				.getString("alignvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("3")) {
			edittext1.setGravity(Gravity.CENTER_VERTICAL);
		}
		if (stylePrefs
				.getString("alignvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("4")) {
			edittext1.setGravity(Gravity.BOTTOM);
		}
		// Text color codes follow the Spinnercolor labels: 2 Red, 3 Green and 4 Blue here, with 5
		// Yellow and 6 Teal checked further down.
		if (stylePrefs
				.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("2")) {
			edittext1.setTextColor(0xffb71c1c);
		}
		if (stylePrefs
				.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("3")) {
			edittext1.setTextColor(0xff1b5e20);
		}
		if (stylePrefs
				.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("4")) {
			edittext1.setTextColor(0xff0d47a1);
		}
		// Background codes 2 to 5 are plain colors, while codes 6 to 8 swap in drawable resources
		// for the Bluey, Greeny and Crimson labels.
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("2")) {
			edittext1.setBackgroundColor(0xffff8a80);
		}
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("3")) {
			edittext1.setBackgroundColor(0xffb9f6ca);
		}
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("4")) {
			edittext1.setBackgroundColor(0xff82b1ff);
		}
		if (stylePrefs
				.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("5")) {
			edittext1.setTextColor(0xffffeb3b);
		}
		if (stylePrefs
				.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("6")) {
			edittext1.setTextColor(0xffa7ffeb);
		}
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("5")) {
			edittext1.setBackgroundColor(0xffffff8d);
		}
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("6")) {
			edittext1.setBackgroundResource(R.drawable.bl);
		}
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("7")) {
			edittext1.setBackgroundResource(R.drawable.grda);
		}
		if (stylePrefs
				.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("8")) {
			edittext1.setBackgroundResource(R.drawable.bcl);
		}
		// Font codes load fonts from the assets "fonts" folder, except code 3, which uses the
		// built-in serif face; each matching check creates a new Typeface.
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("2")) {
			Typeface serene = Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
			edittext1.setTypeface(serene);
		}
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("3")) {
			edittext1.setTypeface(Typeface.SERIF);
		}
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("4")) {
			Typeface lite = Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
			edittext1.setTypeface(lite);
		}
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("5")) {
			Typeface casual = Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
			edittext1.setTypeface(casual);
		}
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("6")) {
			Typeface formal = Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
			edittext1.setTypeface(formal);
		}
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("7")) {
			Typeface elegant = Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
			edittext1.setTypeface(elegant);
		}
		if (stylePrefs.getString("fontvalue".concat(getIntent().getStringExtra("id")), "")
				.equals("8")) {
			Typeface elf = Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
			edittext1.setTypeface(elf);
		}
		// Theme "t1" from the default preferences paints both layouts. It also gives the text
		// mainLayout's color, but only when this memo has no stored text color, so a color the
		// user picked still wins.
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "")
				.equals("t1")) {
			if (stylePrefs.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
					.equals("")) {
				edittext1.setTextColor(0xff607d8b);
			}
			mainLayout.setBackgroundColor(0xff607d8b);
			mainLinearLayout.setBackgroundColor(0xff000000);
		}
	}
	
	/**
	 * Looks up the views, opens both preference files and attaches every click and selection
	 * listener. The listeners read the "id" extra again each time they fire, so every key they
	 * touch belongs to the memo this activity was opened for.
	 */
	private void initialize() {
		edittext1 = findViewById(R.id.edittext1);
		mainLayout = findViewById(R.id.mainLayout);
		mainLinearLayout = findViewById(R.id.mainLinearLayout);
		gridContainer1 = findViewById(R.id.gridContainer1);
		gridContainer2 = findViewById(R.id.gridContainer2);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		button6 = findViewById(R.id.button6);
		button7 = findViewById(R.id.button7);
		button8 = findViewById(R.id.button8);
		button1 = findViewById(R.id.button1);
		title = findViewById(R.id.title);
		mainSpinner = findViewById(R.id.mainSpinner);
		Spinnersize = findViewById(R.id.Spinnersize);
		Spinnercolor = findViewById(R.id.Spinnercolor);
		Spinneralign = findViewById(R.id.Spinneralign);
		Spinnerbacolor = findViewById(R.id.Spinnerbacolor);
		Spinnerfont = findViewById(R.id.Spinnerfont);
		Spinner_enact = findViewById(R.id.Spinner_enact);
		// Both files are private to the app; stylePrefs must be set here because adjustments,
		// which runs later from initializeLogic, reads it.
		stylePrefs = getSharedPreferences("da3", Activity.MODE_PRIVATE);
		lokmemo = getSharedPreferences("lokmemo", Activity.MODE_PRIVATE);
		
		// Default preferences hold the app theme and the "ldefault" previews; the variable is
		// final so the anonymous listeners below can capture it.
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ProtectAdd.this);
		button2.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View _v)
				{
					// Opens the Enact spinner's dropdown, so its share and list actions are
					// reached through this button.
					Spinner_enact.performClick();
				}
			});

		button3.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View _v)
				{
					// Clears the memo: empties the text box, blanks this memo's preview and
					// removes its stored text. The next save, which runs on pause, writes the
					// now-empty text back under the same key.
					edittext1.setText("");
					settings.edit()
						.putString("ldefault".concat(getIntent().getStringExtra("id")), "")
						.commit();
					lokmemo.edit().remove(memoTitle).commit();
				}
			});

		button6.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View _v)
				{
					// Flips the flag and the grid's visibility together so they stay in step.
					if (options) {
						options = false;
						gridContainer1.setVisibility(View.GONE);
					} else {
						options = true;
						gridContainer1.setVisibility(View.VISIBLE);
					}
				}
			});

		button7.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View _v)
				{
					// Sends the current text to ttspc under the "spc" extra;
					// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ttspc in the task and clears any
					// activities above it rather than stacking another copy.
					pass.putExtra("spc", edittext1.getText().toString());
					pass.setClass(getApplicationContext(), ttspc.class);
					pass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(pass);
				}
			});

		button1.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View _v)
				{
					// Appends the time in the form "[ dd-MM-yyyy HH:mm:ss ]" directly after the
					// existing text, with no space or newline before it; SimpleDateFormat uses the
					// device's default locale and time zone.
					calendar = Calendar.getInstance();
					edittext1.setText(edittext1.getText().toString()
									  .concat("[ ".concat(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
														.format(calendar.getTime()))
											  .concat(" ]")));
				}
			});

		button8.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View _v)
				{
					// Same toggle as button6, applied to gridContainer2.
					if (adjusts) {
						adjusts = false;
						gridContainer2.setVisibility(View.GONE);
					} else {
						adjusts = true;
						gridContainer2.setVisibility(View.VISIBLE);
					}
				}
			});

		Spinnersize.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// Position 0 is the "Size" header and does nothing. That makes both the
					// selection event fired when the adapter is set and the one caused by each
					// reset to 0 harmless.
					if (Spinnersize.getSelectedItemPosition() == 0) {
					}
					if (Spinnersize.getSelectedItemPosition() == 1) {
						edittext1.setTextSize(14);
						// Resetting to the header before the remaining checks means they all see
						// position 0, so at most one branch runs per event. The reset also lets
						// the same size be chosen again later.
						Spinnersize.setSelection(0);
						// Default removes the key instead of storing "1", so adjustments falls
						// back to the layout's size on the next launch; commit writes
						// synchronously.
						stylePrefs.edit()
							.remove("sizevalue".concat(getIntent().getStringExtra("id")))
							.commit();
					}
					if (Spinnersize.getSelectedItemPosition() == 2) {
						edittext1.setTextSize(20);
						Spinnersize.setSelection(0);
						stylePrefs.edit()
							.putString("sizevalue".concat(getIntent().getStringExtra("id")), "2")
							.commit();
					}
					if (Spinnersize.getSelectedItemPosition() == 3) {
						edittext1.setTextSize(25);
						Spinnersize.setSelection(0);
						stylePrefs.edit()
							.putString("sizevalue".concat(getIntent().getStringExtra("id")), "3")
							.commit();
					}
					if (Spinnersize.getSelectedItemPosition() == 4) {
						edittext1.setTextSize(30);
						Spinnersize.setSelection(0);
						stylePrefs.edit()
							.putString("sizevalue".concat(getIntent().getStringExtra("id")), "4")
							.commit();
					}
					if (Spinnersize.getSelectedItemPosition() == 5) {
						edittext1.setTextSize(50);
						Spinnersize.setSelection(0);
						stylePrefs.edit()
							.putString("sizevalue".concat(getIntent().getStringExtra("id")), "5")
							.commit();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});

		Spinneralign.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					if (Spinneralign.getSelectedItemPosition() == 0) {
					}
					// Default returns the gravity to TOP and removes the key; positions 2 to 4
					// store codes "2" to "4", which adjustments reads back.
					if (Spinneralign.getSelectedItemPosition() == 1) {
						edittext1.setGravity(Gravity.TOP);
						Spinneralign.setSelection(0);
						stylePrefs.edit()
							.remove("alignvalue".concat(getIntent().getStringExtra("id")))
							.commit();
					}
					if (Spinneralign.getSelectedItemPosition() == 2) {
						edittext1.setGravity(Gravity.CENTER_HORIZONTAL);
						Spinneralign.setSelection(0);
						stylePrefs.edit()
							.putString("alignvalue".concat(getIntent().getStringExtra("id")), "2")
							.commit();
					}
					if (Spinneralign.getSelectedItemPosition() == 3) {
						edittext1.setGravity(Gravity.CENTER_VERTICAL);
						Spinneralign.setSelection(0);
						stylePrefs.edit()
							.putString("alignvalue".concat(getIntent().getStringExtra("id")), "3")
							.commit();
					}
					if (Spinneralign.getSelectedItemPosition() == 4) {
						edittext1.setGravity(Gravity.BOTTOM);
						Spinneralign.setSelection(0);
						stylePrefs.edit()
							.putString("alignvalue".concat(getIntent().getStringExtra("id")), "4")
							.commit();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});

		Spinnercolor.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					if (Spinnercolor.getSelectedItemPosition() == 0) {
					}
					// Default sets black text and removes the key. Under theme "t1" the key just
					// removed reads back as "", so the theme color replaces black, matching what
					// adjustments does at startup.
					if (Spinnercolor.getSelectedItemPosition() == 1) {
						edittext1.setTextColor(0xff000000);
						Spinnercolor.setSelection(0);
						stylePrefs.edit()
							.remove("colorvalue".concat(getIntent().getStringExtra("id")))
							.commit();
						if (settings.getString("theme", "")
							.equals("t1")) {
							if (stylePrefs
								.getString("colorvalue".concat(getIntent().getStringExtra("id")), "")
								.equals("")) {
								edittext1.setTextColor(0xff607d8b);
							}
						}
					}
					if (Spinnercolor.getSelectedItemPosition() == 2) {
						edittext1.setTextColor(0xffb71c1c);
						Spinnercolor.setSelection(0);
						stylePrefs.edit()
							.putString("colorvalue".concat(getIntent().getStringExtra("id")), "2")
							.commit();
					}
					if (Spinnercolor.getSelectedItemPosition() == 3) {
						edittext1.setTextColor(0xff1b5e20);
						Spinnercolor.setSelection(0);
						stylePrefs.edit()
							.putString("colorvalue".concat(getIntent().getStringExtra("id")), "3")
							.commit();
					}
					if (Spinnercolor.getSelectedItemPosition() == 4) {
						edittext1.setTextColor(0xff0d47a1);
						Spinnercolor.setSelection(0);
						stylePrefs.edit()
							.putString("colorvalue".concat(getIntent().getStringExtra("id")), "4")
							.commit();
					}
					if (Spinnercolor.getSelectedItemPosition() == 5) {
						edittext1.setTextColor(0xffffeb3b);
						Spinnercolor.setSelection(0);
						stylePrefs.edit()
							.putString("colorvalue".concat(getIntent().getStringExtra("id")), "5")
							.commit();
					}
					if (Spinnercolor.getSelectedItemPosition() == 6) {
						edittext1.setTextColor(0xffa7ffeb);
						Spinnercolor.setSelection(0);
						stylePrefs.edit()
							.putString("colorvalue".concat(getIntent().getStringExtra("id")), "6")
							.commit();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});

		Spinnerbacolor.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					if (Spinnerbacolor.getSelectedItemPosition() == 0) {
					}
					// Default sets a white background and removes the key; under theme "t1" the
					// removed key reads as "", so black replaces the white.
					if (Spinnerbacolor.getSelectedItemPosition() == 1) {
						edittext1.setBackgroundColor(0xffffffff);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.remove("bacolorvalue".concat(getIntent().getStringExtra("id")))
							.commit();
						if (settings.getString("theme", "")
							.equals("t1")) {
							if (stylePrefs
								.getString("bacolorvalue".concat(getIntent().getStringExtra("id")), "")
								.equals("")) {
								edittext1.setBackgroundColor(0xff000000);
							}
						}
					}
					if (Spinnerbacolor.getSelectedItemPosition() == 2) {
						edittext1.setBackgroundColor(0xffff8a80);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "2")
							.commit();
					}
					if (Spinnerbacolor.getSelectedItemPosition() == 3) {
						edittext1.setBackgroundColor(0xffb9f6ca);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "3")
							.commit();
					}
					if (Spinnerbacolor.getSelectedItemPosition() == 4) {
						edittext1.setBackgroundColor(0xff82b1ff);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "4")
							.commit();
					}
					if (Spinnerbacolor.getSelectedItemPosition() == 5) {
						edittext1.setBackgroundColor(0xffffff8d);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "5")
							.commit();
					}
					// Positions 6 to 8 set drawable resources rather than colors; the stored code
					// lets adjustments pick the same drawable on the next launch.
					if (Spinnerbacolor.getSelectedItemPosition() == 6) {
						edittext1.setBackgroundResource(R.drawable.bl);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "6")
							.commit();
					}
					if (Spinnerbacolor.getSelectedItemPosition() == 7) {
						edittext1.setBackgroundResource(R.drawable.grda);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "7")
							.commit();
					}
					if (Spinnerbacolor.getSelectedItemPosition() == 8) {
						edittext1.setBackgroundResource(R.drawable.bcl);
						Spinnerbacolor.setSelection(0);
						stylePrefs.edit()
							.putString("bacolorvalue".concat(getIntent().getStringExtra("id")), "8")
							.commit();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});

		Spinnerfont.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					if (Spinnerfont.getSelectedItemPosition() == 0) {
					}
					if (Spinnerfont.getSelectedItemPosition() == 1) {
						// Default passes a null family with NORMAL style, returning the text to
						// the system default face.
						edittext1.setTypeface(null, Typeface.NORMAL);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.remove("fontvalue".concat(getIntent().getStringExtra("id")))
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 2) {
						// The font file is loaded at selection time, and the stored code lets
						// adjustments load the same file again on the next launch.
						Typeface serene = Typeface.createFromAsset(getAssets(), "fonts/serene.ttf");
						edittext1.setTypeface(serene);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "2")
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 3) {
						edittext1.setTypeface(Typeface.SERIF);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "3")
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 4) {
						Typeface lite = Typeface.createFromAsset(getAssets(), "fonts/lite.ttf");
						edittext1.setTypeface(lite);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "4")
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 5) {
						Typeface casual = Typeface.createFromAsset(getAssets(), "fonts/casual.ttf");
						edittext1.setTypeface(casual);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "5")
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 6) {
						Typeface formal = Typeface.createFromAsset(getAssets(), "fonts/fabian.ttf");
						edittext1.setTypeface(formal);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "6")
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 7) {
						Typeface elegant = Typeface.createFromAsset(getAssets(), "fonts/elegant.ttf");
						edittext1.setTypeface(elegant);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "7")
							.commit();
					}
					if (Spinnerfont.getSelectedItemPosition() == 8) {
						Typeface elf = Typeface.createFromAsset(getAssets(), "fonts/elf.ttf");
						edittext1.setTypeface(elf);
						Spinnerfont.setSelection(0);
						stylePrefs.edit()
							.putString("fontvalue".concat(getIntent().getStringExtra("id")), "8")
							.commit();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});

		Spinner_enact.setOnItemSelectedListener(
			new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
				{
					// Enact holds actions, not styles: nothing is stored in stylePrefs, and each
					// action works on the current text.
					if (Spinner_enact.getSelectedItemPosition() == 0) {
					}
					if (Spinner_enact.getSelectedItemPosition() == 1) {
						// Share hands the plain text to an app that handles ACTION_SEND with type
						// text/plain.
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_TEXT, edittext1.getText().toString());
						startActivity(share);
						Spinner_enact.setSelection(0);
					}
					if (Spinner_enact.getSelectedItemPosition() == 2) {
						final EditText input = new EditText(ProtectAdd.this);
						// Numeric input type, so the keyboard offers digits for the item count.
						input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
						// show returns at once, so the setSelection(0) below resets the spinner
						// before the user answers the dialog.
						new AlertDialog.Builder(ProtectAdd.this)
							.setTitle("Numbered List")
							.setMessage("Enter number of items")
							.setView(input)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Empty input only shows a toast and leaves the text
									// unchanged.
									if (input.getText().toString().equals("")) {
										Toast.makeText(getApplicationContext(), "Enter number value for list",
													   Toast.LENGTH_SHORT).show();
									} 
									else {
										// Example: with listIndex at 1 and input "3", the loop
										// runs for indexes 0, 1 and 2 and appends "\n1. \n2. \n3.
										// ". A later input of "2" then appends "\n4. \n5. ". Input
										// "0" appends nothing.
										numlist = Double.parseDouble(input.getText().toString());
										for(int itemIndex = 0; !(itemIndex >= numlist); itemIndex++) {
											edittext1.setText(edittext1.getText().toString()
															  .concat("\n").concat(String.valueOf(listIndex))
															  .concat(". "));
											listIndex++;
										}
									}
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						Spinner_enact.setSelection(0);
					}
					if (Spinner_enact.getSelectedItemPosition() == 3) {
						final EditText input = new EditText(ProtectAdd.this);
						input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
						new AlertDialog.Builder(ProtectAdd.this)
							.setTitle("Bulleted List")
							.setMessage("Enter number of items")
							.setView(input)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (input.getText().toString().equals("")) {
										Toast.makeText(getApplicationContext(), "Enter number value for list",
													   Toast.LENGTH_SHORT).show();
									} 
									else {
										// Each bulleted item adds a newline, a bullet character
										// and ". "; no counter advances, so input "2" appends two
										// identical bullet lines.
										numlist = Double.parseDouble(input.getText().toString());
										for(int itemIndex = 0; !(itemIndex >= numlist); itemIndex++) {
											edittext1.setText(edittext1.getText().toString()
															  .concat("\n").concat("\u2022")
															  .concat(". "));
										}
									}
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						Spinner_enact.setSelection(0);
					}
					if (Spinner_enact.getSelectedItemPosition() == 4) {
						Spinner_enact.setSelection(0);
					}
					if (Spinner_enact.getSelectedItemPosition() == 5) {
						Spinner_enact.setSelection(0);
					}
					if (Spinner_enact.getSelectedItemPosition() == 6) {
						Spinner_enact.setSelection(0);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
	}
	
	/**
	 * Loads the memo text and title, replays stored styles, then fills each spinner's labels. The
	 * label order defines the positions the listeners in initialize switch on, so inserting a
	 * label shifts every position after it and changes what the stored codes refer to.
	 */
	private void initializeLogic() {
		memoTitle = getIntent().getStringExtra("id");
		title.setText(memoTitle);
		// A memo with no stored text yields "", leaving the box empty so the hint shows.
		edittext1.setText(lokmemo.getString(memoTitle, ""));
		edittext1.setHint("Write a memo");
		mainSpinner.setVisibility(View.GONE);
		// Long.parseLong throws NumberFormatException when the id is absent or not a whole number,
		// so the activity only starts with a numeric id.
		memoId = Long.parseLong(getIntent().getStringExtra("id"));
		// adjustments runs before the adapters are set, so restored styles are in place while
		// every spinner still sits on its header item.
		adjustments();
		// In each style list, index 0 is a header label the listeners ignore, and index 1 is
		// "Default", which removes the stored key.
		sizeLabels.add(0, "Size");
		sizeLabels.add(1, "Default");
		sizeLabels.add(2, "Increase *1");
		sizeLabels.add(3, "Increase *2");
		sizeLabels.add(4, "Increase *3");
		sizeLabels.add(5, "Increase max");
		Spinnersize.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, sizeLabels));
		col.add(0, "Ink");
		col.add(1, "Default");
		col.add(2, "Red");
		col.add(3, "Green");
		col.add(4, "Blue");
		col.add(5, "Yellow");
		col.add(6, "Teal");
		Spinnercolor.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, col));
		alignLabels.add(0, "Align");
		alignLabels.add(1, "Default");
		alignLabels.add(2, "Horizontal");
		alignLabels.add(3, "Vertical");
		alignLabels.add(4, "Bottom");
		Spinneralign.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, alignLabels));
		bcol.add(0, "Paper");
		bcol.add(1, "Default");
		bcol.add(2, "Red");
		bcol.add(3, "Green");
		bcol.add(4, "Blue");
		bcol.add(5, "Yellow");
		bcol.add(6, "Bluey");
		bcol.add(7, "Greeny");
		bcol.add(8, "Crimson");
		Spinnerbacolor.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, bcol));
		font.add(0, "Script");
		font.add(1, "Default");
		font.add(2, "Serene");
		font.add(3, "Serif");
		font.add(4, "Lite");
		font.add(5, "Casual");
		font.add(6, "Formal");
		font.add(7, "Elegant");
		font.add(8, "Elf");
		Spinnerfont.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, font));
		// The Enact list has four entries, so only positions 0 to 3 can be chosen from it.
		snact.add(0, "Enact");
		snact.add(1, "Share");
		snact.add(2, "Numbered List");
		snact.add(3, "Bulleted List");
		Spinner_enact.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, snact));
	}
	
	/**
	 * Writes two values: a preview of at most 30 characters under "ldefault" plus the id in the
	 * default preferences, and the full text under memoTitle in lokmemo. Example: a 45-character
	 * memo stores its first 30 characters as the preview; a 12-character memo stores all 12; empty
	 * text stores "".
	 */
	private void save() {
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ProtectAdd.this);
		// substring(0, 30) is in range here because the length is at least 30.
		if (edittext1.getText().toString().length()>=30) {
			settings.edit().putString("ldefault".concat(getIntent().getStringExtra("id")), edittext1.getText().toString().substring(0, 30))
			.commit();
		} else {
			if(edittext1.getText().toString().length() < 30){
				textLength = edittext1.getText().toString().length();
				settings.edit().putString("ldefault".concat(getIntent().getStringExtra("id")), edittext1.getText().toString().substring(0, textLength))
			.commit();
			} else{
				settings.edit().putString("ldefault".concat(getIntent().getStringExtra("id")), "Edit Note                                                                    ")
				.commit();
			}
		}
		// The full text is saved whatever its length.
		lokmemo.edit().putString(memoTitle, edittext1.getText().toString()).commit();
	}

	@Override
	protected void onPause() {
		// Saves before super.onPause, so the text is written each time the activity leaves the
		// foreground, including when Share or ttspc opens another screen.
		save();
		super.onPause();
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// save runs after the default back handling, then finish is called; onPause also calls
		// save, so pressing back writes the memo twice.
		save();
		finish();
	}
}
