/*
 * Guards entry to the password_keys screen with a password plus a second code, the range, both
 * kept as strings in the private s_pa preferences. On first use, when no s_key is stored, the main
 * button is rewired to save the typed password and range and go straight on; afterwards it checks
 * both before opening the keys screen. A separate panel changes the password and range after
 * checking the old pair, and a one-time dialog appears on the first launch. Every listener works
 * on the activity fields set in initialize, so initialize must run before initializeLogic.
 */
package com.belnedor.one.manager;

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

import com.belnedor.one.R;

public class Key_manager extends Activity
{

	/**
	 * Tracks whether gridContainer1 is shown; it starts false, so the first toggle click makes the
	 * grid visible.
	 */
	private boolean options;

	private RelativeLayout passwordRelativeLayout;

	private Button button1;

	private Button passwordButton2;
	private Button passwordButton3;

	private EditText edittext1;
	private EditText passwordEditText1;
	private EditText passwordEditText2;
	private EditText n_pass_1;
	private EditText n_pass_2;
	private EditText kpass_entryEditText1;
	private EditText kpass_entryEditText2;

	private TextView textview1;
	private TextView passwordTextView1;
	private TextView passwordTextView2;

	private GridLayout gridContainer1;

	/**
	 * One intent reused by both the set path and the unlock path; each sets its target class and
	 * flags before starting it.
	 */
	private Intent s_intentpass = new Intent();

	private SharedPreferences s_po;

	private AlertDialog.Builder passwordintro;

