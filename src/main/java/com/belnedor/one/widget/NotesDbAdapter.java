package com.belnedor.one.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps each home-screen widget's note in SQLite, one row per widget id. open() must come before
 * the note calls and close() after them.
 */
public class NotesDbAdapter {
	private static final String DATABASE_NAME = "notes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "notes";
	private static final String KEY_ID = "_id";
	private static final String KEY_TEXT = "note";

	private final Context context;
	private DatabaseHelper helper;
	private SQLiteDatabase db;

	public NotesDbAdapter(Context context) {
		this.context = context;
	}

	public void open() {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/** The widget's note, or "" when it has none yet. */
	public String showNoteText(int widgetId) {
		Cursor cursor = db.query(TABLE, new String[] {KEY_TEXT}, KEY_ID + " = ?",
			new String[] {String.valueOf(widgetId)}, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	/** Stores the widget's note, whether or not it had one before. */
	public void updateNote(int widgetId, String text) {
		ContentValues values = new ContentValues();
		values.put(KEY_ID, widgetId);
		values.put(KEY_TEXT, text);
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteNote(int widgetId) {
		db.delete(TABLE, KEY_ID + " = ?", new String[] {String.valueOf(widgetId)});
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_TEXT + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
