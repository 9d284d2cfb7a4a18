/*
 * Shows a grid of list buttons whose number survives restarts: onCreate reads a saved count and
 * replays clicks on the add button that many times, and each added button writes the new count
 * back to the "orgclick" preferences. Each list button takes its label from a "gtitle" key in the
 * default preferences and opens organize_sub with its id, where that title is edited. Reset stores
 * a count of 1 and relaunches this screen. Returning to the screen recreates it, so edited titles
 * show. A "t1" theme value switches the screen and buttons to dark colours.
 */
package com.belnedor.one.organize;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;

import com.belnedor.one.R;

public class organize_main extends Activity {

    /**
     * Holds key "c", the number of list buttons to rebuild; onCreate reads it and the add and
     * reset listeners write it.
     */
    private SharedPreferences orgclicks;
    
	private Button Button1;
	private ScrollView scroll;
	private Button scdown;
	private Button scup;
    private Button addNewButton;
	/**
	 * A button's label shows this value before it increments and its id takes the value after, so
	 * labels run from 0 and ids from 1.
	 */
	private int numButtons = 0;
    private EditText layoutEditText;
    private int maxItems = 51;
    /**
     * Starts at 1 and grows once per add, in step with numButtons, so the button with id n reads
     * the title key "gtitle" plus n.
     */
    private long itemTitleIndex = 1;
    private int clickCount = 1;
    private int restoredClicks = 1;
	/**
	 * One Intent shared by the reset and open listeners; each sets its class and flags again
	 * before starting it.
	 */
	private Intent intentMemo = new Intent();
    

	@Override
	protected void onRestart() {
		// Rebuilding on return reruns onCreate, so titles edited in organize_sub are read again.
		recreate();
		super.onRestart();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orgsub);
		
	    orgclicks = getSharedPreferences("orgclick", Activity.MODE_PRIVATE);
	    // With nothing stored, clickCount's initial 1 is the default, so a first run shows one
	    // list button.
	    restoredClicks = orgclicks.getInt("c", clickCount);
        SharedPreferences orgtitle = PreferenceManager.getDefaultSharedPreferences(organize_main.this);
        SharedPreferences theme = PreferenceManager.getDefaultSharedPreferences(organize_main.this);       
        GridLayout gridContainer = (GridLayout)findViewById(R.id.gridContainer);
        this.Button1 = (Button) findViewById(R.id.Button1);
        this.scroll = (ScrollView) findViewById(R.id.scroll);
		scdown = (Button)findViewById(R.id.scdown);
		scup = (Button)findViewById(R.id.scup);
        layoutEditText = (EditText) findViewById(R.id.layoutEditText);
        layoutEditText.setVisibility(View.GONE); 
        addNewButton = (Button) findViewById(R.id.addNewButton); 
		Button1.setOnClickListener(new MainResetClickListener());
		scdown.setOnClickListener(new MainScrollDownClickListener());
		scup.setOnClickListener(new MainScrollUpClickListener());
        addNewButton.setText("+ List");
        addNewButton.setOnClickListener(new MainAddButtonClickListener(orgtitle, theme, gridContainer));   
      // Recreate the saved number of list buttons
      for (int i = 0; i < restoredClicks; i++) {
        	// performClick runs the add listener directly, so each pass builds a button and
        	// rewrites the stored count.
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
	
	class MainResetClickListener implements View.OnClickListener {
		  
		  
		 public void onClick(View view) {
		   
			   // Stores 1 and starts this Activity anew, so its onCreate rebuilds a single list
			   // button; saved titles stay in the default preferences.
			   clickCount = 1;
		       orgclicks.edit()
		                .putInt("c", clickCount)
		                .commit();
		   		            Intent intent = intentMemo;
		            intent.setClass(
		              getApplicationContext(), 
		              organize_main.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        
		            startActivity(intent);  
		  
		
		  
		 }
		}
	
	class MainScrollDownClickListener implements View.OnClickListener {
		  

		 class MainScrollToBottomRunnable implements Runnable {
		 
		 
		   private final ScrollView scrollView;
		   
		   MainScrollToBottomRunnable(ScrollView scroll) {
		    this.scrollView = scroll;
		   }
		 
		   public void run() {
		    this.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		   }
		  }

		 public void onClick(View view) {
		  ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
		  // Posting queues fullScroll on the UI thread, so it runs after this click handler
		  // returns.
		  scrollView.post(
		    new MainScrollToBottomRunnable(scrollView));
		  
		 }
		}
	class MainScrollUpClickListener implements View.OnClickListener {
		  

		 class MainScrollToTopRunnable implements Runnable {
		 
		 
		   private final ScrollView scrollView;
		   
		   MainScrollToTopRunnable(ScrollView scroll) {
		    this.scrollView = scroll;
		   }
		 
		   public void run() {
		    this.scrollView.fullScroll(ScrollView.FOCUS_UP);
		   }
		  }

		 public void onClick(View view) {
		  ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);
		  scrollView.post(
		    new MainScrollToTopRunnable(scrollView));
		  
		 }
		}
	
	 class MainAddButtonClickListener implements View.OnClickListener {
		
		 private final SharedPreferences theme;
		 private final GridLayout gridContainer;
		 private final SharedPreferences orgtitle;

		
		public MainAddButtonClickListener(SharedPreferences orgtitle,
				SharedPreferences theme, GridLayout gridContainer) {
			this.orgtitle = orgtitle;
			this.theme = theme;
			this.gridContainer = gridContainer;
		}
		
		public void onClick(View v) {
	    		final Button newButton = new Button(organize_main.this);
                newButton.setText((orgtitle.getString("gtitle" + String.valueOf(itemTitleIndex ++), "") + "\n  ") + (String.valueOf(numButtons ++)) + ("\n" + "_________"));
	    		newButton.setId(numButtons);
	    		newButton.setBackgroundColor(0xffECEFF1); 
				if (theme.getString("theme", "").equals("t1")){
	    		newButton.setBackgroundColor(0xff455A64);
    	}
	    		newButton.setOnClickListener(new MainOpenSubClickListener(newButton));
	    		// Inserts at index 0 into an empty grid and at index 1 after that: adding A, B,
	    		// then C in turn gives A, C, B.
	    		gridContainer.addView(newButton, Math.min(1, 
                    gridContainer.getChildCount()));
	        		// Stores clickCount before it advances, so it equals the buttons added since
	        		// onCreate. Restoring 3 buttons writes 1, 2, 3 and leaves clickCount at 4.
	        		orgclicks.edit()
	                .putInt("c", clickCount ++)
	                .commit();

		}
		
		class MainOpenSubClickListener implements View.OnClickListener {
			private final Button newButton;
			
			public MainOpenSubClickListener(Button newButton) {
				this.newButton = newButton;
			}
			
			public void onClick(View v) {
				
	            Intent intent = intentMemo;
	            intent.setClass(
	              getApplicationContext(), 
	              organize_sub.class);
	            // organize_sub builds its title, count and entry keys from this string.
	            intent.putExtra("id1", String.valueOf(newButton.getId()));
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	 
	            startActivity(intent);  

			}
		}
	}
	
	}
