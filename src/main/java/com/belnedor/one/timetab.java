package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One schedule of the time tab, chosen by the "id1" extra that time_add puts. Its title is kept in
 * the default preferences under "ntt_gtitle" + id1, the key time_add reads to label the schedule's
 * button, and its text in the "ntt" prefs file under id1.
 */
public class timetab extends Activity {
	
	private LinearLayout timetabLayout;
	private EditText timetabTitle;
	private EditText timetabText;
	
	private SharedPreferences titles;
	private SharedPreferences schedules;
	private String id1 = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetab);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		timetabLayout = findViewById(R.id.timetabLayout);
		timetabTitle = findViewById(R.id.timetabTitle);
		timetabText = findViewById(R.id.timetabText);
		titles = PreferenceManager.getDefaultSharedPreferences(this);
		schedules = getSharedPreferences("ntt", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		id1 = getIntent().getStringExtra("id1");
		timetabTitle.setText(titles.getString("ntt_gtitle".concat(id1), ""));
		timetabText.setText(schedules.getString(id1, ""));
		if (titles.getString("theme", "").equals("t1")) {
			timetabLayout.setBackgroundColor(0xff000000);
			timetabTitle.setBackgroundColor(0xff607d8b);
			timetabText.setTextColor(0xff607d8b);
		}
	}
	
	@Override
	protected void onPause() {
		// Saved before time_add comes back, so its rebuilt grid shows the new title.
		titles.edit().putString("ntt_gtitle".concat(id1), timetabTitle.getText().toString()).commit();
		schedules.edit().putString(id1, timetabText.getText().toString()).commit();
		super.onPause();
	}
}