	/**
	 * Mirrors the s_in preference: 1 once the intro dialog has been shown, 0 otherwise.
	 */
	private double intro = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kpass_entry);
		initialize();
		initializeLogic();
	}

	private void initialize()
	{
		passwordRelativeLayout = (RelativeLayout) findViewById(R.id.passwordRelativeLayout);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		textview1 = (TextView) findViewById(R.id.textview1);
		button1 = (Button) findViewById(R.id.button1);
		gridContainer1 = (GridLayout) findViewById(R.id.gridContainer1);
		passwordTextView2 = (TextView) findViewById(R.id.passwordTextView2);
		passwordTextView1 = (TextView) findViewById(R.id.passwordTextView1);
		passwordEditText1 = (EditText) findViewById(R.id.passwordEditText1);
		passwordEditText2 = (EditText) findViewById(R.id.passwordEditText2);
		passwordButton2 = (Button) findViewById(R.id.passwordButton2);
		passwordButton3 = (Button) findViewById(R.id.passwordButton3);
		n_pass_1 = (EditText) findViewById(R.id.n_pass_1);
		n_pass_2 = (EditText) findViewById(R.id.n_pass_2);
		kpass_entryEditText1 = (EditText) findViewById(R.id.kpass_entryEditText1);
		kpass_entryEditText2 = (EditText) findViewById(R.id.kpass_entryEditText2);

		s_po = getSharedPreferences("s_pa", Activity.MODE_PRIVATE);

		passwordintro = new AlertDialog.Builder(this);

		button1.setOnClickListener(new UnlockClickListener(this));
		passwordButton2.setOnClickListener(new SavePasswordClickListener(this));
		passwordButton3.setOnClickListener(new ToggleOptionsClickListener(this));
	}

	private void initializeLogic()
	{
		final SharedPreferences s_thm = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing theme reads as the empty string, which keeps the layout's own background.
		final String s_thme = s_thm.getString("theme", "");
		if (s_thme.equals("t1"))
		{
			passwordRelativeLayout.setBackgroundColor(0xff455a64);
		}

		// No password stored yet: the main button sets the first one
		if (s_po.getString("s_key", "").equals(""))
		{
			edittext1.setHint("Set New Password");
			// This replaces the unlock listener set in initialize, which is why initializeLogic
			// must run after it.
			button1.setOnClickListener(new SetPasswordClickListener(this));
		}

		if (s_po.getString("s_in", "").equals("1"))
		{
			intro = 1;
		} else
		{
			intro = 0;
		}

		// Show the warning dialog only once
		if (intro == 0)
		{
			passwordintro.setTitle("Protected");
			passwordintro.setMessage("Do not lose your password.");
			passwordintro.setPositiveButton("Ok", new DialogOkClickListener(this));
			passwordintro.create().show();
			// Storing s_in right after showing the dialog means it appears on the first launch
			// only, whether or not the user taps Ok.
			s_po.edit().putString("s_in", "1").commit();
		}
	}


	class SetPasswordClickListener implements View.OnClickListener
	{

		private final Key_manager activity;

		SetPasswordClickListener(Key_manager activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			// Each value is written with its own edit and commit, so all three are stored before
			// the keys screen starts; r1 set to 1 marks that a range check is in force.
			activity.s_po.edit().putString("s_key", activity.edittext1.getText().toString()).commit();
			activity.s_po.edit().putString("r1", "1").commit();
			activity.s_po.edit().putString("r_key1", activity.n_pass_1.getText().toString()).commit();
			activity.s_intentpass.setClass(activity.getApplicationContext(), password_keys.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings back a password_keys instance already in the task
			// instead of stacking another, closing any activities above it.
			activity.s_intentpass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(activity.s_intentpass);
			
		}
	}
	
	
	class DialogOkClickListener implements DialogInterface.OnClickListener
	{

		private final Key_manager activity;

		DialogOkClickListener(Key_manager activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{

		}
	}
	
	
	class ToggleOptionsClickListener implements View.OnClickListener
	{

		private final Key_manager activity;

		ToggleOptionsClickListener(Key_manager activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			if (activity.options)
			{
				activity.options = false;
				activity.gridContainer1.setVisibility(View.GONE);
			} else
			{
				activity.options = true;
				activity.gridContainer1.setVisibility(View.VISIBLE);
			}
		}
	}


	class UnlockClickListener implements View.OnClickListener
	{

		private final Key_manager activity;

		UnlockClickListener(Key_manager activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			// Both the password and the range must match their stored values; if the password
			// matches but r1 is not "1", the click does nothing at all.
			if (activity.edittext1.getText().toString().equals(activity.s_po.getString("s_key", "")))
			{
				if ("1".equals(activity.s_po.getString("r1", "")))
				{
					if (activity.n_pass_1.getText().toString().equals(activity.s_po.getString("r_key1", "")))
					{
						activity.s_intentpass.setClass(activity.getApplicationContext(), password_keys.class);
						activity.s_intentpass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(activity.s_intentpass);
					} else
					{
						activity.passwordTextView1.setText("Wrong Range");
						
					}
				}
			} else
			{
				activity.passwordTextView1.setText("Wrong Password");
			}

		}
	}


	@Override
	protected void onRestart()
	{
		// recreate() rebuilds the activity, so onCreate and the preference checks in
		// initializeLogic run again when the user returns to this screen.
		recreate();
		edittext1.setText("");
		n_pass_1.setText("");
		passwordEditText1.setText("");
		passwordEditText2.setText("");
		super.onRestart();
	}
	
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	    finish();
	}

	class SavePasswordClickListener implements View.OnClickListener
	{

		private final Key_manager activity;

		SavePasswordClickListener(Key_manager activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			// Changing the password needs the old password in passwordEditText1 and the old range
			// in kpass_entryEditText1, while the new pair comes from passwordEditText2 and
			// kpass_entryEditText2. If r1 is not "1", a correct old password changes nothing and
			// shows no message.
			if (activity.passwordEditText1.getText().toString().equals(activity.s_po.getString("s_key", "")))
			{
				if ("1".equals(activity.s_po.getString("r1", "")))
				{
					if (activity.kpass_entryEditText1.getText().toString().equals(activity.s_po.getString("r_key1", "")))
					{
						// The new password is written before the new range, each with its own
						// commit, and neither is written unless both checks have passed.
						activity.s_po.edit().putString("s_key", activity.passwordEditText2.getText().toString()).commit();
						activity.passwordTextView2.setText("Saved");
						activity.edittext1.setHint("Enter New Password");
						activity.s_po.edit().putString("r1", "1").commit();
						activity.s_po.edit().putString("r_key1", activity.kpass_entryEditText2.getText().toString()).commit();
					} else
					{
						activity.passwordTextView2.setText("Check Previous Range");
					}
				}
			} else
			{
				activity.passwordTextView2.setText("Check Previous Password");
			}
		}
	}
}
