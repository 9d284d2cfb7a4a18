/*
 * Shows the entries of one list, chosen by the "id1" extra that organize_main's list buttons pass
 * in; every preference key on this screen ends with that id. onCreate loads the list title into
 * the text field and replays the add button as many times as the per-list count in "orglokclick"
 * says. The field's watcher saves each edit back under "gtitle" plus the id. Each entry button
 * reads its text from a key in the default preferences and opens organize_sub_add with both the
 * list id and its own id. Reset stores a count of 1 without rebuilding the screen.
 */
package com.belnedor.one.organize;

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
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;

import com.belnedor.one.R;

public class organize_sub extends Activity {

    /**
     * Per-list counts stored under "c" plus the list id, so each list keeps its own number of
     * entries.
     */
    private SharedPreferences orglokclicks;
    
	private Button Button1;
	private ScrollView scroll;
	private Button scdown;
	private Button scup;
    private Button addNewButton;
	/**
	 * Labels show this value before it increments and ids take the value after, so the first entry
	 * is labelled 0 with id 1.
	 */
	private int numButtons = 0;
    private EditText layoutEditText;
    private int maxItems = 51;
    private long itemTitleIndex = 1;
    private int clickCount = 1;
    private int restoredClicks = 1;
	/**
	 * One Intent reused by every entry's open listener.
	 */
	private Intent intentMemo1 = new Intent();
    

	@Override
	protected void onRestart() {
		// Rebuilding on return reruns onCreate, so the title, count and entry texts are read from
		// preferences again.
		recreate();
		super.onRestart();
	}
	
	@Override
	public void onBackPressed(){
		// Leaving returns to organize_main, whose onRestart rebuilds it so the title edited here
		// appears on its button.
		super.onBackPressed();
		this.finish();
		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.orgsub);
		
	    orglokclicks = getSharedPreferences("orglokclick", Activity.MODE_PRIVATE);
	    // Needs a non-null "id1" extra, since concat with null throws NullPointerException. With
	    // no stored count the default is 1, so a new list starts with one entry.
	    restoredClicks = orglokclicks.getInt("c".concat(getIntent().getStringExtra("id1")), clickCount);
        // orgldefault, orgtitle and theme all refer to the same default preferences; they differ
        // only in which keys they are used for.
        SharedPreferences orgldefault = PreferenceManager.getDefaultSharedPreferences(organize_sub.this);
        SharedPreferences orgtitle = PreferenceManager.getDefaultSharedPreferences(organize_sub.this);
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(organize_sub.this);       
        this.Button1 = (Button) findViewById(R.id.Button1);
        this.scroll = (ScrollView) findViewById(R.id.scroll);
		scdown = (Button)findViewById(R.id.scdown);
		scup = (Button)findViewById(R.id.scup);
        layoutEditText = (EditText) findViewById(R.id.layoutEditText);
        addNewButton = (Button) findViewById(R.id.addNewButton); 
        // Light background first; the "t1" block below replaces it with black.
        scroll.setBackgroundColor(0xffECEFF0);
        // The text is set before the watcher is attached, so loading the saved title does not
        // write it back.
        layoutEditText.setText(orgtitle.getString("gtitle".concat(getIntent().getStringExtra("id1")), ""));
        layoutEditText.addTextChangedListener(new SubTitleTextWatcher(orgtitle));
		Button1.setOnClickListener(new SubResetClickListener());
		scdown.setOnClickListener(new SubScrollDownClickListener());
		scup.setOnClickListener(new SubScrollUpClickListener());
        GridLayout gridContainer = (GridLayout)findViewById(R.id.gridContainer);
        addNewButton = (Button) findViewById(R.id.addNewButton);  
        addNewButton.setOnClickListener(new SubAddButtonClickListener(orgldefault, theme, gridContainer));    
  
        
       // Recreate the saved number of entry buttons for this list
       for (int i = 0; i < restoredClicks; i++) {
        	// Each replayed click adds one entry and rewrites the stored count.
        	addNewButton.performClick();
        }
        
