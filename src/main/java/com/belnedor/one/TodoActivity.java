/*
 * Shows a checklist that is saved as it changes: each row is a CheckBox and an EditText created at
 * runtime, and every change is written at once to the private "checks" preferences. onCreate reads
 * the stored row count "n" and replays the add button's click that many times. Each replayed click
 * rebuilds one row from keys derived from the new views' ids. The clear and reset buttons rewrite
 * those preferences and then relaunch this activity, so the rows are rebuilt from the new values.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class TodoActivity extends Activity {
	
	private ScrollView todoScrollView;
	private Button button4;
	private Button reset;
	/**
	 * Holds the row count, texts and check states; it is assigned in initialize, so initialize
	 * must run before onCreate reads the count.
	 */
	private SharedPreferences check;
	
	/**
	 * Next view id to hand out. Each row takes two ids, an even one for the CheckBox and the next
	 * odd one for the EditText, and those ids form the preference keys.
	 */
	private int numButtons = 0;
	/**
	 * savedRowCount is written to "n" before it is incremented, so after k added rows "n" holds k.
	 * lastRowId mirrors numButtons, the number of ids handed out so far.
	 */
	private int savedRowCount = 1, lastRowId = 1;
	private int restoredRowCount = 1;
	private int clearTextIndex = 0, clearCheckIndex = 0;
	
	private Intent restartIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todo);
		initialize();
		initializeLogic();
		
		// With nothing stored, the default of 1 gives one empty row.
		restoredRowCount = check.getInt("n", savedRowCount);
		
		// Get references to the container and button
        GridLayout gridLayout = findViewById(R.id.gridContainer);
        Button addButton = findViewById(R.id.addNewButton);

        // Add listener to the button
        addButton.setOnClickListener(new AddRowListener(gridLayout));
		
		// Replays the add click so each row is built by the same code as a user tap; this also
		// rewrites "n" with the same count.
		for(int iRow = 0; iRow < restoredRowCount; iRow++) {
			addButton.performClick();
		}
	}
	
	private void initialize() {
		todoScrollView = findViewById(R.id.todoScrollView);
		button4 = findViewById(R.id.button4);
		reset = findViewById(R.id.reset);
		check = getSharedPreferences("checks", Activity.MODE_PRIVATE);
		
		button4.setOnClickListener(new ClearEntriesListener());
		reset.setOnClickListener(new ResetCountListener());
	}
	
	private void initializeLogic() {
		// Only the "t1" theme value changes the background; any other or missing value keeps the
		// layout's own.
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "").equals("t1")) {
			todoScrollView.setBackgroundColor(0xFF455A64);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
	class ClearEntriesListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// lastRowId counts ids, two per row. On a first click with two rows it blanks text0 to
			// text3 and sets checked0 to checked3 to "x", covering both CheckBox and EditText ids;
			// "x" reads back as unchecked.
			for(int iRow = 0; iRow < lastRowId; iRow++) {
				check.edit().putString("text".concat(String.valueOf(clearTextIndex++)), "").commit();
				check.edit().putString("checked".concat(String.valueOf(clearCheckIndex++)), "x").commit();
			}
			// Relaunching with CLEAR_TOP rebuilds the rows from the blanked preferences instead of
			// editing the views in place.
			restartIntent.setClass(getApplicationContext(), TodoActivity.class);
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(restartIntent);
		}
	}
	
	
	class ResetCountListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Only the count is reset. Stored texts and checks stay, so the next launch shows one
			// row holding whatever was saved under its ids.
			savedRowCount = 1;
			check.edit().putInt("n", savedRowCount).commit();
			restartIntent.setClass(getApplicationContext(), TodoActivity.class);
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(restartIntent);
		}
	}
	
	class AddRowListener implements View.OnClickListener {
		private GridLayout gridContainer;
		public AddRowListener(GridLayout container) {
			gridContainer = container;
		}
		@Override
        public void onClick(View view) {
            // Create CheckBox
            CheckBox checkBox1 = new CheckBox(TodoActivity.this);
			checkBox1.setId(numButtons++);
			// The state is applied before the listener is attached, so restoring it writes nothing
			// back; only "v" counts as checked.
			checkBox1.setChecked("v".equals(check.getString("checked".concat(String.valueOf(checkBox1.getId())), "")));
            
            EditText edit = new EditText(TodoActivity.this);
			edit.setId(numButtons++);
			edit.setWidth(1000);
			// Text is restored before the watcher is added, for the same reason.
			edit.setText(check.getString("text".concat(String.valueOf(edit.getId())), ""));
            
            checkBox1.setOnCheckedChangeListener(new RowCheckChangedListener(checkBox1));
            
            edit.addTextChangedListener(new RowTextWatcher(edit));
            
            // Index min(1, count) puts the first view at 0 and every later view at 1, ahead of
            // earlier views, instead of appending it.
            gridContainer.addView(checkBox1, Math.min(1, gridContainer.getChildCount()));
            gridContainer.addView(edit, Math.min(1, gridContainer.getChildCount()));
            lastRowId = numButtons;
            check.edit().putInt("n", (savedRowCount++)).commit();
        }
		
		class RowCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
			private CheckBox newCheckbox;
			public RowCheckChangedListener(CheckBox checkbox) {
				newCheckbox = checkbox;
			}
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					check.edit().putString("checked".concat(String.valueOf(newCheckbox.getId())), "v").commit();
					
				}
				else {
					check.edit().putString("checked".concat(String.valueOf(newCheckbox.getId())), "x").commit();
				}
			}
		}
		
		class RowTextWatcher implements TextWatcher {
			EditText newEditText;
			public RowTextWatcher(EditText editText) {
				newEditText = editText;
			}
			@Override
			public void onTextChanged(CharSequence _charSeq,int _start,int _before,int _count) {
				// Saves the full text on every change, keyed by this EditText's odd id. A row's
				// text comes back after a restart because rows are rebuilt in the same order with
				// the same ids.
				check.edit().putString("text".concat(String.valueOf(newEditText.getId())),newEditText.getText().toString()).commit();
			}
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			@Override
			public void afterTextChanged(Editable _editable) {
			}
		}
    }
}
