/*
 * Keeps three free-text fields that persist between visits by storing them in the "com" preference
 * file under keys "c", "f1" and "f2". onCreate finds the views in initialize, then initializeLogic
 * applies the theme, restores the saved text and fills a two-entry spinner. save writes the fields
 * back on pause and on back press, and the spinner's "Clear" entry empties all three fields.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import java.util.ArrayList;

public class CompareActivity extends Activity {
	
	private ArrayList<String> compareLabels = new ArrayList<>();
	
	private ScrollView compareScrollView;
	private LinearLayout linear1;
	private EditText edittext1;
	private Spinner compareSpinner;
	private EditText edittext2;
	private EditText edittext3;
	
	private SharedPreferences sharedPrefs;
	private AlertDialog.Builder Clear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compare);
		// initializeLogic uses the views found in initialize, so these two calls must stay in this
		// order.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		
		edittext3 = (EditText) findViewById(R.id.edittext3);
		compareScrollView = (ScrollView) findViewById(R.id.compareScrollView);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		compareSpinner = (Spinner) findViewById(R.id.compareSpinner);
		
		sharedPrefs = getSharedPreferences("com", Activity.MODE_PRIVATE);
		Clear = new AlertDialog.Builder(this);
		
		compareSpinner.setOnItemSelectedListener(new ItemSelectedListener());
	}
	
	private void initializeLogic() {
		
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			compareScrollView.setBackgroundColor(0xFF000000);
			edittext1.setBackgroundColor(0xFF455A64);
		}
		// A missing key restores as an empty field.
		edittext3.setText(sharedPrefs.getString("c", ""));
		edittext1.setText(sharedPrefs.getString("f1", ""));
		edittext2.setText(sharedPrefs.getString("f2", ""));
		
		// Position 0 is a blank entry that does nothing when selected; position 1 triggers the
		// clear.
		compareLabels.add(0, "");
		compareLabels.add(1, "Clear");
		
		compareSpinner.setAdapter(new ArrayAdapter<String>(
			getBaseContext(), android.R.layout.simple_spinner_dropdown_item, compareLabels));
	}
	
	@Override
	protected void onPause() {
		
		save();
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		
		save();
		
		super.onBackPressed();
	}
	
	class ItemSelectedListener
	implements AdapterView.OnItemSelectedListener {		
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The spinner also reports its initial selection of position 0, and this branch lets
			// that pass with no effect.
			if (compareSpinner.getSelectedItemPosition() == 0) {
				
			}
			if (compareSpinner.getSelectedItemPosition() == 1) {
				// Clearing changes only the fields; the empty values reach storage at the next
				// save.
				edittext3.setText("");
				edittext2.setText("");
				edittext1.setText("");
				// Returning to the blank entry lets "Clear" be picked again, since reselecting the
				// current position does not fire this callback.
				compareSpinner.setSelection(0);
			}
		}		
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	
	/**
	 * Each field is written in its own edit and committed synchronously before the next.
	 */
	private void save() {
		sharedPrefs.edit().putString("c", edittext3.getText().toString()).commit();
		sharedPrefs.edit().putString("f1", edittext1.getText().toString()).commit();
		sharedPrefs.edit().putString("f2", edittext2.getText().toString()).commit();
	}
	
}
