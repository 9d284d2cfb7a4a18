/*
 * Widget provider that shows each widget's stored note and opens EditNote on tap. onUpdate reads
 * each given id's text from NotesDbAdapter, and onDeleted removes the notes of deleted widgets.
 * Each call opens the database once and closes it afterwards.
 */
package com.belnedor.one.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.belnedor.one.R;

public class HandyNotes extends AppWidgetProvider {
	private NotesDbAdapter db;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds){
		db = new NotesDbAdapter(context);

		db.open();
		for(int appWidgetId : appWidgetIds){
			// load widget layout
			RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.show_note);

			updateViews.setTextViewText(R.id.showNoteText, db.showNoteText(appWidgetId));

			// to launch edit activity
			Intent i = new Intent(context, EditNote.class);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// The widget id is the request code, which keeps each widget's PendingIntent distinct,
			// since intents that differ only in extras would otherwise share one.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, i, 0);
			updateViews.setOnClickPendingIntent(R.id.showNote, pendingIntent);

			// update widget view
			appWidgetManager.updateAppWidget(appWidgetId, updateViews);
		}
		db.close();
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds){
		db = new NotesDbAdapter(context);

		db.open();
		for(int appWidgetId : appWidgetIds){
			db.deleteNote(appWidgetId);
		}
		db.close();
	}
}
