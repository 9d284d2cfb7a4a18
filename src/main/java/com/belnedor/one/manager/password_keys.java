/*
 * Shows and edits one free-text block of the user's keys. onCreate binds the views and the private
 * "s_pa" preferences, then loads the stored "keys" string into the editor. onPause writes the
 * editor's whole text back under the same key.
 */
package com.belnedor.one.manager;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belnedor.one.R;

/**
 * The screen behind Key_manager's gate: the passwords the user keeps, as one text stored in the
 * gate's own "s_pa" preferences under "keys".
 */
public class password_keys extends Activity
{

	private LinearLayout keysLayout;
	private EditText keysEditText;

	private SharedPreferences s_po;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_keys);
		initialize();
		initializeLogic();
	}

	private void initialize()
	{
		keysLayout = (LinearLayout) findViewById(R.id.keysLayout);
		keysEditText = (EditText) findViewById(R.id.keysEditText);
		s_po = getSharedPreferences("s_pa", Activity.MODE_PRIVATE);
	}

	private void initializeLogic()
	{
		// Only the theme value "t1" changes the look; any other or missing value keeps the
		// layout's own background.
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1"))
		{
			keysLayout.setBackgroundColor(0xff455a64);
		}
		keysEditText.setText(s_po.getString("keys", ""));
	}

	@Override
	protected void onPause()
	{
		// commit() writes synchronously, so the text is stored before the activity leaves the
		// foreground; an empty editor stores an empty string rather than removing the key.
		s_po.edit().putString("keys", keysEditText.getText().toString()).commit();
		super.onPause();
	}
}
