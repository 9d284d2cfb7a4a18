/*
 * Lets the user build text by repetition: the top field gives a count, and each tap of the repeat
 * button appends the third and fourth fields' text, joined, to the second field that many times.
 * Other buttons copy the built text to the clipboard or blank all four fields. Views are looked up
 * once in initialize, which must run after setContentView, and each click listener reaches them
 * through the activity reference it holds.
 */
package com.belnedor.one.dawn;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.belnedor.one.R;

import java.util.ArrayList;
import java.util.Random;

public class EditActivity extends Activity
{
	
	private EditText edittext1;
	private EditText edittext2;
	private Button button1;
	private Button button3;
	private Button button2;
	private EditText edittext3;
	private EditText edittext4;
	private LinearLayout linear1;

	/**
	 * Count parsed from edittext1 on the latest repeat click; it keeps its value until the next
	 * successful parse, and the clear button does not reset it.
	 */
	private double amount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor);
		initialize();
		initializeLogic();
	}

	private void initialize()
	{
		edittext1 = (EditText) findViewById(R.id.edittext1);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		button1 = (Button) findViewById(R.id.button1);
		button3 = (Button) findViewById(R.id.button3);
		button2 = (Button) findViewById(R.id.button2);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		edittext4 = (EditText) findViewById(R.id.edittext4);
		linear1 = (LinearLayout) findViewById(R.id.linear1);

		button1.setOnClickListener(new RepeatClickListener(this));
		button3.setOnClickListener(new CopyClickListener(this));
		button2.setOnClickListener(new ClearClickListener(this));
	}

	private void initializeLogic()
	{
	}

	private void showMessage(String _s)
	{
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}


	/**
	 * Returns a value from _min to _max inclusive: for 1 and 6, nextInt(6) gives 0 to 5, which is
	 * shifted to 1 to 6. _max must be at least _min, because a bound of zero or less makes nextInt
	 * throw.
	 */
	private int getRandom(int _min, int _max)
	{
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	class RepeatClickListener implements View.OnClickListener
	{

		private final EditActivity activity;

		RepeatClickListener(EditActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			if (activity.edittext1.getText().toString().equals(""))
			{
				Toast.makeText(activity.getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
			} else
			{
				// Appends the two fragments to the output the requested number of times
				try
				{
					activity.amount = Double.parseDouble(activity.edittext1.getText().toString());
				} catch (NumberFormatException e)
				{
					Toast.makeText(activity.getApplicationContext(), "Enter number value for list", Toast.LENGTH_SHORT).show();
					return;
				}
				// Runs while the counter is below amount, so fractions round up and zero or
				// negative counts append nothing: amount 2.5 runs for 0, 1 and 2, and with
				// fragments "a" and "b" on an empty output it gives "ababab".
				for (int _repeat = 0; !(_repeat >= activity.amount); _repeat++)
				{
					activity.edittext2.setText(activity.edittext2.getText().toString().concat(activity.edittext3.getText().toString().concat(activity.edittext4.getText().toString())));
				}
			}
		}
	}
	
	
	class CopyClickListener implements View.OnClickListener
	{

		private final EditActivity activity;

		CopyClickListener(EditActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

			// The clip has no label and carries the whole of edittext2's current text as plain
			// text.
			ClipData clip = ClipData.newPlainText(null, activity.edittext2.getText().toString());

			clipboard.setPrimaryClip(clip);
		}
	}
	
	
	class ClearClickListener implements View.OnClickListener
	{

		private final EditActivity activity;

		ClearClickListener(EditActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.edittext1.setText("");
			activity.edittext2.setText("");
			activity.edittext3.setText("");
			activity.edittext4.setText("");
		}
	}
	
	
	
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list)
	{
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only entries whose value is true become results, each stored as its position key
		// converted to double, in the array's ascending key order.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++)
		{
			if (_arr.valueAt(_iIdx))
			_result.add((double) _arr.keyAt(_iIdx));
		}
		return _result;
	}

}
