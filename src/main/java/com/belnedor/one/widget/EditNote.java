/*
 * Lets the user edit the note tied to one home-screen widget: onCreate reads the widget id from
 * the launching intent and loads its text, and both the update button and onPause save the text,
 * broadcast a widget update to HandyNotes and finish. The database is opened and closed around
 * each access rather than held open.
 */
package com.belnedor.one.widget;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnedor.one.R;

public class EditNote extends Activity
{
    private Integer widgetId;
    private EditText editText;
    private NotesDbAdapter db;

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
		{
            // Falls back to the invalid widget id when the launching intent carries no id extra.
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
        }
		setContentView(R.layout.edit_note);

        editText = (EditText) findViewById(R.id.editNoteText);

        // load note for editing
        db = new NotesDbAdapter(this);
        db.open();
        String note = db.showNoteText(widgetId);
        editText.setText(note);
        db.close();

        Button btnUpdate = (Button) findViewById(R.id.updateButton);
        btnUpdate.setOnClickListener(new SaveAndUpdateListener()); 
    }

    @Override 
    protected void onPause() //save note on pause event
	{ 
        saveNote();
        // After a button click, finish() inside updateWidget also triggers onPause, so the text is
        // saved a second time.
        updateWidget();
		super.onPause();
    }

    private void saveNote()
	{
        db.open();
        db.updateNote(widgetId, editText.getText().toString());
        db.close();
    }

    // ask the widget to refresh its text, then close the editor
    private void updateWidget()
	{

        Intent intent = new Intent(this, HandyNotes.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Only this widget's id is sent, so onUpdate redraws just this one.
        int[] ids = new int[]{widgetId};
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
        finish();
    }

    class SaveAndUpdateListener implements View.OnClickListener { 
        @Override public void onClick(View v)
		{ 
            saveNote();
            updateWidget();
        }
    }
}