    	if (theme.getString("theme", "").equals("t1")){
        
       	layoutEditText.setBackgroundColor(0xff607d8b);
       	scroll.setBackgroundColor(0xff000000);
        addNewButton.setBackgroundColor(0xff607d8b); 
		scdown.setBackgroundColor(0xff607d8b);
		Button1.setBackgroundColor(0xff607d8b);
		scup.setBackgroundColor(0xff607d8b);
    	}

	}
	
	class SubResetClickListener implements View.OnClickListener {

		public void onClick(View view) {


			// Unlike organize_main's reset, nothing is relaunched: the entries stay until the
			// screen is next created. The next add writes 1, then 2, so the stored count restarts
			// from there.
			clickCount = 1;
			orglokclicks.edit().putInt("c".concat(getIntent().getStringExtra("id1")), clickCount).commit();

		}
	}
	
	class SubScrollDownClickListener implements View.OnClickListener {
		  

		 class SubScrollToBottomRunnable implements Runnable {
		 
		 
		   private final ScrollView scrollView;
		   
		   SubScrollToBottomRunnable(ScrollView scroll) {
		    this.scrollView = scroll;
		   }
		 
		   public void run() {
		    this.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		   }
		  }

		 public void onClick(View view) {
		  ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
		  scrollView.post(
		    new SubScrollToBottomRunnable(scrollView));
		  
		 }
		}
	class SubScrollUpClickListener implements View.OnClickListener {
		  

		 class SubScrollToTopRunnable implements Runnable {
		 
		 
		   private final ScrollView scrollView;
		   
		   SubScrollToTopRunnable(ScrollView scroll) {
		    this.scrollView = scroll;
		   }
		 
		   public void run() {
		    this.scrollView.fullScroll(ScrollView.FOCUS_UP);
		   }
		  }

		 public void onClick(View view) {
		  ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
		  scrollView.post(
		    new SubScrollToTopRunnable(scrollView));
		  
		 }
		}
	
	 class SubAddButtonClickListener implements View.OnClickListener {
		
		 private final GridLayout gridContainer;
		 private final SharedPreferences theme;
		 private final SharedPreferences orgldefault;

		
		public SubAddButtonClickListener(SharedPreferences orgldefault,
				SharedPreferences theme, GridLayout gridContainer) {
			this.orgldefault = orgldefault;
			this.theme = theme;
			this.gridContainer = gridContainer;
		}
		
		public void onClick(View v) {
	    		final Button newButton = new Button(organize_sub.this);
                // The text key is "orgldefault", itemTitleIndex, "_" and the list id: 2 and "3" give
                // "orgldefault2_3", so entry 12 of list 3 and entry 1 of list 23 stay apart. As in
                // organize_main, the label shows numButtons before it increments and the id takes
                // the value after, so the first entry shows 0 and has id 1.
                newButton.setText((orgldefault.getString(("orgldefault" + String.valueOf(itemTitleIndex ++) + "_").concat(getIntent().getStringExtra("id1")), "") + "\n | " + "    " + "| ") + (String.valueOf(numButtons ++)) + ("\n" + "_________"));
	    		newButton.setId(numButtons);
	    		newButton.setBackgroundColor(0xffffffff); 
				if (theme.getString("theme", "").equals("t1")){
	    		newButton.setBackgroundColor(0xff455A64);
    	}
	    		newButton.setOnClickListener(new SubOpenSubAddClickListener(newButton));
	    		// Same insertion as organize_main: index 0 for the first entry into an empty grid,
	    		// index 1 for each later one.
	    		gridContainer.addView(newButton, Math.min(1, 
                    gridContainer.getChildCount()));
	        		// Writes the per-list count before clickCount grows, so it equals the entries
	        		// added since this screen was created.
	        		orglokclicks.edit()
	                .putInt("c".concat(getIntent().getStringExtra("id1")), clickCount ++)
	                .commit();

		}
		
		class SubOpenSubAddClickListener implements View.OnClickListener {
			private final Button newButton;
			
			public SubOpenSubAddClickListener(Button newButton) {
				this.newButton = newButton;

			}
			
			public void onClick(View v) {

	            Intent intent = intentMemo1;
	            intent.setClass(
	              getApplicationContext(), 
	              organize_sub_add.class);
	            // The entry id alone repeats across lists, since each list's first entry has id 1,
	            // so the list id travels with it as "id2".
	            intent.putExtra("id2", getIntent().getStringExtra("id1"));
	            intent.putExtra("id", String.valueOf(newButton.getId()));
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	 
	            startActivity(intent);  

			}
		}
	}
	
	/**
	 * Keeps the list title in the default preferences in step with the text field; only
	 * onTextChanged does work.
	 */
	class SubTitleTextWatcher implements TextWatcher {

        private final SharedPreferences orgtitle;
        
       @Override
       public void afterTextChanged(Editable s) {
      
       }
      
       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
       }
      
       public void onTextChanged(CharSequence s, int start, int before, int count) {
       	
    	   // Saves on every keystroke with commit, so the list screen sees the new title when it
    	   // is recreated on return. The key matches the "gtitle" key that organize_main reads.
    	   orgtitle.edit()
           .putString("gtitle".concat(getIntent().getStringExtra("id1")), layoutEditText.getText().toString())
           .commit();
    	   
       }
      


		public SubTitleTextWatcher(SharedPreferences orgtitle) {
			this.orgtitle = orgtitle;
		}
       
      }
	
	
	
	}
