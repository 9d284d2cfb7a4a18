/*
 * Guards entry to Protect with a password held under "key" in the private "pa" preferences.
 * initializeLogic picks the flow. When no password is stored, the main button is rebound to save
 * whatever is typed and go on; otherwise it compares the input with the stored value. A hidden
 * options panel lets the user replace the password after typing the current one, and a notice
 * dialog appears on the first launch, tracked by the "in" flag.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class password extends Activity {
	
	private RelativeLayout passwordRelativeLayout;
	private EditText edittext1;
	private TextView textview1;
	private Button button1;
	private GridLayout gridContainer1;
	private TextView passwordTextView2;
	private TextView passwordTextView1;
	private EditText passwordEditText1;
	private EditText passwordEditText2;
	private Button passwordButton2;
	private Button passwordButton3;
	
	private Intent intentpass = new Intent();
	private SharedPreferences po;
	private AlertDialog.Builder passwordintro;
	/**
	 * Whether the options panel is shown; it starts false, so the first toggle reveals it.
	 */
	private boolean options;
	/**
	 * 1 once the first-launch notice has been shown and 0 before; it is derived from "in" on each
	 * creation.
	 */
	private double intro = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		passwordRelativeLayout = findViewById(R.id.passwordRelativeLayout);
		edittext1 = findViewById(R.id.edittext1);
		textview1 = findViewById(R.id.textview1);
		button1 = findViewById(R.id.button1);
		gridContainer1 = findViewById(R.id.gridContainer1);
		passwordTextView2 = findViewById(R.id.passwordTextView2);
		passwordTextView1 = findViewById(R.id.passwordTextView1);
		passwordEditText1 = findViewById(R.id.passwordEditText1);
		passwordEditText2 = findViewById(R.id.passwordEditText2);
		passwordButton2 = findViewById(R.id.passwordButton2);
		passwordButton3 = findViewById(R.id.passwordButton3);
		po = getSharedPreferences("pa", Activity.MODE_PRIVATE);
		passwordintro = new AlertDialog.Builder(this);
		
		// Unlock is the default action. initializeLogic may replace it, so it must run after this
		// method.
		button1.setOnClickListener(new UnlockListener());
		passwordButton2.setOnClickListener(new SavePasswordListener());
		passwordButton3.setOnClickListener(new ToggleOptionsListener());
	}
	
	private void initializeLogic() {
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			passwordRelativeLayout.setBackgroundColor(0xFF455A64);
		}
		
		// An empty or missing "key" counts as no password, and the button's listener is replaced
		// so the first press sets one.
		if(po.getString("key", "").equals("")) {
			edittext1.setHint("Set New Password");
			button1.setOnClickListener(new SetPasswordListener());
		}
		
		if(po.getString("in", "").equals("1")) {
			intro = 1;
		}
		else {
			intro = 0;
		}
		
		if(intro == 0) {
			passwordintro.setTitle("Protected");
			passwordintro.setMessage("Do not lose your password.");
			passwordintro.setPositiveButton("Ok", new DialogOkListener());
			passwordintro.create().show();
			// Written right after the dialog is shown, so later launches skip it.
			po.edit().putString("in", "1").commit();
		}
	}

	@Override
	protected void onRestart() {
		// recreate rebuilds the activity through onCreate and rereads the stored password, so the
		// button's role matches it. The fields are cleared so typed values are not shown on
		// return.
		recreate();
		edittext1.setText("");
		passwordEditText1.setText("");
		passwordEditText2.setText("");
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	class UnlockListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Exact string match with the stored value. On success the next screen opens; on
			// failure only the message changes and the input stays.
			if(edittext1.getText().toString().equals(po.getString("key", ""))) {
				intentpass.setClass(getApplicationContext(), Protect.class);
				intentpass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intentpass);
			}
			else {
				passwordTextView1.setText("Wrong Password");
			}
		}
	}
	
	class SavePasswordListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The current password must match before the value in the second field replaces it.
			if(passwordEditText1.getText().toString().equals(po.getString("key", ""))) {
				po.edit().putString("key", passwordEditText2.getText().toString()).commit();
				passwordTextView2.setText("Saved");
				edittext1.setHint("Enter New Password");
			}
			else {
				passwordTextView2.setText("Check Previous Password");
			}
		}
	}

	/**
	 * Does nothing beyond the dialog closing when its button is pressed.
	 */
	class DialogOkListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	}
	
	
	class ToggleOptionsListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if(options) {
				options = false;
				gridContainer1.setVisibility(View.GONE);
				
			}
			else {
				options = true;
				gridContainer1.setVisibility(View.VISIBLE);
			}
		}
	}
	
	class SetPasswordListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Saves the typed value as the password with no confirmation, then goes straight to
			// Protect.
			po.edit().putString("key", edittext1.getText().toString()).commit();
			intentpass.setClass(getApplicationContext(), Protect.class);
			intentpass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentpass);
		}
	}
}
